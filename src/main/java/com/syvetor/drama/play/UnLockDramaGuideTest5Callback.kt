/*
 * The statistics data is ignored; its arrival just shows unlockDramaDialog2 with the activity's
 * dramaItem, read at invoke time, and the stored episode.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.UserInfo3

/**
 * 解锁引导实验5：用户统计数据取得后展示解锁弹窗2
 */
internal class UnLockDramaGuideTest5Callback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (UserInfo3.UserStatisticalData) -> Unit {
    override fun invoke(data: UserInfo3.UserStatisticalData) {
        activity.unlockDramaDialog2.show(activity.dramaItem, episode)
    }
}
