/*
 * The operate mode passed in is ignored; every call goes straight to canNotUserMovieTicket for the
 * held episode.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 不是会员时：按运营模式取得后，走播放页不能使用观影券的解锁弹窗
 */
internal class CanNotUserMovieTicketNoMemberAction(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (Int) -> Unit {
    override fun invoke(operateMode: Int) {
        activity.canNotUserMovieTicket(unLockEpisode)
    }
}
