/*
 * Ignores its Boolean argument, records a popup-show event for the activity's current drama, and
 * then posts MovieTicketRefreshEvent(1) on the default EventBus.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder

class MovieTicketRefreshCallback(private val activity: DramaPlayActivity) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        DramaTracker.trackPopupShow(activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        EventBus.getDefault().post(MovieTicketRefreshEvent(1))
    }
}
