/*
 * Handles the end-of-drama result of a movie-ticket flow, as a (Boolean) -> Unit callback over a
 * DramaPlayActivity and a balance bean. When true, it sets the activity's drama-over dialog to
 * post a refresh event on close or to navigate away and finish on open, then shows it. When false
 * and the balance is non-zero, it flags the bean and shows the success dialog. Cancelling that
 * dialog plays the balance animation and leaves the screen one second later.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import unnamed.MainThreadRunner
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder
import unnamed.UserInfo4

class MovieTicketOverSuccessCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserInfo4
) : Function1<Boolean, Unit> {
    override fun invoke(isDone: Boolean) {
        if (isDone) {
            // The runnables are assigned before show() so the dialog has them from its first
            // display.
            activity.dramaOverDramaDialog.closeRunnable = (Runnable {
                EventBus.getDefault().post(MovieTicketRefreshEvent(1))
            })
            activity.dramaOverDramaDialog.openRunnable = (Runnable {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .navigation()
                // finish() runs right after navigation starts, so this activity is gone once the
                // next route opens.
                activity.finish()

            })
            activity.dramaOverDramaDialog.show()
        } else {
            // A balance of exactly 0 shows nothing and leaves extraFlag unset.
            if (movieTicketBalanceBean.currMovieTicket == 0) {
                return
            }
            movieTicketBalanceBean.extraFlag = true
            activity.successMovieTicketDramaDialog {
                it.listener = movieTicketBalanceBean
                // Passes the same activity and bean on, so the result dialog works on the balance
                // this callback saw.
                it.resultCallback = (
                    MovieTicketOverResultCallback(
                        activity,
                        movieTicketBalanceBean
                    )
                )

                // startPos and endPos come from the dialog and are handed straight to the balance
                // view as its animation endpoints.
                it.cancelCallback = {startPos, endPos->
                    activity.dramaBalanceView.show(activity.flAni, startPos, endPos, movieTicketBalanceBean)
                    MainThreadRunner.runDelayed({
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .navigation()
                        activity.finish()
                    }, 1000L)
                }
                it.show()
            }

        }
    }
}
