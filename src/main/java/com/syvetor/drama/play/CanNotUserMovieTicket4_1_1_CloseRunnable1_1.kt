/*
 * Called with user statistics, which it does not read. It posts a ticket refresh, resumes
 * red-packet scanning, reports the stored dialog-2 track-50 record as track 51 and reports the
 * reward failure for the episode.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder
import unnamed.UserInfo3.UserStatisticalData

internal class CanNotUserMovieTicket4_1_1_CloseRunnable1_1(private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : Function1<UserStatisticalData, Unit> {
    override fun invoke(userStatisticalData: UserStatisticalData) {
        EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        activity.resumeScanRedPacked()
        activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
            val track51Data = DramaTracker.Track51Data(it)
            track51Data.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaTracker.reportTrack51Event(track51Data)
            // Resetting the field means the same dialog-2 record is reported at most once.
            activity.lastUnlockDramaDialog2ShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
