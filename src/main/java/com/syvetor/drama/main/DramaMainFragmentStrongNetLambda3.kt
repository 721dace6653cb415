/*
 * Handles a popup action. If withdrawal is allowed, it opens the withdraw web page for firstDrama;
 * otherwise it starts DramaPlayActivity for that drama using the fragment's context. In both cases
 * it then hands UserUtil's isWithdrawGuideTestGroup a DramaMainFragmentStrongNetLambda2, whose
 * click tracking runs only when that callback is called with true.
 */
package com.syvetor.drama.main

import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import unnamed.DramaItem
import unnamed.StringDecoder

internal class DramaMainFragmentStrongNetLambda3(
    private val isCanWithdraw: Boolean,
    private val firstDrama: DramaItem,
    private val fragment: DramaMainFragment,
    private val typeName: String
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(yPositionArray: IntArray?, balanceImagePositionArray: IntArray?) {
        if (isCanWithdraw) {
            DramaCommonWebView.getInstance().openWithdrawWeb(1, 1, firstDrama.dramaId)
        } else {
            // If the fragment has no context, no activity starts, but the test-group check below
            // still runs.
            fragment.context?.let {
                DramaPlayActivity.startDramaPlay(firstDrama.dramaId, typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1, "", it)
            }
        }

        UserUtil.instance.isWithdrawGuideTestGroup(DramaMainFragmentStrongNetLambda2(firstDrama))
    }
}
