/*
 * Handles a successful award claim. It clears UserUtil.guideNeeded and reports the award price in
 * a task run through the main service. It then either hands the award to the view or, in quiet
 * mode, posts a FloatWindowShowEvent on EventBus after 300 ms.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AwardBean
import unnamed.DramaEventTracker
import unnamed.FloatWindowShowEvent
import unnamed.MainThreadRunner

internal class ReceiveAwardSuccessCallback(private val quiet: Boolean, private val presenter: DramaMainPresenter) :
    (AwardBean) -> Unit {
    override fun invoke(award: AwardBean) {
        UserUtil.guideNeeded = false
        ComponentManager.getInstance().mainService.runTask {
            DramaEventTracker.reportRedpacketPrice(award.price)
        }
        // A null view means a non-quiet success shows nothing, though the price report and the
        // flag change still happen.
        if (!quiet) {
            presenter.view?.receiveAward(true, award)
        } else {
            MainThreadRunner.runDelayed(Runnable {
                EventBus.getDefault().post(FloatWindowShowEvent())
            }, 300)
        }
    }
}
