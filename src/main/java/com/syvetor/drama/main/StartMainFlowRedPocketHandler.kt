/*
 * Receives the boolean outcome of the inner-screen ad load started by StartMainFlowNewUserHandler.
 * Both branches hide the red-pocket loading view, start a compare load with the test prompt and
 * issue two single loads on ACompareLoadCenter. The failure branch also shows the red-pocket
 * dialog and passes true as the third argument of startCompareLoad.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.PromptTextProvider
import unnamed.StringDecoder

internal class StartMainFlowRedPocketHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // On success no dialog is shown here, and startCompareLoad is called without the third
        // argument.
        if (success) {
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.startCompareLoad(activity, PromptTextProvider.resolveTestPrompt())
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
        } else {
            // Apart from session tracking, this path repeats RedPocketCompleteCallback, so a
            // failed load and an expired timer leave the screen in the same state.
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.view?.showNewUserRedPocketDialog(true)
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
}
