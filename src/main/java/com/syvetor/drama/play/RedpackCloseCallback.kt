/*
 * Handles the closing of a red-packet popup by recording a drama-finish event and then a
 * popup-close event, both with the activity's drama, module and search fields. A null bean records
 * nothing.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.RedpackProgressBean
import unnamed.StringDecoder

class RedpackCloseCallback(
    val dramaPlayActivity: DramaPlayActivity
) : Function1<RedpackProgressBean?, Unit> {
    override fun invoke(progressRedpackBean: RedpackProgressBean?) {
        // The bean is used only as a null gate, and both tracker calls read fields from the
        // activity, not from the bean.
        progressRedpackBean?.apply {
            DramaTracker.trackDramaFinish(
                dramaPlayActivity.dramaItem,
                dramaPlayActivity.moduleName,
                dramaPlayActivity.moduleOrder,
                dramaPlayActivity.searchKeywords
            )
            DramaTracker.trackPopupClose(
                dramaPlayActivity.dramaItem,
                dramaPlayActivity.moduleName,
                dramaPlayActivity.moduleOrder,
                dramaPlayActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            )
        }
    }

}
