/*
 * Handles the user's choice to unlock an episode by watching a splash ad when the viewing ticket
 * cannot be used. When invoked with the ad's ecpm string, it asks the activity's presenter to add
 * a movie ticket for the drama's current episode and the target episode index, tagged with the
 * splash ad source type.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import unnamed.DramaItem
import unnamed.StringDecoder

//看剧券不可用-用户选择看开屏广告解锁
class WatchKpUnlockCallback(
    private val activity: DramaPlayActivity,
    private val dramaItem: DramaItem,
    private val unLockEpisode: DramaItem.Episode,
) : Function1<String, Unit> {
    override fun invoke(ecpm: String) {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        var ecpmValue =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        ecpmValue += ecpm
        // The cast throws ClassCastException if the activity's presenter is not a
        // DramaPlayPresenter.
        val dramaPlayPresenter = activity.presenter as DramaPlayPresenter
        // The raw ecpm argument is what gets sent, and a new WatchKpUnlockAdCallback wrapping the
        // activity is handed to the presenter.
        dramaPlayPresenter.addMovieTicket5(
            dramaItem,
            dramaItem.currentEpisode,
            unLockEpisode.episodeIndex,
            ecpm,
            AInfoAdSourceType.SPLASH.type,
            WatchKpUnlockAdCallback(activity)
        )
    }
}
