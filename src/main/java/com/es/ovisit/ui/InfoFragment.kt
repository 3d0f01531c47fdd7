/*
 * Shows a fixed list of eight information entries and opens the matching web page when one is
 * tapped. onCreateView inflates the binding. onViewCreated then sets up the top bar and fills a
 * FlexibleAdapter with one ItemInfo per TypeItemInfo entry. It also attaches a click listener that
 * builds a page address from Const.publicUrl plus a page path and passes it to the view-info
 * destination through InfoFragmentDirections. Errors reported to onError appear as a snackbar on
 * the fragment's root view.
 */
package com.es.ovisit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.mvvm.Error
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.base.BaseViewModel
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.FragmentInfoBinding
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.profile.recycler.ItemInfo
import com.es.ovisit.ui.profile.recycler.TypeItemInfo
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration

class InfoFragment : BaseVisitFragment() {

    /**
     * Fragment-scoped BaseViewModel; nothing in this screen calls into it directly.
     */
    override val viewModel: BaseViewModel by viewModels()
    /**
     * Assigned in onCreateView, so onViewCreated and onError must run after it; as a lateinit
     * property, reading it earlier throws.
     */
    private lateinit var binding: FragmentInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInfoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopBar(binding.topBar, title = R.string.title_information, back = false, profile = true, null)

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // Rows appear in the order of this list; the click handler matches on each item's type,
        // not its position, so reordering needs no change there.
        binding.recycler.adapter = FlexibleAdapter(
            listOf(
                ItemInfo(TypeItemInfo.Partners),
                ItemInfo(TypeItemInfo.AboutService),
                ItemInfo(TypeItemInfo.HowToUseSystem),
                ItemInfo(TypeItemInfo.NewsSystem),
                ItemInfo(TypeItemInfo.ContactInfo),
                ItemInfo(TypeItemInfo.Legislation),
                ItemInfo(TypeItemInfo.TermsOfService),
                ItemInfo(TypeItemInfo.Offer),
            )
        ).apply {
            addListener(FlexibleAdapter.OnItemClickListener { _, position ->
                toggleSelection(position)
                // Dispatch on the row's type; a null item or an unmatched type falls to else and
                // nothing happens. Example: tapping the Legislation row navigates with publicUrl
                // followed by legislation.xhtml?mobile=true.
                when (getItem(position)?.item) {
                    is TypeItemInfo.Partners -> {
                        findNavController().navigate(InfoFragmentDirections.actionInfoToViewInfo("${Const.publicUrl}partner.xhtml?mobile=true"))
                    }
                    is TypeItemInfo.AboutService -> {
                        findNavController().navigate(InfoFragmentDirections.actionInfoToViewInfo("${Const.publicUrl}about.xhtml?mobile=true"))
                    }
                    is TypeItemInfo.HowToUseSystem -> {
                        findNavController().navigate(InfoFragmentDirections.actionInfoToViewInfo("${Const.publicUrl}instruction.xhtml?mobile=true"))
                    }
                    is TypeItemInfo.NewsSystem -> {
                        findNavController().navigate(InfoFragmentDirections.actionInfoToViewInfo("${Const.publicUrl}news.xhtml?mobile=true"))
                    }
                    is TypeItemInfo.ContactInfo -> {
                        // Unlike the other pages, contact info is a generic custom page selected
                        // by the id=CONTACT parameter.
                        findNavController().navigate(InfoFragmentDirections.actionInfoToViewInfo("${Const.publicUrl}custom.xhtml?id=CONTACT&mobile=true"))
                    }
                    is TypeItemInfo.Legislation -> {
                        findNavController().navigate(InfoFragmentDirections.actionInfoToViewInfo("${Const.publicUrl}legislation.xhtml?mobile=true"))
                    }
                    is TypeItemInfo.TermsOfService -> {
                        findNavController().navigate(InfoFragmentDirections.actionInfoToViewInfo("${Const.publicUrl}terms.xhtml?mobile=true"))
                    }
                    is TypeItemInfo.Offer -> {
                        // Only the offer address is passed through Const.pdfUrl before navigation.
                        findNavController().navigate(InfoFragmentDirections.actionInfoToViewInfo(Const.pdfUrl("${Const.publicUrl}offer.xhtml?mobile=true")))
                    }
                    else -> Unit
                }
                // Returned for every position, whether or not a branch matched.
                true
            })
        }

        binding.recycler.addItemDecoration(FlexibleItemDecoration(requireContext()).withOffset(8))
    }

    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }
}
