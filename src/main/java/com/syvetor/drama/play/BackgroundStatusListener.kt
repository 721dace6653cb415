/*
 * Whenever the app goes to the background, this logs a popup-close tracking event with the play
 * screen's current drama, module name, module order and search keywords. Returning to the
 * foreground does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import unnamed.DramaTracker
import unnamed.StringDecoder

class BackgroundStatusListener(private val activity: DramaPlayActivity) :
    Utils.OnAppStatusChangedListener {

    override fun onForeground(activity1: Activity?) {}

    override fun onBackground(activity1: Activity?) {
        DramaTracker.trackPopupClose(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
