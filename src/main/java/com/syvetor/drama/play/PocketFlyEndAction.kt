/*
 * Ends the pocket flight by calling showRadarRedPacket, then setting the animation container's
 * background to a run-time decoded color and removing all its child views.
 */
package com.syvetor.drama.play

import android.graphics.Color
import unnamed.StringDecoder

class PocketFlyEndAction(
    private val showRadarRedPacket: () -> Unit, private val radarView: RadarRedPacketsView
): () -> Unit {
    override fun invoke() {
        showRadarRedPacket()
        RadarRedPacketsView.getAniContainerView(radarView).setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        RadarRedPacketsView.getAniContainerView(radarView).removeAllViews()
    }
}
