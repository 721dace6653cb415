/*
 * Handles a drama-detail result by first signalling video start and reporting the play. It resumes
 * the video when no episode came back. Otherwise it switches episode or asks for a ticket,
 * depending on the user's test group and the episode's lock.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.util.UserGroupTestManager
import unnamed.DramaItem
import unnamed.DramaTracker

/**
 * 剧集详情结果回调：上报播放，并按用户分组处理剧集切换与锁定状态
 */
class DramaDetailResultCallback(
  private val fragment: InnerDramaPlayFragment,
  private val dramaItem: DramaItem
) : Function1<DramaItem.Episode?, Unit> {

  override fun invoke(episodeResult: DramaItem.Episode?) {
    fragment.dramaPlayCallBack?.onVideoStart()
    DramaTracker.trackDramaPlay(
      dramaItem,
      fragment.moduleName,
      fragment.moduleOrder,
      fragment.searchKeywords
    )
    if (episodeResult == null) {
      fragment.resumeVideo()
    }
    // Group A switches to the returned episode even when it is locked, then checks the ticket if
    // needed. Other groups switch only when the episode is unlocked.
    if (UserGroupTestManager.instance.isInGroupA()) {
      if (episodeResult != null) {
        // Clears any queued resume or pause work before switching episodes.
        fragment.resumePauseHandler.removeCallbacksAndMessages(null)
        fragment.innerDramaPlayView?.switchEpisode(episodeResult.episodeIndex.toInt())
        if (episodeResult.locked) {
          fragment.dramaPlayCallBack?.checkUseMovieTicket(episodeResult)
        } else {
          fragment.dramaPlayCallBack?.onDramaEnded()
        }
      }
    } else if (episodeResult != null) {
      if (episodeResult.locked) {
        fragment.dramaPlayCallBack?.checkUseMovieTicket(episodeResult)
      } else {
        fragment.resumePauseHandler.removeCallbacksAndMessages(null)
        fragment.innerDramaPlayView?.switchEpisode(episodeResult.episodeIndex.toInt())
        fragment.dramaPlayCallBack?.onDramaEnded()
      }
    }
  }
}
