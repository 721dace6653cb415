/*
 * Acts as a callback on an integer result code and preloads CPOnSPage for the held activity, with
 * PromptTextProvider's prompt, only when UserUtil reports the code as 2001; every other code is
 * ignored.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.PromptTextProvider
import unnamed.StringDecoder

class PreloadUnLockShowKpaUserCheck(
    private val activity: Activity
) : Function1<Int, Unit> {

    override fun invoke(result: Int) {
        if (UserUtil.instance.isCode2001(result)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val promptText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    PromptTextProvider.resolvePrompt()
            CPOnSPage.preload(activity, PromptTextProvider.resolvePrompt())
        }
    }
}
