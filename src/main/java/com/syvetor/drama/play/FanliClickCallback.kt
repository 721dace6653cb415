/*
 * Takes a price string, puts it into the double-it dialog with close and watch-video runnables
 * bound to that same price, notifies the balance listener, pauses the radar and then shows the
 * dialog.
 */
package com.syvetor.drama.play

class FanliClickCallback(private val radarView: RadarRedPacketsView): (String) -> Unit {
    override fun invoke(bPrice: String) {
        RadarRedPacketsView.getDoubleItDialogView(radarView).addBalance = (bPrice)
        RadarRedPacketsView.getDoubleItDialogView(radarView).closeRunnable = (
            FanliCloseRunnable(radarView, bPrice)
        )
        RadarRedPacketsView.getDoubleItDialogView(radarView).watchVideoRunnable = (
            FanliWatchVideoRunnable(radarView, bPrice)
        )
        radarView.balanceUpdateCallback?.invoke(bPrice)
        RadarRedPacketsView.pauseRadarFrom(radarView)
        RadarRedPacketsView.getDoubleItDialogView(radarView).show()
    }
}
