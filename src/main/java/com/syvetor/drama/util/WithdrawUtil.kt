/*
 * Decides whether the money just awarded carried the user's balance across a withdrawal threshold.
 * Each method fetches balance info from DataCenter and compares the balance from before the award
 * with the current one. The callback always gets the threshold and the user's withdraw info,
 * whether or not it was crossed.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.UserInfo3

object WithdrawUtil {

    val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun isReachWithdrawThreshold(
        beforeAwardBalance: Double,
        callback: (Boolean, Double, UserInfo3.BalanceInfo.UserWithdrawInfo?) -> Unit
    ) {
        DataCenter.getInstance().fetchBalanceInfo { balanceInfo ->
            val originWithdrawMoney = DataCenter.getInstance().signParams(balanceInfo, beforeAwardBalance.toString())
            val originBalance =
                DataCenter.getInstance().signParams(balanceInfo, balanceInfo.balance.toString())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + originWithdrawMoney +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.withdrawMinMoney +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + originBalance

            // True only when the award crossed the minimum. For example, with a minimum of 0.3, a
            // balance of 0.25 before and 0.35 now gives true; 0.35 before gives false.
            if (originWithdrawMoney.toDouble() < balanceInfo.withdrawMinMoney && originBalance.toDouble() >= balanceInfo.withdrawMinMoney) {
                callback.invoke(true, balanceInfo.withdrawMinMoney, balanceInfo.userWithdrawInfo)
                return@fetchBalanceInfo
            }

            callback.invoke(false, balanceInfo.withdrawMinMoney, balanceInfo.userWithdrawInfo)
        }
    }

    /**
     * Uses the raw balances against configMinAllWithdrawMoney, without signParams.
     */
    fun isReachAllMoneyWithdrawThreshold(
        beforeAwardBalance: Double,
        callback: (Boolean, Double, UserInfo3.BalanceInfo.UserWithdrawInfo?) -> Unit
    ) {
        DataCenter.getInstance().fetchBalanceInfo { balanceInfo ->
            val configMinAllWithdrawMoney = balanceInfo.userWithdrawInfo?.configMinAllWithdrawMoney?.toDouble()?:0.0

            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beforeAwardBalance +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configMinAllWithdrawMoney +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.balance

            // For example, with a threshold of 10, a balance of 9.5 before and 10.2 now gives
            // true.
            if (beforeAwardBalance < configMinAllWithdrawMoney && balanceInfo.balance >= configMinAllWithdrawMoney) {
                callback.invoke(true, configMinAllWithdrawMoney, balanceInfo.userWithdrawInfo)
                return@fetchBalanceInfo
            }

            callback.invoke(false, configMinAllWithdrawMoney, balanceInfo.userWithdrawInfo)
        }
    }
}
