/*
 * On true, makes four decode calls and then two loadSingle calls through ACompareLoadCenter for
 * the stored activity; on false it does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder

class PreLoadDramaA4(private val activity: Activity) : (Boolean, Int) -> Unit {
    override fun invoke(
        isABTestA: Boolean,
        abTestFlag: Int
    ) {
        if (isABTestA) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The two requests run in this order, each with its own decoded argument.
            ACompareLoadCenter.instance
                .loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.instance
                .loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }

    }
}
