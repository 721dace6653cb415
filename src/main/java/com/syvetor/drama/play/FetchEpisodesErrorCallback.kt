/*
 * Handles a failed ticket request by finding the episode at unLockCurrent and passing msg and
 * current to presenter.host. Nothing is reported when host is null.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

class FetchEpisodesErrorCallback(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (String) -> Unit {
    override fun invoke(msg: String) {
        var episode = dramaItem.getEpisode(unLockCurrent)
        presenter.host?.addMovieTicketError(msg, current, episode)

    }
}
