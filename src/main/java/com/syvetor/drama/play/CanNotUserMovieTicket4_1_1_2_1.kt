/*
 * Runs once an ad controller has been fetched for unlocking an episode. Without a usable
 * controller, it records a track-50 event with popShown false and an empty addBalance, then shows
 * the unlock dialog directly. Otherwise it requests a rebate amount from the ad's ecpm and leaves
 * the tracking and the showing to CanNotUserMovieTicket4_1_1_2_1_1.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdController2
import unnamed.DecimalUtils
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder

internal class CanNotUserMovieTicket4_1_1_2_1(private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : Function1<AdController2?, Unit> {
    override fun invoke(adController: AdController2?) {
        activity.hideLoading()
        // A null controller and a controller with no positionId are treated the same way.
        if (adController == null || adController.adData.positionId == null) {
            val track50Data = DramaTracker.Track50Data()
            val userInfo = DataCenter.getDataCenter().loadCachedIndex()
            val integer = userInfo?.userStatisticalData?.totalAddTicketTimes
            track50Data.dramaItem = activity.dramaItem
            track50Data.moduleName = activity.moduleName
            track50Data.moduleOrder = activity.moduleOrder
            track50Data.searchKeywords = activity.searchKeywords
            track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            track50Data.popButton = ""
            track50Data.popShown = false
            // popStatus is one more than totalAddTicketTimes, so 2 times gives 3. When the count
            // is missing it falls back to 1, which gives 2.
            track50Data.popStatus = 1 + (integer ?: 1)
            activity.lastUnlockDramaDialogShowTrack50Data = track50Data
            DramaTracker.reportTrack50Event(track50Data)
            activity.unlockDramaDialog.addBalance = ""
            // Mode 1 is used only when there is no ksDramaPlayFragment and the user is outside
            // group A; every other case uses mode 2.
            if (activity.ksDramaPlayFragment == null && !UserGroupTestManager.getInstance().isInGroupA()) {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 1)
            } else {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 2)
            }
            return
        }
        val ecpm = adController.adData.ecpm
        DataCenter.getDataCenter().dealShowFanli(DecimalUtils.divideDefault(ecpm, 1000.0).toString(), CanNotUserMovieTicket4_1_1_2_1_1(activity, unLockEpisode, ecpm))
    }
}
