/*
 * Shows a doctor-search screen that lists tags from SearchViewModel in a RecyclerView. The user
 * switches between searching by doctor or by situation. Button taps post a type to the view model,
 * and the type observer restyles both buttons and calls requestItems. Results arrive through items
 * and either refresh the existing adapter or create one. Tapping a tag navigates to the doctor
 * list with that tag's item. If the view model reports that a city is needed, a snackbar prompt
 * appears and a city dialog opens.
 */
package com.es.ovisit.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.mvvm.Error
import com.es.ovisit.R
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.FragmentSearchBinding
import com.es.ovisit.getFlexibleAdapter
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.search.recycler.SearchTagViewItem
import com.es.ovisit.viewmodel.SearchViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter

class SearchFragment : BaseVisitFragment() {

    override val viewModel: SearchViewModel by viewModels()

    private lateinit var binding: FragmentSearchBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit, so it must be assigned here before onViewCreated and onError touch
        // it.
        binding = FragmentSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTopBar(binding.topBar, R.string.find_doctor, false, true, null)

        // This check runs on every view creation, so returning to this screen without a city shows
        // the prompt and dialog again.
        if (viewModel.isNeedSelectCity) {
            onError(Error.Res(R.string.timezone_need_choose))
            openDialog(ChooseCityDialogFragment(), "CHOOSE_CITY")
        }

        binding.buttonByDoctor.throttledClicks {
            viewModel.type.postValue(SearchViewModel.Type.BY_DOCTOR)
        }
        binding.buttonBySituation.throttledClicks {
            viewModel.type.postValue(SearchViewModel.Type.BY_SITUATION)
        }

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        // Both buttons are cleared first so at most one ends up selected. A null or other type
        // leaves both unselected, and every emission, including the first, triggers requestItems.
        viewModel.type.observe(viewLifecycleOwner) {
            select(binding.buttonBySituation, false)
            select(binding.buttonByDoctor, false)
            when (it) {
                SearchViewModel.Type.BY_SITUATION -> select(binding.buttonBySituation, true)
                SearchViewModel.Type.BY_DOCTOR -> select(binding.buttonByDoctor, true)
                else -> { /** Do nothing. */
                }
            }
            viewModel.requestItems()
        }

        viewModel.items.observe(viewLifecycleOwner) {
            binding.recycler.run {
                // Once an adapter exists its data set is replaced, with animation requested by the
                // second argument. Only the first emission builds an adapter and attaches the
                // click listener.
                getFlexibleAdapter()?.updateDataSet(SearchTagViewItem.createList(it), true)
                    ?: FlexibleAdapter(SearchTagViewItem.createList(it)).also { adapter ->
                        adapter.addListener(FlexibleAdapter.OnItemClickListener { _, position ->
                            val item = adapter.getItem(position)
                            item?.let {
                                findNavController().navigate(
                                    SearchFragmentDirections.actionDoctorsToListDoctors(
                                        item.item
                                    )
                                )
                            }
                            true
                        })
                        this.adapter = adapter
                    }
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.setVisibility(if (it) View.VISIBLE else View.GONE)
        }
    }

    fun select(button: AppCompatButton, value: Boolean) = with(button) {
        // Disabling the selected button keeps a second tap on it from posting the same type and
        // requesting the items again.
        isEnabled = !value
        setTextColor(ContextCompat.getColor(requireContext(), if (value) android.R.color.white else R.color.light_dark_color_text))
        setBackgroundResource(if (value) R.drawable.background_item_find_doctors_category_check else R.drawable.background_item_find_doctors_category_uncheck)
    }

    override fun onError(error: Error) {
        // Every error reaching this fragment, including the city prompt, is shown as a snackbar on
        // the root view.
        showSnackbar(binding.root, error)
    }
}
