/*
 * Takes the user's statistics and passes them, with the activity and episode, to the
 * withdraw-guide test-group check, whose answer CanNotUserMovieTicket3_1_1 handles.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.UserInfo3.UserStatisticalData

internal class CanNotUserMovieTicket3_1(private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : Function1<UserStatisticalData, Unit> {
    override fun invoke(userStatisticalData: UserStatisticalData) {
        UserUtil.isWithdrawGuideTestGroup(CanNotUserMovieTicket3_1_1(userStatisticalData, activity, unLockEpisode))
    }
}
