/*
 * Loads a list of cities through the view model, shows them as single-choice rows filtered by the
 * text typed into the input field, and saves the checked city when the launch button is pressed.
 * The view model drives the screen through three observed streams: the city list rebuilds the
 * adapter, the loading flag toggles the progress bar, and the success event closes the dialog. The
 * cities are requested only after every observer is attached in onViewCreated. onStart sizes the
 * window and, on Android R and later, pads the content by the keyboard height.
 */
package com.es.ovisit.ui.search

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.extension.dp
import com.es.lib.android.extension.throttledClicks
import com.es.ovisit.R
import com.es.ovisit.getFlexibleAdapter
import com.es.ovisit.databinding.DialogChooseCityBinding
import com.es.ovisit.ui.city.recycler.CityViewItem
import eu.davidea.flexibleadapter.FlexibleAdapter

class ChooseCityDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogChooseCityBinding

    val viewModel: ChooseCityDialogViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChooseCityBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // Searches only the currently displayed items, so a checked city hidden by the text filter
        // is not found. If no visible item is checked, nothing is saved.
        binding.buttonLaunch.throttledClicks {
            binding.recycler.getFlexibleAdapter()!!.currentItems
                .map { it as CityViewItem }
                .find { it.checked }
                ?.let { item ->
                    viewModel.save(item.city)
                }
        }

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.inputArea.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit sets the whole typed text as the adapter's filter and reruns filtering, so
            // the list shows only the matching items.
            override fun afterTextChanged(s: Editable?) {
                (binding.recycler.adapter as FlexibleAdapter<*>).apply {
                    setFilter(s.toString())
                    filterItems()
                }
            }
        })

        // Each emission builds a fresh adapter with every city unchecked, so a selection made
        // earlier is dropped whenever the list is delivered again.
        viewModel.items.observe(viewLifecycleOwner) { data ->
            binding.timezoneArea.visibility = View.VISIBLE

            binding.recycler.apply {
                val adapter = FlexibleAdapter(data.map { CityViewItem(city = it, checked = false) })
                adapter.addListener(
                    FlexibleAdapter.OnItemClickListener { v, position ->
                        // Only the clicked city stays checked
                        adapter.getItem(position)?.let { item ->
                            item.checked = true
                            // Clears every other displayed row; for example, clicking row 2 of 5
                            // leaves row 2 checked and rows 0, 1, 3 and 4 unchecked.
                            for (i in 0 until adapter.itemCount) {
                                if (i != position) {
                                    adapter.getItem(i)?.apply {
                                        checked = false
                                    }
                                }
                            }
                            // Reapplies the same items so the rows redraw with their new checked
                            // state.
                            adapter.updateDataSet(adapter.currentItems, true)
                        }

                        return@OnItemClickListener true
                    }
                )
                this.adapter = adapter
            }
        }
        // This is the only dismiss call in the class, and back presses and outside touches are
        // disabled in onStart.
        viewModel.success.observe(viewLifecycleOwner) {
            dismiss()
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.requestCities()
    }

    override fun onStart() {
        super.onStart()

        dialog?.run {
            // The dialog takes 80% of the screen width; for example, 1080 px gives 864 px.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.8).toInt()
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.apply {
                setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(R.drawable.background_white_round_8_without_ripple)

                // From R onward the keyboard is handled by the insets listener below rather than
                // by resizing the window.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED)
                } else {
                    @Suppress("DEPRECATION")
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Letting the window draw behind system bars makes IME insets reach the listener.
            dialog?.window?.let { window -> WindowCompat.setDecorFitsSystemWindows(window, false) }
            // Pad the content by the keyboard height so it stays visible
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, windowInsets: WindowInsetsCompat ->
                val keyboard: Int = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // Pads every side by 4 dp and adds the keyboard height at the bottom; for example,
                // an 800 px keyboard at density 3 gives 12 px on the sides and 812 px at the
                // bottom.
                4.dp.let { binding.root.setPadding(it, it, it, keyboard + it) }
                // Returns the insets unconsumed so child views still receive them.
                return@setOnApplyWindowInsetsListener windowInsets
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Restores normal fitting of system windows on the dialog window when the fragment is
        // destroyed.
        dialog?.window?.let { window -> WindowCompat.setDecorFitsSystemWindows(window, true) }
    }
}
