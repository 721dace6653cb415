/*
 * Handles the result of a 1102 watch-video unlock. Success clears the launch count in AppPrefs and
 * hides loading. Failure shows a self-hiding loading message 300 ms later on the main thread.
 */
package com.syvetor.drama.play

import unnamed.AppPrefs
import unnamed.MainThreadRunner
import unnamed.lil11lll

/**
 * 看视频解锁1102回调
 */
internal class WatchVideoUnlock1102Callback(private val activity: DramaPlayActivity): (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            //解锁成功，重置次数
            AppPrefs.resetLaunchCount()
            activity.hideLoading()
        } else {
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
            // WatchVideoUnlockCallback shows this message at once, while this variant waits 300
            // ms.
            MainThreadRunner.postDelayed({ activity.showLoadingAutoHide(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())) }, 300L)
        }
    }
}
