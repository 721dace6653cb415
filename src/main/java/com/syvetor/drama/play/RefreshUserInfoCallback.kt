package com.syvetor.drama.play

import unnamed.UserInfo

/**
 * 用户信息刷新后：重新显示余额和头像
 */
class RefreshUserInfoCallback(private val balanceView: DramaBalanceView2) : (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        balanceView.refresh()
    }
}
