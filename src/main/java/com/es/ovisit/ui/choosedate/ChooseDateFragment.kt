/*
 * Shows a consultation schedule as a month calendar with time slots for the chosen day, and opens
 * booking details when a slot is tapped. Loading starts with getSchedule, and the schedule
 * observer then reveals the calendar. A month value, either posted by the view model or returned
 * from the month dialog through the back stack saved state, rebuilds the date grid and clears the
 * chosen day. A day tap posts currentDay, which rebuilds the time grid, and a slot tap navigates
 * on with the consultation id.
 */
package com.es.ovisit.ui.choosedate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.mvvm.Error
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOScheduleMonth
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.ChooseDateFragmentBinding
import com.es.ovisit.getFlexibleAdapter
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.choosedate.recycler.EmptyItem
import com.es.ovisit.ui.choosedate.recycler.ItemDayOfMonth
import com.es.ovisit.ui.choosedate.recycler.ItemDayOfWeek
import com.es.ovisit.ui.choosedate.recycler.RecyclerItemTime
import com.es.ovisit.ui.dialog.choosemonthdialog.ChooseMonthDialogFragment
import com.es.ovisit.utils.Utils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ChooseDateFragment : BaseVisitFragment() {

    override val viewModel: ChooseDateViewModel by viewModels()

    /**
     * Navigation arguments; only service.idConsultationGroup is read, to request the schedule.
     */
    private val args: ChooseDateFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView, so any use before that throws.
     */
    private lateinit var binding: ChooseDateFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ChooseDateFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init top bar
        initTopBar(binding.topBar, R.string.choose_date, true, true, null)

        // Seven columns, so each row of the date grid is one week under the weekday headers.
        binding.recyclerDate.layoutManager = GridLayoutManager(requireContext(), 7)
        binding.recyclerTime.layoutManager = GridLayoutManager(requireContext(), 2)

        // Clicks before a schedule has loaded do nothing, because the month dialog is built from
        // the loaded schedule.
        binding.chooseMonthArea.throttledClicks {
            val schedule = viewModel.schedule.value ?: return@throttledClicks
            openDialog(ChooseMonthDialogFragment(schedule))
        }

        // Month picked in the month dialog
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<DTOScheduleMonth>("monthYear_item")
            ?.observe(viewLifecycleOwner) { date ->
                viewModel.currentMonth.postValue(date)
            }

        // Selected month
        viewModel.currentMonth.observe(viewLifecycleOwner) {
            // Clearing the day hides the time area, so slots from the previous month are not left
            // on screen.
            viewModel.currentDay.postValue(null)
            binding.currentMonth.text = "${
                Utils.getNameOfMonth(
                    it.value,
                    resources.getStringArray(R.array.month)
                )
            } ${it.year}"
            // The grid list starts with one header per entry of days_of_week, followed by the
            // cells of the month.
            val items = mutableListOf<AbstractFlexibleItem<*>>()

            resources.getStringArray(R.array.days_of_week).forEach {
                val day = ItemForChooseDate(it)
                items.add(ItemDayOfWeek(day))
            }

            // Entries of -1 become EmptyItem placeholders and the rest become day cells.
            items.addAll(Utils.getAllDayOfMonth(it.value, it.year).map { day ->
                if (day != -1) {
                    val dayModel =
                        ItemForChooseDate(day.toString(), it.days.findLast { date -> day == date.value })
                    ItemDayOfMonth(dayModel)
                } else {
                    EmptyItem()
                }
            })

            // If adapter already init
            if (binding.recyclerDate.getFlexibleAdapter() != null) {
                // An adapter built once is reused, and only its data set is swapped when the month
                // changes.
                binding.recyclerDate.getFlexibleAdapter()?.updateDataSet(items, true)
            } else {
                val adapter = FlexibleAdapter(items)
                // Single mode keeps at most one day selected when toggleSelection runs on a click.
                adapter.mode = SelectableAdapter.Mode.SINGLE
                adapter.addListener(FlexibleAdapter.OnItemClickListener { _, position ->
                    adapter.toggleSelection(position)
                    // Only day cells post a day; clicks on weekday headers and empty cells toggle
                    // selection only.
                    when (val item = adapter.getItem(position)) {
                        is ItemDayOfMonth -> {
                            viewModel.currentDay.postValue(item.item)
                        }
                    }
                    // Returning true tells the adapter that the click was handled.
                    true
                })
                binding.recyclerDate.adapter = adapter
            }
        }

        viewModel.currentDay.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.timeArea.visibility = View.VISIBLE
                if (binding.recyclerTime.getFlexibleAdapter() != null) {
                    // Each consultation of the chosen day's schedule entry becomes a time item,
                    // shown in the view model's time zone.
                    binding.recyclerTime.getFlexibleAdapter()?.updateDataSet(it.value!!.consultations.map {
                        RecyclerItemTime(it, viewModel.timeZone)
                    }, true)
                } else {
                    val adapterTime = FlexibleAdapter(
                        it.value!!.consultations.map { RecyclerItemTime(it, viewModel.timeZone) })
                    adapterTime.addListener(FlexibleAdapter.OnItemClickListener { _, position ->
                        adapterTime.getItem(position)?.let {
                            // Navigates with the tapped slot's consultation id.
                            findNavController().navigate(
                                ChooseDateFragmentDirections.actionChooseDateToInfoAboutBookedConsultation(
                                    it.item.id
                                )
                            )
                        }
                        true
                    })
                    binding.recyclerTime.adapter = adapterTime
                }
            } else {
                binding.timeArea.visibility = View.GONE
            }

            // The old decoration is removed before a new one is added, so the 8 offset does not
            // add up again on every day change.
            if (binding.recyclerTime.itemDecorationCount > 0)
                binding.recyclerTime.removeItemDecorationAt(0)
            binding.recyclerTime.addItemDecoration(
                FlexibleItemDecoration(requireContext()).withOffset(
                    8
                )
            )
        }

        // The progress bar follows the view model's loading flag.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        viewModel.schedule.observe(viewLifecycleOwner) {
            binding.calendarArea.visibility = View.VISIBLE
        }

        // Runs on every view creation and requests the schedule for the service's consultation
        // group.
        viewModel.getSchedule(args.service.idConsultationGroup)
    }

    override fun onError(error: Error) {
        // View model errors appear as a snackbar on this fragment's root view.
        showSnackbar(binding.root, error)
    }
}
