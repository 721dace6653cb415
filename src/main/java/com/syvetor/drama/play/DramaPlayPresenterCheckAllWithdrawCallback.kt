/*
 * Handles the all-withdraw threshold check. On success, the count of reaches is one more than
 * config's reachConfigAllWithdrawTimes. That count, the amount and configAllWithdrawTimes go to
 * EventTracker2, and the count is also pushed to DataCenter and DramaNetModel. A false result
 * changes nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.EventTracker2
import unnamed.StringDecoder
import unnamed.UserInfo3.BalanceInfo.UserWithdrawInfo

/**
 * 检查是否达到全部提现门槛的回调
 */
object DramaPlayPresenterCheckAllWithdrawCallback : (Boolean,
                                                          Double,
                                                          UserWithdrawInfo?) -> Unit {
    override fun invoke(
        isSuccess: Boolean,
        money: Double,
        config: UserWithdrawInfo?
    ) {
        val TAG = WithdrawUtil.tag
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isSuccess
        if (isSuccess) {//已经达到提现条件
            // A null config starts from 0, so the first reach gives 1; with 2 stored reaches the
            // count becomes 3.
            var currentTimes = config?.reachConfigAllWithdrawTimes ?: 0
            ++currentTimes
            val totalTimes = config?.configAllWithdrawTimes ?: 0
            EventTracker2.trackWithdrawal(currentTimes, money, totalTimes)
            DataCenter.instance.updateUserState(currentTimes)
            DramaNetModel.instance.requestStatusFlag(currentTimes)
        }
    }
}
