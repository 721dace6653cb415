/*
 * Like the test 5 callback but shows unlockDramaDialog3; the activity's dramaItem is read when
 * invoked, and the episode was fixed at construction.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.UserInfo3

/**
 * 解锁引导实验6：用户统计数据取得后展示解锁弹窗3
 */
internal class UnLockDramaGuideTest6Callback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (UserInfo3.UserStatisticalData) -> Unit {
    override fun invoke(data: UserInfo3.UserStatisticalData) {
        activity.unlockDramaDialog3.show(activity.dramaItem, episode)
    }
}
