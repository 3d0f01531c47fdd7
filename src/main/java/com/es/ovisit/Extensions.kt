package com.es.ovisit

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

fun RecyclerView.getFlexibleAdapter(): FlexibleAdapter<AbstractFlexibleItem<*>>? {
    val adapter = adapter
    // Any other adapter type gives null rather than a cast failure.
    if (adapter == null || adapter !is FlexibleAdapter<*>) {
        return null
    }
    // Unchecked cast. The item type parameter is not verified at runtime.
    return adapter as FlexibleAdapter<AbstractFlexibleItem<*>>?
}

/**
 * This does nothing for activities other than MainActivity.
 */
fun Activity.visibilityNavMenu(isVisibility: Boolean) {
    when (this) {
        is MainActivity -> {
            this.visibilityNavMenu(isVisibility)
        }
    }
}

fun Activity.changeAuthorize() {
    when (this) {
        is MainActivity -> {
            this.checkAuthorize()
        }
    }
}
