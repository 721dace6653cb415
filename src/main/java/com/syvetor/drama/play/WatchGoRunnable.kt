/*
 * Runs on the video-reward dialog's double button. The dialog-close function runs first, and then
 * a rebate click callback built on the radar view receives the award number.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 看视频奖励弹窗“翻倍”：弹出返利翻倍弹窗
 */
class WatchGoRunnable(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val awardNumber: String
) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        showRadarRedPacketsDialogCloseFun()
        FanliClickCallback(radarView).invoke(awardNumber)
    }
}
