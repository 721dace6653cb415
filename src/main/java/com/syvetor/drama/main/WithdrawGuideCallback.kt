/*
 * Handles the withdraw guide step when the Boolean argument is true. If UserUtil reports
 * isCode1106 for the test value given to the constructor, it shows CPOnSPage with a prompt and
 * passes StartMainFlowPlayCallback to isNewUser so the main flow can continue. Otherwise it asks
 * the presenter to reset its tip state.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.PromptTextProvider
import unnamed.StringDecoder

// 引导提现相关弹窗，条件不满足时刷新状态
internal class WithdrawGuideCallback(
    private val withdrawGuideTest: Int,
    private val activity: Activity,
    private val presenter: DramaMainPresenter,
) : (Boolean, Int) -> Unit {

    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            if (UserUtil.instance.isCode1106(withdrawGuideTest)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                var content = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                content += PromptTextProvider.resolveTestPrompt()
                //弹窗
                CPOnSPage.show(
                    activity,
                    PromptTextProvider.resolveTestPrompt()
                )
                UserUtil.instance.isNewUser(StartMainFlowPlayCallback(activity))
            } else {
                // Resetting here gives the presenter's tip check a fresh state when the guide is
                // not shown.
                presenter.resetTipState()
            }
        }
    }
}
