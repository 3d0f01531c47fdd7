/*
 * Shows a list of schedule months in a full-width dialog and hands the tapped month back through
 * navigation saved state. The months travel in the fragment arguments and are read again each time
 * the list is built, so a recreated dialog shows the same list. Each month becomes a
 * RecyclerItemMonthYear row in a FlexibleAdapter, and a tap writes that row's month under
 * ItemMonthYear.MONTH_YEAR_ITEM and then dismisses.
 */
package com.es.ovisit.ui.dialog.choosemonthdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.ovisit.api.dto.DTOScheduleMonth
import com.es.ovisit.databinding.ChooseMonthDialogFragmentBinding
import com.es.ovisit.ui.dialog.choosemonthdialog.recycler.RecyclerItemMonthYear
import eu.davidea.flexibleadapter.FlexibleAdapter

class ChooseMonthDialogFragment() : DialogFragment() {

    /** The months go into the arguments, which the system hands back when it recreates the dialog. */
    constructor(schedule: List<DTOScheduleMonth>) : this() {
        arguments = Bundle().apply { putParcelableArrayList("schedule", ArrayList(schedule)) }
    }

    /**
     * Reads the arguments anew on each access. requireArguments throws if none were set, and the
     * !! throws if the list is absent, as when only the no-argument constructor ran.
     */
    private val schedule: List<DTOScheduleMonth>
        get() = BundleCompat.getParcelableArrayList(requireArguments(), "schedule", DTOScheduleMonth::class.java)!!
    private lateinit var binding: ChooseMonthDialogFragmentBinding

    override fun onResume() {
        super.onResume()
        // The attributes must be set back on the window for the new width to take effect. The !!
        // throws if no dialog or window exists by onResume.
        dialog!!.window!!.attributes.apply {
            width = RelativeLayout.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChooseMonthDialogFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            val recyclerSections = schedule.map { RecyclerItemMonthYear(it) }
            adapter = FlexibleAdapter(recyclerSections).apply {
                addListener(FlexibleAdapter.OnItemClickListener { _, index ->
                    getItem(index)?.let {
                        findNavController()
                            .currentBackStackEntry
                            ?.savedStateHandle
                            ?.set(ItemMonthYear.MONTH_YEAR_ITEM, it.item)
                        dismiss()
                    }
                    return@OnItemClickListener true
                })
            }
        }
    }
}
