/*
 * Routes a tap on the spanned text to DramaRouterPath.instance.jumpToWithdrawLocal(), ignoring the
 * clicked view.
 */
package com.syvetor.drama.util

import android.text.style.ClickableSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath

class RouteTapSpanE : ClickableSpan() {

    override fun onClick(widget: View) {
        DramaRouterPath.instance.jumpToWithdrawLocal()
    }
}
