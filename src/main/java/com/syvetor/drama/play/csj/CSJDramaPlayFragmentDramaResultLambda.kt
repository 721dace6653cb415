/*
 * Handles the episode returned for a drama. It always signals video start, tracks a play with the
 * fragment's module and search fields, and posts a MovieTicketRefreshEvent. For a non-null
 * episode, a locked one goes to checkUseMovieTicket and an unlocked one to onDramaEnded.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.util.UserGroupTestManager

import org.greenrobot.eventbus.EventBus

import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.MovieTicketRefreshEvent

class CSJDramaPlayFragmentDramaResultLambda(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem
) : (DramaItem.Episode?) -> Unit {
    override fun invoke(p1: DramaItem.Episode?) {
        fragment.dramaPlayCallBack?.onVideoStart()
        DramaTracker.trackDramaPlay(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
        EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        // Group A moves the widget to the episode's index whether or not it is locked.
        if (UserGroupTestManager.getInstance().isInGroupA()) {
            if (p1 != null) {
                if (fragment.gzDPWidget != null) {
                    fragment.gzDPWidget!!.setCurrentDramaIndex(p1.episodeIndex.toInt())
                }
                val episode = p1
                if (episode!!.locked) {
                    fragment.dramaPlayCallBack?.checkUseMovieTicket(episode)
                } else {
                    fragment.dramaPlayCallBack?.onDramaEnded()
                }
            }
        } else if (p1 != null) {
            if (p1.locked) {
                fragment.dramaPlayCallBack?.checkUseMovieTicket(p1)
            } else {
                if (fragment.gzDPWidget != null) {
                    fragment.gzDPWidget!!.setCurrentDramaIndex(p1.episodeIndex.toInt())
                }
                fragment.dramaPlayCallBack?.onDramaEnded()
            }
        }
    }
}
