/*
 * Repositions the arrow and episode title after a display change. Both get the dp62 top margin in
 * full-screen landscape and dp16 in every other case. Each update is posted to its view's queue.
 */
package com.syvetor.drama.play.csj

import android.content.res.Configuration
import android.widget.FrameLayout

class CSJDramaPlayFragmentViewCreatedLambda(private val fragment: CSJDramaPlayFragment) : (Boolean, Int) -> Unit {
    override fun invoke(isFullScreenMode: Boolean, orientation: Int) {
        // Arrow and episode title sit lower in full-screen landscape mode
        val newTopMargin: Int = if (isFullScreenMode && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fragment.dp62
        } else {
            fragment.dp16
        }

        // Null views are skipped. The cast assumes each view's layout params are
        // FrameLayout.LayoutParams.
        fragment.ivArrow?.let { view ->
            view.post {
                val layoutParams = view.getLayoutParams()
                (layoutParams as FrameLayout.LayoutParams).topMargin = newTopMargin
                // Changing topMargin in place does not relayout the view, so this call applies the
                // new margin.
                view.requestLayout()
            }
        }

        fragment.topDramaEpisode?.let { view ->
            view.post {
                val layoutParams = view.getLayoutParams()
                (layoutParams as FrameLayout.LayoutParams).topMargin = newTopMargin
                view.requestLayout()
            }
        }
    }
}
