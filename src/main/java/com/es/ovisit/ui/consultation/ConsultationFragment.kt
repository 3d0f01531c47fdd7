/*
 * Runs one consultation screen: a countdown until the start time, then a chat with the doctor and
 * a documents tab, both shown in the same RecyclerView. The dialogView value picks the tab, and
 * its observer re-emits cached data or asks the view model to load it. The shared adapter is told
 * apart by its click listener, since only the chat builds one with a listener. Picked files are
 * sent as multipart bodies, either to the user's documents or into the consultation. The
 * consultation id is set in onCreate, before any view-level call to the view model.
 */
package com.es.ovisit.ui.consultation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.extension.plusAssign
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.helper.Keyboards
import com.es.lib.android.mvvm.Error
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOMessage
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.ConsultationFragmentBinding
import com.es.ovisit.getFlexibleAdapter
import com.es.ovisit.requestBody
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.consultation.recycler.files.FileHeaderItemView
import com.es.ovisit.ui.consultation.recycler.files.FileItemView
import com.es.ovisit.ui.consultation.recycler.messages.MessageDoctorItemView
import com.es.ovisit.ui.consultation.recycler.messages.MessageMyItemView
import com.es.ovisit.utils.ImageLoader
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

class ConsultationFragment : BaseVisitFragment() {

    lateinit var binding: ConsultationFragmentBinding

    private val args: ConsultationFragmentArgs by navArgs()

    override val viewModel: ConsultationViewModel by viewModels()

    /**
     * Subscription for the five-second conversation polling; disposed before each restart, on a
     * switch to the documents tab, and in onDestroyView.
     */
    private var disposableGettingMessages: Disposable? = null


    /** The display name as it is, or with the type's extension added when the name has none. */
    private fun partName(fileName: String?, extension: String?) =
        if (extension != null && fileName?.substringAfterLast('.', "").isNullOrEmpty()) "$fileName.$extension" else fileName


    /**
     * Uploads a picked file to the user's documents. The part name is the display name, plus an
     * extension taken from the MIME type the resolver reports when the name has none.
     */
    private val getFileForMyDocuments = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            val contentType = requireActivity().contentResolver.getType(uri)

            // The !! turns a null DocumentFile into an exception inside the result callback.
            val documentFile = DocumentFile.fromSingleUri(requireContext(), uri)!!

            val fileName =  documentFile.name

            val extension = mimeTypeMap.getExtensionFromMimeType(contentType)

            // The media type is null when the resolver reports no MIME type.
            val requestFile = requireContext().contentResolver.requestBody(uri, contentType?.toMediaType())

            // partName in use: a name "scan" with extension "pdf" becomes "scan.pdf", while
            // "scan.jpg" is kept as it is.
            val body: MultipartBody = MultipartBody.Builder()
                .addFormDataPart("file", partName(fileName, extension), requestFile)
                .build()

            viewModel.addMyDocuments(body)
        }
    }

    /**
     * Sends a picked file into the consultation. Unlike the documents upload, it builds the media
     * type by mapping MIME type to extension and back again.
     */
    private val getFileForSendDoctor = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            val extension = mimeTypeMap.getExtensionFromMimeType(requireActivity().contentResolver.getType(uri))

            val documentFile = DocumentFile.fromSingleUri(requireContext(), uri)!!

            val fileName =  documentFile.name

            // Round trip example: "application/pdf" gives "pdf", which gives "application/pdf". A
            // MIME type with no known extension leaves the media type null.
            val requestFile = requireContext().contentResolver.requestBody(uri, mimeTypeMap.getMimeTypeFromExtension(extension)?.toMediaType())

            val body: MultipartBody = MultipartBody.Builder()
                .addFormDataPart("file", partName(fileName, extension), requestFile)
                .build()

            viewModel.sendFileToConsultation(body)
        }
    }





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned here so it is in place before onViewCreated makes its requestConversation and
        // other view model calls.
        viewModel.idConsultation = args.consultation.id
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConsultationFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTopBar(binding.topBar, R.string.consultation, true, false, null, true)

        val date = Calendar.getInstance().time


        // A start time still in the future shows the countdown, which ticks through tickTac.
        // Otherwise tickTacOff is posted as true. Because postValue delivers later on the main
        // thread, the observer registered below still receives it.
        if (args.consultation.dateStart > date) {
            binding.linearTimer.visibility = View.VISIBLE


            viewModel.tickTac.observe(viewLifecycleOwner) {
                binding.timerText.text = getString(R.string.timer_text, it)
            }

            viewModel.startDialogTimer(args.consultation.dateStart.time)
        } else {
            viewModel.tickTacOff.postValue(true)
        }


        // Runs when the countdown is over or was never needed. It hides the timer, enables input
        // and starts the end timer with dateEnd in epoch milliseconds.
        viewModel.tickTacOff.observe(viewLifecycleOwner) {
            if (it) {
                binding.linearTimer.visibility = View.GONE
                startDialog(true)
                viewModel.endDialogTimer(args.consultation.dateEnd.time)
            }
        }

        // A null time gives the plain label, without a time.
        viewModel.consultationTime.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.dialogButton.text = getString(R.string.dialog_with_time, it)
            } else {
                binding.dialogButton.text = getString(R.string.dialog)
            }
        }

        // Any emission, whatever its value, disables the message field and the send button.
        viewModel.tickTacExit.observe(viewLifecycleOwner) {
            startDialog(false)
        }



        ImageLoader.loadImage(
            binding.root.context,
            Const.getFileUrl(args.consultation.doctor?.avatarId),
            binding.photo,
            R.drawable.photo
        )


        binding.topBar.back.throttledClicks {
            findNavController().popBackStack()
        }

        // The tab buttons only post dialogView: false selects documents and true selects the chat.
        // The observer below does the actual switch.
        binding.myDocumentsButton.throttledClicks {
            viewModel.dialogView.postValue(false)
        }

        binding.dialogButton.throttledClicks {
            viewModel.dialogView.postValue(true)
        }

        binding.recyclerMessages.layoutManager = LinearLayoutManager(requireContext())
        // Adds an offset of 4 around both message layouts, edges included. File rows get no
        // offset.
        binding.recyclerMessages.addItemDecoration(
            FlexibleItemDecoration(requireContext())
                .addItemViewType(R.layout.item_message_my, 4)
                .addItemViewType(R.layout.item_message_doctor, 4)
                .withEdge(true)
        )


        binding.close.throttledClicks {
            binding.doctorArea.visibility = View.GONE
        }

        disposables += binding.sendMessage.throttledClicks { viewModel.sendMessage(binding.message.text.toString()) }

        disposables += binding.sendFileToDoctor.throttledClicks {
            getFileForSendDoctor.launch("*/*")
        }

        disposables += binding.sendFilesArea.throttledClicks {
            getFileForMyDocuments.launch("*/*")
        }


        // Collects the ids of the selected file rows. Month headers are dropped by the type
        // filter. With nothing selected, an empty list is still passed on.
        disposables += binding.buttonSend.throttledClicks {
            val adapter = binding.recyclerMessages.getFlexibleAdapter()

            if (adapter != null) {
                val docs = adapter.currentItems.filterIsInstance<FileItemView>().filter { it.isSelection }.map { it.file.id }

                viewModel.sendMyFileToConsultation(docs)
            }
        }

        // Initial input state comes from the navigation argument. tickTacOff and tickTacExit later
        // override it.
        startDialog(args.consultation.active)

        viewModel.dialogView.observe(viewLifecycleOwner) {
            if (it) {
                // Only an explicit false shows the timer again. A null value leaves it hidden.
                if (viewModel.tickTacOff.value == false) {
                    binding.linearTimer.visibility = View.VISIBLE
                }


                // Poll the conversation every 5 seconds while the dialog tab is shown
                disposableGettingMessages?.dispose()
                // interval emits first after five seconds, not at once. That is why the
                // cached-or-request step below does the immediate load.
                disposableGettingMessages = Observable.interval(5000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        viewModel.requestConversation()
                    }


                binding.sendFilesArea.visibility = View.GONE
                binding.inputArea.visibility = View.VISIBLE

                binding.dialogButton.setBackgroundResource(R.drawable.button)
                binding.dialogButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

                binding.myDocumentsButton.setBackgroundResource(R.drawable.button_white)
                binding.myDocumentsButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_dark_color_text))


                // Setting the cached value again re-runs the dialogConsultation observer, which
                // rebuilds the shared list with messages and makes no request. Only a missing
                // value triggers a fetch.
                val value = viewModel.dialogConsultation.value

                if (value != null) {
                    viewModel.dialogConsultation.value = value
                } else {
                    viewModel.requestConversation()
                }
            } else {
                binding.linearTimer.visibility = View.GONE

                disposableGettingMessages?.dispose()
                Keyboards.hide(requireContext(), binding.root)

                binding.sendFilesArea.visibility = View.VISIBLE
                binding.inputArea.visibility = View.GONE

                binding.dialogButton.setBackgroundResource(R.drawable.button_white)
                binding.dialogButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_dark_color_text))

                binding.myDocumentsButton.setBackgroundResource(R.drawable.button)
                binding.myDocumentsButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))


                // Same idea as the chat tab: re-emitting the cached months redraws the list as
                // documents, and only a missing value triggers getDocuments.
                val value = viewModel.documents.value

                if (value != null) {
                    viewModel.documents.value = value
                } else {
                    viewModel.getDocuments()
                }
            }
        }

        viewModel.dialogConsultation.observe(viewLifecycleOwner) { dto ->
            binding.recyclerMessages.visibility = View.VISIBLE

            val adapter = binding.recyclerMessages.getFlexibleAdapter()
            // An adapter the documents tab made first has no click listener, and is replaced below.
            if (adapter != null && adapter.mItemClickListener != null) {
                // Computed before the update, so the scroll only happens when the count changed.
                // For example, 10 rows and a polled dto with 11 scrolls; a poll with the same 10
                // does not.
                val sizeEquals = adapter.currentItems.size == dto.messages.size
                adapter.updateDataSet(getItemsForRecycler(dto.messages), true)

                if (dto.messages.isNotEmpty() && sizeEquals.not()) {
                    // Posted so it runs after the new data is laid out. A distance of
                    // Int.MAX_VALUE scrolls to the bottom.
                    binding.recyclerMessages.post { binding.recyclerMessages.smoothScrollBy(0, Int.MAX_VALUE) }
                }
            } else {
                // A fresh adapter is built on first load or after the documents tab. Item clicks
                // on either message type go to clickProcess. The doctor's name and specialization
                // are set only in this branch.
                binding.recyclerMessages.adapter = FlexibleAdapter(getItemsForRecycler(dto.messages)).apply {
                    addListener(FlexibleAdapter.OnItemClickListener { _, position ->
                        val item = getItem(position)

                        if (item != null) {
                            if (item is MessageMyItemView) {
                                clickProcess(item.message)
                            } else if (item is MessageDoctorItemView) {
                                clickProcess(item.message)
                            }
                        }

                        true
                    })
                }

                if (dto.messages.isNotEmpty()) {
                    // getItemsForRecycler reverses the messages, so the last position holds the
                    // first element of dto.messages.
                    binding.recyclerMessages.post { binding.recyclerMessages.smoothScrollToPosition(dto.messages.size - 1) }
                }

                binding.name.text = dto.doctor.fullName
                binding.specialization.text = dto.doctor.getFirstSpecialities
            }
        }

        // Each month becomes a header row followed by one row per document. A null or empty result
        // replaces nothing, so the list keeps its previous rows.
        viewModel.documents.observe(viewLifecycleOwner) { months ->
            binding.recyclerMessages.visibility = View.VISIBLE

            val items = ArrayList<AbstractFlexibleItem<*>>()

            if (months != null && months.isNotEmpty()) {
                months.forEach {
                    items.add(FileHeaderItemView(it.month, viewModel.timeZone))

                    it.items.forEach { document ->
                        items.add(FileItemView(document))
                    }
                }

                val adapter = binding.recyclerMessages.getFlexibleAdapter()
                if (adapter != null) {
                    // When the chat adapter is reused, its click listener ignores these rows
                    // because they are neither message type.
                    adapter.updateDataSet(items, true)
                } else {
                    // This adapter has no click listener, so the next conversation update replaces
                    // it instead of updating it.
                    binding.recyclerMessages.adapter = FlexibleAdapter(items)
                }
            }
        }

        // While loading, the progress bar takes the place of the list.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.recyclerMessages.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.recyclerMessages.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }

        // The block passed to the wrapper clears the message field after a send.
        viewModel.successSendMessage.observe(viewLifecycleOwner) {
            it.invoke {
                binding.message.setText(null)
            }
        }




        // The first conversation request is made whichever tab is shown. dialogView has not been
        // posted yet at this point.
        viewModel.requestConversation()
    }

    /**
     * Enables or disables the message field and the send button together.
     */
    private fun startDialog(state: Boolean) {
        with(binding) {
            sendMessage.isEnabled = state
            message.isEnabled = state
        }
    }

    /**
     * Navigates with the link and the consultation end time in epoch milliseconds.
     */
    private fun toTrueConf(link: String) {
        findNavController().navigate(
            ConsultationFragmentDirections.actionConsultationToTrueConf(
                link,
                args.consultation.dateEnd.time
            )
        )
    }

    /**
     * Hands the file URL to any app that handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException when no app can take it.
     */
    private fun openFile(id: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(Const.getFileUrl(id))
        startActivity(intent)
    }

    /**
     * The three flags are checked independently. A null or blank link or fileId is skipped.
     */
    private fun clickProcess(message: DTOMessage) {
        if (message.isLink) {
            val link = message.link

            if (link.isNullOrBlank().not()) {
                toTrueConf(link!!)
            }
        }

        if (message.isImage) {
            val fileId = message.fileId

            if (fileId.isNullOrBlank().not()) {
                openFile(fileId!!)
            }
        }

        if (message.isFiles) {
            val fileId = message.fileId

            if (fileId.isNullOrBlank().not()) {
                openFile(fileId!!)
            }
        }
    }

    /**
     * asReversed gives a reversed view, without a copy. For example, [c, b, a] becomes rows a, b,
     * c. Own messages get the "my" layout and all others get the doctor's layout.
     */
    private fun getItemsForRecycler(messages: List<DTOMessage>) : List<AbstractFlexibleItem<*>> {
        return if (messages.isEmpty()) {
            emptyList()
        } else {
            messages.asReversed().map {
                if (it.own) {
                    MessageMyItemView(it, viewModel.timeZone)
                } else {
                    MessageDoctorItemView(it, viewModel.timeZone)
                }
            }
        }
    }

    /**
     * The polling and the view model timer are tied to the view's lifetime, so both stop here even
     * when the fragment itself stays.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        disposableGettingMessages?.dispose()

        viewModel.stopTimer()
    }

    /**
     * Shows view model errors as a snackbar on the root view.
     */
    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }

}
