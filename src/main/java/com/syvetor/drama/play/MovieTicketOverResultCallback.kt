/*
 * After the finish-drama ticket popup closes, posts a ticket refresh event and animates the
 * balance view inside activity.flAni from startPos to endPos, using the captured balance bean.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.UserInfo4
import unnamed.MovieTicketRefreshEvent

/**
 * 看完剧加券弹窗收起：恢复播放，看剧券飞向余额
 */
class MovieTicketOverResultCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserInfo4
) : (IntArray, IntArray) -> Unit {
    override fun invoke(startPos: IntArray, endPos: IntArray) {
        EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        activity.dramaBalanceView.show(activity.flAni, startPos, endPos, movieTicketBalanceBean)
    }
}
