/*
 * Shows an Error to the user as a snackbar, or as a long toast for an authorization error. After
 * authorization is lost, it sends the user back to sign-in.
 */
package com.es.ovisit

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.es.lib.android.base.ui.BaseFragment
import com.es.lib.android.helper.Snackbars
import com.es.lib.android.mvvm.Error

fun BaseFragment.showSnackbar(view: View, message: Error, action: Snackbars.Action? = null) {
    when (message) {
        is Error.Text -> Snackbars.show(view, message.message, action)
        is Error.Res -> Snackbars.show(view, message.message, action)
        is Error.UnknownHost -> Snackbars.show(view, R.string.login_internet, action)
        is Error.UnAuthorize -> {
            // The UnAuthorize case ignores both view and action, and the toast uses the fragment's
            // context.
            Toast.makeText(context, message.message, Toast.LENGTH_LONG).show()
        }
    }
}

fun BaseFragment.onUnAuthorize() {
    val directions = MobileNavigationDirections.actionGlobalSignIn()
    findNavController().navigate(directions)
    // Navigation happens first. The activity then re-checks authorization, which does nothing
    // unless it is MainActivity.
    requireActivity().changeAuthorize()
}
