/*
 * Clickable text span that runs DramaRouterPath.jumpToWithdrawH5() when tapped.
 */
package com.syvetor.drama.innerbuy

import android.text.style.ClickableSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath

class SubscribeAgreementSpan: ClickableSpan() {
    override fun onClick(widget: View) {
        DramaRouterPath.jumpToWithdrawH5()
    }
}
