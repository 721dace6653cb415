/*
 * Second step of the dialog flow: once DataCenter returns user statistics, it asks UserUtil
 * whether a new-user red pocket is needed. It hands NewUserRedPocketCallback the statistics along
 * with the bean, keyword, dialog, activity, episode and optional result callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.UserInfo4
import unnamed.PermissionDialog
import unnamed.UserInfo3

class UserStatisticalCallback(private val movieTicketBalanceBean: UserInfo4, private val keyword: String, private val dialog: PermissionDialog, private val activity: DramaPlayActivity, private val episode: DramaItem.Episode, private val resultCallback: ((IntArray, IntArray) -> Unit)?) : (UserInfo3.UserStatisticalData) -> Unit {
    override fun invoke(p1: UserInfo3.UserStatisticalData) {
        UserUtil.needShowNewUserRedPocket(NewUserRedPocketCallback(p1, movieTicketBalanceBean, keyword, dialog, activity, episode, resultCallback))
    }
}
