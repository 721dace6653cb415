/*
 * Reports a popup-show event to DramaTracker each time this no-argument callback runs, passing the
 * activity's drama item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

class ProgressRedpackShow8(
    private val activity: DramaPlayActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // The activity properties are read inside invoke, not at construction, and two decoded
        // strings follow them.
        DramaTracker.trackPopupShow(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
