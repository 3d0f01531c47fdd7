/*
 * Lists documents in a full-width dialog and returns the tapped one through navigation saved
 * state. The documents are kept in the fragment arguments and read back when the view is built, so
 * a recreated dialog shows the same list. Each document becomes a RecyclerItemConclusionDocument
 * row, and a tap stores that row's document wrapped in an Event under the "CONCLUSION" key and
 * then dismisses.
 */
package com.es.ovisit.ui.dialog.conclusions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.mvvm.Event
import com.es.ovisit.api.dto.DTODocument
import com.es.ovisit.databinding.ConclusionDialogFragmentBinding
import com.es.ovisit.ui.dialog.conclusions.recycler.RecyclerItemConclusionDocument
import eu.davidea.flexibleadapter.FlexibleAdapter

class ConclusionsDialogFragment() : DialogFragment() {

    /** The documents go into the arguments, which the system hands back when it recreates the dialog. */
    constructor(documents: List<DTODocument>) : this() {
        arguments = Bundle().apply { putParcelableArrayList("documents", ArrayList(documents)) }
    }

    /**
     * Reads the arguments anew on every access. requireArguments throws when there are no
     * arguments, and the !! throws when the list is missing.
     */
    private val documents: List<DTODocument>
        get() = BundleCompat.getParcelableArrayList(requireArguments(), "documents", DTODocument::class.java)!!

    private lateinit var binding: ConclusionDialogFragmentBinding

    override fun onResume() {
        super.onResume()
        // Writing the attributes back applies the full width. The !! throws if the dialog or its
        // window is absent.
        dialog!!.window!!.attributes.apply {
            width = RelativeLayout.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConclusionDialogFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = FlexibleAdapter(documents.map { RecyclerItemConclusionDocument(it) }).apply {
                addListener(FlexibleAdapter.OnItemClickListener { _, index ->
                    getItem(index)?.let {
                        findNavController()
                            .currentBackStackEntry
                            ?.savedStateHandle
                            ?.set("CONCLUSION", Event(it.document))
                        dismiss()
                    }
                    return@OnItemClickListener true
                })
            }
        }
    }
}
