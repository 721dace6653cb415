/*
 * Implements a (Boolean) -> Unit callback. On true it makes two decode calls and asks
 * ACompareLoadCenter for one load with the stored activity; on false it does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder

class PreLoadDramaA6(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(isABTestA: Boolean) {
        if (isABTestA) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())


            ACompareLoadCenter.instance
                .loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)

        }
    }

}
