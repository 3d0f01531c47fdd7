/*
 * Turns RecyclerView scroll callbacks into snap position changes: each trigger asks the snap
 * helper for the current position and calls the listener only when it differs from the last
 * reported one.
 */
package com.es.ovisit.ui.onboarding

import androidx.recyclerview.widget.RecyclerView

/**
 * Tells the listener the page the snap helper snaps to whenever it changes: on every scroll
 * (NOTIFY_ON_SCROLL) or only once the scroll has settled (NOTIFY_ON_SCROLL_STATE_IDLE). The first
 * call has no old position, so it passes null.
 */
class SnapOnScrollListener(
    private val snapHelper: MySnapHelper,
    private val behavior: Behavior,
    private val onSnapPositionChangeListener: IOnSnapPositionChangeListener
) : RecyclerView.OnScrollListener() {

    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Last reported position; it stays null until the first report, so the first position ever
     * read always differs from it and is reported.
     */
    private var snapPosition: Int? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) notifySnapPositionChange(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE)
            notifySnapPositionChange(recyclerView)
    }

    private fun notifySnapPositionChange(recyclerView: RecyclerView) {
        val position = snapHelper.getSnapPosition(recyclerView)
        val oldPosition = snapPosition
        // Example: reads of 0, 0, 1 give the calls (0, null) and (1, 0); the repeated 0 is
        // dropped.
        if (position != oldPosition) {
            snapPosition = position
            onSnapPositionChangeListener.onSnapPositionChange(position, oldPosition)
        }
    }
}
