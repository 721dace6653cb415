package com.syvetor.drama.datacenter

import io.reactivex.ObservableEmitter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import unnamed.DecimalUtils
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {
    companion object {
        const val LONG_MIN_VALUE: Long = Long.MIN_VALUE  // 极小值的别名
        const val LONG_MAX_VALUE: Long = Long.MAX_VALUE
    }

    private var balanceInfo: UserInfo3.BalanceInfo? = null

    private var cachedValue: String? = null

    /**
     * 计算调整后的价格，并返回格式化后的字符串。
     *
     * 1. 若 `cachedValue` 命中两个标识之一，按 `userWithdrawInfo` 的 configId 查找对应的提现比例配置，
     *    按返现比例计算金额，受 `balanceInfo` 的最低价格与最大奖励约束后再除以提现比例。
     * 2. 否则若 `cachedValue` 包含关键字，按 `cashbackRate` 计算金额，
     *    并按 `adTimesRedpackRateReverses` 中首个满足次数条件的红包比例调整。
     * 3. 其余情况返回格式化后的原始最大价格。
     *
     * @param info UserInfo 用户信息，包含提现信息。
     * @param maxPrice String 最大价格，用作计算的基础值。
     * @return String 返回经过计算后的价格（字符串格式）。
     */
    private fun computeAdjustedPrice(info: UserInfo3.UserInfo, maxPrice: String): String {
        var resultBig = maxPrice
        if (cachedValue != null && (cachedValue!!.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) || cachedValue!!.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())))) {
            val userWithdrawInfo = info.userWithdrawInfo
            val configId = userWithdrawInfo?.configId
            if (configId != null) {
                val configIdInt = configId.toInt()
                val cfgId = StringDecoder.decode(byteArrayOf(), byteArrayOf())+configId
                val maxBig = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + maxPrice
                val configSlice = info.withdrawBalanceRatioConfigs
                if (configSlice != null) {
                    for (cfgItem in configSlice) {
                        if (cfgItem != null) {
                            if (cfgItem.configId == configIdInt) {
                                val conifg =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cfgItem
                                val RatioBig: BigDecimal
                                RatioBig = if (info.userWithdrawInfo!!.cashbackRatio != Double.MIN_VALUE) { //自定义比例
                                    BigDecimal(info.userWithdrawInfo!!.cashbackRatio)
                                        .multiply(BigDecimal(0.01))
                                } else {
                                    BigDecimal(cfgItem.cashbackRatio)
                                        .multiply(BigDecimal(0.01))
                                }
                                val WithCashRatioBig =
                                    BigDecimal(cfgItem.withdrawRatio).multiply(
                                        BigDecimal(0.01)
                                    )
                                val drawBalanceRatioBig =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RatioBig
                                val withdrawBalBig =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + WithCashRatioBig

                                if (balanceInfo != null) {
                                    // 价格不低于配置中的最低价格
                                    val retailPrice =
                                        DecimalUtils.divideDefaultString(balanceInfo!!.minEcpm,StringDecoder.decode(byteArrayOf(), byteArrayOf()) )
                                    if (!DecimalUtils.isGreaterThan(maxPrice, retailPrice)) {
                                        resultBig = retailPrice;
                                    }
                                }
                                val retailPriceBig1 =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resultBig

                                // 第一次计算：resultBig * RatioBig
                                var varianceMax =
                                    BigDecimal(resultBig).multiply(RatioBig)
                                        .setScale(4, RoundingMode.HALF_UP).toString()

                                val varianceMaxB = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + varianceMax
                                // 判断 varianceMax 是否大于 balanceInfo.maxBalanceAward

                                if (balanceInfo != null && DecimalUtils.isGreaterThan(
                                        varianceMax,
                                        balanceInfo!!.maxBalanceAward
                                    )
                                ) {
                                    varianceMax = balanceInfo!!.maxBalanceAward
                                }
                                val varianceMaxC = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + varianceMax

                                // 第二次计算：varianceMax / WithCashRatioBig
                                val newMaxBig =
                                    BigDecimal(varianceMax)
                                        .divide(WithCashRatioBig, 4, RoundingMode.HALF_UP).toString()
                                val newMaxBigLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newMaxBig

                                return DecimalUtils.formatNumber(newMaxBig)
                            }
                        }
                    }
                }
            }
        } else if (cachedValue != null && containsKeyword(cachedValue)) {
            val cachedValueLog =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cachedValue
            val maxPriceBig =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + maxPrice
            // 计算返现比例
            val cashbackRatioBig =
                BigDecimal(info.cashbackRate).multiply(BigDecimal(0.01))
            val cashbackRatioLog =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())+ cashbackRatioBig
            // 计算 BigDecimal(maxPrice) * cashbackRatioBig
            var newMaxBig =
                BigDecimal(maxPrice).multiply(cashbackRatioBig).setScale(4, RoundingMode.HALF_UP).toString()
            val secondCalcLog =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newMaxBig

            // 取第一个满足次数条件的红包比例
            info.adTimesRedpackRateReverses?.run {
                for (adTimes in this@run) {
                    if (info.adTimes + 1 < adTimes.adTimes) continue
                    val adTimesRedpackRate = BigDecimal(adTimes.redpackRate)
                    val resultOlog =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adTimesRedpackRate
                    newMaxBig =
                        BigDecimal(newMaxBig).multiply(adTimesRedpackRate)
                            .setScale(4, RoundingMode.HALF_UP).toString()
                    val secondCalcLog1 =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newMaxBig
                    newMaxBig = DecimalUtils.calculate(
                        newMaxBig,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).toString()
                    val secondCalcLog0 =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newMaxBig
                    val finalCalcLog =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newMaxBig
                    break
                }

            }
            return DecimalUtils.formatNumber(newMaxBig)
        }

        return DecimalUtils.formatNumber(maxPrice)
    }

    private fun runCallback(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun emitEmptyList(emitter: ObservableEmitter<List<Any>>) {
        emitter.onNext(ArrayList())
    }
}
