/*
 * Same flow as EpisodeAdCallback: the ad showing hides loading, and its close or its failure both
 * continue to the ticket request.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.MovieTicketRefreshEvent
import unnamed.UserInfo4

/**
 * 1102/1104用户用券前的广告回调：广告结束（或失败）后继续使用看剧券
 */
class EpisodeAdCodeCallback(
    private val dramaPlayActivity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val balance: UserInfo4
) : CPOnSPage.PageListenerHolder() {
    override fun onAdShowed() {
        super.onAdShowed()
        dramaPlayActivity.hideLoading()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        useMovieTicket()
    }

    override fun onAdFailed(error: String?) {
        super.onAdFailed(error)
        useMovieTicket()
    }

    /**
     * Hides loading again because the failure path never reached onAdShowed, posts the refresh
     * event for source type 1 only, and then requests the ticket use with the stored balance.
     */
    private fun useMovieTicket() {
        dramaPlayActivity.hideLoading()
        if (dramaPlayActivity.dramaSourceType == 1) {
            EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        }
        dramaPlayActivity.presenter.requestUserMovieTicket(episode, balance)
    }
}
