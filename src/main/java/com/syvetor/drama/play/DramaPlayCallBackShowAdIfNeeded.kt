/*
 * Same split as DramaPlayCallBackCheckUseMovieTicket, except that non-members go to
 * canNotUserMovieTicket instead of checkUseMovieTicket.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 播放器询问锁定剧集是否要看广告：会员直接解锁，否则弹出解锁弹窗
 */
class DramaPlayCallBackShowAdIfNeeded(
    private val activity: DramaPlayActivity,
    private val nextEpisode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        if (isMember) {
            activity.canUserMovieTicket(nextEpisode, null)
        } else {
            activity.canNotUserMovieTicket(nextEpisode)
        }
    }
}
