/*
 * Turns ScrollView's scroll callbacks into one start event and one stop event. The first change
 * after rest fires onScrollStart. Every change restarts a 100 ms check, and only when no change
 * comes within that time does stopCheck clear the flag and fire onScrollStop.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A ScrollView that tells its listener when scrolling starts and when it has come to rest.
 */
class ScrollStateScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    interface OnScrollStateListener {
        fun onScrollStart()

        fun onScrollStop()
    }

    private var onScrollStateListener: OnScrollStateListener? = null
    private var scrolling = false
    private val stopCheck = Runnable {
        scrolling = false
        onScrollStateListener?.onScrollStop()
    }

    fun setOnScrollStateListener(listener: OnScrollStateListener?) {
        onScrollStateListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!scrolling) {
            scrolling = true
            onScrollStateListener?.onScrollStart()
        }
        // the scroll has stopped once no change came for a short while
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, STOP_DELAY_MS)
    }

    override fun onDetachedFromWindow() {
        // Drops a pending stop check so that it cannot run after detaching; in that case no stop
        // event is sent and scrolling can stay true.
        removeCallbacks(stopCheck)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val STOP_DELAY_MS = 100L
    }
}
