/*
 * This class passes player events from the play screen on to UI updates, data-center requests and
 * event-bus messages. Several handlers set the lock-episode icon's visibility and the activity's
 * onVideoStatus flag, which onPlayPaused later reads to choose which MovieTicketRefreshEvent to
 * post. Requests that need an answer from the data center hand the activity and episode to
 * separate callback objects. The companion shows the drama-over dialog: its close action posts a
 * refresh event, and its open action routes to another screen and finishes the activity.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder

class DramaPlayCallBackImpl(
    private val activity: DramaPlayActivity
) : DramaPlayActivity.DramaPlayCallback {

    /**
     * Status 0 goes with the lock icon being visible. A later onPlayPaused then posts
     * MovieTicketRefreshEvent(1) and shows nothing else.
     */
    override fun onVideoStatusChanged(status: Int) {
        activity.ivDramaPlayLockEpisode.visibility = View.VISIBLE
        activity.onVideoStatus = 0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Switching episode hides the lock icon, sets status 1 and tells event-bus subscribers to
     * refresh the movie ticket with value 1.
     */
    override fun onEpisodeChanged(episodeNum: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
        EventBus.getDefault().post(MovieTicketRefreshEvent(1))

        // If the cached index or its statistics are null, no click is tracked. For example,
        // totalViewEpisode 0 tracks the drama item click, but 3 does not.
        val response = DataCenter.getInstance().loadCachedIndex()
        val userStatisticalData = response?.userStatisticalData
        // Track only when the cached statistics report no viewed episodes yet
        if (response != null && userStatisticalData != null && userStatisticalData.totalViewEpisode == 0) {
            DramaEventTracker.trackDramaItemClick(activity.dramaItem)
        }
    }

    override fun onDramaUnlocked(dramaItem: DramaItem) {
        activity.dramaItem = dramaItem
    }

    /**
     * DramaPlayCallBackOnDramaOver handles the result and is given the ended drama and the
     * activity.
     */
    override fun onDramaOver(dramaItem: DramaItem) {
        DataCenter.getInstance().requestDramaOver(DramaPlayCallBackOnDramaOver(dramaItem, activity))
    }

    /**
     * DramaPlayCallBackShowAdIfNeeded handles the member-works answer and is given the activity
     * and the next episode.
     */
    override fun showAdIfNeeded(nextEpisode: DramaItem.Episode) {
        DataCenter.getInstance().checkMemberWorks(
            DramaPlayCallBackShowAdIfNeeded(
                activity,
                nextEpisode
            )
        )
    }

    override fun onVideoStart() {
        activity.resumeScanRedPacked()
    }

    override fun onDramaClosed() {
        activity.resumeScanRedPacked()
    }

    /**
     * ViewDrama1CallFinishLambda receives the activity and the finished index, and runs once the
     * data center answers the new-user red pocket check.
     */
    override fun viewDrama1CallFinish(curIndex: Int) {
        DataCenter.getInstance().needShowNewUserRedPocket(ViewDrama1CallFinishLambda(activity, curIndex))
    }

    /**
     * This reads the flag set by the other handlers. A value of 0 (left by onVideoStatusChanged)
     * posts refresh 1 only. A value of 1 posts refresh 0 and asks the presenter to show its pause
     * content. Any other value does nothing. The cast throws if the presenter is not a
     * DramaPlayPresenter.
     */
    override fun onPlayPaused() {
        when (activity.onVideoStatus) {
            0 -> {
                EventBus.getDefault().post(MovieTicketRefreshEvent(1))
            }

            1 -> {
                EventBus.getDefault().post(MovieTicketRefreshEvent(0))
                (activity.presenter as DramaPlayPresenter).showAOnPause(activity)
            }
        }
    }

    override fun onPlayPosition(position: Int) {
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onEpisodeSelected(episodeNum: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    override fun onProgressChanged(progress: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    /**
     * This uses the same member-works check as showAdIfNeeded, but the answer goes to
     * DramaPlayCallBackCheckUseMovieTicket.
     */
    override fun checkUseMovieTicket(nextEpisode: DramaItem.Episode) {
        DataCenter.getInstance().checkMemberWorks(
            DramaPlayCallBackCheckUseMovieTicket(
                activity,
                nextEpisode
            )
        )
    }

    override fun onDramaEnded() {
        activity.pauseScanRedPacked()
    }

    override fun closeOnClick() {
        activity.onBackPressed()
    }

    companion object {
        /**
         * Static entry point that opens the drama-over dialog for the given activity.
         */
        @JvmStatic
        fun showDramaOver(activity: DramaPlayActivity) {
            showDramaOverDialog(activity)
        }

        /**
         * Refresh 0 is posted before the dialog opens. Both runnables are assigned before show(),
         * replacing any set by an earlier call on the same dialog.
         */
        private fun showDramaOverDialog(activity: DramaPlayActivity) {
            EventBus.getDefault().post(MovieTicketRefreshEvent(0))
            activity.dramaOverDramaDialog.closeRunnable = Runnable { postDramaOverCloseEvent() }
            activity.dramaOverDramaDialog.openRunnable = Runnable { routeAfterDramaOver(activity) }
            activity.dramaOverDramaDialog.show()
        }

        /**
         * This navigates to a decoded route with one decoded string extra, then finishes the play
         * activity so it is not left under the new screen.
         */
        private fun routeAfterDramaOver(activity: DramaPlayActivity) {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                .navigation()
            activity.finish()
        }

        private fun postDramaOverCloseEvent() {
            EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        }
    }
}
