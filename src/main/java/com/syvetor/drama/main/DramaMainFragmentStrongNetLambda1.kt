/*
 * Records a popup button click for firstDrama through DramaEventTracker, but only when triggerOk
 * is true. A false result records nothing.
 */
package com.syvetor.drama.main

import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.StringDecoder

internal class DramaMainFragmentStrongNetLambda1(
    private val firstDrama: DramaItem
) : (Boolean) -> Unit {

    override fun invoke(triggerOk: Boolean) {
        if (triggerOk) {
            DramaEventTracker.trackPopupButtonClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstDrama)
        }
    }
}
