/*
 * When the ticket-added popup's button is pressed, tracks the click and, if show is set, marks the
 * activity to open the withdraw page after a ticket is used. It then posts a ticket refresh event
 * and forwards the positions to the optional resultCallback.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.UserInfo4
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder

/**
 * 加券成功弹窗点了按钮：上报点击，需要时用券后去提现页，恢复播放并播放余额动画
 */
class ResultCallback(
    private val activity: DramaPlayActivity,
    private val isInGroupA: Boolean,
    private val show: Ref.BooleanRef,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: UserInfo4,
    private val resultCallback: ((IntArray, IntArray) -> Unit)?
) : (IntArray, IntArray) -> Unit {
    override fun invoke(startPos: IntArray, endPos: IntArray) {
        DramaEventTracker.trackPopupButtonClick(
            if (isInGroupA) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            activity.dramaItem
        )
        // show is read now, so a value set after construction counts; false leaves the activity
        // flag as it was instead of clearing it.
        if (show.element) {
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        }
        EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        resultCallback?.invoke(startPos, endPos)
    }
}
