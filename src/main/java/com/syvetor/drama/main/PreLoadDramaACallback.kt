/*
 * Starts follow-up preloading based on the registration-source code passed in. Codes 1 and 4 each
 * pass activity to another callback through a DataCenter query. Code 5 may schedule a tab-switch
 * ad preload.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil

import unnamed.MainThreadRunner

class PreLoadDramaACallback : Function1<Int, Unit> {
    private val activity: Activity

    constructor(activity: Activity) {
        this.activity = activity
    }

    override fun invoke(userRegisteredSource: Int) {
        // Any other value does nothing.
        when (userRegisteredSource) {
            1 -> {
                DataCenter.getInstance().getWithdrawGuideValue(
                    PreLoadDramaAFirstCallback(
                        activity
                    )
                )
            }

            4 -> {
                DataCenter.getInstance().isLotteryAndLevelWithdrawVersion(
                    PreLoadDramaASecondBranchCallback(activity)
                )
            }

            5 -> {
                val dailyRedPocketNo = DataCenter.getInstance().getRedPocketCount()
                // The preload runs only when the red-pocket count passes isCode2001, and then only
                // after a 3000 ms delay.
                if (UserUtil.isCode2001(dailyRedPocketNo)) {
                    MainThreadRunner.postDelayed({
                        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                    }, 3000)
                }
            }
        }
    }
}
