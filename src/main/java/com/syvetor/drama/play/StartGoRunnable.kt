/*
 * Choosing to watch the video runs startGo first. Then, if the view sits in an Activity, it starts
 * the big-video flow with validCache and a WatchBigVideoCallback that carries active and the close
 * function.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 大红包弹窗“看视频”：红包飞回浮标，看视频领取更大的红包
 */
class StartGoRunnable(
    private val startGo: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        startGo()
        // startGo has already run even when the context is not an Activity and the video is
        // skipped.
        val activity = radarView.context as? Activity ?: return
        val dramaItem = (activity as? DramaPlayActivity)?.dramaItem
        RadarRedPacketsCenter.getInstance().startWatchBigVideo(
            activity,
            validCache,
            dramaItem?.dramaId?.toIntOrNull() ?: 0,
            dramaItem?.episodeTotal ?: 0,
            WatchBigVideoCallback(showRadarRedPacketsDialogCloseFun, radarView, validCache, active)
        )
    }
}
