/*
 * Receives the ad-failure report result; it calls lil11lll.li1llI1ll and touches no page state, so
 * true and false are handled alike.
 */
package com.syvetor.drama.play

import unnamed.lil11lll

/**
 * 广告播放失败上报的结果回调：上报结果只记日志，页面已提示过
 */
internal object AdFailedCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        val reportInfo = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + result
    }
}
