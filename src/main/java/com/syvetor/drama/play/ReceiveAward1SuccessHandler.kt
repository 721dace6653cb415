/*
 * Handles a PermissionDialog by asking UserUtil whether to show the new-user red pocket, then
 * forwarding that answer.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.PermissionDialog
import unnamed.UserInfo4

class ReceiveAward1SuccessHandler(private val movieTicketBalanceBean: UserInfo4, private val activity: DramaPlayActivity) : (PermissionDialog) -> Unit {
    override fun invoke(dialog: PermissionDialog) {
        // Each answer builds a new callback that carries the reported source and this dialog.
        UserUtil.instance.needShowNewUserRedPocket { show, from -> ReceiveAward1SuccessCallback(movieTicketBalanceBean, from, dialog, activity).invoke(show) }
    }
}
