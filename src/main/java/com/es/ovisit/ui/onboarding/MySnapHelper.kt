/*
 * Adds to pager snapping a lookup of the adapter position of the currently snapped view.
 */
package com.es.ovisit.ui.onboarding

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class MySnapHelper : PagerSnapHelper() {

    fun getSnapPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        val snapView: View? = this.findSnapView(layoutManager)
        // Falls back to 0 when there is no layout manager.
        return if (layoutManager != null) layoutManager.getPosition(snapView!!) else 0
    }
}
