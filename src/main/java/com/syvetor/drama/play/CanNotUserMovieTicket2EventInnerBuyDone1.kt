/*
 * After the purchase page closes, posts a movie-ticket refresh event first. Members then unlock
 * the episode through canUserMovieTicket with a null second argument, and non-members go to
 * dramaRewardArrivedFail.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.MovieTicketRefreshEvent

/**
 * 购买页关闭后会员是否生效：生效则直接解锁当前集，否则回到锁定状态
 */
internal class CanNotUserMovieTicket2EventInnerBuyDone1(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        if (isMember) {
            activity.canUserMovieTicket(unLockEpisode, null)
        } else {
            activity.dramaRewardArrivedFail(unLockEpisode)
        }
    }
}
