/*
 * Reacts to a movie-ticket unlock through two invoke overloads. The position overload always
 * records a popup-show event. If the shared withdraw-guide flag is set, it records a click, may
 * post a refresh event and asks the presenter for the user's tickets. Otherwise it passes the
 * positions on to the success-dialog callback. The UserInfo4 overload attaches the drama to the
 * result, signals success and reports the episode to the presenter's host.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder
import unnamed.UserInfo4

/**
 * isWithdrawGuideTest3 is a shared Ref.BooleanRef, so its value is read when invoke runs, not when
 * this callback is built.
 */
class MovieTicketSuccessCallback(
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: UserInfo4,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>,
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Function2<IntArray?, IntArray?, Unit>, (UserInfo4) -> Unit {
    override fun invoke(
        startPos: IntArray?,
        endPos: IntArray?
    ) {
        // The fifth argument depends on unLockDramaDialogOptimizeGroup, which is fixed at
        // construction.
        DramaTracker.trackPopupShow(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        if (isWithdrawGuideTest3.element) {
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // The refresh event is posted only when dramaSourceType is exactly 1.
            if (activity.dramaSourceType == 1) {
                EventBus.getDefault().post(MovieTicketRefreshEvent(1))
            }
            (activity.presenter as DramaPlayPresenter).requestUserMovieTicket(
                episode,
                movieTicketBalanceBean
            )
        } else {
            // Receives the same positions unchanged, so the dialog callback can place its
            // animation.
            successMovieTicketDramaDialogRunnable.invoke(startPos, endPos)
        }
    }

    override fun invoke(userInfo: UserInfo4) {
        userInfo.ticketBundle = dramaItem
        // This local episode hides the constructor's episode and is taken from dramaItem at index
        // unLockCurrent.
        var episode = dramaItem.getEpisode(unLockCurrent)
        // Runs before the host call, so it still fires when presenter.host is null and the
        // notification is skipped.
        addMovieTicketCallBack(true)
        presenter.host?.addMovieTicketSuccess(userInfo, current, episode)

    }
}
