/*
 * Shows a long-duration Snackbar anchored at the given view, with an optional single action; the
 * resource overload resolves the text through the view's context and delegates.
 */
package com.es.lib.android.helper

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

object Snackbars {
    class Action(val text: String, val onClick: () -> Unit)

    fun show(view: View, text: String, action: Action? = null) =
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).apply {
            action?.let { setAction(it.text) { _ -> it.onClick() } }
        }.show()

    fun show(view: View, @StringRes text: Int, action: Action? = null) =
        show(view, view.context.getString(text), action)
}
