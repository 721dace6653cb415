/*
 * Reacts to the unlock preload result. On success it preloads the CPOnSPage prompt page for the
 * activity. Unless the user type matches one of six UserUtil codes, it also asks
 * ACompareLoadCenter to load a single item keyed by a decoded string. A failure does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.PromptTextProvider
import unnamed.StringDecoder

/**
 * 解锁成功广告预加载的回调
 */
class DramaPlayPresenterPreLoadUnlockCallback(
    private val activity: Activity,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).run {
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + PromptTextProvider.resolvePrompt()
                CPOnSPage.preload(activity, PromptTextProvider.resolvePrompt())
            }

            //以下用户类型不加载
            val userCode = DataCenter.instance.userType
            // The CPOnSPage preload above has already run by this point, so excluded user types
            // still get it. Only the ACompareLoadCenter load is skipped.
            if (UserUtil.isCode9(userCode) || UserUtil.isCode13(userCode) || UserUtil.isCode11(userCode)
                ||UserUtil.isCode12(userCode) || UserUtil.isCode10(userCode) || UserUtil.isCode14(userCode)
            )
                return


            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).run {
                ACompareLoadCenter.instance.loadSingle(this, activity)
            }
        }
    }
}
