/*
 * Given a user code, preloads the trial-prompt CPOnSPage page for the activity when the
 * presenter's isAdvancedUser accepts the code.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.PromptTextProvider
import unnamed.StringDecoder

class PreloadAOnPauseSecondCallback(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity,
) : (Int) -> Unit {
    override fun invoke(userCode: Int) {
        // The decision rests with the presenter rather than with a UserUtil code check in this
        // class.
        if (presenter.isAdvancedUser(userCode)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).run {
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + PromptTextProvider.resolveTrialPrompt()
                CPOnSPage.preload(activity, PromptTextProvider.resolveTrialPrompt())
            }
        }
    }
}
