/*
 * Shows a doctor's profile, passed in as a navigation argument, and lets the user either sign up
 * for a service or request a consultation. onViewCreated fills the static fields from
 * args.consultation and wires both buttons, which check viewModel.authorized. It also observes the
 * view model's loading and dialog events, and the selected service index, which can also arrive
 * through the back stack. currentService renders one service and stores it in
 * viewModel.currentService, which the sign-up click later reads. binding must be inflated in
 * onCreateView before onViewCreated or onError touch it.
 */
package com.es.ovisit.ui.signupconsultation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.helper.Numbers
import com.es.lib.android.mvvm.Error
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTODoctorService
import com.es.ovisit.base.BaseVisitFragment
import com.es.ovisit.databinding.SignUpConsultationFragmentBinding
import com.es.ovisit.showSnackbar
import com.es.ovisit.ui.dialog.choiceService.ChoiceServiceDialog
import com.es.ovisit.ui.signupconsultation.recycler.RecyclerItemEducation
import com.es.ovisit.ui.signupconsultation.recycler.RecyclerItemWorkPlace
import com.es.ovisit.utils.DateFormatter
import com.es.ovisit.utils.ImageLoader
import eu.davidea.flexibleadapter.FlexibleAdapter

class SignUpConsultationFragment : BaseVisitFragment() {

    /**
     * Set in onCreateView. onError also reads it, so errors reported before the view exists would
     * hit an uninitialized lateinit property.
     */
    lateinit var binding: SignUpConsultationFragmentBinding

    private val args: SignUpConsultationFragmentArgs by navArgs()

    override val viewModel: SignUpConsultationViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
                             ): View {
        binding = SignUpConsultationFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTopBar(binding.topBar, R.string.appointment, true, true, null)

        binding.recyclerWorkPlaces.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerEducationals.layoutManager = LinearLayoutManager(requireContext())



        // An adapter is attached only for a non-null, non-empty list. Otherwise the recycler has
        // no adapter and shows nothing.
        args.consultation.educations?.let { educations ->
            if (educations.isNotEmpty()) {

                binding.recyclerEducationals.adapter = FlexibleAdapter(educations.map {
                    RecyclerItemEducation(
                            it
                                         )
                })
            }

        }
        args.consultation.jobs?.let { jobs ->
            if (jobs.isNotEmpty()) {

                binding.recyclerWorkPlaces.adapter = FlexibleAdapter(jobs.map {
                    RecyclerItemWorkPlace(
                            it
                                         )
                })
            }

        }


        // Navigation to date choice happens only when authorized and a service has been chosen. If
        // viewModel.currentService is null, the click does nothing. Unauthorized users get a
        // snackbar and are sent to sign-in.
        binding.buttonSignUp.throttledClicks {
            if (viewModel.authorized) {
                viewModel.currentService?.let {
                    findNavController().navigate(
                            SignUpConsultationFragmentDirections.actionSignUpConsultationToChooseDate(
                                    it
                                                                                                     )
                                                )
                }
            } else {
                onError(Error.Res(R.string.need_sign_in))
                findNavController().navigate(
                        SignUpConsultationFragmentDirections.actionGlobalSignIn()
                                            )

            }
        }
        // The request passes the consultation id rather than a service, so it still works when the
        // doctor has no services.
        binding.buttonRequest.throttledClicks {
            if (viewModel.authorized) {
                viewModel.requestDoctorConsultation(args.consultation.id)
            } else {
                onError(Error.Res(R.string.need_sign_in))
                findNavController().navigate(
                        SignUpConsultationFragmentDirections.actionGlobalSignIn()
                                            )

            }
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
            // The label is cleared while loading so the progress bar shows instead. For example,
            // true gives "" and false restores request_consultation.
            binding.buttonRequest.text = if (it) "" else getString(R.string.request_consultation)
        }
        viewModel.dialogShow.observe(viewLifecycleOwner) {
            openDialog(
                    getString(R.string.title_information),
                    getString(R.string.request_doctor_dialog)
                      )
        }
        binding.name.text = args.consultation.fullName
        binding.degree.text = args.consultation.qualification
        // With an empty specialities list the field is hidden rather than left blank.
        if (args.consultation.specialities.isNotEmpty()) {
            binding.specialization.text = args.consultation.getFirstSpecialities
        } else {
            binding.specialization.isGone = true
        }

        // experience both selects the plural form and fills the format argument. For example, 3
        // picks the form for three and inserts "3".
        binding.experience.text =
            binding.root.context.resources.getQuantityString(
                    R.plurals.experience_year,
                    args.consultation.experience,
                    args.consultation.experience
                                                            )

        ImageLoader.loadImage(
                binding.root.context,
                Const.getFileUrl(args.consultation.avatarId),
                binding.photo,
                placeholder = R.drawable.photo
                             )

        val services: List<DTODoctorService>? = args.consultation.services

        // Selected service index returned through the back stack
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Int?>("servicesId")
                ?.observe(viewLifecycleOwner, Observer {
                    viewModel.currentServiceIndex.value = it
                })

        viewModel.currentServiceIndex.observe(viewLifecycleOwner, Observer {
            // The emitted value is used as a list position, matching the index stored from the
            // back-stack result. A doctor without services has no position to show.
            services?.getOrNull(it)?.let(this::currentService)
        })
        // Renders the current index once up front. getOrNull returns null for an out-of-range
        // index, such as index 2 on a two-service list, and that leads to the no-service branch.
        val value: DTODoctorService? = services?.getOrNull(viewModel.currentServiceIndex.value!!)

        if (value != null) {
            currentService(value)

            // The click handler is attached only when a service was found. With more than one
            // service it opens the choice dialog; with exactly one it explains that there are no
            // others.
            binding.service.throttledClicks {
                services.apply {
                    if (this != null) {

                        if (this.size > 1) {
                            openDialog(ChoiceServiceDialog(this))
                        } else
                            showSnackbar(
                                    binding.root,
                                    Error.Text(getString(R.string.services_not_more))
                                        )
                    }
                }

            }
        } else {

            // With no usable service, the scheduling parts are hidden and only the request button
            // remains.
            binding.service.text = getString(R.string.null_services)
            binding.nearestLayout.isGone = true
            binding.consultationInfoLayout.isGone = true
            binding.buttonSignUp.isGone = true
            binding.buttonRequest.isGone = false

        }
    }

    /**
     * Updates the service texts, picks which button is visible from nearestDate, and finally
     * records the service for the sign-up click.
     */
    private fun currentService(
            value: DTODoctorService
                              ) {
        binding.service.text = value.name
        binding.consultationTime.text = getString(R.string.consultation_length, value.length)
        val nearestDateValue: String?

        if (value.nearestDate == null) {
            binding.buttonSignUp.isGone = true
            binding.buttonRequest.isGone = false
            nearestDateValue = "Врач не выставил расписание"
        } else {
            binding.buttonSignUp.isGone = false
            binding.buttonRequest.isGone = true
            nearestDateValue =
                getString(
                        R.string.nearest_date,
                        DateFormatter.nearestDate(value.nearestDate, viewModel.timeZone)
                         )

        }

        binding.nearestDate.text = nearestDateValue

        // A pay type id of 1 shows the formatted price through cost_rub. Any other id shows the
        // pay type's own name instead.
        if (value.payType.id == 1) {
            binding.typePayment.text = getString(
                    R.string.cost_rub,
                    Numbers.formatSum(value.price)
                                                )
        } else {
            binding.typePayment.text = value.payType.name
        }

        // Read by the sign-up click, which passes it to the date-choice screen.
        viewModel.currentService = value
    }

    /**
     * Every error routed here, including the sign-in prompt, appears as a snackbar on the root
     * view.
     */
    override fun onError(error: Error) {
        showSnackbar(binding.root, error)
    }
}
