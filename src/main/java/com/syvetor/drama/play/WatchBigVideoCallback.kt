/*
 * Handles the award result of watching the big video. A null result posts a LoadingEvent with
 * status -1 and a decoded message, calls the close function and resumes the radar. Any other
 * result is loaded into the fanli dialog with close and go runnables bound to it. The video reward
 * listener is then told, the radar is paused and the dialog is shown.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

import org.greenrobot.eventbus.EventBus
import unnamed.LoadingEvent
import unnamed.StringDecoder

class WatchBigVideoCallback(
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean
): (String?) -> Unit {
    override fun invoke(awardNumber: String?) {
        if (awardNumber == null) {
            EventBus.getDefault().post(LoadingEvent().apply {
                this.status = -1
                this.message = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            showRadarRedPacketsDialogCloseFun()
            // On failure the radar resumes, while the success branch pauses it before showing the
            // dialog.
            RadarRedPacketsView.resumeRadarFrom(radarView)
        } else {
            RadarRedPacketsView.getFanliDialogView(radarView).awardNumber = (awardNumber)
            RadarRedPacketsView.getFanliDialogView(radarView).closeRunnable = (
                WatchCloseRunnable(
                    radarView, validCache, active, showRadarRedPacketsDialogCloseFun, awardNumber
                )
            )
            RadarRedPacketsView.getFanliDialogView(radarView).goRunnable = (
                WatchGoRunnable(radarView, validCache, active, showRadarRedPacketsDialogCloseFun, awardNumber)
            )
            radarView.videoRewardCallback?.invoke(validCache.cacheValue.toString(), active)
            RadarRedPacketsView.pauseRadarFrom(radarView)
            RadarRedPacketsView.getFanliDialogView(radarView).show()
        }
    }
}
