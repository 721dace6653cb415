/*
 * Records a drama amount event, with one decoded string, for the activity's current drama item,
 * module name, module order and search keywords.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda9(private val activity: DramaPlayActivity) : () -> Unit {
    override fun invoke() {
        DramaTracker.trackDramaAmount(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
