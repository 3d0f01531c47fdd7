/*
 * Shows a searchable list of doctors fed by ListDoctorsViewModel's LiveData. onViewCreated seeds
 * the view model's tags from the navigation argument, wires the search box, filter area and
 * observers, then requests interface settings. When those arrive, the booking flag is set and
 * getDoctors runs, and its result reaches fillRows through listConsultation. Tag changes and a
 * reload signal come back under the "newTags" and "FILTER" keys of the current back stack entry's
 * savedStateHandle. Search text filters the already loaded list locally, and tapping a row asks
 * the view model for that doctor, whose event navigates to booking.
 */
package com.es.ovisit.ui.listdoctors

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.helper.Keyboards
import com.es.lib.android.model.ISearchItem.Companion.filter
import com.es.lib.android.mvvm.Error
import com.es.lib.android.mvvm.Event
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOFindTag
import com.es.ovisit.api.dto.DTOPerson
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.ListDoctorsFragmentBinding
import com.es.ovisit.getFlexibleAdapter
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.dialog.filterdialog.FilterDialog
import com.es.ovisit.ui.listdoctors.recycler.RecyclerItemAppointmentWithDoctor
import com.es.ovisit.utils.TagUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration

class ListDoctorsFragment : BaseVisitFragment() {

    override val viewModel: ListDoctorsViewModel by viewModels()

    private val args: ListDoctorsFragmentArgs by navArgs()

    private lateinit var binding: ListDoctorsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListDoctorsFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTopBar(
            binding.topBar,
            R.string.list_doctors,
            back = true,
            profile = true,
            null
        )

        // The tag from the arguments is applied only once
        if (viewModel.isArgsTagPending) {
            // The flag lives in the view model, so it outlasts view recreation; clearing it keeps
            // a return to this screen from overwriting tags changed later with the argument tag.
            viewModel.listTags.value = listOf(args.tag)
            viewModel.isArgsTagPending = false
        }

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        with(binding.searchDoctors) {
            setText("")
            clearFocus()
            // While the search box has focus, the close button replaces the filter area; losing
            // focus swaps them back and hides the keyboard.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.filterArea.visibility = View.GONE
                    binding.closeSearch.visibility = View.VISIBLE
                } else {
                    binding.filterArea.visibility = View.VISIBLE
                    binding.closeSearch.visibility = View.GONE
                    Keyboards.hide(requireContext(), binding.root)
                }
            }

            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Filters the last loaded list by the current text without a new request;
                    // before the first load there is nothing to filter and the edit is ignored.
                    viewModel.listConsultation.value?.let { fillRows(it, s.toString()) }
                }
            })
        }

        // setText("") fires afterTextChanged, restoring the full list, and clearFocus brings back
        // the filter area through the focus listener.
        binding.closeSearch.throttledClicks {
            with(binding.searchDoctors) {
                setText("")
                clearFocus()
            }
        }

        binding.filterArea.throttledClicks {
            // The dialog opens only when listTags already holds a list.
            viewModel.listTags.value?.let { FilterDialog().show(childFragmentManager, "dialog_fragment") }
        }

        binding.recycler.addItemDecoration(
            FlexibleItemDecoration(requireContext())
                .addItemViewType(
                    R.layout.filter,
                    8
                ).withBottomEdge(true)
                .addItemViewType(
                    R.layout.item_appointment_with_doctor,
                    8
                ).withBottomEdge(true)
        )

        // A reload renders the whole list with an empty query even if search text is still
        // present.
        viewModel.listConsultation.observe(viewLifecycleOwner) { fillRows(it) }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }

        viewModel.currentDoctor.observe(viewLifecycleOwner) { event ->
            event invoke {
                findNavController().navigate(
                    ListDoctorsFragmentDirections.actionListDoctorsToSignUpConsultation(
                        it
                    )
                )
            }
        }

        // New tag selections are merged into the current list by TagUtils.changeListTags; if
        // listTags is still null, the selection is dropped.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Event<List<Pair<DTOFindTag, Boolean>>>>("newTags")
            ?.observe(viewLifecycleOwner) { event ->
                event invoke { newList ->
                    viewModel.listTags.value?.let { oldList ->
                        viewModel.listTags.postValue(TagUtils.changeListTags(oldList, newList))
                    }
                }
            }

        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Event<Any>>("FILTER")
            ?.observe(viewLifecycleOwner) { event ->
                event.invoke(true) { viewModel.getDoctors() }
            }

        viewModel.interfaceSettings.observe(viewLifecycleOwner) {
            // Booking is enabled only when DISABLE_BOOKING_BY_CLIENT is present and false: false
            // gives true, true gives false, and missing settings, flags or key give false.
            viewModel.isUserEnabledBooking = it?.flags?.get("DISABLE_BOOKING_BY_CLIENT")?.let {
                !it
            } ?: false
            // Doctors load only after the flag is set, so rows are built with the current booking
            // state.
            viewModel.getDoctors()
        }
        viewModel.interfaceSettings()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the text on resume makes a returning user see the full list.
        binding.searchDoctors.setText("")
    }

    /**
     * A null list is ignored. An existing adapter is reused and its data replaced with animation;
     * otherwise the adapter is built once, and the click listener is added only then, so it is
     * never registered twice.
     */
    private fun fillRows(list: List<DTOPerson>?, input: CharSequence = "") {
        list ?: return

        val flexibleAdapter = binding.recycler.getFlexibleAdapter()

        if (flexibleAdapter != null) {
            flexibleAdapter.updateDataSet(
                RecyclerItemAppointmentWithDoctor.createRecyclerItems(
                    filter(list, input),
                    viewModel.timeZone,
                    viewModel.isUserEnabledBooking
                ),
                true
            )
        } else {
            val flexibleAdapter = FlexibleAdapter(
                RecyclerItemAppointmentWithDoctor.createRecyclerItems(
                    filter(list, input),
                    viewModel.timeZone,
                    viewModel.isUserEnabledBooking
                )
            )

            with(flexibleAdapter) {
                addListener(
                    FlexibleAdapter.OnItemClickListener { _, position ->
                        val item: RecyclerItemAppointmentWithDoctor? = getItem(position)
                        // A position with no item is skipped, and returning true marks the click
                        // as handled.
                        item?.let { viewModel.getDoctor(it.item.id) }
                        true
                    }
                )
            }

            binding.recycler.adapter = flexibleAdapter
        }

    }

    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }
}
