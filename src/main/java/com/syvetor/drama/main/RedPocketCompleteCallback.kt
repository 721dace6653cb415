/*
 * Ends the tracked session and swaps the new-user red-pocket loading view for the red-pocket
 * dialog when invoked. It then starts a compare load with the test prompt and issues two single
 * loads through ACompareLoadCenter, all bound to the given activity.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.DramaEventTracker
import unnamed.PromptTextProvider
import unnamed.StringDecoder

internal class RedPocketCompleteCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        DramaEventTracker.trackSessionEnd()
        presenter.view?.dismissNewUserRedPocketLoadingView()
        presenter.view?.showNewUserRedPocketDialog(true)
        // The trailing true matches the failure branch of StartMainFlowRedPocketHandler, so either
        // path leaves the compare load started the same way.
        presenter.startCompareLoad(activity, PromptTextProvider.resolveTestPrompt(), true)
        StringDecoder.decode(byteArrayOf(), byteArrayOf()
        )
        StringDecoder.decode(byteArrayOf(), byteArrayOf()
        )
        StringDecoder.decode(byteArrayOf(), byteArrayOf()
        )
        StringDecoder.decode(byteArrayOf(), byteArrayOf()
        )
        ACompareLoadCenter.instance.loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()
        ), activity)
        ACompareLoadCenter.instance.loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()
        ), activity)
    }
}
