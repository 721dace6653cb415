/*
 * Handles a successful ticket request. It runs withdraw-threshold checks on the balance taken
 * before the request, attaches the drama to the response, then reports success to presenter.host.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.DramaItem
import unnamed.UserInfo4

class FetchEpisodesSuccessCallback(
    private val presenter: DramaPlayPresenter,
    val curBalance: Double,
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val current: Int
) : (UserInfo4) -> Unit {
    override fun invoke(userInfo: UserInfo4) {
        // Try-out and level-withdraw modes run both threshold checks. Lottery mode runs only the
        // single check. Any other mode runs none.
        if (OperateModeUtil.getInstance()
                .isTryOutMode() || OperateModeUtil.getInstance().isLevelWithdrawMode()
        ) {
            presenter.checkWhetherReachWithdrawThreshold(curBalance)
            presenter.checkWhetherReachAllWithdrawThreshold(curBalance)

        } else if (OperateModeUtil.getInstance().isLotteryMode()) {
            presenter.checkWhetherReachWithdrawThreshold(curBalance)
        }

        // The drama is attached before the host sees the response.
        userInfo.ticketBundle = dramaItem
        var episode = dramaItem.getEpisode(unLockCurrent)
        presenter.host?.addMovieTicketSuccess(userInfo, current, episode)

    }
}
