/*
 * Error handler that reports false to addMovieTicketCallBack, then passes msg, current and the
 * episode at unLockCurrent to presenter.host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

class MovieTicket1103ErrorCallback(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (String) -> Unit {
    override fun invoke(msg: String) {
        var episode = dramaItem.getEpisode(unLockCurrent)
        // false is reported before the host call, so it still fires when host is null.
        addMovieTicketCallBack(false)
        presenter.host?.addMovieTicketError(msg, current, episode)

    }
}
