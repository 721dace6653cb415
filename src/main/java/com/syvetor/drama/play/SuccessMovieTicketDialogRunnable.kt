/*
 * Animates the captured balance bean inside activity.flAni from startPos to endPos; unlike
 * ListenerCallback, it posts no refresh event.
 */
package com.syvetor.drama.play

import unnamed.UserInfo4

/**
 * 领奖成功弹窗收起后：奖励从弹窗飞向余额
 */
class SuccessMovieTicketDialogRunnable(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserInfo4
) : (IntArray, IntArray) -> Unit {
    override fun invoke(startPos: IntArray, endPos: IntArray) {
        activity.dramaBalanceView.show(activity.flAni, startPos, endPos, movieTicketBalanceBean)
    }
}
