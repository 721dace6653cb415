/*
 * Reports a popup eCPM value to DramaTracker through a two-argument callback that takes the eCPM
 * string and a flag, adding the drama item and module context from the held activity.
 */
package com.syvetor.drama.play

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

class RadarRedpackEcpm16(private val activity: DramaPlayActivity) :
    Lambda<Unit>(2), Function2<String, Boolean, Unit> {
    /**
     * The activity properties are read at call time, so the event reflects the activity's current
     * module and search context.
     */
    override fun invoke(ecpm: String, boolean: Boolean) {
        // When the flag is true, this call goes out, and the eCPM follows the two decoded strings.
        if (boolean) {
            DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm
            )
        } else {
            // When the flag is false, the tracker gets the same argument layout, with the eCPM in
            // the last position.
            DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm
            )
        }
    }
}
