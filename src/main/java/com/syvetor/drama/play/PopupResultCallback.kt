/*
 * Handles a popup's Boolean result by tracking the popup and requesting the user's movie ticket
 * through DramaPlayPresenter, or by showing the withdraw guide instead. A true result always
 * requests the ticket, while a false one requests it only when withdrawGuideTest8ShowGuide()
 * returns false.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.UserInfo4
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder

class PopupResultCallback(private val activity: DramaPlayActivity, private val episode: DramaItem.Episode, private val movieTicketBalanceBean: UserInfo4) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            DramaTracker.trackPopupShow(activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Only the true path raises this activity flag, and the false paths leave it
            // unchanged.
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
            (activity.presenter as DramaPlayPresenter).requestUserMovieTicket(episode, movieTicketBalanceBean)
        } else {
            if (activity.withdrawGuideTest8ShowGuide()) {
                // The guide path attaches the episode and stores the bean as
                // lastLockMovieTicketBalanceBean. It then shows the balance view with no anchor
                // view instead of tracking or requesting the ticket.
                movieTicketBalanceBean.muted = true
                movieTicketBalanceBean.ticketInfo = episode
                activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
                activity.dramaBalanceView.show(null, null, null, movieTicketBalanceBean)
            } else {
                DramaTracker.trackPopupShow(activity.dramaItem,
                    activity.moduleName,
                    activity.moduleOrder,
                    activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Only source type 1 posts a refresh event here, with value 1, whereas the dialog
                // flow posts 0.
                if (activity.dramaSourceType == 1) {
                    EventBus.getDefault().post(MovieTicketRefreshEvent(1))
                }
                (activity.presenter as DramaPlayPresenter).requestUserMovieTicket(episode, movieTicketBalanceBean)
            }
        }
    }
}
