/*
 * Handles the unlock ad's lifecycle for one episode of the drama open in DramaPlayActivity. When
 * the ad shows, loading is hidden. When it closes, the ad's ecpm and source type go to the
 * presenter through one of two ticket calls, chosen by user type, with a result callback bound to
 * the activity. When it fails, addMovieTicket5 is called one second later with an empty ecpm and
 * the ERROR source type. On both close and failure, the launch count in AppPrefs is incremented
 * and a loading indicator is shown first.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdController2
import unnamed.AppPrefs
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.lil11lll

/**
 * 展示解锁广告回调
 */
internal class UnlockAdCallback(
    private val activity: DramaPlayActivity, private val episode: DramaItem.Episode, private val addBalance: String
): CPOnSPage.PageListenerHolder() {
    override fun onAdShowed() {
        super.onAdShowed()
        activity.hideLoading()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        val dramaItem = activity.dramaItem ?: return
        // drama is inherited from the holder; with no loaded ad there is nothing to report, so
        // closing returns without showing loading or bumping the count.
        val ad: AdController2 = drama ?: return
        val ecpm = ad.adData.ecpm
        // A missing source type falls back to 1.
        val adSourceType = ad.adData.sourceType?.type ?: 1
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        val adInfo = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + ecpm +
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + adSourceType
        AppPrefs.incrementLaunchCount()
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        val launchInfo = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + AppPrefs.getLaunchCount()
        activity.showLoading(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
        // User types matching 1103, 1107 or 1106 take the 1102 path, which also forwards
        // addBalance; any other type goes through addMovieTicket5 without it.
        val redPocketCount = DataCenter.instance.userType
        if (UserUtil.isCode1103(redPocketCount)
            || UserUtil.isCode1107(redPocketCount)
            || UserUtil.isCode1106(redPocketCount)
        ) {
            (activity.presenter as DramaPlayPresenter).addMovieTicket1102(dramaItem, dramaItem.currentEpisode,
                episode.episodeIndex.toInt(), addBalance, ecpm.toString(), adSourceType, AdClosedCallback1(activity))
        } else {
            (activity.presenter as DramaPlayPresenter).addMovieTicket5(dramaItem, dramaItem.currentEpisode,
                episode.episodeIndex.toInt(), ecpm.toString(), adSourceType, AdClosedCallback2(activity))
        }
    }

    override fun onAdFailed(error: String?) {
        super.onAdFailed(error)
        activity.hideLoading()
        AppPrefs.incrementLaunchCount()
        lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
        val launchInfo = lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + AppPrefs.getLaunchCount()
        activity.showLoading(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
        //延迟1秒上报广告失败
        MainThreadRunner.postDelayed({ reportAdFailure(activity, episode) }, 1000)
    }

    companion object {
        /**
         * 广告播放失败上报
         */
        private fun reportAdFailure(
            activity: DramaPlayActivity,
            episode: DramaItem.Episode
        ) {
            // The activity may have no drama by the time the delayed report runs, in which case
            // nothing is sent.
            val dramaItem = activity.dramaItem ?: return
            (activity.presenter as DramaPlayPresenter)
                .addMovieTicket5(dramaItem, dramaItem.currentEpisode, episode.episodeIndex.toInt(),
                    "", AInfoAdSourceType.ERROR.type, AdFailedCallback)
        }
    }
}
