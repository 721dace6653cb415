/*
 * Handles the test-group answer after an unlock fails. It may log a popup click, then posts a
 * ticket refresh and resumes red-packet scanning. It reports any stored track-50 record as track
 * 51 once, and finally tells the activity that the reward did not arrive.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder
import unnamed.UserInfo3.UserStatisticalData

internal class CanNotUserMovieTicket3_1_1(private val userStatisticalData: UserStatisticalData, private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : Function1<Boolean, Unit> {
    override fun invoke(inTestGroup: Boolean) {
        // The click is logged only for test-group users whose totalAddTicketTimes is exactly 0.
        if (inTestGroup && userStatisticalData.totalAddTicketTimes == 0) {
            DramaEventTracker.trackPopupButtonClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
        EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        activity.resumeScanRedPacked()
        activity.lastUnlockDramaDialogShowTrack50Data?.let {
            val track51Data = DramaTracker.Track51Data(it)
            track51Data.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaTracker.reportTrack51Event(track51Data)
            // Clearing the stored record stops a later call from reporting the same record again.
            activity.lastUnlockDramaDialogShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
