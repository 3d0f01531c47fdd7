/*
 * Lists the cities loaded by CityViewModel, lets the user narrow the list by typing and check one
 * city, and saves the checked city when the launch button is pressed. onViewCreated wires the
 * button, the filter listener and three LiveData observers, then calls requestCities last, so the
 * observers are in place before any result arrives. Each items emission builds a new adapter with
 * the city from the navigation arguments pre-checked. A success emission confirms and pops back,
 * and loading toggles the progress bar.
 */
package com.es.ovisit.ui.city

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.mvvm.Error
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.api.dto.DTOPerson
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.FragmentCityBinding
import com.es.ovisit.getFlexibleAdapter
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.city.recycler.CityViewItem
import com.es.ovisit.viewmodel.CityViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter

class CityFragment : BaseVisitFragment() {
    override val viewModel: CityViewModel by viewModels()
    /**
     * Set in onCreateView, then read by every listener and observer below.
     */
    private lateinit var binding: FragmentCityBinding
    private val args: CityFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        binding = FragmentCityBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopBar(binding.topBar, R.string.timezone, true, false, null)

        // Searches only the adapter's current, filtered items, so nothing is saved if no city is
        // checked or if the checked city is hidden by the filter.
        binding.timezoneArea.buttonLaunch.throttledClicks {
            val item = binding.timezoneArea.recycler
                .getFlexibleAdapter()!!.currentItems
                .map { it as CityViewItem }
                .firstOrNull { it.checked }

            if (item != null) {
                viewModel.save(item.city)
            }
        }

        binding.timezoneArea.recycler.layoutManager = LinearLayoutManager(requireContext())

        binding.timezoneArea.inputArea.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit resets the filter string on whatever adapter is attached and filters
            // again; CityViewItem decides how a city matches the text.
            override fun afterTextChanged(s: Editable?) {
                val adapter = binding.timezoneArea.recycler.adapter as FlexibleAdapter<*>
                adapter.setFilter(s.toString())
                adapter.filterItems()
            }
        })

        // Each emission replaces the adapter, so check marks and filter text set on the earlier
        // adapter do not carry over.
        viewModel.items.observe(viewLifecycleOwner) { list: List<DTOCity> ->
            binding.timezoneArea.root.visibility = View.VISIBLE

            val recycler = binding.timezoneArea.recycler

            val selectedCity = args.city
            // For example, if args.city has id 5, only the city with id 5 starts checked and every
            // other city starts unchecked.
            val items = list.map { city ->
                CityViewItem(city = city, checked = (selectedCity?.id == city.id))
            }
            val adapter = FlexibleAdapter(items)
                .apply {

                    // Keep only the clicked city checked
                    addListener(FlexibleAdapter.OnItemClickListener { view, position ->
                        getItem(position)?.apply {
                            checked = true

                            // Unchecks all other cities, the ones hidden by the filter too, so at
                            // most one city stays checked, and the launch button saves that one.
                            for (i in 0 until items.size) {
                                // Compares by identity, so the clicked item is skipped even when
                                // another item is equal to it.
                                if (items[i] !== this) {
                                    items[i].checked = false
                                }
                            }
                            // Redraws the rows with the changed checked flags; the (filtered) item
                            // list itself stays as it is.
                            notifyDataSetChanged()
                        }
                        true
                    })
                }
            recycler.adapter = adapter
        }

        // Runs after a successful save: it shows the confirmation and leaves this screen.
        viewModel.success.observe(viewLifecycleOwner) { person: DTOPerson ->
            showSnackbar(binding.root, Error.Res(R.string.timezone_change_success))
            findNavController().popBackStack()
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading: Boolean ->
            binding.progressBar.visibility = if (isLoading == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Called after the observers are registered so that they receive its results.
        viewModel.requestCities()
    }

    /**
     * Shows any error passed in as a snackbar on this screen's root view.
     */
    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }
}
