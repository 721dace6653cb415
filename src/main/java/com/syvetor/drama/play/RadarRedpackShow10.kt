/*
 * Reports a popup-show event to DramaTracker when this no-argument callback runs, pairing the
 * activity's drama item and module context with two decoded strings.
 */
package com.syvetor.drama.play

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

class RadarRedpackShow10(private val activity: DramaPlayActivity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // These locals are taken at each invoke, so the event shows the activity's state at that
        // moment.
        val moduleName = activity.moduleName
        val moduleOrder = activity.moduleOrder
        val searchKeywords = activity.searchKeywords
        DramaTracker.trackPopupShow(activity.dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
