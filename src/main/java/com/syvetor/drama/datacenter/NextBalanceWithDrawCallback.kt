/*
 * Searches the categories cached in DataCenter for the first one with withdrawStatus 0 and type 3
 * whose first withdraw condition has conditionType 4 and a targetNum above nextBalance. Each call
 * posts exactly one result to the main thread: that category, or null when none qualifies.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner
import unnamed.UserInfo3

class NextBalanceWithDrawCallback(
    private val center: DataCenter,
    private val withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit
) : (Long, Int) -> Unit {
    override fun invoke(userId: Long, nextBalance: Int) {
        val callback = withdrawInfoFun
        // 获取提现列表
        val users = DataCenter.getCachedCategories(center)

        if (!users.isNullOrEmpty()) {
            for (user in users) {
                if (user.withdrawStatus == 0 && user.type == 3) {
                    val list = user.withdrawConditions
                    list?.let {
                        if (it.isNotEmpty()) {
                            val condition = it[0]
                            // Only the first condition is checked; for example, targetNum 500 with
                            // nextBalance 300 matches, but targetNum 300 does not.
                            if (condition.conditionType == 4 && condition.targetNum > nextBalance) {
                                MainThreadRunner.post {
                                    callback(user)
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        MainThreadRunner.post {
            callback(null)
        }
    }
}
