/*
 * Turns a progress rate into a delay until that point in the video and schedules one stream
 * request for the drama's gzZpDrama after it.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.MainThreadRunner

/**
 * 播放进度监听：按进度计算 currentViewFinishEpisode，延时到期后调用 requestDramaStream
 */
class ViewProgressListener(
  private val fragment: InnerDramaPlayFragment,
  private val view: InnerDramaPlayView,
  private val dramaItem: DramaItem
) : Function1<Double, Unit> {

  override fun invoke(rate: Double) {
    // The delay is the target position minus the current one. For example, duration 100000, rate
    // 0.5 and position 20000 give 30000, and time below becomes 30.
    fragment.currentViewFinishEpisode = (view.duration * rate).toLong() - view.currentPosition
    fragment.currentViewFinishEpisode?.let { delay ->
      val time = delay / 1000
      // Cancels the earlier runnable so only the latest schedule stays pending.
      if (fragment.viewDramaFinishRunnable != null) {
        MainThreadRunner.remove(fragment.viewDramaFinishRunnable)
      }
      fragment.viewDramaFinishRunnable =
        Runnable {
          // Without gzZpDrama the runnable does nothing.
          dramaItem.gzZpDrama?.let {
            DataCenter.instance.requestDramaStream(
              dramaItem,
              it.dramaId,
              it.current,
              2,
              it.dramaName,
              it.typeName,
              3,
              StreamRequestCallback(
                dramaItem,
                it,
                fragment,
                time
              ),
              NoOpStringCallback
            )
          }
        }
      MainThreadRunner.postDelayed(
        fragment.viewDramaFinishRunnable,
        delay
      )
    }
  }
}
