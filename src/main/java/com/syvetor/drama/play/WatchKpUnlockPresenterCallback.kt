/*
 * Handles the result of the presenter's award after the launch-ad unlock. Success resets the
 * stored launch count and hides loading. Failure posts a loading message that hides itself through
 * MainThreadRunner, 300 ms later.
 */
package com.syvetor.drama.play

import unnamed.AppPrefs
import unnamed.MainThreadRunner
import unnamed.StringDecoder

//看剧券不可用-1102/1104用户看开屏广告解锁后领取奖励的结果
class WatchKpUnlockPresenterCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            //解锁成功，重置次数
            AppPrefs.resetLaunchCount()
            activity.hideLoading()
        } else {
            MainThreadRunner.postDelayed({ activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }, 300L)
        }
    }
}
