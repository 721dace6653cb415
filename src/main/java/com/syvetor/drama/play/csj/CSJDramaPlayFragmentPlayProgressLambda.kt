/*
 * Schedules a finish report from playback progress. The progress is turned into milliseconds,
 * reduced by cumulativeViewsMiss, stored on the fragment, and used as the delay for a posted
 * runnable. That runnable requests the drama stream for episode current. It passes a finish
 * callback carrying the view duration in whole seconds, plus the no-op error callback.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter

import unnamed.DramaItem
import unnamed.MainThreadRunner

class CSJDramaPlayFragmentPlayProgressLambda(
    private val fragment: CSJDramaPlayFragment,
    private val videoDuration: Int,
    private val dramaItem: DramaItem,
    private val current: Int
) : (Double) -> Unit {
    override fun invoke(p1: Double) {
        // For example, with p1 = 0.5, videoDuration = 60 and cumulativeViewsMiss = 5000, this
        // gives 30000 - 5000 = 25000.
        fragment.currentViewFinishEpisode =
            (p1 * videoDuration * 1000).toLong() - fragment.cumulativeViewsMiss
        // Integer division drops the remainder, so 25000 becomes 25 and 25999 also becomes 25.
        val viewDuration: Long = fragment.currentViewFinishEpisode!! / 1000
        // Cancelling the earlier runnable leaves only the newest schedule pending, so repeated
        // progress updates do not send repeated requests.
        if (fragment.viewDramaFinishRunnable != null) {
            MainThreadRunner.remove(fragment.viewDramaFinishRunnable)
        }
        fragment.currentViewFinishEpisode?.let {
            fragment.viewDramaFinishRunnable = Runnable {
                // No request is made when gzdpDrama is null.
                dramaItem.gzdpDrama?.let { gzdpDrama ->
                    DataCenter.getInstance().requestDramaStream(
                        dramaItem, gzdpDrama.dramaId.toString(), current,
                        2, gzdpDrama.title, gzdpDrama.type, 1,
                        CSJDramaPlayFragmentFinishLambda(
                            dramaItem,
                            current,
                            fragment,
                            viewDuration
                        ),
                        CSJDramaPlayFragmentEmptyLambda
                    )
                }
            }
            // The delay equals currentViewFinishEpisode, 25000 ms in the example above.
            MainThreadRunner.postDelayed(fragment.viewDramaFinishRunnable, it)
        }
    }
}
