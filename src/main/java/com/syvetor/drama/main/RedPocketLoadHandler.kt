/*
 * Receives the result of the red pocket ad load. Both branches hide the loading view, start
 * compare loading and then request two single loads from ACompareLoadCenter. Only the false branch
 * also shows the red pocket dialog and passes true as the third startCompareLoad argument, so
 * after a failed load the user still gets the dialog. Apart from the tracking call, the false
 * branch repeats the steps of RedPocketFailureHandler.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.PromptTextProvider
import unnamed.StringDecoder

// 新用户红包广告加载结果回调
internal class RedPocketLoadHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        if (p1) {
            presenter.view?.dismissNewUserRedPocketLoadingView()
            // On success the two-argument startCompareLoad is used, so the third parameter is left
            // to the presenter's own handling.
            presenter.startCompareLoad(
                activity,
                PromptTextProvider.resolveTestPrompt()
            )
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance()
                .loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.getInstance()
                .loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        } else {
            // The dialog is shown only after the loading view is dismissed, so the two views never
            // overlap.
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.view?.showNewUserRedPocketDialog(true)
            presenter.startCompareLoad(
                activity,
                PromptTextProvider.resolveTestPrompt(), true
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
}
