/*
 * Loads a single ad through ACompareLoadCenter for activity when the boolean passed in is true.
 * False does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter

import unnamed.StringDecoder

class PreLoadDramaASecondInnerCallback : Function1<Boolean, Unit> {
    private val activity: Activity

    constructor(activity: Activity) {
        this.activity = activity
    }

    override fun invoke(user: Boolean) {
        if (user) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The load starts at once, with no delay and no callback on its result.
            ACompareLoadCenter.getInstance().loadSingle(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity
            )
        }
    }
}
