/*
 * Starts the data step of the dialog flow: given a PermissionDialog, it asks DataCenter for user
 * statistics and passes that dialog, together with the bean, keyword, activity, episode and
 * optional result callback, on to UserStatisticalCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.UserInfo4
import unnamed.PermissionDialog

class PermissionDialogCallback(private val movieTicketBalanceBean: UserInfo4, private val keyword: String, private val activity: DramaPlayActivity, private val episode: DramaItem.Episode, private val resultCallback: ((IntArray, IntArray) -> Unit)?) : (PermissionDialog) -> Unit {
    override fun invoke(p1: PermissionDialog) {
        DataCenter.instance.requestUserStatisticalData(UserStatisticalCallback(movieTicketBalanceBean, keyword, p1, activity, episode, resultCallback))
    }
}
