/*
 * Sends an award result code to one of the fragment's reward displays. Three code groups, each
 * tested through UserUtil, choose the double-it envelope dialog, the strong-net dialog or the
 * weak-net view when success is true. When success is false, each group shows the new-user tip
 * instead. Any other code calls pageChangeForFloatWindow and then shows the strong-net dialog with
 * false.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.AwardBean
import unnamed.StringDecoder

internal class DramaMainFragmentReceiveAwardLambda(
    private val success: Boolean,
    private val fragment: DramaMainFragment,
    private val receiveAwardBean: AwardBean
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        // The groups are tested in order, so a code that matches an earlier group never reaches a
        // later one.
        if (UserUtil.instance.isCode1001(code) ||
            UserUtil.instance.isCode1002(code) ||
            UserUtil.instance.isCode1107(code) ||
            UserUtil.instance.isCode1105(code) ||
            UserUtil.instance.isCode1003(code) ||
            UserUtil.instance.isCode1005(code)) {
            if (success) {
                fragment.showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean)
            } else {
                fragment.showNewUserTip(true)
            }
        } else if (UserUtil.instance.isCode5(code) || UserUtil.instance.isCode6(code) || UserUtil.instance.isCode8(code)) {
            // This strong-net branch passes true, which separates it from the fallback call below.
            if (success) {
                fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, true)
            } else {
                fragment.showNewUserTip(true)
            }
        } else if (UserUtil.instance.isCode1101(code) || UserUtil.instance.isCode1102(code) || UserUtil.instance.isCode1103(code) || UserUtil.instance.isCode1104(code)) {
            if (success) {
                fragment.showWeakNetEarnNewUserRedPocketSuccessView(receiveAwardBean)
            } else {
                fragment.showNewUserTip(true)
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // The float window step runs before the dialog appears.
            fragment.pageChangeForFloatWindow()

            // Unlike the grouped branches, this path ignores success and always shows the dialog,
            // passing false.
            fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, false)
        }
    }
}
