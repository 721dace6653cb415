/*
 * Reports a popup eCPM tracking event for the drama play screen, sending the eCPM string and two
 * decoded labels together with the activity's current drama item, module name, module order and
 * search keywords.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda17(private val activity: DramaPlayActivity) : (String, Boolean) -> Unit {
    override fun invoke(usCpm: String, isAd: Boolean) {
        if (isAd) {
            // The activity fields are read at call time, so the event carries whatever drama
            // context the activity holds when this callback fires.
            DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                usCpm,
            )
        } else {
            DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                usCpm,
            )
        }
    }
}
