/*
 * Given a user code, preloads the CPOnSPage page with the trial prompt, but only when UserUtil
 * matches one of six listed codes; any other code does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.PromptTextProvider
import unnamed.StringDecoder

/**
 * 暂停时预加载A的回调
 */
class PreloadAOnPauseFirstCallback(
    private val activity: Activity
) : (Int) -> Unit {
    override fun invoke(userCode: Int) {
        // The checks are joined by OR, so a single match is enough and the remaining checks are
        // skipped.
        if (UserUtil.isCode1005(userCode)
            || UserUtil.isCode1102(userCode)
            || UserUtil.isCode1103(userCode)
            || UserUtil.isCode1107(userCode)
            || UserUtil.isCode1106(userCode)
            || UserUtil.isCode1104(userCode)
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).run {
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + PromptTextProvider.resolveTrialPrompt()
                CPOnSPage.preload(activity, PromptTextProvider.resolveTrialPrompt())
            }
        }
    }
}
