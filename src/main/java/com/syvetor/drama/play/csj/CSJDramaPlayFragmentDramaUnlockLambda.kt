/*
 * Runs once an episode is unlocked. It adds episode current to hasUnLockList, clears the lock on
 * the episode indexed by hiddenCount, tracks an exposure, and reports current as finished.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem
import unnamed.DramaTracker

class CSJDramaPlayFragmentDramaUnlockLambda(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem,
    private val current: Int
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.hasUnLockList.add(dramaItem.getEpisode(current))
        // Skipped when hiddenCount is null or has no matching episode.
        dramaItem.hiddenCount?.let {
            val episode = dramaItem.getEpisode(it)
            if (episode != null) {
                episode.locked = false
            }
        }
        DramaTracker.trackDramaExpose(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
        fragment.dramaPlayCallBack?.viewDrama1CallFinish(current)
    }
}
