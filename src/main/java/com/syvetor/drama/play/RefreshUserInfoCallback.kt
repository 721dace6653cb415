/*
 * Ignores the delivered AppConfig, even null, and just calls refresh on the balance view.
 */
package com.syvetor.drama.play

import unnamed.AppConfig

/**
 * 用户信息刷新后：重新显示余额和头像
 */
class RefreshUserInfoCallback(private val balanceView: DramaBalanceView2) : (AppConfig?) -> Unit {
    override fun invoke(userInfo: AppConfig?) {
        balanceView.refresh()
    }
}
