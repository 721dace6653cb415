/*
 * Does the same work as RedPocketLoadingCallback, with the handlers held in locals first. When the
 * Boolean argument is true, it posts a task to the main service that shows the first loading view,
 * records lastShownTime, requests the inner-screen ad with RedPocketLoadHandler and
 * RedPocketDialogDelayed, and then starts the timer with RedPocketFailureHandler.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

// 展示新用户红包加载视图（另一分支），请求红包广告并启动超时任务
internal class RedPocketLoadingCallback3(
    private val presenter: DramaMainPresenter,
    private val activity: Activity,
) : (Boolean, Int) -> Unit {

    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            val executor = ComponentManager.getInstance().getMainService()
            executor.post {
                presenter.view?.showNewUserRedPocketLoadingView()
                presenter.lastShownTime = System.currentTimeMillis()

                val adListener = RedPocketLoadHandler(presenter, activity)
                val checkLoadAd = RedPocketDialogDelayed(presenter)
                presenter.loadAndShowNewUserInnerScreenAd(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adListener,
                    checkLoadAd
                )

                val delayedTask = RedPocketFailureHandler(presenter, activity)
                // The timer is armed in the same posted task, right after the ad request.
                presenter.startNewUserInnerScreenAdTimber(delayedTask)
            }
        }
    }
}
