/*
 * Same branches as AdClosedCallback1 for the red-packet claim: true resets the launch count and
 * hides loading, false shows an auto-hiding message from lil11lll.li1llI1ll.
 */
package com.syvetor.drama.play

import unnamed.AppPrefs
import unnamed.lil11lll

/**
 * 解锁广告关闭后领取红包（加看剧券）的结果回调
 */
internal class AdClosedCallback2(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            //解锁成功，重置次数
            AppPrefs.resetLaunchCount()
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
        }
    }
}
