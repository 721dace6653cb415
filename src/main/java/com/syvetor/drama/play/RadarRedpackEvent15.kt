/*
 * Reports a popup event with an eCPM value to DramaTracker through a two-argument callback that
 * takes a string and a flag, with the activity's drama item and module context.
 */
package com.syvetor.drama.play

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

class RadarRedpackEvent15(private val activity: DramaPlayActivity) :
    Lambda<Unit>(2), Function2<String, Boolean, Unit> {
    /**
     * The eid string is forwarded as the last tracker argument, after one decoded string.
     */
    override fun invoke(eid: String, boolean: Boolean ) {
        // The flag picks the branch, and the activity properties are read fresh for each call.
        if (boolean) {
            DramaTracker.trackPopupWithEcpm(
                activity.dramaItem,
                activity.moduleName,  activity.moduleOrder,  activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), eid)
        } else {
            DramaTracker.trackPopupWithEcpm(activity.dramaItem,
                activity.moduleName,  activity.moduleOrder,  activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), eid)
        }
    }
}
