/*
 * Tracks an ad channel event with the eCPM string and the activity's drama context; a null eCPM
 * skips tracking entirely.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda5(private val activity: DramaPlayActivity) : (String?) -> Unit {
    override fun invoke(usCpm: String?) {
        usCpm?.let {
            DramaTracker.trackAdChannel(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), usCpm)
        }
    }
}
