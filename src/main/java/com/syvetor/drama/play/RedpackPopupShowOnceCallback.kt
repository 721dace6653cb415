/*
 * Records a popup-show event with the activity's drama, module and search fields whenever it is
 * invoked.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.RedpackProgressBean
import unnamed.StringDecoder

class RedpackPopupShowOnceCallback (
    val dramaPlayActivity: DramaPlayActivity
) : Function1<RedpackProgressBean?, Unit> {
    /**
     * Every call produces the same tracking event, whatever bean is passed, including null.
     */
    override fun invoke(p1: RedpackProgressBean?) {
        DramaTracker.trackPopupShow(
            dramaPlayActivity.dramaItem,
            dramaPlayActivity.moduleName,
            dramaPlayActivity.moduleOrder,
            dramaPlayActivity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

}
