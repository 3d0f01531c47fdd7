/*
 * Shows the user's profile as a short list: a test-call entry, a files entry and a timezone entry,
 * plus a top-bar action that logs out after confirmation. The list is rebuilt from the view
 * model's person data each time it emits, and clicks either ask the view model for a call link or
 * navigate to another screen. A link result is observed separately and opens the call screen with
 * an expiry time. A loading flag drives the progress bar, and the person request is sent only
 * after every observer is registered.
 */
package com.es.ovisit.ui.profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.mvvm.Error
import com.es.ovisit.R
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.changeAuthorize
import com.es.ovisit.databinding.FragmentProfileBinding
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.profile.recycler.ItemInfo
import com.es.ovisit.ui.profile.recycler.ItemTestCall
import com.es.ovisit.ui.profile.recycler.TypeItemInfo
import com.es.ovisit.viewmodel.ProfileViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import java.util.Calendar

class ProfileFragment : BaseVisitFragment() {
    private lateinit var binding: FragmentProfileBinding
    override val viewModel: ProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a lateinit field, so any use of it before this line runs throws.
        binding = FragmentProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This lambda is handed to initTopBar and, when run, asks for confirmation before logging
        // out.
        initTopBar(binding.topBar, R.string.profile, true, false, {
            val alert = AlertDialog.Builder(requireContext())
            alert.setTitle(getString(R.string.output))
            alert.setMessage(getString(R.string.are_you_sure_you_want_to_exit))
            alert.setNegativeButton(getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }.setPositiveButton(getString(R.string.yes)) { d, _ ->
                viewModel.logout()
                // After logging out, the activity's authorization state is switched and the user
                // is sent to the doctors destination before the dialog is dismissed.
                requireActivity().changeAuthorize()
                findNavController().navigate(R.id.doctors)
                d.dismiss()
            }
            alert.create()
            alert.show()
        })
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // Both item layouts get an offset of 8, and the last item also gets a bottom edge.
        binding.recycler.addItemDecoration(
            FlexibleItemDecoration(requireContext())
                .addItemViewType(R.layout.item_test_call, 8)
                .addItemViewType(R.layout.item_info, 8)
                .withBottomEdge(true)
        )
        // Each emission replaces the whole adapter, so the click listener captures that emission's
        // person, and the timezone screen receives the latest city.
        viewModel.person.observe(viewLifecycleOwner) { person ->
            binding.recycler.adapter = FlexibleAdapter(
                listOf(
                    ItemTestCall(person.fullName),
                    ItemInfo(TypeItemInfo.MyFiles),
                    ItemInfo(TypeItemInfo.ChooseTimezone),
                ),
            ).addListener(FlexibleAdapter.OnItemClickListener { _, position ->
                val item =
                    (binding.recycler.adapter as FlexibleAdapter<*>).getItem(position)
                // The item is looked up by position in the adapter current at click time, and a
                // null result is ignored.
                item?.let {
                    if (it is ItemTestCall) {
                        viewModel.requestLink()
                    } else if (it is ItemInfo) {
                        when (it.item) {
                            is TypeItemInfo.MyFiles -> {
                                findNavController().navigate(ProfileFragmentDirections.actionProfileToFiles())
                            }
                            is TypeItemInfo.ChatWithSupport -> {

                            }
                            is TypeItemInfo.ChooseTimezone -> {
                                findNavController().navigate(
                                    ProfileFragmentDirections.actionProfileToChooseTimezoneFragment(
                                        person.city
                                    )
                                )
                            }
                            else -> Unit
                        }
                    }
                }
                // The listener returns true for every click, including items that match no branch.
                true
            })
        }
        viewModel.link.observe(viewLifecycleOwner) { event -> event.invoke {
            // The expiry is the current time plus 5 * 60 * 1000 = 300000 ms, so a click at
            // 1,000,000 ms yields 1,300,000 ms.
            findNavController().navigate(
                ProfileFragmentDirections.actionProfileToTrueConf(
                    it.url!!, Calendar.getInstance().timeInMillis + 5 * 60 * 1000
                )
            )
        } }
        viewModel.loading.observe(viewLifecycleOwner) {
            // GONE rather than INVISIBLE frees the bar's layout space while nothing is loading.
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.requestPerson()
    }

    override fun onError(error: Error) {
        // Errors reported to this fragment appear as a snackbar on the root view.
        showSnackbar(binding.root, error)
    }
}
