/*
 * Shows a consultation's terms with its list of regulation documents and lets the user confirm
 * them once a checkbox is ticked. The consultation id from the navigation arguments goes to the
 * view model in onCreate, before onViewCreated requests the consultation. LiveData observers drive
 * the screen: the consultation fills the document list, the acceptance flag enables the confirm
 * button, loading toggles the progress bar, and the confirm event navigates on with the loaded
 * consultation. Tapping a document opens its file URL with an ACTION_VIEW intent.
 */
package com.es.ovisit.ui.confirm_terms

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.mvvm.Error
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.ConfirmTermsFragmentBinding
import com.es.ovisit.getFlexibleAdapter
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.files.recycler.RecyclerItemDocument
import com.es.ovisit.ui.infoaboutbookedconcultaion.InfoAboutBookedViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter

class ConfirmTermsFragment : BaseVisitFragment() {

    override val viewModel: InfoAboutBookedViewModel by viewModels()

    private val args: ConfirmTermsFragmentArgs by navArgs()

    private lateinit var binding: ConfirmTermsFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so the id is in place before getConsultation runs at the end of onViewCreated;
        // onCreate is not repeated when only the view is recreated.
        viewModel.id = args.idConsultation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmTermsFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopBar(binding.topBar, R.string.info_about_consultation, true, false, null)
        binding.recyclerDocs.layoutManager = LinearLayoutManager(requireContext())
        // If regulations is null, a null list is passed to the adapter.
        viewModel.consultation.observe(viewLifecycleOwner) { dto ->
            binding.contentContainer.isVisible = true
            // Refresh the existing adapter, or create one on the first load
            binding.recyclerDocs.getFlexibleAdapter()
                ?.updateDataSet(dto.regulations?.map { RecyclerItemDocument(it) }, true)
                ?: binding.recyclerDocs.let { recyclerView ->
                    val flexibleAdapter = FlexibleAdapter(dto.regulations?.map {
                        RecyclerItemDocument(it)
                    })
                    // Returning true marks the click as handled; getItem is null-checked, so a
                    // position with no item does nothing.
                    flexibleAdapter.addListener(FlexibleAdapter.OnItemClickListener { _, position ->
                        flexibleAdapter.getItem(position)?.let {
                            Intent(Intent.ACTION_VIEW, Uri.parse(Const.getFileUrl(it.item.id))).also {
                                startActivity(it)
                            }
                        }
                        true
                    })
                    recyclerView.adapter = flexibleAdapter
                }
        }
        // The button can only be pressed while the checkbox is ticked, because the isAcceptService
        // observer below sets its enabled state.
        binding.buttonConfirm.throttledClicks {
            viewModel.confirmTerms()
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isAcceptService.postValue(isChecked)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }
        // Navigation is skipped when no consultation has been loaded yet.
        viewModel.confirmTerms.observe(viewLifecycleOwner) { event -> event.invoke {
            val consultation = viewModel.consultation.value ?: return@invoke
            val action = ConfirmTermsFragmentDirections.actionConfirmTermsToConsultation(consultation)
            findNavController().navigate(action)
        } }
        viewModel.isAcceptService.observe(viewLifecycleOwner) {
            binding.buttonConfirm.isEnabled = it
            // A disabled button is dimmed to 0.6 alpha and returns to full opacity when enabled.
            binding.buttonConfirm.alpha = if (it) 1.0f else 0.6f
        }
        // Called after every observer is attached, so the loaded consultation, loading state and
        // errors all reach this view.
        viewModel.getConsultation()
    }

    override fun onError(error: Error) {
        // Errors reported by the view model appear as a snackbar on the fragment's root view.
        showSnackbar(binding.root, error)
    }
}
