/*
 * Maps a user-type code to the callback handed to UserUtil.needShowNewUserRedPocket. Codes
 * accepted by isCode1002, isCode1107 or isCode1105 get StartMainFlowCallback. Codes accepted by
 * isCode1101, 1102, 1103, 1106 or 1104 get a WithdrawGuideCallback that also carries the code. The
 * literals 1001, 1003, 1004 and 1005 each pick their own callback, and any other code goes to
 * checkNewUserTip without calling needShowNewUserRedPocket.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

internal class StartMainFlowUserTypeHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        val userUtil = UserUtil.instance
        when {
            // This group is tested first, so a code that matches it and a later check is routed
            // here.
            userUtil.isCode1002(code) || userUtil.isCode1107(code) || userUtil.isCode1105(code) -> {
                // The two ifs are independent; a code accepted by both isCode1002 and isCode1105
                // would run both decode pairs before the single needShowNewUserRedPocket call.
                if (userUtil.isCode1002(code) || userUtil.isCode1107(code)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                }
                if (userUtil.isCode1105(code)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                }
                userUtil.needShowNewUserRedPocket(StartMainFlowCallback(presenter))
            }

            userUtil.isCode1101(code) || userUtil.isCode1102(code) || userUtil.isCode1103(code) || userUtil.isCode1106(
                code
            ) || userUtil.isCode1104(code) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()
                )
                StringDecoder.decode(byteArrayOf(), byteArrayOf()
                )
                // Only this group passes the code itself into its callback.
                userUtil.needShowNewUserRedPocket(WithdrawGuideCallback(code, activity, presenter))
            }

            else -> when (code) {
                // The literals are matched only after all eight isCode checks reject the code; for
                // example, 1001 lands here only if none of them accepts 1001.
                1001 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                    // Codes 1001, 1004 and 1005 take activity-bound RedPocketLoadingCallback
                    // variants, while 1003 takes NewUserDialogCallback with the presenter alone.
                    userUtil.needShowNewUserRedPocket(RedPocketLoadingCallback3(presenter, activity))
                }

                1003 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                    userUtil.needShowNewUserRedPocket(NewUserDialogCallback(presenter))
                }

                1004 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                    userUtil.needShowNewUserRedPocket(RedPocketLoadingCallback(presenter, activity))
                }

                1005 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()
                    )
                    userUtil.needShowNewUserRedPocket(RedPocketLoadingCallback2(presenter, activity))
                }

                else -> presenter.checkNewUserTip()
            }
        }
    }
}
