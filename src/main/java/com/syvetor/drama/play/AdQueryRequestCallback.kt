/*
 * A no-argument action that only hides the activity's loading; tip is held as a public property
 * and invoke does not read it.
 */
package com.syvetor.drama.play

/**
 * 红包广告已加载、即将展示：收起等待框（[tip] 为这次请求的提示）
 */
open class AdQueryRequestCallback(val dramaPlayActivity: DramaPlayActivity, val tip: String) : Function0<Unit> {
    override fun invoke() {
        dramaPlayActivity.hideLoading()
    }
}
