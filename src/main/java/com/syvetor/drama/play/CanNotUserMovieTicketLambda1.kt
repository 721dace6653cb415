/*
 * Runs an episode unlock through the presenter: it may track a popup button click, turns any
 * pending show data into a Track51 report, then calls watchUnlockMovieSkitNoKey for the target
 * episode while a loading indicator shows.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.UserInfo3

class CanNotUserMovieTicketLambda1(private val userStatisticalData: UserInfo3.UserStatisticalData, private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : (Boolean) -> Unit {
    override fun invoke(isFirstShowAd: Boolean) {
        // The click is tracked only on the first ad show for a user whose totalAddTicketTimes is
        // 0; a first show after 2 additions tracks nothing.
        if (isFirstShowAd && userStatisticalData.totalAddTicketTimes == 0) {
            DramaEventTracker.trackPopupButtonClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
        activity.lastUnlockDramaDialogShowTrack50Data?.let {
            val track51Data = DramaTracker.Track51Data(it)
            track51Data.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaTracker.reportTrack51Event(track51Data)
            // Clearing the stored show data means each stored value yields at most one Track51
            // report.
            activity.lastUnlockDramaDialogShowTrack50Data = null
        }
        // With no current drama item, nothing is requested and no loading indicator appears.
        activity.dramaItem?.let {
            activity.showLoadingWithAni()
            (activity.presenter as DramaPlayPresenter).watchUnlockMovieSkitNoKey(it, it.currentEpisode, unLockEpisode, callback = {
                if (it) {
                    activity.hideLoading()
                } else {
                    activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            })
        }
    }
}
