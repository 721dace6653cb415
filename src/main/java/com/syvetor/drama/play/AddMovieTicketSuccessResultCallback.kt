/*
 * Reacts to a Boolean result by setting up and showing a PermissionDialog for a movie-ticket
 * balance bean, then showing the balance view and recording tracking events. It first works out
 * two flags from the user statistics, the withdraw-guide test value, DataCenter's user type and
 * the bean's nickname. It then wires the dialog's listener, result and cancel callbacks, posts a
 * refresh event with value 0 and shows the dialog. The show holder and isRedPocketEnd decide which
 * balance-view and tracking path follows. The activity's presenter must be a DramaPlayPresenter
 * for the final unlock-ad check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.UserInfo4
import unnamed.MovieTicketRefreshEvent
import unnamed.PermissionDialog
import unnamed.StringDecoder
import unnamed.UserInfo3

class AddMovieTicketSuccessResultCallback(private val userStatisticalData: UserInfo3.UserStatisticalData, private val withdrawGuideTest: Int, private val movieTicketBalanceBean: UserInfo4, private val keyword: String, private val dialog: PermissionDialog, private val activity: DramaPlayActivity, private val episode: DramaItem.Episode, private val resultCallback: ((IntArray, IntArray) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Shared with the dialog's result and dismiss callbacks
        val show = Ref.BooleanRef()
        // Only a first add (totalAddTicketTimes of 0 or 1) with a true result can qualify; a count
        // of 2 leaves show false and premium unchanged.
        if (userStatisticalData.totalAddTicketTimes <= 1 && p1 && UserUtil.isCode3(withdrawGuideTest)) {
            show.element = true
            movieTicketBalanceBean.premium = true
        }
        // The user-type codes that count depend on the keyword check that matches first:
        // containsKeyword, then containsText, else the default codes. Every branch also requires
        // the nickname to equal a decoded string.
        val isRedPocketEnd = if (DataCenter.instance.containsKeyword(keyword)) {
            val redPoketCount = DataCenter.instance.userType
            (UserUtil.isCode5(redPoketCount) || UserUtil.isCode7(redPoketCount) || UserUtil.isCode9(redPoketCount) || UserUtil.isCode8(redPoketCount) || UserUtil.isCode12(redPoketCount)) && movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (DataCenter.instance.containsText(keyword)) {
            UserUtil.isCode2001(DataCenter.instance.userType) && movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val redPoketCount = DataCenter.instance.userType
            (UserUtil.isCode1102(redPoketCount) || UserUtil.isCode1104(redPoketCount)) && movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        dialog.listener = movieTicketBalanceBean
        val isInGroupA = UserGroupTestManager.instance.isInGroupA()
        // ResultCallback and DismissCallback receive the same show holder and group flag, and both
        // are assigned before show() so they are in place once the dialog appears.
        dialog.resultCallback = ResultCallback(activity, isInGroupA, show, episode, movieTicketBalanceBean, resultCallback)
        dialog.cancelCallback = DismissCallback(show, activity, isInGroupA, episode, movieTicketBalanceBean, resultCallback)
        EventBus.getDefault().post(MovieTicketRefreshEvent(0))
        DramaTracker.trackPopupClose(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, if (isInGroupA) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dialog.show()
        // show wins over isRedPocketEnd, and each branch passes its own decoded label to the
        // tracker.
        if (show.element) {
            activity.dramaBalanceView.show(activity.flAni, null, null, movieTicketBalanceBean)
            DramaEventTracker.trackPopupWithDrama(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        } else if (isRedPocketEnd) {
            if (movieTicketBalanceBean.nickname == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.dramaBalanceView.show(activity.flAni, null, null, movieTicketBalanceBean)
            }
            DramaEventTracker.trackPopupWithDrama(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        } else {
            DramaEventTracker.trackPopupWithDrama(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
        (activity.presenter as DramaPlayPresenter).checkShowUnLockSuccessAd()
    }
}
