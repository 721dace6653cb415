package com.syvetor.drama.play

class FanliClickCallback(private val radarView: RadarRedPacketsView): (String) -> Unit {
    override fun invoke(bPrice: String) {
        RadarRedPacketsView.getDoubleItDialogView(radarView).setAddBalance(bPrice)
        RadarRedPacketsView.getDoubleItDialogView(radarView).setCloseRunnable(
            FanliCloseRunnable(radarView, bPrice)
        )
        RadarRedPacketsView.getDoubleItDialogView(radarView).setWatchVideoRunnable(
            FanliWatchVideoRunnable(radarView, bPrice)
        )
        radarView.balanceUpdateCallback?.invoke(bPrice)
        RadarRedPacketsView.pauseRadarFrom(radarView)
        RadarRedPacketsView.getDoubleItDialogView(radarView).show()
    }
}
