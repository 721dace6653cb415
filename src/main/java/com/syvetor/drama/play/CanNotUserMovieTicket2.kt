/*
 * Opens a routed screen from the play activity and waits on the default EventBus for an
 * InnerBuyClosedEvent. When that event arrives, it dismisses the unlock dialog, unregisters itself
 * and checks member status before going on with the same episode.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.DramaItem
import unnamed.InnerBuyClosedEvent
import unnamed.StringDecoder

internal class CanNotUserMovieTicket2(private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : Runnable {
    override fun run() {
        // The check stops a repeated run from registering this object twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation(activity)
    }

    @Subscribe
    fun eventInnerBuyDone(innerBuyClosedEvent: InnerBuyClosedEvent) {
        activity.unlockDramaDialog.callDismiss()
        // Unregistering here means one registration handles only one close event.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DataCenter.getDataCenter().checkMemberWorks(CanNotUserMovieTicket2EventInnerBuyDone1(activity, unLockEpisode))
    }
}
