/*
 * Hands UserUtil.isNewUser a PreLoadDramaA1 callback that holds the activity and the test value,
 * so the preload can depend on both.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.util.UserUtil

/**
 * 有条件预加载剧（运营模式 1）：拿到提现引导测试值后，按是否新用户预加载
 */
class PreLoadDramaAFirstCallback(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(withdrawGuideTest: Int) {
        UserUtil.isNewUser(PreLoadDramaA1(activity, withdrawGuideTest))
    }
}
