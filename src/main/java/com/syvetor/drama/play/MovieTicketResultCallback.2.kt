package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder

class MovieTicketResultCallback(private val activity: DramaPlayActivity) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            DramaTracker.trackPopupShow(activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        } else {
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
}
