/*
 * Records the top drama's current episode as unlocked and clears the lock on the episode at
 * hiddenCount. It then reports an exposure using the fragment's drama item and notifies the play
 * callback.
 */
package com.syvetor.drama.play.inner

import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.UserInfo3

/**
 * 解锁剧集回调：记录已解锁的剧集，解除 hiddenCount 对应剧集的锁定，
 * 上报曝光并通知播放回调。
 */
class UnlockEpisodeCallback(
  private val fragment: InnerDramaPlayFragment,
  private val dramaItem: DramaItem,
  private val topDrama: UserInfo3.ConfigInfo.TopDramaConfig
) : Function1<Int, Unit> {

  override fun invoke(index: Int) {
    fragment.hasUnLockList.add(dramaItem.getEpisode(topDrama.current))
    // With no hiddenCount, or no episode at that index, no lock is cleared.
    dramaItem.hiddenCount?.let { hiddenCount ->
      dramaItem.getEpisode(hiddenCount.toInt())?.apply { locked = false }
    }
    DramaTracker.trackDramaExpose(
      fragment.dramaItem,
      fragment.moduleName,
      fragment.moduleOrder,
      fragment.searchKeywords
    )
    fragment.dramaPlayCallBack?.viewDrama1CallFinish(topDrama.current)
  }
}
