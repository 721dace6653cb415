/*
 * Callbacks the play presenter uses to drive the page: award results, movie-ticket checks and
 * additions with their failures, the progress and radar red packs, and the ad shown on pause.
 * getActivity is the one query.
 */
package unnamed

import android.app.Activity

/**
 * The play page as its presenter sees it.
 */
interface DramaPlayView {
    /**
     * The Kotlin return type is non-null, so an implementation may not return null.
     */
    fun getActivity(): Activity

    fun receiveAward1Success(from: Int, award: AwardBean)

    fun receiveAwardNewUserSuccess(award: AwardBean)

    /**
     * balanceBean is nullable only here; addMovieTicketSuccess and addMovieTicketByOverSuccess
     * receive a non-null UserInfo4.
     */
    fun canUserMovieTicket(episode: DramaItem.Episode, balanceBean: UserInfo4?)

    fun canNotUserMovieTicket(episode: DramaItem.Episode)

    fun addMovieTicketSuccess(balanceBean: UserInfo4, inviteNum: Int, episode: DramaItem.Episode)

    fun addMovieTicketError(dramaId: String, isTicket: Int, episode: DramaItem.Episode)

    fun addMovieTicketByOverSuccess(p: UserInfo4, index: Int)

    fun applyProgressRedpackBean(mRedEnvelope: RedpackProgressBean)

    fun applyRadarRedpackBean(doubleItBalanceBean: RadarRedpackBean)

    fun showAOnPause(adPositionDramaPauseVideoSplashScreen: String)
}
