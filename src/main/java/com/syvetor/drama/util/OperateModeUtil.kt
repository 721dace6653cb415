/*
 * Resolves and caches two modes: a displayed mode derived from the latest drama id and membership,
 * and a real mode derived from the user-mode string, both fetched asynchronously from DataCenter.
 * Each resolver first checks its companion cache and, if set, posts the cached value through
 * MainThreadRunner. Otherwise it queries DataCenter, maps the returned string to a mode constant
 * inside a posted block, stores it and invokes the callback. The first uncached getOperateMode
 * call also starts getRealOperateMode, so checks that read realOperateMode can become true.
 * Boolean helpers either wrap these resolvers or read the caches directly.
 */
package com.syvetor.drama.util

import androidx.annotation.IntDef
import com.syvetor.drama.datacenter.DataCenter
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class OperateModeUtil {

    companion object {
        /**
         * MODE_NONE marks an unresolved cache; resolvers never pass it to a callback, and while a
         * cache holds it, every synchronous check returns false.
         */
        private const val MODE_NONE = 0
        const val MODE_NORMAL = 1
        const val MODE_VIP = 2
        const val MODE_BIG_CASHBACK = 3
        const val MODE_WEAK_NET = 4
        const val MODE_LOTTERY = 5
        const val MODE_TRY_OUT = 6
        const val MODE_LEVEL_WITHDRAW = 7
        /**
         * Both caches live in the companion, so every instance shares them, and nothing here
         * resets them; once set, later calls skip DataCenter entirely.
         */
        private var operateMode: Int = MODE_NONE
        private var realOperateMode: Int = MODE_NONE

        fun getInstance(): OperateModeUtil {
            return Holder.instance
        }

        /**
         * Returns the same singleton as getInstance(); the JvmName stops this getter from clashing
         * on the JVM with the companion's getInstance() function.
         */
        @get:JvmName("instance")
        val instance: OperateModeUtil get() = Holder.instance
    }

    /**
     * The nested object delays creating the singleton until Holder.instance is first accessed.
     */
    object Holder {
        val instance = OperateModeUtil()
    }

    /**
     * This source-retained type annotation serves only static checks and does not restrict values
     * at runtime.
     */
    @IntDef(MODE_NONE, MODE_NORMAL, MODE_BIG_CASHBACK, MODE_VIP, MODE_LOTTERY, MODE_WEAK_NET, MODE_TRY_OUT, MODE_LEVEL_WITHDRAW)
    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class OperateMode

    fun getOperateMode(callback: (mode: @OperateMode Int) -> Unit) {
        // On the cached path there is no DataCenter query and no real-mode warm-up.
        if (operateMode != MODE_NONE) {
            MainThreadRunner.post({
                callback(operateMode)
            }, false)
            return
        }

        // The mapping runs inside the posted block, so the cache is written just as the callback
        // runs; concurrent uncached calls each query DataCenter, and the last write wins.
        DataCenter.getInstance().getLatestDramaId {
            MainThreadRunner.post({
                if (it.isNullOrEmpty()) {
                    // 如果没有配置，认为非大返
                    DataCenter.getInstance().isMemberUser { isVip ->
                        if (isVip) {
                            operateMode = MODE_VIP
                            callback(MODE_VIP)
                        } else {
                            operateMode = MODE_NORMAL
                            callback(MODE_NORMAL)
                        }
                    }
                } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    operateMode = MODE_BIG_CASHBACK
                    callback(MODE_BIG_CASHBACK)
                } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    operateMode = MODE_WEAK_NET
                    callback(MODE_WEAK_NET)
                } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    operateMode = MODE_LOTTERY
                    callback(MODE_LOTTERY)
                } else {
                    operateMode = MODE_NORMAL
                    callback(MODE_NORMAL)
                }
            }, false)
        }

        // This starts right after the DataCenter request is issued, without waiting for it, and
        // passes no callback, so it only fills realOperateMode.
        getRealOperateMode()
    }

    fun getRealOperateMode(callback: ((mode: @OperateMode Int) -> Unit)? = null) {
        if (realOperateMode != MODE_NONE) {
            MainThreadRunner.post({
                callback?.invoke(realOperateMode)
            }, false)
            return
        }

        DataCenter.getInstance().realUserMode {
            MainThreadRunner.post({
                // Unlike getOperateMode, an empty value here maps straight to a mode, with no
                // membership lookup.
                if (it.isNullOrEmpty()) {
                    // 如果没有配置，认为是大返
                    realOperateMode = MODE_BIG_CASHBACK
                    callback?.invoke(MODE_BIG_CASHBACK)
                } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    realOperateMode = MODE_TRY_OUT
                    callback?.invoke(MODE_TRY_OUT)
                }  else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    realOperateMode = MODE_LEVEL_WITHDRAW
                    callback?.invoke(MODE_LEVEL_WITHDRAW)
                } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    realOperateMode = MODE_BIG_CASHBACK
                    callback?.invoke(MODE_BIG_CASHBACK)
                } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    realOperateMode = MODE_WEAK_NET
                    callback?.invoke(MODE_WEAK_NET)
                } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    realOperateMode = MODE_LOTTERY
                    callback?.invoke(MODE_LOTTERY)
                } else {
                    realOperateMode = MODE_NORMAL
                    callback?.invoke(MODE_NORMAL)
                }
            }, false)
        }
    }

    /**
     * The displayed mode is resolved first and the real mode only after it, so the callback gets
     * both; on a cold start the real mode may be queried twice, once by the warm-up in
     * getOperateMode and once here.
     */
    fun getAllOperateMode(callback: ((mode: @OperateMode Int, realMode: @OperateMode Int) -> Unit)? = null) {
        getOperateMode { mode ->
            getRealOperateMode {
                callback?.invoke(mode, it)
            }
        }
    }

    /**
     * The result reaches the caller one post later than the post getOperateMode already made.
     */
    fun isOperateModeBigCashBack(callback: (isBigCashBack: Boolean) -> Unit) {
        getOperateMode {mode ->
            MainThreadRunner.post({
                callback(mode == MODE_BIG_CASHBACK)
            }, false)
        }
    }

    /**
     * These synchronous checks read the caches directly and return false until the matching
     * resolver has stored a value.
     */
    fun isTryOutMode() = realOperateMode == MODE_TRY_OUT

    fun isLotteryMode() = operateMode == MODE_LOTTERY

    fun isLevelWithdrawMode() = realOperateMode == MODE_LEVEL_WITHDRAW

    /**
     * Once the displayed mode resolves, this reports isTryOutMode(), which reads realOperateMode.
     */
    fun isBigCashbackTryOutMode(callback: (isBigCashBackTryOut: Boolean) -> Unit) {
        getOperateMode { mode ->
            MainThreadRunner.post({
                callback(isTryOutMode())
            }, false)
        }
    }

    fun isOperateModeWeakNetEarn(callback: (isWeakNetEarn: Boolean) -> Unit) {
        getOperateMode {mode ->
            MainThreadRunner.post({
                callback(isWeakNetOperateMode(mode))
            }, false)
        }
    }

    /**
     * 是否是弱网赚模式
     */
    fun isWeakNetMode() = operateMode == MODE_WEAK_NET && DataCenter.getInstance().isReady

    fun isOperateModeVIP(callback: (isVIPMode: Boolean) -> Unit) {
        getOperateMode {mode ->
            MainThreadRunner.post({
                callback(mode == MODE_VIP)
            }, false)
        }
    }

    /**
     * This reports only whether the displayed mode equals MODE_LOTTERY.
     */
    fun isOperateModeLotteryAndLevelWithdraw(callback: (isLotteryMode: Boolean) -> Unit) {
        getOperateMode {mode ->
            MainThreadRunner.post({
                callback(mode == MODE_LOTTERY)
            }, false)
        }
    }

    /**
     * This delegates to DataCenter and forwards only the first flag; the second value is dropped.
     */
    fun isOperateModeLotteryAndLevelWithdraw1(callback: (isLotteryMode: Boolean) -> Unit) {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { isWithdraw, _ ->
            callback(isWithdraw)
        }
    }

    fun isOperateModeLotteryAndLevelWithdraw2(callback: (isLotteryMode: Boolean) -> Unit) {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { isWithdraw, _ ->
            callback(isWithdraw)
        }
    }

    /**
     * These are pure comparisons on a mode the caller already holds, with no cache or DataCenter
     * access.
     */
    fun isNormalOperateMode(mode: @OperateMode Int): Boolean {
        return mode == MODE_NORMAL
    }

    fun isLotteryOperateMode(mode: @OperateMode Int): Boolean {
        return mode == MODE_LOTTERY
    }

    fun isWeakNetOperateMode(mode: @OperateMode Int): Boolean {
        return mode == MODE_WEAK_NET
    }
}
