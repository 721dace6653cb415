/*
 * Clickable text span that runs DramaRouterPath.jumpToWithdrawLocal() when tapped.
 */
package com.syvetor.drama.innerbuy

import android.text.style.ClickableSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath

class VipAgreementSpan: ClickableSpan() {
    override fun onClick(widget: View) {
        DramaRouterPath.jumpToWithdrawLocal()
    }
}
