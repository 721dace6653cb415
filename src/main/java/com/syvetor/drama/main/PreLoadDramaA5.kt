/*
 * Schedules exactly one tab-switch ad preload on the main thread per call, with the delay chosen
 * by the Boolean. True also starts a load request and shows the CPOnSPage page before waiting
 * 30000 ms, while false waits only 3000 ms.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import unnamed.MainThreadRunner
import unnamed.PromptTextProvider
import unnamed.StringDecoder

class PreLoadDramaA5(private val activity: Activity) :
    (Boolean, Int) -> Unit {

    override fun invoke(isABTestA: Boolean, abTestFlag: Int) {



        if (isABTestA) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())


            var text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +PromptTextProvider.resolveTestPrompt()
            ACompareLoadCenter.instance.loadSingle(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity
            )
            // The page gets its own resolveTestPrompt call, made after loadSingle returns.
            CPOnSPage.show(activity, PromptTextProvider.resolveTestPrompt())

            MainThreadRunner.postDelayed({
                TabSwitchUtil.instance.preLoadTabSwitchAd(activity)
            }, 30000)
        } else {
            // Example: invoke(false, 0) preloads after 3 seconds, ten times sooner than the true
            // path.
            MainThreadRunner.postDelayed({
                TabSwitchUtil.instance.preLoadTabSwitchAd(activity)
            }, 3000)
        }
    }
}
