/*
 * Runs one startup step as a (Boolean) -> Unit callback. On true it shows the CPOnSPage page with
 * prompt text and asks ACompareLoadCenter for one load. Separately, for either Boolean value, it
 * schedules a tab-switch ad preload when withdrawGuideTest matches one of four UserUtil codes.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.MainThreadRunner
import unnamed.PromptTextProvider
import unnamed.StringDecoder

class PreLoadDramaA1(
    private val activity: Activity,
    private val withdrawGuideTest: Int
) :
    (Boolean) -> Unit {
    override fun invoke(isABTestA: Boolean) {
        if (isABTestA) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            var text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +PromptTextProvider.resolveTestPrompt()
            CPOnSPage.show(activity, PromptTextProvider.resolveTestPrompt())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.loadSingle(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity
            )
        }


        // This check runs whatever isABTestA is. The four tests short-circuit left to right, so
        // the first match skips the rest.
        if (UserUtil.isCode1102(withdrawGuideTest) || UserUtil.isCode1103(
                withdrawGuideTest
            ) || UserUtil.isCode1106(
                withdrawGuideTest
            ) || UserUtil.isCode1104(withdrawGuideTest)
        ) {
            // The preload runs on the main thread after 30000 ms, and the lambda keeps the
            // activity referenced until then.
            MainThreadRunner.postDelayed({
                TabSwitchUtil.instance.preLoadTabSwitchAd(activity)
            }, 30000)
        }
    }

}
