/*
 * Handles the result of unlocking by watching the launch ad. On success the stored launch count is
 * reset and loading is hidden, and on failure a loading message that hides itself is shown.
 */
package com.syvetor.drama.play

import unnamed.AppPrefs
import unnamed.StringDecoder

//看剧券不可用-用户看开屏广告解锁后加看剧券的结果
class WatchKpUnlockAdCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            //解锁成功，重置次数
            AppPrefs.resetLaunchCount()
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
