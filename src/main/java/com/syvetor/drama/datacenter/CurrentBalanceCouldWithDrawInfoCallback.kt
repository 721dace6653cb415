/*
 * Looks for a withdrawal option that a day count has unlocked and hands it to withdrawInfoFun on
 * the main thread. It scans center's cached categories in order and takes the first entry with
 * withdrawStatus 0, type 3 and a first condition of type 4 whose targetNum the day count reaches.
 * If nothing matches, it posts null instead.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner
import unnamed.UserInfo3

class CurrentBalanceCouldWithDrawInfoCallback(
    private val center: DataCenter,
    private val withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit
) :
    Function2<Long, Int, Unit> {
    /**
     * total is not read. For days = 5, an entry whose first condition has targetNum 3 matches, and
     * one with targetNum 7 is skipped.
     */
    override fun invoke(total: Long, days: Int) {

            val infoFun = withdrawInfoFun

            val categories = center.getCachedCategories()
            if (categories != null && !categories.isEmpty()) {
                for (withdrawInfo in categories) {
                    if (withdrawInfo.withdrawStatus != 0 || withdrawInfo.type != 3) {
                        continue
                    }
                    val conditions = withdrawInfo.withdrawConditions
                    // Entries whose conditions are null or empty are skipped. Only the first
                    // condition of each entry is checked.
                    if (conditions != null) {
                        if (conditions.isEmpty()) {
                            continue
                        }
                        val condition = conditions[0]
                        if (condition.conditionType != 4) {
                            continue
                        }
                        if (days < condition.targetNum) {
                            continue
                        }
                        // The match is delivered through MainThreadRunner.post, and the return
                        // stops the scan, so the null post below does not run as well.
                        MainThreadRunner.post {
                            infoFun(withdrawInfo)
                        }
                        return
                    }
                    continue
                }
            }
            // Reached when the cache is null or empty or when no entry passes every check.
            MainThreadRunner.post {
                infoFun(null)
            }


    }
}
