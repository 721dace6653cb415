/*
 * Reacts to a reward claim by setting flags from the withdraw-guide test group, adjusting the
 * balance bean, wiring the success dialog and showing it. The three Ref.BooleanRef holders are
 * created on each call and shared by the dialog callbacks and the operate-mode callback, so all of
 * them see the same flag values. The flags are filled in before those callbacks are built.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaTracker
import unnamed.UserInfo4
import unnamed.MovieTicketRefreshEvent
import unnamed.PermissionDialog
import unnamed.StringDecoder

class ReceiveAward1SuccessCallback(
    private val movieTicketBalanceBean: UserInfo4,
    private val withdrawGuideTest: Int,
    private val successMovieTicketDramaDialog: PermissionDialog,
    private val activity: DramaPlayActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        // hasWatchedAd starts as true only when UserUtil.guideState is 2; the test-group checks
        // below may overwrite it with false.
        movieTicketBalanceBean.hasWatchedAd =
            UserUtil.guideState == 2
        val isWithdrawGuideTest4 = Ref.BooleanRef()
        val isWithdrawGuideTest2 = Ref.BooleanRef()
        val isWithdrawGuideTest123 = Ref.BooleanRef()
        // The first three test checks count only when the claim succeeded; a failed claim leaves
        // both the combined flag and the second flag false.
        if (isSuccess) {
            if (UserUtil.isWithdrawGuideTest1(withdrawGuideTest) ||
                UserUtil.isWithdrawGuideTest2(withdrawGuideTest) ||
                UserUtil.isWithdrawGuideTest3(withdrawGuideTest)
            ) {
                isWithdrawGuideTest123.element = true
            }

            // Group 2 also matches the combined check above, so a successful claim in group 2
            // leaves both isWithdrawGuideTest2 and isWithdrawGuideTest123 true.
            if (UserUtil.isWithdrawGuideTest2(withdrawGuideTest)) {
                isWithdrawGuideTest2.element = true
                movieTicketBalanceBean.hasWatchedAd = false
                movieTicketBalanceBean.premium = true
            }
        }

        // This check runs regardless of isSuccess: groups 4 to 10 set the fourth flag and mark the
        // bean premium with hasWatchedAd false, even after a failed claim.
        if (UserUtil.isWithdrawGuideTest4(withdrawGuideTest) ||
            UserUtil.isWithdrawGuideTest5(withdrawGuideTest) ||
            UserUtil.isWithdrawGuideTest6(withdrawGuideTest) ||
            UserUtil.isWithdrawGuideTest7(withdrawGuideTest) ||
            UserUtil.isWithdrawGuideTest8(withdrawGuideTest) ||
            UserUtil.isWithdrawGuideTest9(withdrawGuideTest) ||
            UserUtil.isWithdrawGuideTest10(withdrawGuideTest)
        ) {
            isWithdrawGuideTest4.element = true
            movieTicketBalanceBean.hasWatchedAd = false
            movieTicketBalanceBean.premium = true
        }

        successMovieTicketDramaDialog.listener = movieTicketBalanceBean
        val successMovieTicketDramaDialogRunnable = SuccessMovieTicketDialogRunnable(
            activity, movieTicketBalanceBean
        )

        // The result and cancel callbacks are separate ListenerCallback instances built from the
        // same flag holders and the same runnable.
        successMovieTicketDramaDialog.resultCallback = (
            ListenerCallback(
                activity, isWithdrawGuideTest2, isWithdrawGuideTest4,
                isWithdrawGuideTest123, successMovieTicketDramaDialogRunnable
            )
        )

        successMovieTicketDramaDialog.cancelCallback = (
            ListenerCallback(
                activity,
                isWithdrawGuideTest2,
                isWithdrawGuideTest4,
                isWithdrawGuideTest123,
                successMovieTicketDramaDialogRunnable
            )
        )

        EventBus.getDefault().post(MovieTicketRefreshEvent(0))
        DramaTracker.trackPopupClose(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        successMovieTicketDramaDialog.show()

        // Operate mode 5 shows the balance view regardless of the flags; otherwise the second flag
        // takes priority over the fourth, then the combined flag.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            if (operateMode == 5) {
                DramaEventTracker.trackPopupWithDrama(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
                activity.dramaBalanceView.show(
                    activity.flAni, null, null,
                    movieTicketBalanceBean
                )
            } else {
                if (isWithdrawGuideTest2.element) {
                    DramaEventTracker.trackPopupWithDrama(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity.dramaItem
                    )
                    activity.dramaBalanceView.show(
                        activity.flAni, null, null,
                        movieTicketBalanceBean
                    )
                } else if (isWithdrawGuideTest4.element) {
                    // Here the view is shown before the tracking call, the reverse of the
                    // second-flag branch. With only the combined flag set, no balance view
                    // appears, and with no flag set nothing happens.
                    activity.dramaBalanceView.show(
                        activity.flAni, null, null,
                        movieTicketBalanceBean
                    )
                    DramaEventTracker.trackPopupWithDrama(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity.dramaItem
                    )
                } else if (isWithdrawGuideTest123.element) {
                    DramaEventTracker.trackPopupWithDrama(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity.dramaItem
                    )
                }
            }
        }
    }
}
