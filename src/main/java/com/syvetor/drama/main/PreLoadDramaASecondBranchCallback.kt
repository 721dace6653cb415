/*
 * Handles a user flag and a code delivered by the lottery-and-level-withdraw query. If
 * DurationProbe reports the code as restricted, the probe is started for a user and nothing else
 * happens. Otherwise the code chooses between loading a single ad through ACompareLoadCenter with
 * a prompt page, and scheduling a tab-switch ad preload. Every preload is posted on
 * MainThreadRunner, so it runs after its delay rather than immediately.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil

import unnamed.DurationProbe
import unnamed.PromptTextProvider
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class PreLoadDramaASecondBranchCallback : Function2<Boolean, Int, Unit> {
    private val activity: Activity

    constructor(activity: Activity) {
        this.activity = activity
    }

    override fun invoke(user: Boolean, code: Int) {
        // Restriction is checked first, so a restricted code never reaches the code checks below,
        // even if it would match one.
        if (DurationProbe.instance.isRestricted(code)) {
            if (user) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DurationProbe.instance.start(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
        } else {
            if (UserUtil.isCode5(code) || UserUtil.isCode9(code) ||
                UserUtil.isCode10(code) || UserUtil.isCode12(code) ||
                UserUtil.isCode13(code) || UserUtil.isCode14(code) ||
                UserUtil.isCode6(code) || UserUtil.isCode8(code)
            ) {
                if (user) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            PromptTextProvider.resolveTestPrompt()
                    ACompareLoadCenter.getInstance().loadSingle(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity
                    )
                    CPOnSPage.show(activity, PromptTextProvider.resolveTestPrompt())
                    // When user is true, the preload waits 30000 ms after the single load and
                    // prompt page. Otherwise it waits 3000 ms.
                    MainThreadRunner.postDelayed({
                        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                    }, 30000)
                } else {
                    MainThreadRunner.postDelayed({
                        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                    }, 3000)
                }
            } else if (UserUtil.isCode7(code)) {
                MainThreadRunner.postDelayed({
                    TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                }, 3000)
            }
        }
    }
}
