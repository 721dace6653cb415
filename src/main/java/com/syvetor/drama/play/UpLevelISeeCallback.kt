/*
 * Runs when the level-up dialog's button is pressed. It reports the click, stores on the activity
 * whether the withdraw page should follow the ticket, and then asks the presenter to use a movie
 * ticket for this episode with the given balance.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder
import unnamed.UserInfo4

/**
 * 升级弹窗“我知道了”：上报点击，继续使用看剧券，需要时用券后去提现页
 */
class UpLevelISeeCallback(
    private val dramaPlayActivity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val balance: UserInfo4
) : (Boolean) -> Unit {
    override fun invoke(gotoWithdrawPage: Boolean) {
        DramaEventTracker.trackPopupButtonClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            dramaPlayActivity.dramaItem
        )
        // The flag is stored before the ticket request below, so it is already set whatever that
        // request leads to.
        dramaPlayActivity.whenCanUserMovieTicketGotoWithdrawPage = gotoWithdrawPage
        // Only pages whose source type is 1 broadcast a ticket refresh on the EventBus, and they
        // do it before the ticket request.
        if (dramaPlayActivity.dramaSourceType == 1) {
            EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        }
        dramaPlayActivity.presenter.requestUserMovieTicket(episode, balance)
    }
}
