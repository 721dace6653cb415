/*
 * Each call supplies a new Runnable that logs a popup close, posts a movie ticket refresh event,
 * and then shows the activity's level-up dialog.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder

class UpLevelDramaDialogRunnableProvider(private val activity: DramaPlayActivity) : () -> Runnable {
    override fun invoke(): Runnable {
        // Shows the level-up dialog unless the activity is already gone.
        return Runnable {
            // Returning early skips the logging, the event and show() for a finished activity.
            if (activity.isDestroyed) {
                return@Runnable
            }
            DramaTracker.trackPopupClose(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            EventBus.getDefault().post(MovieTicketRefreshEvent(0))
            activity.upLevelDramaDialog.show()
        }
    }
}
