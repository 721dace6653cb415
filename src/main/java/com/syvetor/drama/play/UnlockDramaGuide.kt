/*
 * Wires the two unlock dialogs of a drama player activity so that each button runs the unlock path
 * that fits the current user type. When invoked with two eCPM values, it reports a track-50 event
 * and copies the eCPM figures into both dialogs. For the 1102 or 1104 user types it also copies
 * the balance strings into one dialog. It then installs shared Runnables as the dialogs' open,
 * double and close actions. One BooleanRef is shared between the watch-kp callback and the
 * guide-test callback passed to the final fetchFastAdConfig call, and the close action for episode
 * 1 reuses the companion's watchKPUnlock.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil

import kotlin.jvm.internal.Ref

import unnamed.AppPrefs
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder

class UnlockDramaGuide(
    private val activity: DramaPlayActivity,
    private val addBalance: String?,
    private val addBalanceHalf: String?,
    private val unLockEpisode: DramaItem.Episode
) : Function2<Double, Double, Unit> {
    /**
     * Both eCPM values are first applied to both dialogs, and the user-type branch below may then
     * overwrite them on one dialog.
     */
    override fun invoke(kpEcpm: Double, jlEcpm: Double) {
        val track50Data = DramaTracker.Track50Data()
        val freeTimes = DataCenter.instance.loadCachedIndex()?.userStatisticalData?.totalAddTicketTimes
        track50Data.dramaItem = activity.dramaItem
        track50Data.moduleName = activity.moduleName
        track50Data.moduleOrder = activity.moduleOrder
        track50Data.searchKeywords = activity.searchKeywords
        track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        track50Data.popButton = ""
        track50Data.popShown = false
        // popStatus is the cached ticket-add count plus one, with a missing count treated as 1, so
        // no cache gives 2 and a count of 3 gives 4.
        track50Data.popStatus = (freeTimes ?: 1) + 1
        // Kept on the activity so the unlock runnable can report one matching track-51 event and
        // then clear it.
        activity.lastUnlockDramaDialog2ShowTrack50Data = track50Data
        DramaTracker.reportTrack50Event(track50Data)
        activity.unlockDramaDialog2.kpEcpm = kpEcpm
        activity.unlockDramaDialog2.jlEcpm = jlEcpm
        activity.unlockDramaDialog3.kpEcpm = kpEcpm
        activity.unlockDramaDialog3.jlEcpm = jlEcpm

        val redPocketCount = DataCenter.instance.userType
        // Runs only when addBalance is non-null. For 1102 users, dialog2 takes kpEcpm from
        // addBalanceHalf when present and jlEcpm from addBalance, so "0.5" and "1.0" give 0.5 and
        // 1.0. For 1104 users, dialog3 is set the same way, and other user types keep the raw
        // eCPMs.
        addBalance?.let {
            val tempAddBalanceHalf = addBalanceHalf
            when {
                UserUtil.isCode1102(redPocketCount) -> {
                    activity.unlockDramaDialog2.addBalance = it
                    activity.unlockDramaDialog2.addBalanceHalf = tempAddBalanceHalf
                    if (tempAddBalanceHalf != null) {
                        activity.unlockDramaDialog2.kpEcpm = tempAddBalanceHalf.toDouble()
                    }
                    activity.unlockDramaDialog2.jlEcpm = it.toDouble()
                }
                UserUtil.isCode1104(redPocketCount) -> {
                    activity.unlockDramaDialog3.addBalance = it
                    activity.unlockDramaDialog3.addBalanceHalf = tempAddBalanceHalf
                    if (tempAddBalanceHalf != null) {
                        activity.unlockDramaDialog3.kpEcpm = tempAddBalanceHalf.toDouble()
                    }
                    activity.unlockDramaDialog3.jlEcpm = it.toDouble()
                }
            }
        }

        // Bound to dialog2's double button and dialog3's open button. The user type is read again
        // when the runnable runs, not taken from the redPocketCount captured earlier.
        val unlockRunnable = Runnable {
            activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
                val track51Data = DramaTracker.Track51Data(it)
                track51Data.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaTracker.reportTrack51Event(track51Data)
                // Clearing the field means a repeated click reports track-51 only once for the
                // same track-50 data.
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            val tempRedPocketCount = DataCenter.instance.userType
            when {
                UserUtil.isCode1102(tempRedPocketCount) || UserUtil.isCode1104(tempRedPocketCount) -> {
                    watchVideoUnlock1102(activity, unLockEpisode,addBalance)
                }
                else -> {
                    watchVideoUnlock(activity, unLockEpisode)
                }
            }
        }

        activity.unlockDramaDialog2.doubleRunnable = unlockRunnable
        activity.unlockDramaDialog3.openRunnable = unlockRunnable

        // Mutable flag shared by both fast-ad-config callbacks created below.
        val fastConfig = Ref.BooleanRef()
        // Bound to the opposite buttons from unlockRunnable, and it captures redPocketCount as it
        // was at invoke time.
        val watchKpUnlockRunnable = Runnable {
            DataCenter.instance.fetchFastAdConfig(WatchKpUnlockRunnableCallback(
                fastConfig,
                activity,
                redPocketCount,
                addBalance,
                unLockEpisode,
                kpEcpm,
                addBalanceHalf
            ))
        }
        activity.unlockDramaDialog2.openRunnable = watchKpUnlockRunnable
        activity.unlockDramaDialog3.doubleRunnable = watchKpUnlockRunnable
        val closeRunnable = Runnable {
            // Every episode except 1, including a null index, goes through a user statistics
            // request. Episode 1 decides from the cached free-ticket count, where a missing count
            // is treated as 0 and leads to the kp unlock instead of going back.
            if (unLockEpisode.episodeIndex != 1) {
                DataCenter.instance.requestUserStatisticalData(CanNotUserMovieTicket4_1_1_CloseRunnable1_1(activity, unLockEpisode))
                return@Runnable
            }
            val curUserFreeTime = DataCenter.instance.loadCachedIndex()?.userStatisticalData?.totalAddTicketTimes ?: 0
            if (curUserFreeTime == 0) {
                watchKPUnlock(activity, kpEcpm, unLockEpisode, addBalanceHalf)
            } else {
                activity.onBackPressed()
            }
        }
        activity.unlockDramaDialog2.closeRunnable = closeRunnable
        activity.unlockDramaDialog3.closeRunnable = closeRunnable

        // Issued on every invoke, after all runnables are installed.
        DataCenter.instance.fetchFastAdConfig(
            CanNotUserMovieTicket4_1_1_GuideTest5_3(fastConfig, activity, unLockEpisode)
        )
    }

    companion object {
        /**
         * Does nothing when activity.dramaItem is null. The presenter is cast to
         * DramaPlayPresenter, so another presenter type throws ClassCastException, and
         * episodeIndex!! throws when the index is null.
         */
        fun watchKPUnlock(
            activity: DramaPlayActivity,
            kpEcpm: Double,
            unLockEpisode: DramaItem.Episode,
            addBalanceHalf: String?
        ) {
            activity.dramaItem?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val adTag = AInfoAdSourceType.SPLASH
                val trackId = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adTag + ""
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The count is incremented before launchInfo reads it, so launchInfo holds the new
                // value.
                AppPrefs.incrementLaunchCount()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val launchInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppPrefs.getLaunchCount()
                // The loading indicator is shown before any of the three asynchronous hand-offs
                // below.
                activity.showLoading("")
                val redPocketCount = DataCenter.instance.userType
                when {
                    // 1102 and 1104 users always go through addMovieTicket1102 with
                    // addBalanceHalf, whatever the value of kpEcpm.
                    UserUtil.isCode1102(redPocketCount) || UserUtil.isCode1104(redPocketCount) -> {
                        (activity.presenter as DramaPlayPresenter).addMovieTicket1102(
                            it,
                            it.currentEpisode,
                            unLockEpisode.episodeIndex!!,
                            addBalanceHalf,
                            kpEcpm.toString(),
                            adTag.type,
                            WatchKpUnlockPresenterCallback(activity)
                        )
                    }
                    else -> {
                        // Other users with a positive kpEcpm add a ticket directly. A kpEcpm of
                        // 0.0 or below first requests the minimum eCPM instead.
                        if (kpEcpm > 0) {
                            (activity.presenter as DramaPlayPresenter).addMovieTicket5(
                                it,
                                it.currentEpisode,
                                unLockEpisode.episodeIndex!!,
                                kpEcpm.toString(),
                                adTag.type,
                                WatchKpUnlockAdCallback(activity)
                            )
                        } else {
                            DataCenter.instance.requestMinEcpm(WatchKpUnlockCallback(activity, it, unLockEpisode))
                        }
                    }
                }
            }
        }
    }
}
