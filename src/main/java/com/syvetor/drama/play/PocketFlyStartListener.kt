/*
 * At the end of the fly-back animation, resets the pocket image's translation to zero so it sits
 * at its laid-out spot, then runs showRadarRedPacket.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 红包飞回动画结束：收起飞行用的红包图
 */
class PocketFlyStartListener(
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacket: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        RadarRedPacketsView.getPocketImage(radarView)?.translationX = 0f
        RadarRedPacketsView.getPocketImage(radarView)?.translationY = 0f
        showRadarRedPacket()
    }
}
