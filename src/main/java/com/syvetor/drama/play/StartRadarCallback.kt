/*
 * Receives the radar's positions with cancel and start-go actions and binds them into the big
 * dialog's go and close runnables, together with the balance, the cache and the active flag. It
 * then reports success with the cache value as text, pauses the radar and shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartRadarCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
): (IntArray, () -> Unit, () -> Unit) -> Unit {
    override fun invoke(positions: IntArray, cancel: () -> Unit, startGo: () -> Unit) {
        RadarRedPacketsView.getBigViewDialog(radarView).addBalance = (addBalance)
        RadarRedPacketsView.getBigViewDialog(radarView).goRunnable = (
            StartGoRunnable(startGo, radarView, validCache, active, showRadarRedPacketsDialogCloseFun, addBalance)
        )
        RadarRedPacketsView.getBigViewDialog(radarView).closeRunnable = (
            StartCloseRunnable(cancel, radarView, showRadarRedPacketsDialogCloseFun, addBalance, validCache, active)
        )
        RadarRedPacketsView.getBigViewDialog(radarView).xy(positions)
        radarView.successCallback?.invoke(addBalance, validCache.cacheValue.toString(), active)
        // The balance and both runnables are set before show, so the dialog never opens holding
        // actions from an earlier round.
        RadarRedPacketsView.pauseRadarFrom(radarView)
        RadarRedPacketsView.getBigViewDialog(radarView).show()
    }
}
