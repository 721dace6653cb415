/*
 * Handles the redpack id that comes back from the red-envelope ad. A null id shows loading briefly
 * and hides it one second later. A non-null id hides loading at once, passes the id to the wrapped
 * function and records a reward event. Either way, MovieTicketRefreshEvent(0) is broadcast at the
 * end.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder

class RedpackWatchCallback(
    val dramaPlayActivity: DramaPlayActivity,
    val  startWatchVideoFunctionIt: Function1<String?, Unit>
) : Function1<String?, Unit> {
    override fun invoke(redpackId: String?) {
        if (redpackId == null) {
            dramaPlayActivity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Clearing every pending message on this handler means repeated null results restart
            // the one-second timer, and an earlier delayed hide cannot close the new loading
            // early.
            dramaPlayActivity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            dramaPlayActivity.loadingV2DialogNoADHandler.postDelayed({
                dramaPlayActivity.hideLoading()
            }, 1000)
        } else {
            dramaPlayActivity.hideLoading()
            // The id is forwarded before tracking, so the caller's function runs even if tracking
            // is slow.
            startWatchVideoFunctionIt.invoke(redpackId)
            DramaTracker.trackRedpacketReward(
                dramaPlayActivity.dramaItem,
                dramaPlayActivity.moduleName,
                dramaPlayActivity.moduleOrder,
                dramaPlayActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                redpackId
            )
        }
        // This runs after both branches, so every result, null or not, broadcasts a refresh with
        // argument 0.
        EventBus.getDefault().post(MovieTicketRefreshEvent(0))
    }

}
