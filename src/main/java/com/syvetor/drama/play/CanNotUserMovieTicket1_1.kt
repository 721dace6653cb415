/*
 * Receives the user's statistics and passes them, with the activity and the episode to unlock,
 * into a callback for the withdraw-guide test-group check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.UserInfo3.UserStatisticalData

internal class CanNotUserMovieTicket1_1(private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : Function1<UserStatisticalData, Unit> {
    override fun invoke(userStatisticalData: UserStatisticalData) {
        UserUtil.isWithdrawGuideTestGroup(CanNotUserMovieTicketLambda1(userStatisticalData, activity, unLockEpisode))
    }
}
