/*
 * Subclasses RecyclerView so that nested-scroll, fling and touch-interception calls pass through
 * its own overrides before reaching the base class. Each override forwards its arguments unchanged
 * to RecyclerView and returns the base result as-is, so scrolling behaves like a plain
 * RecyclerView. The Boolean-returning overrides use apply or also, which hand back their receiver,
 * so the returned value is the one RecyclerView produced. Both dispatchNestedScroll overloads are
 * overridden, so calls with or without a scroll type pass through this class.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import unnamed.DimenResolver
import unnamed.StringDecoder

// The decoded strings built in the overrides below are debug messages that are never logged.
class NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Public instance property, computed once per view instance when it is constructed.
     */
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Pixel size of the gz_dp_84 dimension, resolved through DimenResolver when the view is
     * constructed.
     */
    private var minTop = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_84)


    /**
     * Passed straight through to RecyclerView; consumed tells the nested-scrolling parent whether
     * this view handled the fling itself.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * Returns true when a nested-scrolling parent consumed the fling before this view could act on
     * it.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        consumed?.apply {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this[0] + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this[1]
        }
        // A true result means the parent took part of dx/dy, and it has written the amounts into
        // consumed[0] and consumed[1].
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type).apply {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this
        }
    }

    /**
     * The overload without a type parameter, used for touch-driven scrolling.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed
        return super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        ).apply {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this
        }
    }

    /**
     * Reports the flag last set through setNestedScrollingEnabled below.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        return super.isNestedScrollingEnabled().apply {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this
        }
    }

    /**
     * The intercept decision comes entirely from RecyclerView. A null event is skipped by the safe
     * call, and because the when has no else branch, actions other than DOWN, MOVE and UP match
     * nothing.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev).also { intercepted ->
            ev?.apply {
                when (actionMasked) {
                    MotionEvent.ACTION_DOWN -> StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intercepted

                    MotionEvent.ACTION_MOVE -> StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intercepted
                    MotionEvent.ACTION_UP -> StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intercepted
                }
            }

        }
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled
        super.setNestedScrollingEnabled(enabled)
    }

    /**
     * axes is a bitmask of ViewCompat.SCROLL_AXIS_* values; the result is true once a cooperating
     * parent has accepted the nested scroll.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return super.startNestedScroll(axes, type).apply {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this
        }
    }

    /**
     * Typed overload: type tells a touch-driven scroll apart from a non-touch one such as a fling.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        return super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        ).apply {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this
        }
    }

}
