/*
 * Only hides the activity's loading; nothing else changes when it is invoked.
 */
package com.syvetor.drama.play

/**
 * 红包广告已加载、即将展示：收起等待框
 */
class RedpackWaitCallback(val dramaPlayActivity: DramaPlayActivity) : Function0<Unit> {
    override fun invoke() {
        dramaPlayActivity.hideLoading()
    }
}
