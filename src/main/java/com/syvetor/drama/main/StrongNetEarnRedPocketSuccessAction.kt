/*
 * Acts as a callback that takes a drama item and a task id, attaches the cancel and result
 * callbacks to the fragment's new-user red pocket success dialog, and then shows it on the main
 * service. An event is tracked only when the withdraw-guide check reports true. A
 * FloatWindowShowEvent is posted 300 ms after show() is called.
 */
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
        // Both callbacks are assigned before execute() is called, so they are already set when
        // show() runs inside the block.
        fragment.getNewUserRedPocketSuccessDialog().cancelCallback = newUserDialogClickCallback(currentItem)
        // taskId is passed on as typeName, so the result callback gets the task id this action was
        // invoked with.
        fragment.getNewUserRedPocketSuccessDialog().resultCallback =
            DramaMainFragmentStrongNetLambda3(
                isCanWithdraw = isCanWithdraw,
                firstDrama = currentItem,
                fragment = fragment,
                typeName = taskId,
            )
        ComponentManager.instance.getMainService().execute {
            // show() is called after this check rather than inside its callback, so the dialog is
            // shown whether the result is true or false.
            UserUtil.instance.isWithdrawGuideTestGroup { result ->
                if (result) {
                    DramaEventTracker.trackPopupWithDrama(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        currentItem
                    )
                }
            }
            fragment.getNewUserRedPocketSuccessDialog().show()

            // notify the float window shortly after the dialog is shown
            MainThreadRunner.postDelayed({
                EventBus.getDefault().post(FloatWindowShowEvent())
            }, 300)
        }
    }

    // the go button's callback: counts the click for users in the withdraw-guide test group
    private fun newUserDialogClickCallback(currentItem: DramaItem): (IntArray, IntArray) -> Unit = { _, _ ->
        UserUtil.instance.isWithdrawGuideTestGroup(DramaMainFragmentStrongNetLambda1(currentItem))
    }
}
