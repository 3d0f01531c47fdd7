/*
 * A bottom sheet that lists tags with check marks under an "all" row, narrows the list as the user
 * types, and passes the chosen states back through the navigation saved state. The tag lists
 * travel in the arguments and are read again on each access. onViewCreated builds the adapter
 * items, then wires the text filter, the item clicks and the buttons to that adapter. The behavior
 * field is set only once the dialog is shown, and the confirm and close buttons depend on it.
 */
package com.es.ovisit.ui.dialog.bottomsheetfilterselectorfragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.mvvm.Event
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOFindTag
import com.es.ovisit.databinding.FilterSelectorBottomSheetFragmentBinding
import com.es.ovisit.ui.dialog.bottomsheetfilterselectorfragment.recycler.ItemSelection
import com.es.ovisit.ui.dialog.bottomsheetfilterselectorfragment.recycler.ItemSelectionAll
import com.es.ovisit.utils.TagUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 *
 * BottomSheet with list of selectable items
 *
 */
class FilterSelectorBottomSheetFragment() : BottomSheetDialogFragment() {

    /** The tags go into the arguments, which the system hands back when it recreates the sheet. */
    constructor(allItems: List<DTOFindTag>, checkedItems: List<DTOFindTag>) : this() {
        arguments = Bundle().apply {
            putParcelableArrayList("allItems", ArrayList(allItems))
            putParcelableArrayList("checkedItems", ArrayList(checkedItems))
        }
    }

    /**
     * Both getters read the arguments bundle on every access, so each access builds a new list;
     * requireArguments and the !! throw if the sheet was made with the no-argument constructor and
     * no arguments were set.
     */
    private val allItems: List<DTOFindTag>
        get() = BundleCompat.getParcelableArrayList(requireArguments(), "allItems", DTOFindTag::class.java)!!
    private val checkedItems: List<DTOFindTag>
        get() = BundleCompat.getParcelableArrayList(requireArguments(), "checkedItems", DTOFindTag::class.java)!!

    internal lateinit var binding: FilterSelectorBottomSheetFragmentBinding
    /**
     * Assigned only in the show listener, and only if the design_bottom_sheet view is found; until
     * then, reading it from the confirm or close handler throws.
     */
    lateinit var behavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val modalBottomSheetStyle = R.style.AppModalStyle
        // The style has to be set in onCreate, before onCreateDialog builds the dialog that uses
        // it.
        setStyle(STYLE_NORMAL, modalBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FilterSelectorBottomSheetFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if(bottomSheet != null){
                behavior = BottomSheetBehavior.from(bottomSheet)
                // Expanding on show opens the sheet at full height instead of stopping at its peek
                // height first.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.inputArea.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int
            ) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            // Each edit replaces the adapter's filter with the whole current text and filters the
            // list again, so the rows shown always match the latest input.
            override fun afterTextChanged(p0: Editable?) {
                (binding.recycler.adapter as FlexibleAdapter<*>).run {
                    setFilter(p0.toString())
                    filterItems()
                }
            }
        })

        val selectionRecyclerItems = mutableListOf<AbstractFlexibleItem<*>>()
        // The "all" row sits at index 0 and always starts unchecked, even when every tag is in
        // checkedItems.
        selectionRecyclerItems.add(ItemSelectionAll(false))
        selectionRecyclerItems.addAll(TagUtils.listTagsToRecyclerSelectionItems(allItems, checkedItems))

        binding.recycler.adapter = FlexibleAdapter(selectionRecyclerItems).apply {
            addListener(
                FlexibleAdapter.OnItemClickListener { _, position ->
                    getItem(position)?.also { item ->
                        if (item is ItemSelection) {
                            item.isSelection = !item.isSelection
                        }
                        if (item is ItemSelectionAll) {
                            item.isSelection = !item.isSelection
                            // itemCount counts only the rows the filter leaves visible, so "all"
                            // sets only those; with 3 of 10 tags showing, checking it checks just
                            // those 3.
                            for (i in 0 until itemCount) {
                                getItem(i)?.also { anotherItem ->
                                    if (anotherItem is ItemSelection) {
                                        anotherItem.isSelection = item.isSelection
                                    }
                                }
                            }
                        }
                    }
                    // Every row is redrawn, because toggling "all" can change any row; returning
                    // true marks the click as handled.
                    notifyItemRangeChanged(0, itemCount)
                    true
                }
            )
        }

        binding.resetArea.throttledClicks {
            // This walks the full item list the adapter was built from, so it also clears tags the
            // current filter hides.
            selectionRecyclerItems.forEach { item ->
                if (item is ItemSelection) {
                    item.isSelection = false
                } else if (item is ItemSelectionAll) {
                    item.isSelection = false
                }
            }
            (binding.recycler.adapter as FlexibleAdapter<*>).notifyDataSetChanged()
        }

        binding.button.throttledClicks {
            // Only ItemSelection rows in currentItems are sent, so rows the filter hides are left
            // out. Each becomes a pair of its tag and its checked state, stored under "newTags"
            // inside an Event. If there is no back stack entry, nothing is stored, but the sheet
            // still hides.
            findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                (binding.recycler.adapter as FlexibleAdapter<*>).currentItems.filterIsInstance<ItemSelection>()
                    .map { item ->
                        Pair(item.tag, item.isSelection)
                    }.also { newList ->
                        set("newTags", Event(newList))
                    }
            }
            // Setting the state to hidden slides the sheet away, and the sheet dialog then
            // dismisses itself.
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        binding.closeIcon.throttledClicks {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

    }
}
