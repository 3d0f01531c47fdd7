/*
 * Clips every draw of the image to an oval sized from the view's current width and height, just
 * before the normal image drawing.
 */
package com.es.lib.android.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image clipped to a circle (an oval in a non-square view).
 */
class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // The path is reused across frames and rebuilt on each draw, so a size change is picked up
        // without a new allocation.
        path.reset()
        path.addOval(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // Only onDraw is clipped; the background is drawn before onDraw and keeps its full
        // rectangle.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
