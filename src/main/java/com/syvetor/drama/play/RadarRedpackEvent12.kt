/*
 * Reports a popup event with an eCPM value to DramaTracker through a three-argument callback,
 * combining the activity's drama item and module context with one decoded string and the second
 * argument.
 */
package com.syvetor.drama.play

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

class RadarRedpackEvent12(private val activity: DramaPlayActivity) :
    Lambda<Unit>(3), Function3<String?, String, Boolean, Unit> {
    /**
     * Only x is forwarded, and it goes into the last tracker argument.
     */
    override fun invoke(onCallback: String?, x: String, s: Boolean) {
        // The flag s picks which branch runs, and both branches pass six arguments.
        if (s) {
            DramaTracker.trackPopupWithEcpm( activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), x)
        } else {
            DramaTracker.trackPopupWithEcpm( activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), x)
        }
    }
}
