/*
 * Starts the big-video flow for the doubling reward. When it reports back, it claims the returned
 * award, or bPrice if the award is null, and then runs the video-closed callbacks.
 */
package com.syvetor.drama.play

import android.app.Activity

/**
 * 返利翻倍弹窗“看视频翻倍”：看视频后领取翻倍奖励
 */
class FanliWatchVideoRunnable(private val radarView: RadarRedPacketsView, private val bPrice: String) : () -> Unit {
    override fun invoke() {
        // Stops silently when the view's context is not an Activity, so no video starts and
        // nothing is claimed.
        val activity = radarView.context as? Activity ?: return
        val dramaItem = (activity as? DramaPlayActivity)?.dramaItem
        // An unparsable bPrice becomes 0.0, and a missing or non-numeric drama id or a missing
        // total becomes 0; for example, bPrice "abc" passes 0.0.
        RadarRedPacketsCenter.getInstance().startWatchBigVideo(
            activity,
            com.syvetor.basis.componentprovider.syh.bean.ValidCache("", 0.0, 0.0, bPrice.toDoubleOrNull() ?: 0.0),
            dramaItem?.dramaId?.toIntOrNull() ?: 0,
            dramaItem?.episodeTotal ?: 0
        ) { awardNumber ->
            radarView.receive(awardNumber ?: bPrice)
            radarView.onVideoClosed()
        }
    }
}
