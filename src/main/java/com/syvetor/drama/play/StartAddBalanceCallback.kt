/*
 * When an added-balance string arrives, starts the radar animation with the inverse of active as
 * its flag. It passes a success callback built from that balance, the cache, active and the close
 * function, plus a dismiss callback.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartAddBalanceCallback(
    private val radarView: RadarRedPacketsView, private val active: Boolean,
    private val validCache: ValidCache,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
): (String) -> Unit {
    override fun invoke(addBalance: String) {
        RadarRedPacketsView.startRadarAnimationWith(
            radarView, !active, StartRadarCallback(
                radarView, addBalance, validCache, active, showRadarRedPacketsDialogCloseFun
            ), StartRadarDismissCallback(
                radarView
            )
        )
    }
}
