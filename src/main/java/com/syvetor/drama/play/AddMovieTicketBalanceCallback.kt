/*
 * Takes a balance snapshot and asks DataCenter to add unLockCurrent tickets for the drama. The
 * result goes to FetchEpisodesSuccessCallback or FetchEpisodesErrorCallback, which get the
 * presenter, unLockCurrent and current so they can report back through presenter.host.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.AddTicketRequest
import unnamed.UserInfo3

class AddMovieTicketBalanceCallback(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        // The balance is read now, before the request, so the success handler checks thresholds
        // against this pre-request value.
        val balance = balanceInfo.balance
        DataCenter.getInstance().requestAddMovieTicket(drama = dramaItem, body = AddTicketRequest().also {
            it.dramaId = dramaItem.dramaId.toString()
            it.ticketCount = unLockCurrent
            // When episodes is null, the episode count sent is 0.
            it.episodeCount = dramaItem.episodes?.size ?: 0
        }, onSuccess = FetchEpisodesSuccessCallback(
            presenter,
            balance,
            dramaItem,
            unLockCurrent,
            current
        ), onError = FetchEpisodesErrorCallback(dramaItem, unLockCurrent, presenter, current)
        )
    }
}
