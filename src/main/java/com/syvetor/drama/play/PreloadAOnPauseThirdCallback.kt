/*
 * Given a user code, preloads the trial-prompt CPOnSPage page for the activity only when
 * UserUtil.isCode2001 matches; every other code is ignored.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.PromptTextProvider
import unnamed.StringDecoder

class PreloadAOnPauseThirdCallback(
    private val activity: Activity,
) : (Int) -> Unit {
    override fun invoke(userCode: Int) {
        // One code gates this preload, unlike the six-code check in PreloadAOnPauseFirstCallback.
        if (UserUtil.isCode2001(userCode)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).run {
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + PromptTextProvider.resolveTrialPrompt()
                CPOnSPage.preload(activity, PromptTextProvider.resolveTrialPrompt())
            }
        }
    }
}
