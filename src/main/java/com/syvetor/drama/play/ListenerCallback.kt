/*
 * When the reward-success popup closes, posts a ticket refresh event and runs the
 * balance-animation callback with the popup's positions. If test flag 2 or 4 is set, it then opens
 * the default withdraw page.
 */
package com.syvetor.drama.play

import com.syvetor.drama.constant.DramaRouterPath
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.MovieTicketRefreshEvent

/**
 * 领奖成功弹窗收起（按钮或关闭）：恢复播放、播放余额动画；提现引导实验组再去提现页
 */
class ListenerCallback(
    private val activity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: (IntArray, IntArray) -> Unit
) : (IntArray, IntArray) -> Unit {
    override fun invoke(startPos: IntArray, endPos: IntArray) {
        EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        successMovieTicketDramaDialogRunnable.invoke(startPos, endPos)
        // The Ref flags are read when invoke runs, so values set after construction still count.
        if (isWithdrawGuideTest2.element || isWithdrawGuideTest4.element) {
            DramaRouterPath.jumpToWithdrawDefault(activity)
        }
    }
}
