/*
 * Shows the user's documents grouped by month and uploads a file the user picks. onViewCreated
 * sets up the list, the pick button and observers on the view model's documents and loading data,
 * then asks the view model to load documents. A picked file goes through the content launcher, is
 * wrapped in a multipart body and passed to viewModel.sendFile. Errors from the view model arrive
 * in onError and are shown as a snackbar.
 */
package com.es.ovisit.ui.files

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.extension.plusAssign
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.mvvm.Error
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.FilesFragmentBinding
import com.es.ovisit.getFlexibleAdapter
import com.es.ovisit.requestBody
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.files.recycler.RecyclerItemDocument
import com.es.ovisit.ui.files.recycler.RecyclerItemHeaderDocuments
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import java.util.UUID
import okhttp3.MultipartBody
import okhttp3.RequestBody

class DocumentsFragment : BaseVisitFragment() {

    override val viewModel: DocumentsViewModel by viewModels()
    private lateinit var binding: FilesFragmentBinding

    // Picks a file and uploads it as a multipart form part with a random name
    private val content =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri == null) return@registerForActivityResult
            // The extension is null when the resolver reports no MIME type or the type has no
            // known mapping, and the part name then has no suffix; for example, "image/png" gives
            // "png" and a name like "<uuid>.png".
            val extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(requireActivity().contentResolver.getType(uri))
            val context = requireContext()
            // The file is read while the request is written; if the stream cannot be opened, the
            // upload fails with an error.
            val requestFile: RequestBody = context.contentResolver.requestBody(uri, MultipartBody.FORM)
            val body: MultipartBody = MultipartBody.Builder()
                .addFormDataPart("file", "${UUID.randomUUID()}${extension?.let { ".$it" } ?: ""}", requestFile)
                .build()

            viewModel.sendFile(body)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FilesFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopBar(binding.topBar, R.string.my_files, true, false, null)

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        // Document rows get 8 of spacing and month headers 12, with headers also spaced at the top
        // edge.
        binding.recycler.addItemDecoration(
            FlexibleItemDecoration(requireContext())
                .addItemViewType(R.layout.item_file, 8).withBottomEdge(true)
                .addItemViewType(R.layout.item_header_file, 12).withBottomEdge(true).withTopEdge(true)
        )

        disposables += binding.loadFileArea.throttledClicks {
            content.launch("*/*")
        }

        viewModel.documents.observe(viewLifecycleOwner) { list ->
            val recyclerItems = mutableListOf<AbstractFlexibleItem<*>>()

            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    // Each month adds one header followed by its documents, so two months holding
                    // 3 and 1 documents give six items: a header, 3 documents, a header and 1
                    // document.
                    recyclerItems.add(RecyclerItemHeaderDocuments(item.month, timeZone = viewModel.timeZone))
                    item.items
                        .map { RecyclerItemDocument(it) }
                        .forEach { recyclerItems.add(it) }
                }

                // Reuse the existing adapter, otherwise create one that opens a document on click
                binding.recycler.getFlexibleAdapter()?.updateDataSet(recyclerItems, true) ?: {

                    // The right side of the elvis is a lambda run by invoke(), so this adapter is
                    // built only when the recycler has no FlexibleAdapter yet; later emissions
                    // replace its items through updateDataSet.
                    binding.recycler.adapter = FlexibleAdapter(recyclerItems).apply {
                        addListener(
                            FlexibleAdapter.OnItemClickListener { _, position: Int ->
                                val item = getItem(position)
                                // Header clicks do nothing, and the listener still returns true
                                // for every position.
                                if (item is RecyclerItemDocument) {
                                    // The document id is turned into a URL and handed to whatever
                                    // app handles ACTION_VIEW for it.
                                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(Const.getFileUrl(item.item.id)))
                                    startActivity(browserIntent)
                                }
                                true
                            }
                        )
                    }
                }.invoke()
            }
        }

        // A null loading value hides the progress bar the same way as false.
        viewModel.loading.observe(viewLifecycleOwner) { progressVisibility ->
            binding.progressBar.isVisible = progressVisibility == true
        }

        // Loading starts only after both observers are registered.
        viewModel.loadDocuments()
    }

    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }
}
