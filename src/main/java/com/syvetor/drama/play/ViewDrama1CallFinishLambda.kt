/*
 * This handles the data center's answer to the new-user red pocket check after an episode
 * finishes. A failed answer is ignored, and code 1106 requests user statistics instead. Otherwise
 * the activity's drama is either unlocked once DurationProbe is ready or awarded through the
 * presenter.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DurationProbe

class ViewDrama1CallFinishLambda(
    private val activity: DramaPlayActivity,
    private val episodeIndex: Int
) : (Boolean, Int) -> Unit {

    override fun invoke(success: Boolean, code: Int) {
        if (!success) return
        if (UserUtil.isCode1106(code)) {
            DataCenter.getInstance().requestUserStatisticalData(ViewDrama1FinishCallback(episodeIndex, activity))
            return
        }
        // A null drama ends handling with no award and no unlock.
        val drama = activity.dramaItem
        if (drama == null) return
        if (DurationProbe.instance.isRestricted(code)) {
            DurationProbe.instance.whenReady(ViewDrama1CallFinishUnlock(activity, drama, episodeIndex))
        } else {
            UserUtil.guideNeeded = false
            (activity.presenter as DramaPlayPresenter).receiveAward(drama, episodeIndex)
        }
    }
}
