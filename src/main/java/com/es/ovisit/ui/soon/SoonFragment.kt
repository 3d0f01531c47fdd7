/*
 * Shows the soon consultations: the fragment observes SoonViewModel's list and loading flag, then
 * asks it to load once the view exists. Each list that arrives becomes a fresh FlexibleAdapter of
 * ConsultationItemView rows. A row tap moves on to a screen that depends on whether the
 * consultation's terms are confirmed. Errors from the view model come back through onError as a
 * snackbar.
 */
package com.es.ovisit.ui.soon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.mvvm.Error
import com.es.ovisit.MainActivity
import com.es.ovisit.R
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.HistoryFragmentBinding
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.soon.recycler.ConsultationItemView
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * The history screen's layout serves this list as well: a top bar, a progress bar and a recycler.
 */
class SoonFragment : BaseVisitFragment() {
    private lateinit var binding: HistoryFragmentBinding

    /**
     * Scoped to this fragment by viewModels(), so the loaded list and flag outlive a configuration
     * change of the view.
     */
    override val viewModel: SoonViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HistoryFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTopBar(binding.topBar, R.string.title_soon, false, true, null)

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        // Every emission replaces the whole adapter, so rows are rebuilt with the view model's
        // current time zone. A non-empty list also refreshes the soon notification, but only when
        // the host is MainActivity.
        viewModel.consultations.observe(viewLifecycleOwner) { consultations ->
            if (consultations.isNotEmpty()) (activity as? MainActivity)?.updateNotificationSoon()
            binding.recycler.adapter = FlexibleAdapter(
                consultations.map { ConsultationItemView(it, viewModel.timeZone) }
            ).apply {
                // The row's start button forwards its tap here: terms not yet confirmed open the
                // confirmation first.
                addListener(FlexibleAdapter.OnItemClickListener { _, position ->
                    getItem(position)?.let {
                        // A confirmed consultation travels whole to the consultation screen.
                        // Otherwise only its id, narrowed to Int, goes to the terms confirmation.
                        findNavController().navigate(
                            if (it.item.termsConfirmed) SoonFragmentDirections.actionSoonToConsultation(it.item)
                            else SoonFragmentDirections.actionSoonToConfirmTerms(it.item.id.toInt())
                        )
                    }
                    true
                })
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Runs on every onViewCreated, so coming back to this screen loads the list again.
        viewModel.getConsultation()
    }

    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }
}
