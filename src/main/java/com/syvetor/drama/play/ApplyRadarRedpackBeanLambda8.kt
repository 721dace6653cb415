/*
 * Sends an operation tracking event carrying the activity's drama item, module name, order and
 * search keywords plus two decoded string fields.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda8(private val activity: DramaPlayActivity) : (String?) -> Unit {
    override fun invoke(usCpm: String?) {
        DramaTracker.trackOperation(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
