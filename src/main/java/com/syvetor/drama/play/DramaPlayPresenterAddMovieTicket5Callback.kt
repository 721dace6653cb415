/*
 * Error handler for adding a movie ticket. It reports false to the caller, then hands the message
 * to the presenter's host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

class DramaPlayPresenterAddMovieTicket5Callback(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (isSuccess: Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        val unLockEpisode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack(false)
        // The host is optional: when it is null, the only result is the false sent above.
        presenter.host?.addMovieTicketError(it, current, unLockEpisode)
    }
}
