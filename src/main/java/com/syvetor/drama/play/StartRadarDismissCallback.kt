/*
 * Resumes the shared radar and restores the view's alpha to full.
 */
package com.syvetor.drama.play

/**
 * 红包飞回浮标后：恢复雷达扫描
 */
class StartRadarDismissCallback(private val radarView: RadarRedPacketsView) : () -> Unit {
    override fun invoke() {
        RadarRedPacketsView.resumeRadarFrom(radarView)
    }
}
