/*
 * Closing the doubling popup claims the base bPrice, then runs the view's video-closed callbacks.
 */
package com.syvetor.drama.play

/**
 * 返利翻倍弹窗关闭：领取原奖励，恢复扫描
 */
class FanliCloseRunnable(private val radarView: RadarRedPacketsView, private val bPrice: String) : () -> Unit {
    override fun invoke() {
        radarView.receive(bPrice)
        radarView.onVideoClosed()
    }
}
