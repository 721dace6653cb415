/*
 * Routes a tap on the spanned text to DramaRouterPath.instance.jumpToWithdrawH5(), ignoring the
 * clicked view.
 */
package com.syvetor.drama.util

import android.text.style.ClickableSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath

class RouteTapSpanC : ClickableSpan() {

    override fun onClick(widget: View) {
        DramaRouterPath.instance.jumpToWithdrawH5()
    }
}
