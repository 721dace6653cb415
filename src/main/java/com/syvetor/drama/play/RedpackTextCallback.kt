/*
 * Records a red-packet reward event that carries the received text; a null text records nothing.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class RedpackTextCallback(
    val dramaPlayActivity: DramaPlayActivity
) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        // Inside apply, this is the non-null text, and it is passed as the last tracker argument.
        it?.apply {
            DramaTracker.trackRedpacketReward(
                dramaPlayActivity.dramaItem,
                dramaPlayActivity.moduleName,
                dramaPlayActivity.moduleOrder,
                dramaPlayActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                this
            )
        }
    }

}
