/*
 * Base fragment that passes view-model errors to subclasses and provides shared UI helpers:
 * Crouton notifications, dialogs and top-bar setup. Subclasses supply a viewModel and onError, and
 * an override of onViewCreated must call super so the error observer is attached. initTopBar reads
 * viewModel.authorized to decide which buttons are visible and adds its click subscriptions to the
 * inherited disposables.
 */
package com.es.ovisit.base

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.es.lib.android.base.ui.BaseFragment
import com.es.lib.android.extension.plusAssign
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.mvvm.Error
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.databinding.TopBarBinding
import com.es.ovisit.onUnAuthorize
import de.keyboardsurfer.android.widget.crouton.Configuration
import de.keyboardsurfer.android.widget.crouton.Crouton

abstract class BaseVisitFragment: BaseFragment() {
    abstract val viewModel: BaseViewModel
    abstract fun onError(error: Error)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to viewLifecycleOwner. An UnAuthorize error first triggers
        // onUnAuthorize and is then still passed to onError, so subclasses receive every error
        // type, including unauthorized ones.
        viewModel.error.observe(viewLifecycleOwner) { e ->
            e.invoke {
                if (it is Error.UnAuthorize) onUnAuthorize()
                onError(it)
            }
        }
    }

    fun showNotification(@IdRes viewGroupRes: Int, message: String) {
        val view = layoutInflater.inflate(R.layout.view_notification, null, false)
        view.findViewById<TextView>(R.id.text).text = message
        // The close button clears every Crouton of the activity, not just this notification.
        view.findViewById<View>(R.id.close).throttledClicks {
            Crouton.clearCroutonsForActivity(requireActivity())
        }

        // The notification is placed inside the view group with id viewGroupRes in the current
        // activity and uses a default Crouton configuration.
        Crouton.make(requireActivity(), view, viewGroupRes)
            .setConfiguration(Configuration.Builder().build())
            .show()
    }

    fun openDialog(dialog: DialogFragment, tag: String = "dialog_fragment") {
        dialog.show(parentFragmentManager, tag)
    }

    fun openDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.yes)) { dialog: DialogInterface, _ ->
            dialog.dismiss()
        }

        builder.create()
        builder.show()
    }

    fun initTopBar(
        binding: TopBarBinding,
        title: Int,
        back: Boolean,
        profile: Boolean,
        exitCallback: (() -> Unit)? = null,
        isConsultation: Boolean = false
    ) {
        binding.title.text = getString(title)
        binding.back.visibility = if (back) View.VISIBLE else View.GONE
        // The profile and exit buttons stay hidden while viewModel.authorized is false, but their
        // click handlers below are still registered whenever they are requested.
        binding.profile.visibility = if (profile && viewModel.authorized) View.VISIBLE else View.GONE
        binding.exit.visibility = if (exitCallback != null && viewModel.authorized) View.VISIBLE else View.GONE

        if (back) {
            // In consultation mode, back pops everything above the soon destination and keeps soon
            // itself on the stack; otherwise it pops a single entry. Each subscription is added to
            // disposables.
            disposables += if (!isConsultation) {
                binding.back.throttledClicks {
                    findNavController().popBackStack()
                }
            } else {
                binding.back.throttledClicks {
                    findNavController().popBackStack(R.id.soon, false)
                }
            }
        }
        if (profile) {
            disposables += binding.profile.throttledClicks {
                findNavController().navigate(
                    MobileNavigationDirections.actionGlobalProfile()
                )
            }
        }
        if (exitCallback != null) {
            disposables += binding.exit.throttledClicks {
                exitCallback()
            }
        }
    }
}
