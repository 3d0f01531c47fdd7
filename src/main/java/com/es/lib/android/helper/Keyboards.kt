/*
 * Hides the soft keyboard, or reports when it shows or hides, by reading the root window's IME
 * insets on every global layout pass.
 */
package com.es.lib.android.helper

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object Keyboards {
    fun hide(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Calls [onChange] with true when the keyboard appears over [root] and false when it goes.
     */
    fun listener(root: View, onChange: (Boolean) -> Unit) {
        // Each call keeps its own flag and starts as hidden, so nothing is reported until the
        // keyboard first appears.
        var shown = false
        root.viewTreeObserver.addOnGlobalLayoutListener {
            // Missing insets, as for a detached view, count as hidden.
            val visible = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            if (visible != shown) {
                shown = visible
                onChange(visible)
            }
        }
    }
}
