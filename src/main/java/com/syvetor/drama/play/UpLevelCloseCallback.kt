/*
 * On closing the level-up popup, stores the withdraw-page choice on the activity and then asks the
 * presenter to use a ticket. A refresh event is posted first, but only for source type 1.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.MovieTicketRefreshEvent
import unnamed.UserInfo4

/**
 * 升级弹窗关闭：继续使用看剧券，需要时用券后去提现页
 */
class UpLevelCloseCallback(
    private val dramaPlayActivity: DramaPlayActivity,
    private val balance: UserInfo4,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(gotoWithdrawPage: Boolean) {
        // Assigning false here overwrites a true that ResultCallback may have set earlier.
        dramaPlayActivity.whenCanUserMovieTicketGotoWithdrawPage = gotoWithdrawPage
        if (dramaPlayActivity.dramaSourceType == 1) {
            EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        }
        dramaPlayActivity.presenter.requestUserMovieTicket(episode, balance)
    }
}
