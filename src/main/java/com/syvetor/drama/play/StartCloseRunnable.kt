/*
 * Closing the big packet dialog claims addBalance at once, then runs cancel and then the
 * dialog-close function, in that order.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 大红包弹窗关闭：直接领取本次红包，红包飞回浮标
 */
class StartCloseRunnable(
    private val cancel: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean
) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        radarView.receive(addBalance)
        cancel()
        showRadarRedPacketsDialogCloseFun()
    }
}
