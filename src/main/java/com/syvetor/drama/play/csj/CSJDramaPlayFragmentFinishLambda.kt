/*
 * Runs with the result of reporting an episode as watched. It clears the fragment's pending finish
 * runnable and finish-episode marker, then tells the play callback, if one is set, that the
 * episode given as current was watched.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * 本集看完的上报结果：清掉看完计时，通知播放页本集已看完
 */
class CSJDramaPlayFragmentFinishLambda(
    private val dramaItem: DramaItem,
    private val current: Int,
    private val fragment: CSJDramaPlayFragment,
    private val viewDuration: Long
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + viewDuration
        fragment.viewDramaFinishRunnable = null
        fragment.currentViewFinishEpisode = null
        fragment.dramaPlayCallBack?.viewDrama1CallFinish(current)
    }
}
