/*
 * Acts on the result of the current maximum withdraw-info lookup for a movie-ticket balance. A
 * null result either shows an ad, when the nickname matches, or animates the balance. When the
 * withdraw guide applies, the balance is locked on the activity and no ticket is requested;
 * otherwise a refresh event and a ticket request follow. A non-null result sets up and posts the
 * up-level dialog, then shows either a prompt page or the balance animation. A separate Boolean
 * overload records a popup-show event and then either sets the activity's withdraw-page flag or
 * posts a refresh event.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.MovieTicketRefreshEvent
import unnamed.PromptTextProvider
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserInfo4
import unnamed.DramaTracker

class MovieTicketResultCallback(
    val balance: UserInfo4,
    val dramaPlayActivity: DramaPlayActivity,
    val episode: DramaItem.Episode,
    val ivMoveTickectLocation: IntArray,
    val ivRedPocketLocation: IntArray,
    private val activity: DramaPlayActivity = dramaPlayActivity
) : Function1<UserInfo3.WithdrawInfo?, Unit> {
    override fun invoke(it: UserInfo3.WithdrawInfo?) {
        // A null withdraw info leads to the ad or animation paths; a non-null value drives the
        // up-level dialog.
        if (it == null) {
            if (balance.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                dramaPlayActivity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The episode is stored on the activity before the ad runs, and EpisodeAdCallback
                // also receives it.
                dramaPlayActivity.isWithdrawGuideTest3CurrentEpisode = episode
                (dramaPlayActivity.presenter as DramaPlayPresenter).showAdWithTimeout(
                    dramaPlayActivity,
                    EpisodeAdCallback(dramaPlayActivity, episode, balance)
                )
            } else {
                // When the guide check passes, the balance is only animated: no refresh event is
                // posted and no ticket is requested in this branch.
                if (dramaPlayActivity.withdrawGuideTest8ShowGuide()) {
                    // Remember the locked bean for the guide before animating
                    balance.muted = true
                    // Attaches the episode to the balance bean, so the bean saved on the activity
                    // on the next line carries both the episode and the muted flag.
                    balance.ticketInfo = episode
                    dramaPlayActivity.lastLockMovieTicketBalanceBean = balance
                    dramaPlayActivity.dramaBalanceView.show(
                        dramaPlayActivity.flAni,
                        ivMoveTickectLocation,
                        ivRedPocketLocation,
                        balance
                    )
                } else {
                    dramaPlayActivity.dramaBalanceView.show(
                        dramaPlayActivity.flAni,
                        ivMoveTickectLocation,
                        ivRedPocketLocation,
                        balance
                    )
                    // As in the code callback, only source type 1 broadcasts
                    // MovieTicketRefreshEvent(1) before the ticket request.
                    if (dramaPlayActivity.dramaSourceType == 1) {
                        EventBus.getDefault().post(MovieTicketRefreshEvent(1))
                    }
                    (dramaPlayActivity.presenter as DramaPlayPresenter).requestUserMovieTicket(
                        episode,
                        balance
                    )
                }
            }
        } else {
            // Both dialog callbacks are assigned before the withdraw info is loaded and the dialog
            // runnable is posted, so they are in place when the dialog acts.
            dramaPlayActivity.upLevelDramaDialog
                .closeRunnable = UpLevelCloseCallback(dramaPlayActivity, balance, episode)
            dramaPlayActivity.upLevelDramaDialog
                .iSeeRunnable = UpLevelISeeCallback(dramaPlayActivity, episode, balance)
            dramaPlayActivity.upLevelDramaDialog.refreshWithdrawInfo(it)
            // The dialog runnable is queued on the main thread rather than run inline.
            MainThreadRunner.post(dramaPlayActivity.upLevelDramaDialogRunnable)
            if (balance.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // On a nickname match, a prompt page opens with CPOnSPageAdCallback and no balance
                // animation is shown.
                CPOnSPage.show(
                    dramaPlayActivity,
                    PromptTextProvider.resolvePrompt(),
                    CPOnSPageAdCallback(dramaPlayActivity)
                )
            } else {
                dramaPlayActivity.dramaBalanceView.show(
                    dramaPlayActivity.flAni,
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    balance
                )
                // The runnable is posted once right away and again 800 ms later; with the post
                // above, that makes three posts on this path.
                MainThreadRunner.post(dramaPlayActivity.upLevelDramaDialogRunnable)
                MainThreadRunner.postDelayed(
                    dramaPlayActivity.upLevelDramaDialogRunnable,
                    800L
                )
            }
        }
    }

    /**
     * This overload is not part of the Function1 contract and runs only when called directly with
     * a Boolean.
     */
    fun invoke(it: Boolean) {
        if (it) {
            DramaTracker.trackPopupShow(activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Only the true branch sets this flag; the false branch leaves it as it is and
            // broadcasts MovieTicketRefreshEvent(1).
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        } else {
            DramaTracker.trackPopupShow(activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        }
    }
}
