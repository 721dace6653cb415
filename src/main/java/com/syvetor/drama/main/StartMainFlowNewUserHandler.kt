/*
 * Routes a (success, code) result through UserUtil's code checks. If isCode1 accepts a successful
 * code, the guide flag is cleared and the tip state is reset. If isCode5, isCode6 or isCode8
 * accepts it, work is deferred until the main service is ready; that work shows the loading view,
 * stamps lastShownTime, starts the inner-screen ad with its result handlers and arms a timer with
 * RedPocketCompleteCallback. An isCode7 code defers to an isNewUser check, and every other case
 * hides the new-user tip.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

internal class StartMainFlowNewUserHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Boolean, Int) -> Unit {
    override fun invoke(success: Boolean, code: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()
        )
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()
        ) + code
        if (success && UserUtil.instance.isCode1(code)) {
            UserUtil.instance.guideNeeded = false
            presenter.resetTipState()
            return
        }
        // This check only runs after the isCode1 branch has returned, so a code that passed
        // isCode1 on success never gets here.
        if (success && (UserUtil.instance.isCode5(code) || UserUtil.instance.isCode6(code) || UserUtil.instance.isCode8(code))) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()
            )
            StringDecoder.decode(byteArrayOf(), byteArrayOf()
            )
            ComponentManager.instance.getMainService().runWhenReady(
                Runnable {
                    presenter.view?.showNewUserRedPocketLoadingView()
                    // The time is stamped before the ad load is requested, so it records when the
                    // loading view appeared.
                    presenter.lastShownTime = System.currentTimeMillis()
                    presenter.loadAndShowNewUserInnerScreenAd(
                        activity,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()
                        ),
                        StartMainFlowRedPocketHandler(presenter, activity),
                        RedPocketDelayCallback(presenter)
                    )
                    // The timer is armed right after the load request, so both the load's handlers
                    // and this callback are pending at once.
                    presenter.startNewUserInnerScreenAdTimber(RedPocketCompleteCallback(presenter, activity))
                }
            )
            return
        }
        // This branch ignores success, so an isCode7 code reaches isNewUser whether or not the
        // result succeeded.
        if (UserUtil.instance.isCode7(code)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()
            )
            StringDecoder.decode(byteArrayOf(), byteArrayOf()
            )
            UserUtil.instance.isNewUser(NewUserTipCallback(presenter))
            return
        }
        // Reached on failure for codes isCode7 rejects, and on success for codes none of the
        // checks accept.
        presenter.view?.showNewUserTip(false)
    }
}
