/*
 * Invoked with an int position, this logs a popup show, then picks one outcome from the position
 * and three flags. The flags are held in Ref.BooleanRef, so the caller can change them after
 * construction. The checks run in a fixed order and the first match returns. Position 5 opens the
 * default withdraw page. Otherwise test2 only refreshes, and test4 opens the web withdraw page for
 * some user types or else refreshes. Only when none of these match does it run the success dialog
 * callback with the two icon locations.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaTracker
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder

class ReceiveAwardSuccessLambda(
    private val activity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: (IntArray, IntArray) -> Unit,
    private val ivMoveTickectLocation: IntArray,
    private val ivRedPocketLocation: IntArray
) : (Int) -> Unit {

    override fun invoke(bindPos: Int) {
        DramaTracker.trackPopupShow(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Position 5 takes priority over every flag. The withdraw page opens only if the context
        // resolves to an activity, but the refresh event is posted either way.
        if (bindPos == 5) {
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            ActivityUtils.getActivityByContext(activity)?.let { act ->
                DramaRouterPath.jumpToWithdrawDefault(act)
            }
            EventBus.getDefault().post(MovieTicketRefreshEvent(1))
            return
        }
        // When several flags are true, test2 wins over test4 and test123.
        if (isWithdrawGuideTest2.element) {
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            EventBus.getDefault().post(MovieTicketRefreshEvent(1))
            return
        }
        if (isWithdrawGuideTest4.element) {
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // The user type is checked against codes 12, 13 and 14. For example, type 13 opens the
            // web withdraw page and posts no refresh, while any other type posts refresh 1.
            val redPocketCount = DataCenter.getInstance().userType
            if (UserUtil.isCode12(redPocketCount)
                || UserUtil.isCode13(redPocketCount)
                || UserUtil.isCode14(redPocketCount)
            ) {
                DramaCommonWebView.getInstance().jumpToWithdraw(activity)
                return
            } else {
                EventBus.getDefault().post(MovieTicketRefreshEvent(1))
                return
            }
        }
        // Test123 only adds a click log. The success callback below runs whether it is true or
        // false.
        if (isWithdrawGuideTest123.element) {
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }
        // This is reached only when bindPos is not 5 and test2 and test4 are both false. The
        // location arrays are passed on as given.
        successMovieTicketDramaDialogRunnable.invoke(ivMoveTickectLocation, ivRedPocketLocation)
        return
    }
}
