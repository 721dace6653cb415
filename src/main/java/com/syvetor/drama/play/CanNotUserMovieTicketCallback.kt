/*
 * Handles the case where a movie ticket cannot be used to unlock an episode, and starts the other
 * unlock flows. The callback gets user statistical data and waits for the withdraw-guide
 * test-group check. Members get a track-50 event and the unlock dialog. Non-members are passed to
 * the operate-mode lookup with a no-member action. checkWatchVideo compares cached ticket and
 * launch counts with the fast-ad config. The other helpers either request statistical data with a
 * guide-test callback, or show a loading animation and ask the presenter for an ad unlock.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.AppPrefs

/**
 * Used as a function value: it is passed on as a callback and is called with the user's
 * statistical data.
 */
class CanNotUserMovieTicketCallback(
    private val activity: DramaPlayActivity,
    private val isMemberUser: Boolean,
    private val unLockEpisode: DramaItem.Episode,
) : (UserInfo3.UserStatisticalData) -> Unit {
    override fun invoke(data: UserInfo3.UserStatisticalData) {
        // All of the work runs inside this lambda, so nothing happens until the test-group check
        // answers.
        UserUtil.isWithdrawGuideTestGroup { isWithdrawGuideTestGroup ->
            if (isWithdrawGuideTestGroup && data.totalAddTicketTimes == 0) {
                DramaEventTracker.trackPopupWithDrama(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            }
            if (isMemberUser) {
                //如果是会员
                //上报50来源
                val track50Data = DramaTracker.Track50Data()
                // The count is read from the cached index, not from the data argument, so it can
                // be null when nothing is cached.
                val userStatisticalData: Int? = DataCenter.getInstance().loadCachedIndex()?.userStatisticalData?.totalAddTicketTimes
                //来源
                track50Data.dramaItem = activity.dramaItem
                track50Data.moduleName = activity.moduleName
                track50Data.moduleOrder = activity.moduleOrder
                track50Data.searchKeywords = activity.searchKeywords


                track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Cached count plus one, or 2 when the cache is missing; for example, 3 cached
                // tickets give popStatus 4.
                track50Data.popStatus = (userStatisticalData ?: 1) + 1
                // Stored on the activity before the event is reported, so the activity holds the
                // data behind the dialog it is about to show.
                activity.lastUnlockDramaDialogShowTrack50Data = track50Data
                DramaTracker.reportTrack50Event(track50Data)
                activity.unlockDramaDialog
                    .show(activity.dramaItem, unLockEpisode, 3)
            } else {
                //如果不是会员
                OperateModeUtil.getInstance().getOperateMode(CanNotUserMovieTicketNoMemberAction(activity, unLockEpisode))
            }
        }
    }
}

// Whether enough videos have been watched for the configured unlock; the built strings are never printed
internal fun checkWatchVideo(config: UserInfo3.FastAdConfig?): Boolean {
    // A null config skips every check and returns false.
    if (config != null) {
        // A null interval falls through to the final false.
        if (config.forceViewAdIntervalTimes == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            "" + config.forceViewAdStartRedPacketIndex + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val totalAddTicketTimes: Int? = DataCenter.getInstance().loadCachedIndex()?.userStatisticalData?.totalAddTicketTimes
            // Same derivation as popStatus: a cached count of 2 gives 3, and a missing cache gives
            // 2.
            val nextTimes = (totalAddTicketTimes ?: 1) + 1
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nextTimes + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Below the start index, the launch count is never checked.
            if (nextTimes >= config.forceViewAdStartRedPacketIndex) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val watchedCount = AppPrefs.getLaunchCount()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + watchedCount
                val startTimes = config.forceViewAdStartRedPacketIndex
                val videoTimes = config.forceViewAdIntervalTimes
                // For example, start index 3 and interval 2 need a launch count of at least 4.
                if (watchedCount >= startTimes + videoTimes - 1) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    return true
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }
    // Reached by every path except the true return above.
    return false
}

/**
 * The follow-up step is left to the callback once the statistical data arrives.
 */
internal fun unLockDramaGuideTest5(activity: DramaPlayActivity, episode: DramaItem.Episode) {
    DataCenter.getInstance().requestUserStatisticalData(UnLockDramaGuideTest5Callback(activity, episode))
}

internal fun unLockDramaGuideTest6(activity: DramaPlayActivity, episode: DramaItem.Episode) {
    DataCenter.getInstance().requestUserStatisticalData(UnLockDramaGuideTest6Callback(activity, episode))
}

/**
 * Does nothing when the activity has no drama item. Otherwise the loading animation is shown
 * before the presenter call, and WatchVideoUnlockCallback gets the result.
 */
internal fun watchVideoUnlock(activity: DramaPlayActivity, episode: DramaItem.Episode) {
    val dramaItem = activity.dramaItem
    if (dramaItem != null) {
        activity.showLoadingWithAni()
        presenterOf(activity).watchUnlockMovieSkitNoKey(dramaItem, dramaItem.currentEpisode, episode, WatchVideoUnlockCallback(activity))
    }
}

/**
 * Same as watchVideoUnlock, but it passes source to the presenter's ad unlock call and uses its
 * own callback.
 */
internal fun watchVideoUnlock1102(activity: DramaPlayActivity, episode: DramaItem.Episode, source: String?) {
    val dramaItem = activity.dramaItem
    if (dramaItem != null) {
        activity.showLoadingWithAni()
        presenterOf(activity).watchUnlockMovieSkitAd(source, dramaItem, dramaItem.currentEpisode, episode, WatchVideoUnlock1102Callback(activity))
    }
}
