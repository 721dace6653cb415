/*
 * Routes an integer result code to one of three outcomes for a movie-ticket balance: a
 * withdraw-info lookup, an ad shown with a timeout, or the balance animation followed by a ticket
 * request. Codes 4 and 5 hand off to DataCenter, and MovieTicketResultCallback continues from
 * there. For any other code, the current user type and the balance nickname decide between the ad
 * path and the animation path. The animation path always runs in the same order: show the
 * animation, post a refresh event only for source type 1, then ask the presenter for the user's
 * movie ticket.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder
import unnamed.UserInfo4

/**
 * Each constructor value is passed unchanged to the next step; the two IntArray locations are the
 * start and end points given to dramaBalanceView.show.
 */
class MovieTicketCodeCallback(
    val balance: UserInfo4,
    val dramaPlayActivity: DramaPlayActivity,
    val episode: DramaItem.Episode,
    val ivMoveTickectLocation: IntArray,
    val ivRedPocketLocation: IntArray
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        // Codes 4 and 5 do nothing here themselves, and the outcome depends only on the withdraw
        // info that the lookup returns.
        if (it == 4 || it == 5) {
            // Look up the withdraw info first and continue in the result callback
            DataCenter.instance.findCurrentMaxWithdrawInfo(
                balance,
                MovieTicketResultCallback(
                    balance,
                    dramaPlayActivity,
                    episode,
                    ivMoveTickectLocation,
                    ivRedPocketLocation
                )
            )
        } else {
            // The user type is read when the callback runs, not when it is built, so it reflects
            // the DataCenter state at that moment.
            val codeRealtime = DataCenter.instance.userType
            if (UserUtil.isCode1102(codeRealtime) || UserUtil.isCode1104(codeRealtime)) {
                // A nickname that matches the decoded value takes the ad path, and the animation
                // and ticket request are skipped for this call.
                if (balance.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    dramaPlayActivity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // The episode is stored on the activity before the ad starts, in addition to
                    // being passed to EpisodeAdCodeCallback.
                    dramaPlayActivity.isWithdrawGuideTest3CurrentEpisode = episode
                    (dramaPlayActivity.presenter as DramaPlayPresenter).showAdWithTimeout(
                        dramaPlayActivity,
                        EpisodeAdCodeCallback(dramaPlayActivity, episode, balance)
                    )
                } else {
                    dramaPlayActivity.dramaBalanceView.show(
                        dramaPlayActivity.flAni,
                        ivMoveTickectLocation,
                        ivRedPocketLocation,
                        balance
                    )
                    // Only source type 1 broadcasts MovieTicketRefreshEvent(1); other sources go
                    // straight to the ticket request.
                    if (dramaPlayActivity.dramaSourceType == 1) {
                        EventBus.getDefault().post(MovieTicketRefreshEvent(1))
                    }
                    (dramaPlayActivity.presenter as DramaPlayPresenter).requestUserMovieTicket(
                        episode,
                        balance
                    )
                }
            } else {
                // User types outside the two checked codes follow the same animation, refresh and
                // request sequence, whatever the nickname.
                dramaPlayActivity.dramaBalanceView.show(
                    dramaPlayActivity.flAni,
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    balance
                )
                if (dramaPlayActivity.dramaSourceType == 1) {
                    EventBus.getDefault().post(MovieTicketRefreshEvent(1))
                }
                (dramaPlayActivity.presenter as DramaPlayPresenter).requestUserMovieTicket(
                    episode,
                    balance
                )
            }
        }
    }

}
