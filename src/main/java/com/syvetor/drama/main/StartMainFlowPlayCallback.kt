/*
 * When z is true, loads the drama list in a main-service task. If the list has any item, it starts
 * playback of the first drama. 300 ms later it opens a page whose address is a decoded prefix
 * followed by that drama's title. A false flag or an empty list does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.MainThreadRunner
import unnamed.PageNavigator
import unnamed.StringDecoder

internal class StartMainFlowPlayCallback(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(z: Boolean) {
        if (z) {
            val service = ComponentManager.getInstance().mainService
            service.runTask {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Only dramaItems[0] is used; any further items are ignored.
                DataCenter.getInstance().loadDramaList { dramaItems ->
                    if (dramaItems.isNotEmpty()) {
                        val item = dramaItems[0]
                        DramaPlayActivity.startDramaPlay(item.dramaId, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1, "", activity)
                        // Runs 300 ms after startDramaPlay is called, so the page is opened after
                        // the play screen has been requested, using the same activity.
                        MainThreadRunner.postDelayed(Runnable {
                            PageNavigator.openPage(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.title, true)
                        }, 300)
                    }
                }
            }
        }
    }
}
