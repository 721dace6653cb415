/*
 * Once the first episode's duration is known, this clears UserUtil's guide flag and asks the
 * presenter to hand out the award for this drama and episode index.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem

/**
 * 看完第一集、时长探测就绪后：领取解锁奖励
 */
class ViewDrama1CallFinishUnlock(
    private val activity: DramaPlayActivity,
    private val drama: DramaItem,
    private val episodeIndex: Int
) : (Double) -> Unit {
    override fun invoke(duration: Double) {
        UserUtil.guideNeeded = false
        activity.presenter.receiveAward(drama, episodeIndex)
    }
}
