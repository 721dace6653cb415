/*
 * Reports through couldWithDrawFun whether the balance shown in the received BalanceInfo covers
 * the amount of the withdrawal option given at construction.
 */
package com.syvetor.drama.datacenter

import unnamed.DecimalUtils
import unnamed.UserInfo3

class CurrentBalanceCouldWithDrawCallback(
    private val withdrawInfo: UserInfo3.WithdrawInfo?,
    private val couldWithDrawFun: (Boolean) -> Unit
) :
    Function1<UserInfo3.BalanceInfo, Unit> {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        val showBalance: String? = balanceInfo.showBalance
        // withdrawInfo must be non-null when this runs, because the !! throws a
        // NullPointerException otherwise.
        val amount = withdrawInfo!!.amount
        // True when amount is not greater than showBalance, so an amount equal to the balance
        // still counts as withdrawable.
        if (!DecimalUtils.isGreaterThan(amount, showBalance)) {
            couldWithDrawFun(true)
        } else {
            couldWithDrawFun(false)
        }
    }
}
