/*
 * Handles a reward popup's result code in the drama player and picks one follow-up action. The
 * three Ref.BooleanRef flags are holders owned by the caller, so each invoke reads whatever they
 * hold at that moment, not values copied at construction. Branches are tried in a fixed order:
 * code 5, then the second flag, then the fourth, then a default that hands the two location arrays
 * to the supplied function. Every branch first records a popup-show event with the activity's
 * drama item and module data.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaTracker
import unnamed.MovieTicketRefreshEvent
import unnamed.StringDecoder

/**
 * This class never reads or changes the two IntArray locations; it only passes them to
 * successMovieTicketDramaDialogRunnable in the default branch.
 */
class AwardResultCallback(
    private val activity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray, IntArray, Unit>,
    private val ivMoveTickectLocation: IntArray,
    private val ivRedPocketLocation: IntArray
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        // Code 5 wins over all flags: for example, code 5 with the second flag set still opens the
        // withdraw page, not the web guide.
        if (it == 5) {
            DramaTracker.trackPopupShow(activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // If no activity is resolved from the context, the jump is skipped, but the refresh
            // event below is still posted.
            ActivityUtils.getActivityByContext(activity)?.let {
                DramaRouterPath.jumpToWithdrawDefault(it)
            }
            EventBus.getDefault().post(MovieTicketRefreshEvent(1))
        } else if (isWithdrawGuideTest2.element) {
            DramaTracker.trackPopupShow(activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            DramaCommonWebView.getInstance().showWithdrawGuide(2, 1, activity.dramaId)
        } else if (isWithdrawGuideTest4.element) {
            DramaTracker.trackPopupShow(activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            DramaCommonWebView.getInstance().openWithdrawGuide(activity)
        } else {
            DramaTracker.trackPopupShow(activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // In the default path, the button-click event is recorded only when the combined flag
            // is set, but the location handoff happens either way.
            if (isWithdrawGuideTest123.element) {
                DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
            successMovieTicketDramaDialogRunnable.invoke(ivMoveTickectLocation, ivRedPocketLocation)
        }
    }
}
