package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.FloatWindowShowEvent
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class StrongNetEarnRedPocketSuccessAction(
    val fragment: DramaMainFragment,
    val isCanWithdraw: Boolean,
    ) : Function2<DramaItem, String, Unit> {
    override fun invoke(
        currentItem: DramaItem,
        taskId: String
    ) {
        fragment.newUserRedPocketSuccessDialog.setOnClickCallback(newUserDialogClickCallback(currentItem))
        fragment.newUserRedPocketSuccessDialog.setOnCloseCallback(
            newUserDialogCloseCallback(
                isCanWithdraw = isCanWithdraw,
                currentItem = currentItem,
                fragment = fragment,
                currentRequestTaskId = taskId,
            )
        )
        ComponentManager.instance.getMainService().execute {
            UserUtil.instance.isWithdrawGuideTestGroup { result ->
                if (result) {
                    DramaEventTracker.trackPopupWithDrama(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        currentItem
                    )
                }
            }
            fragment.newUserRedPocketSuccessDialog.show()

            // notify the float window shortly after the dialog is shown
            MainThreadRunner.postDelayed({
                EventBus.getDefault().post(FloatWindowShowEvent())
            }, 300)
        }
    }

}
