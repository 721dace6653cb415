/*
 * Each of the three ad outcomes first runs AdCallback's own handling through super, then hides the
 * activity's loading, so the wait box closes whether the ad showed, closed or failed.
 */
package com.syvetor.drama.play

import unnamed.AdCallback

/**
 * 升级弹窗前的插页广告回调：广告展示、关闭或失败后收起等待框
 */
class CPOnSPageAdCallback(private val dramaPlayActivity: DramaPlayActivity) : AdCallback() {
    override fun onAdShowed() {
        super.onAdShowed()
        dramaPlayActivity.hideLoading()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        dramaPlayActivity.hideLoading()
    }

    override fun onAdFailed(error: String?) {
        super.onAdFailed(error)
        dramaPlayActivity.hideLoading()
    }
}
