/*
 * Starts the new-user red pocket flow when the Boolean argument is true. Inside one main-service
 * task it shows the loading view, stamps lastShownTime, requests the inner-screen ad and arms a
 * timer. RedPocketLoadHandler receives the load result, RedPocketDialogDelayed is passed as the
 * second callback, and RedPocketFailureHandler is the task the timer runs.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

// 展示新用户红包加载视图，请求红包广告并启动超时任务
internal class RedPocketLoadingCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity,
) : (Boolean, Int) -> Unit {

    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            ComponentManager.getInstance().getMainService()
                .post {
                    presenter.view?.showNewUserRedPocketLoadingView()
                    presenter.lastShownTime = System.currentTimeMillis()

                    presenter.loadAndShowNewUserInnerScreenAd(
                        activity,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        RedPocketLoadHandler(presenter, activity),
                        RedPocketDialogDelayed(presenter)
                    )
                    presenter.startNewUserInnerScreenAdTimber(RedPocketFailureHandler(presenter, activity))
                }
        }
    }
}
