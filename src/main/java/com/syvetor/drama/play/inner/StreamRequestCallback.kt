/*
 * Runs with the result of reporting an episode as watched. It clears the fragment's pending finish
 * runnable and finish-episode marker, then tells the play callback, if one is set, that the
 * episode at topDrama.current was watched.
 */
package com.syvetor.drama.play.inner

import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 本集看完的上报结果：清掉看完计时，通知播放页本集已看完
 */
class StreamRequestCallback(
  private val dramaItem: DramaItem,
  private val topDrama: UserInfo3.ConfigInfo.TopDramaConfig,
  private val fragment: InnerDramaPlayFragment,
  private val time: Long
) : Function1<Int, Unit> {

  override fun invoke(index: Int) {
    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + time
    fragment.viewDramaFinishRunnable = null
    fragment.currentViewFinishEpisode = null
    fragment.dramaPlayCallBack?.viewDrama1CallFinish(topDrama.current)
  }
}
