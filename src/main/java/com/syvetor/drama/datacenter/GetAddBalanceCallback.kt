/*
 * Works out a bonus amount for the current balance from the tiered stair configuration in
 * BalanceInfo. It finds the first tier whose inclusive range [currBalanceMin, currBalanceMax]
 * contains the balance and draws a random amount between that tier's addBalanceMin and
 * addBalanceMax. When noAdDivide is present, it also divides that amount by noAdDivide. callback
 * receives the amount and the quotient as strings, or two nulls when the config, its tier list or
 * a matching tier is missing.
 */
package com.syvetor.drama.datacenter

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Random
import unnamed.StringDecoder
import unnamed.UserInfo3

class GetAddBalanceCallback(
    private val callback: (String?, String?) -> Unit,
    private val center: DataCenter,
) : Function1<UserInfo3.BalanceInfo, Unit> {

    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        val stairConfig = balanceInfo.balanceStairConfig
        if (stairConfig != null) {
            val me = callback
            val stairConfigs = stairConfig.stairConfigs
            if (stairConfigs != null) {
                // Parsed once and compared against every tier with compareTo, so scale differences
                // such as 1.0 and 1.00 do not affect matching.
                val bigDecimal = BigDecimal(balanceInfo.balance)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val balanceLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bigDecimal
                for (balanceAddTemplate in stairConfigs) {
                    // Both bounds are inclusive, and tiers are tried in list order, so with
                    // overlapping ranges the earlier tier wins.
                    if (bigDecimal.compareTo(BigDecimal(balanceAddTemplate.currBalanceMin)) >= 0 && BigDecimal(
                            balanceAddTemplate.currBalanceMax
                        ).compareTo(bigDecimal) >= 0
                    ) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val rangeLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            balanceAddTemplate.currBalanceMin + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            balanceAddTemplate.currBalanceMax
                        var addBalance = BigDecimal(balanceAddTemplate.addBalanceMin)
                        val maxAdd = BigDecimal(balanceAddTemplate.addBalanceMax)

                        // Pick a random amount between the tier's minimum and maximum
                        if (addBalance.compareTo(maxAdd) != 0) {
                            // The result is min + r·(max − min) with r in [0, 1), rounded HALF_UP
                            // to the scale center.getDecimalScale gives for the minimum. For min
                            // 0.10, max 0.50 and r 0.5 this gives 0.30. When min equals max, the
                            // minimum is used unchanged.
                            val scale = center.getDecimalScale(addBalance)
                            addBalance = BigDecimal.valueOf(Random().nextDouble()).multiply(maxAdd.subtract(addBalance))
                                .add(addBalance)
                                .setScale(scale, RoundingMode.HALF_UP)
                        }
                        val integerRatio = stairConfig.noAdDivide
                        var ZERO: BigDecimal? = null
                        if (integerRatio != null) {
                            // DECIMAL64 bounds the quotient to 16 significant digits, so
                            // non-terminating results such as 1/3 do not throw. A noAdDivide of
                            // zero still makes divide throw an ArithmeticException. With 0.30 and
                            // a noAdDivide of 3, the quotient is 0.1 before rescaling.
                            ZERO = addBalance.divide(BigDecimal(stairConfig.noAdDivide), MathContext.DECIMAL64)
                            if (ZERO != null) {
                                ZERO = ZERO.setScale(center.getDecimalScale(ZERO), RoundingMode.HALF_UP)
                            }
                        }

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val addLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val ratioLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            stairConfig.noAdDivide + "" + ZERO

                        // The second argument is null when noAdDivide is absent. The return
                        // ensures only the first matching tier is used and the null fallback below
                        // is skipped.
                        me(addBalance.toString(), ZERO?.toString())
                        return
                    }
                }
            }
        }
        // Covers a missing stair config, a missing tier list and a balance that falls outside
        // every tier.
        callback(null, null)
    }
}
