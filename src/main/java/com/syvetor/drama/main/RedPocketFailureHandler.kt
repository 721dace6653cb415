/*
 * Runs as the timeout task for the new-user red pocket ad. It calls
 * DramaEventTracker.trackSessionEnd and replaces the loading view with the red pocket dialog. Then
 * it starts compare loading with the third argument true and requests two single loads from
 * ACompareLoadCenter for the same activity.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.DramaEventTracker
import unnamed.PromptTextProvider
import unnamed.StringDecoder

// 新用户红包广告超时，展示红包弹窗并开启比价加载
internal class RedPocketFailureHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity,
) : () -> Unit {

    override fun invoke() {
        DramaEventTracker.trackSessionEnd()
        presenter.view?.dismissNewUserRedPocketLoadingView()
        presenter.view?.showNewUserRedPocketDialog(true)
        // Passing true here matches the failure branch of RedPocketLoadHandler, whereas its
        // success branch calls the two-argument form.
        presenter.startCompareLoad(
            activity,
            PromptTextProvider.resolveTestPrompt(),
            true
        )

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ACompareLoadCenter.getInstance()
            .loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        ACompareLoadCenter.getInstance()
            .loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
    }
}
