/*
 * Shows the user's consultation history as a list and reacts to taps on each entry. The view model
 * feeds the list through LiveData, and each emission rebuilds the adapter. A tap on the history
 * view opens the consultation screen. A tap on the expert opinion view opens the file URL of a
 * lone conclusion directly, or a ConclusionsDialogFragment when there are several. A DTODocument
 * that arrives in this back stack entry's saved state under "CONCLUSION" is opened the same way.
 * All observers are registered before getConsultation() is called.
 */
package com.es.ovisit.ui.history

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.mvvm.Error
import com.es.lib.android.mvvm.Event
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTODocument
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.HistoryFragmentBinding
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.dialog.conclusions.ConclusionsDialogFragment
import com.es.ovisit.ui.history.recycler.RecyclerItemHistoryConsultation
import eu.davidea.flexibleadapter.FlexibleAdapter

class HistoryFragment : BaseVisitFragment() {
    /**
     * Set in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var binding: HistoryFragmentBinding

    override val viewModel: HistoryViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HistoryFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTopBar(binding.topBar, R.string.consultation_history, false, true, null)

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        // Every emission replaces the whole adapter, and viewModel.timeZone is read again for each
        // new item list.
        viewModel.consultations.observe(viewLifecycleOwner) { consultations ->
            binding.recycler.adapter = FlexibleAdapter(
                consultations.map { RecyclerItemHistoryConsultation(it, viewModel.timeZone) }
            ).apply {
                // The tapped view's id decides the action, and ids other than the two below are
                // ignored.
                addListener(FlexibleAdapter.OnItemClickListener { view, position ->
                    getItem(position)?.let {
                        when (view.id) {
                            R.id.dialogHistory -> findNavController().navigate(
                                HistoryFragmentDirections.actionHistoryToConsultation(it.item)
                            )
                            R.id.expertOpinion -> {
                                // When conclusions is null, ?.size gives null, so the check fails.
                                // One conclusion is opened as a file, three go to the dialog, and
                                // an empty or null list does nothing.
                                if (it.item.conclusions?.size == 1)
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW).also { intent ->
                                            intent.data = Uri.parse(
                                                Const.getFileUrl(it.item.conclusions[0].id)
                                            )
                                        })
                                else if (!it.item.conclusions.isNullOrEmpty())
                                    openDialog(
                                        ConclusionsDialogFragment(it.item.conclusions)
                                    )

                            }
                        }
                    }
                    // The tap is reported as handled whatever its view id or result.
                    true
                })
            }
        }

        // A conclusion handed back through the back stack entry's saved state is opened as a file
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Event<DTODocument>>("CONCLUSION")
            ?.observe(viewLifecycleOwner) { event ->
                event.invoke {
                    // This builds the same ACTION_VIEW intent on Const.getFileUrl as the
                    // single-conclusion branch.
                    startActivity(
                        Intent(Intent.ACTION_VIEW).also { intent ->
                            intent.data = Uri.parse(
                                Const.getFileUrl(it.id)
                            )
                        })
                }
            }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Called last so the observers above already receive the loading state and the
        // consultations.
        viewModel.getConsultation()
    }

    /**
     * The error is shown as a snackbar anchored to the fragment's root view.
     */
    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }
}
