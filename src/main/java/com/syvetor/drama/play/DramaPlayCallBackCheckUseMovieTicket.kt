/*
 * Member status decides the path for the next episode: members unlock it through
 * canUserMovieTicket with null, and non-members go through checkUseMovieTicket.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 剧集加锁时先查会员：会员直接解锁，否则检查并使用看剧券
 */
class DramaPlayCallBackCheckUseMovieTicket(
    private val activity: DramaPlayActivity,
    private val nextEpisode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        if (isMember) {
            activity.canUserMovieTicket(nextEpisode, null)
        } else {
            activity.checkUseMovieTicket(nextEpisode)
        }
    }
}
