/*
 * Picks the first cached withdrawal option whose day target has not yet been reached and passes it
 * synchronously to the withdrawInfo function, or passes null. An entry qualifies when it has
 * withdrawStatus 0, type 3 and a first condition of type 4 with targetNum at least the given day
 * count.
 */
package com.syvetor.drama.datacenter

import unnamed.UserInfo3
import unnamed.UserInfo4

class FindCurrentMaxWithdrawInfoCallback(
    private val center: DataCenter,
    private val withdrawInfo: (UserInfo3.WithdrawInfo?) -> Unit,
    private val movieTicketBalanceBean: UserInfo4,
) :
    Function2<Long, Int, Unit> {
    override fun invoke(total: Long, days: Int) {
        val infoFun = withdrawInfo

        val categories = center.getCachedCategories()
        if (categories.isNullOrEmpty()) {
            infoFun(null)
            return
        }
        // A rank of at least days ends the search with null. For example, rank 5 and days 5 yields
        // null before any category is examined.
        if (movieTicketBalanceBean.rank >= days) {
            infoFun(null)
            return
        }

        for (withdrawInfo in categories) {
            if (withdrawInfo.withdrawStatus != 0 || withdrawInfo.type != 3) {
                continue
            }
            val conditions = withdrawInfo.withdrawConditions
            if (conditions != null) {
                if (conditions.isEmpty()) {
                    continue
                }
                val condition = conditions[0]
                if (condition.conditionType != 4) {
                    continue
                }
                // Here the comparison is the reverse of the unlocked-option search: for days = 5,
                // targetNum 7 matches and targetNum 3 is skipped.
                if (condition.targetNum < days) {
                    continue
                }
                infoFun(withdrawInfo)
                return
            }

        }
        // Reached when no entry passes every check, including entries skipped because their
        // conditions were null or empty.
        infoFun(null)
    }
}
