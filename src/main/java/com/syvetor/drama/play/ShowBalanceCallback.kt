/*
 * When balance info arrives, dims the radar view to 60% opacity and shows a reward tip with the
 * formatted showBalance minus addBalance, the reward itself, the anchor view's bounds and 8f.
 */
package com.syvetor.drama.play

import unnamed.DecimalUtils
import unnamed.UserInfo3
import unnamed.ViewBoundsUtils

class ShowBalanceCallback(private val radarView: RadarRedPacketsView, private val addBalance: String): (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(it: UserInfo3.BalanceInfo) {
        radarView.alpha = 0.6f
        RadarRedPacketsView.showRewardTip(
            radarView, DecimalUtils.formatNumber(DecimalUtils.subtractBig(it.showBalance, addBalance).toString()), addBalance,
            ViewBoundsUtils.getViewBounds(RadarRedPacketsView.getAnchorView(radarView)), 8f
        )
    }
}
