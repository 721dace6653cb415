/*
 * Acts as a callback on an integer result code: it asks DramaPlayPresenter.isAdvancedUser about
 * the code and only on true preloads CPOnSPage for the held activity with PromptTextProvider's
 * prompt.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.PromptTextProvider
import unnamed.StringDecoder

class PreloadUnLockShowKpaVipCheck(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : Function1<Int, Unit> {

    override fun invoke(result: Int) {
        if (presenter.isAdvancedUser(result)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val promptText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    PromptTextProvider.resolvePrompt()
            CPOnSPage.preload(activity, PromptTextProvider.resolvePrompt())
        }
    }
}
