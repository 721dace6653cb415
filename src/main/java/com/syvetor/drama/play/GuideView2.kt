/*
 * Draws a dark layer over its whole area and then erases a rectangle around the holder's target
 * view, so that view shows through the hole. attach must run before drawing for a hole to appear;
 * without a holder only the mask is drawn. start just makes the view visible and forces a redraw.
 */
package com.syvetor.drama.play

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import unnamed.TicketAnimHolder

/**
 * A dark mask over the balance view with a hole over the attached target (the balance), kept open
 * by the holder's margins.
 */
class GuideView2(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val holeRect = Rect()
    private var holder: TicketAnimHolder? = null

    init {
        maskPaint.color = 0xB3000000.toInt()
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Software layering gives the view its own bitmap, so CLEAR erases only this view's mask
        // pixels instead of leaving a black rectangle.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun attach(holder: TicketAnimHolder) {
        this.holder = holder
    }

    fun start() {
        visibility = VISIBLE
        invalidate()
    }

    // the target's place in this view's coordinates, widened by the holder's margins
    private fun findHole(): Boolean {
        val holder = holder ?: return false
        val target = holder.targetView
        val targetPosition = IntArray(2)
        val ownPosition = IntArray(2)
        target.getLocationOnScreen(targetPosition)
        getLocationOnScreen(ownPosition)
        // Subtracting the two screen positions puts the target's origin into this view's
        // coordinates; for example, a target at (300, 900) and this view at (0, 100) gives (300,
        // 800).
        val left = targetPosition[0] - ownPosition[0]
        val top = targetPosition[1] - ownPosition[1]
        // padding is read as left, top, right and bottom margins that grow the hole outward on
        // each side.
        holeRect.set(
            left - holder.padding[0], top - holder.padding[1],
            left + target.width + holder.padding[2], top + target.height + holder.padding[3]
        )
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        // The hole is recomputed on every draw, so it follows the target if the target has moved
        // since the last invalidate.
        if (findHole()) {
            canvas.drawRect(holeRect, clearPaint)
        }
    }
}
