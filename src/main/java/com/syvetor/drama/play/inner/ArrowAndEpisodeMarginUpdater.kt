/*
 * Picks one top margin from visibility and state and gives it to both the arrow and the episode
 * label. For example, visible with state 2 gives dp62, and visible with state 1 or hidden gives
 * dp16.
 */
package com.syvetor.drama.play.inner

import android.widget.FrameLayout

/**
 * 动态调整箭头与集数 TextView（topDramaEpisode）的 topMargin：
 * visible 且 state 为 2 时使用 dp62，否则使用 dp16
 */
class ArrowAndEpisodeMarginUpdater(
  private val fragment: InnerDramaPlayFragment
) : Function2<Boolean, Int, Unit> {

  override fun invoke(visible: Boolean, state: Int) {
    val margin = if (visible) {
      if (state == 2) fragment.dp62 else fragment.dp16
    } else {
      fragment.dp16
    }
    val arrow = fragment.ivArrow
    // Posted to run on the view's queue. The parent must be a FrameLayout, or the cast throws.
    arrow?.post {
      (arrow.layoutParams as FrameLayout.LayoutParams).topMargin = margin
      arrow.requestLayout()
    }
    val textView = fragment.topDramaEpisode
    textView?.post {
      (textView.layoutParams as FrameLayout.LayoutParams).topMargin = margin
      textView.requestLayout()
    }
  }
}
