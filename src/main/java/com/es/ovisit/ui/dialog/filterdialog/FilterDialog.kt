/*
 * Shows the filter tags as a dialog that the user can't cancel, sized to 90% of the screen width.
 * Each emission of listTags rebuilds the list. Tapping a tag asks the dialog's own
 * FilterSelectorViewModel for that tag's values, and each emission of its items opens a bottom
 * sheet with those values and the current selection. Reset empties listTags. Find doctor posts an
 * Event under "FILTER" on the current back stack entry's saved state and then closes the dialog.
 */
package com.es.ovisit.ui.dialog.filterdialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.mvvm.Event
import com.es.ovisit.R
import com.es.ovisit.databinding.FilterBinding
import com.es.ovisit.ui.dialog.bottomsheetfilterselectorfragment.FilterSelectorBottomSheetFragment
import com.es.ovisit.ui.dialog.bottomsheetfilterselectorfragment.FilterSelectorViewModel
import com.es.ovisit.ui.listdoctors.ListDoctorsViewModel
import com.es.ovisit.utils.TagUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration

/**
 * Lists the filter tags held by the doctors-list view model; tapping a tag opens a bottom sheet to
 * choose its values. The doctors list shows it in its own fragment manager, so the model is its
 * parent's, also after the system recreates the dialog.
 */
class FilterDialog : DialogFragment() {
    val viewModel: ListDoctorsViewModel by viewModels({ requireParentFragment() })
    private lateinit var binding: FilterBinding
    /**
     * This model is scoped to this dialog, not to the parent, so the selection it holds isn't
     * visible to ListDoctorsViewModel; the bottom sheet gets it passed in directly.
     */
    private val filterViewModel: FilterSelectorViewModel by viewModels()

    override fun onStart() {
        super.onStart()

        // Copying the platform dialog property into a local value allows the null check to
        // smart-cast it.
        val dialog = dialog
        if (dialog != null) {
            // For example, a 1080 px wide screen gives a 972 px wide dialog; super.onStart has
            // already shown the dialog, so this size is set on the live window.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.9).toInt()
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilterBinding.inflate(layoutInflater, container, false)

        // Back presses and outside taps don't close the dialog, so only the close icon and the
        // find button dismiss it.
        isCancelable = false

        // requestFeature must run before the dialog's content view is set, which DialogFragment
        // does only after onCreateView returns.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerFilter.layoutManager = LinearLayoutManager(requireContext())

        // Each emission replaces the whole adapter, and the click listener captures that
        // emission's tags list.
        viewModel.listTags.observe(viewLifecycleOwner) { tags ->
            binding.recyclerFilter.adapter = FlexibleAdapter(TagUtils.listTagsToRecyclerItem(tags)).apply {
                addListener(FlexibleAdapter.OnItemClickListener { _, position ->
                    val item = getItem(position)
                    item?.let {
                        filterViewModel.requestItems(it.item, tags)
                    }
                    true
                })
            }
        }
        // Each emission opens a new bottom sheet with the emitted items.
        filterViewModel.items.observe(viewLifecycleOwner, Observer {
            openFilter(FilterSelectorBottomSheetFragment(it, filterViewModel.selected))
        })
        with(binding) {
            // The divider decoration is added once per view, not per adapter rebuild, so dividers
            // don't stack up as tags change.
            recyclerFilter
                .addItemDecoration(
                    FlexibleItemDecoration(requireContext()).withDefaultDivider(R.layout.item_filter)
                        .withDrawOver(true)
                )

            closeIcon.throttledClicks {
                dismiss()
            }

            resetArea.throttledClicks {
                // Setting an empty list makes the observer above rebuild the list with no counts.
                viewModel.listTags.value = listOf()
            }
            buttonFindDoctor.throttledClicks {
                // This dialog is not a navigation destination, so the current entry is the
                // destination underneath it, and the Event is stored there for that screen to
                // read.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "FILTER",
                    Event<String>()
                )
                dismiss()
            }
        }
    }

    private fun openFilter(bottomSheetDialog: DialogFragment) {
        // Showing the sheet in the child fragment manager ties it to this dialog, so closing the
        // dialog also removes the sheet.
        bottomSheetDialog.show(childFragmentManager, "dialog_fragment")
    }
}
