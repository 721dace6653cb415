/*
 * Acts as a callback on an integer result code: when UserUtil accepts the code as any of 1102,
 * 1103, 1107, 1106 or 1104, it preloads CPOnSPage for the held activity with the prompt from
 * PromptTextProvider.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.PromptTextProvider
import unnamed.StringDecoder

class PreloadUnLockShowKpaCodeCheck(
    private val activity: Activity
) : Function1<Int, Unit> {

    override fun invoke(result: Int) {
        // The five checks are joined by OR, so one match is enough; a code that none of them
        // accepts triggers no preload.
        if (UserUtil.instance.isCode1102(result) || UserUtil.instance.isCode1103(result) || UserUtil.instance.isCode1107(
                result
            ) || UserUtil.instance.isCode1106(result) || UserUtil.instance.isCode1104(result)
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val promptText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    PromptTextProvider.resolvePrompt()
            CPOnSPage.preload(activity, PromptTextProvider.resolvePrompt())
        }
    }
}
