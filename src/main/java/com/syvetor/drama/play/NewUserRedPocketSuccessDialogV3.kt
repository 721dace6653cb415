/*
 * Hosts a NewUserRedPocketSuccessView inside a dialog, records a popup event on show, and routes
 * the view's close and go actions to the withdraw screen. receiveAwardBean should be set before
 * the dialog starts, because onStart passes its amount to the view. Each exit path (close, go or
 * back) hides the view, dismisses the dialog and posts MovieTicketRefreshEvent(1) on the default
 * EventBus. The button paths post that event after a 300 ms delay, while back press posts it at
 * once.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import org.greenrobot.eventbus.EventBus
import unnamed.AwardBean
import unnamed.DramaEventTracker
import unnamed.MainThreadRunner
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder

/**
 * The activity is kept because both button paths pass it to DramaRouterPath.jumpToWithdraw.
 */
class NewUserRedPocketSuccessDialogV3(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private var weakNetEarnNewUserRedPocketSuccessView: NewUserRedPocketSuccessView? = null
    private fun dismissWeakNetEarnNewUserRedPocketSuccessView() {
        dismiss()
    }

    /**
     * The popup event is tracked after super.show returns, on every call to show.
     */
    override fun show() {
        super.show()
        DramaEventTracker.trackPopupWithDrama(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            null
        )
    }

    var receiveAwardBean: AwardBean? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog_v3
    }

    override fun init() {
        super.init()
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        weakNetEarnNewUserRedPocketSuccessView =
            findViewById(R.id.success_View)
        // The close action does the same as go: it also opens the withdraw screen, and only its
        // tracking call is made separately.
        weakNetEarnNewUserRedPocketSuccessView?.onCloseListener = {
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
            )
            DramaRouterPath.jumpToWithdraw(activity, true)
            weakNetEarnNewUserRedPocketSuccessView?.hide()
            dismissWeakNetEarnNewUserRedPocketSuccessView()
            MainThreadRunner.postDelayed({
                // Posted 300 ms later through MainThreadRunner, after navigation and dismissal
                // have already been requested.
                EventBus.getDefault().post(
                    MovieTicketRefreshEvent(1)
                )
            }, 300)
        }
        weakNetEarnNewUserRedPocketSuccessView?.onGoListener = {
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
            )
            DramaRouterPath.jumpToWithdraw(activity, true)
            weakNetEarnNewUserRedPocketSuccessView?.hide()
            dismissWeakNetEarnNewUserRedPocketSuccessView()
            MainThreadRunner.postDelayed({
                EventBus.getDefault().post(
                    MovieTicketRefreshEvent(1)
                )
            }, 300)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        // Matches the button paths by hiding the view and dismissing, but it does not navigate to
        // withdraw.
        weakNetEarnNewUserRedPocketSuccessView?.hide()
        dismissWeakNetEarnNewUserRedPocketSuccessView()
        DramaEventTracker.trackPopupButtonClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
        )

        // Unlike the button paths, the refresh event is posted at once, with no delay.
        EventBus.getDefault()
            .post(MovieTicketRefreshEvent(1))
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // A null bean leaves the view's balance unset; otherwise the amount is passed as a string.
        receiveAwardBean?.let {
            weakNetEarnNewUserRedPocketSuccessView?.setBalanceNum(it.amount.toString())
        }
    }
}
