/*
 * Runs when the video-reward dialog closes. The radar view first receives the award number and
 * then learns that the video closed, and after that the dialog-close function runs.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 看视频奖励弹窗关闭：领取奖励，恢复扫描
 */
class WatchCloseRunnable(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val awardNumber: String
) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        radarView.receive(awardNumber)
        radarView.onVideoClosed()
        showRadarRedPacketsDialogCloseFun()
    }
}
