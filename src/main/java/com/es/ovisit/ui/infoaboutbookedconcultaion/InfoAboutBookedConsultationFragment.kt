/*
 * Shows the details of one booked consultation and lets the user agree to the terms and confirm
 * the booking. onCreate gives the view model the consultation id from the navigation arguments.
 * onViewCreated binds the views to the view model's LiveData: consultation fills the screen,
 * isAcceptService drives the confirm button, loading drives the progress bar and paymentLink
 * triggers navigation. It then asks for the consultation to be loaded. The checkbox writes into
 * isAcceptService, and the confirm button calls signUp, whose result comes back through
 * paymentLink.
 */
package com.es.ovisit.ui.infoaboutbookedconcultaion

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.helper.Numbers
import com.es.lib.android.mvvm.Error
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.InfoAboutBookedConsultationBinding
import com.es.ovisit.getFlexibleAdapter
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.files.recycler.RecyclerItemDocument
import com.es.ovisit.utils.DateFormatter
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.util.TimeZone

class InfoAboutBookedConsultationFragment : BaseVisitFragment() {
    override val viewModel: InfoAboutBookedViewModel by viewModels()
    private lateinit var binding: InfoAboutBookedConsultationBinding

    private val args: InfoAboutBookedConsultationFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id must be set before onViewCreated calls getConsultation, so it is assigned here
        // from the navigation arguments.
        viewModel.id = args.idConsultation

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InfoAboutBookedConsultationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopBar(binding.topBar, R.string.info_about_consultation, true, true, null)
        // Choosing another date just pops this screen off the back stack, returning to the
        // previous destination.
        binding.chooseAnotherDateArea.throttledClicks { findNavController().popBackStack() }
        binding.recyclerDocs.layoutManager = LinearLayoutManager(requireContext())
        // The content container stays hidden until the first consultation arrives. The block runs
        // again on every later emission, so it must stay safe to repeat.
        viewModel.consultation.observe(viewLifecycleOwner) { consultation ->
            binding.contentContainer.visibility = View.VISIBLE
            binding.name.text = consultation.doctor?.fullName
            binding.specialization.text = consultation.doctor?.getFirstSpecialities
            binding.consultationTime.text =
                getString(R.string.consultation_length, consultation.length)
            // All dates and times use viewModel.timeZone, which may be null, as the safe call on
            // the next timezone line shows.
            binding.date.text = DateFormatter.onlyDate(consultation.dateStart, viewModel.timeZone)
            binding.time.text = getString(
                R.string.time_consultation,
                DateFormatter.onlyTime(consultation.dateStart, viewModel.timeZone),
                DateFormatter.onlyTime(consultation.dateEnd, viewModel.timeZone)
            )
            binding.timezone.text = viewModel.timeZone?.getDisplayName(false, TimeZone.SHORT)
            binding.clinicName.text = consultation.doctor?.clinic?.name
            // A pay type with id 1 shows the formatted price. A missing price is passed to the
            // formatter as -1. Any other pay type shows its own name instead of a sum.
            binding.typePayment.text = if (consultation.payType.id == 1) {
                getString(R.string.cost_rub, Numbers.formatSum(consultation.price ?: -1))
            } else {
                consultation.payType.name
            }
            // On later emissions the existing adapter's data is replaced. Only when the recycler
            // has no adapter yet does run build one, so the click listener is attached once.
            binding.recyclerDocs.getFlexibleAdapter()?.updateDataSet(consultation.regulations?.map { document -> RecyclerItemDocument(document) }, true)
                ?: run {
                    binding.recyclerDocs.adapter = FlexibleAdapter(consultation.regulations?.map { document -> RecyclerItemDocument(document) }).apply {
                        // Tapping a document opens its file URL with ACTION_VIEW in an external
                        // app. Returning true marks the click as handled.
                        addListener(FlexibleAdapter.OnItemClickListener { view, position ->
                            getItem(position)?.let { item ->
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Const.getFileUrl(item.item.id))))
                            }
                            true
                        })
                    }
                }
        }
        binding.buttonConfirm.throttledClicks {
            viewModel.signUp()
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isAcceptService.postValue(isChecked)
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading) {
                View.VISIBLE
            } else {
                View.GONE
            }

        }
        viewModel.isAcceptService.observe(viewLifecycleOwner) {
            binding.buttonConfirm.isEnabled = it
            // A disabled confirm button is dimmed to 60% opacity so its state is visible.
            binding.buttonConfirm.alpha = if (it) 1f else 0.6f
        }
        viewModel.paymentLink.observe(viewLifecycleOwner){ event ->
            event.invoke { paymentLink ->
                paymentLink.url?.let {url ->
                    findNavController().navigate(InfoAboutBookedConsultationFragmentDirections.actionInfoAboutBookedConsultationToPayment(url))
                } ?: run {
                    findNavController().navigate(R.id.soon)
                }
            }

        }
        // The load is requested last, after every observer has been registered.
        viewModel.getConsultation()

    }

    override fun onError(error: Error) {
        // View model errors are shown as a snackbar on the root view.
        showSnackbar(binding.root, error)
    }
}
