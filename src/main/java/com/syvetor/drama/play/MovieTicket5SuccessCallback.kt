/*
 * Success handler that overwrites the response nickname, attaches the drama, reports true to
 * addMovieTicketCallBack and then notifies presenter.host with current and the episode at
 * unLockCurrent.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo4

class MovieTicket5SuccessCallback(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (UserInfo4) -> Unit {


    override fun invoke(userInfo: UserInfo4) {
        // The nickname is replaced with StringDecoder output before any consumer sees the
        // response.
        userInfo.nickname = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        userInfo.ticketBundle = dramaItem
        var episode = dramaItem.getEpisode(unLockCurrent)
        // true is reported even when host is null.
        addMovieTicketCallBack(true)
        presenter.host?.addMovieTicketSuccess(userInfo, current, episode)
    }

}
