/*
 * Reports a popup eCPM value to DramaTracker through a three-argument callback that takes an
 * optional id, the eCPM string and a flag, with the context taken from the held activity.
 */
package com.syvetor.drama.play

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

class RadarRedpackEcpm13(private val activity: DramaPlayActivity) :
    Lambda<Unit>(3), Function3<String?, String, Boolean, Unit> {
    /**
     * The eCPM string is forwarded unchanged as the last tracker argument.
     */
    override fun invoke(eid: String?, ecpm: String, boolean: Boolean) {
        // The flag picks the branch, and each branch sends the drama item, module name, order,
        // search keywords and two decoded strings before the eCPM.
        if (boolean) {
            DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,  activity.moduleOrder,  activity.searchKeywords,StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
        } else {
            DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,  activity.moduleOrder,  activity.searchKeywords,StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
        }
    }
}
