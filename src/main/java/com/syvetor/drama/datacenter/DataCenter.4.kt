package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DecimalUtils
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StoredValueStore
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.ValueCallback2

class DataCenter {

    companion object {
        const val MIN_RANGE: Long = Long.MIN_VALUE
        const val MAX_RANGE: Long = Long.MAX_VALUE
        const val DEFAULT_TYPE: Int = 2

        private val dataCenterLazy: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenterLazy
        }
    }

    // 余额信息
    private var balanceInfo: UserInfo3.BalanceInfo? = null

    private var configInfo: UserInfo3.ConfigInfo? = null

    private var statisticalData: UserInfo3.UserStatisticalData? = null

    private var lastRequestTime: Long = 0L
    private var cachedValue: String? = null
    private var cacheStamp: Long = 0L

    private var levelWithdrawVersion: Int = 0

    private lateinit var callbacksPending: AtomicBoolean
    private lateinit var pendingCallbacks2: CopyOnWriteArrayList<ValueCallback2<Int, Unit>>

    private fun deliverError(cb: ValueCallback2<Any?, Unit>, error: VolleyError) {
        MainThreadRunner.post { invokeWithNull(cb) }
    }

    private fun invokeCallback(callback: ValueCallback2<Int, Unit>?, state: Int) {
        callback?.invoke(state)
    }

    private fun deliverResult(callback: ValueCallback2<Any?, Unit>, response: UserInfo3.PageData.Response) {
        callback.invoke(response.data)
    }

    private fun notifyDefault(callback: ValueCallback2<Any?, Unit>?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    // Formats the amount; when the cached config carries the flag, the amount is first
    // divided by the withdraw ratio of the currently selected config.
    private fun buildDiscountUrl(balanceInfo: UserInfo3.BalanceInfo, localUserAttributes: String?): String {
        val configValue = this.cachedValue
        if (configValue != null) {
            val flag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (configValue.contains(flag)) {
                balanceInfo.userWithdrawInfo?.configId?.let { currentConfigId ->
                    val configIdMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentConfigId
                    val amountMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localUserAttributes
                    balanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { _, config ->
                        if (config != null && config.configId == currentConfigId) {
                            val configMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config
                            val ratioDecimal = BigDecimal(config.withdrawRatio).multiply(BigDecimal(0.01)).toString()
                            val ratioResult = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratioDecimal
                            val quotient = DecimalUtils.divide(localUserAttributes, ratioDecimal, 4).toString()
                            val finalAmount = DecimalUtils.format(quotient)
                            val resultMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + quotient
                            return finalAmount
                        }
                    }
                }
            }
        }
        return DecimalUtils.format(localUserAttributes)
    }

    private fun saveSelection(currentConfigId: Int) {
        if (currentConfigId == -1) return
        val currentBalanceInfo = balanceInfo ?: return
        val withdrawInfo = currentBalanceInfo.userWithdrawInfo ?: return
        withdrawInfo.configId = currentConfigId

        currentBalanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { _, config ->
            if (config != null && currentConfigId == config.configId) {
                currentBalanceInfo.userWithdrawInfo?.run {
                    cashbackRatio = config.cashbackRatio
                    withdrawRatio = config.withdrawRatio
                }
            }
        }

        val cached = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        StoredValueStore.loadCached(cached)?.let {
            // 缓存balanceInfo 下次进入取余额缓存数据
            try {
                val jsonObject = JSONObject(it).apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(balanceInfo)))
                }
                saveData(jsonObject)
            } catch (e: Exception) {
            }
        }
    }

    private fun handleResponse(dc: DataCenter, obj: JSONObject) {
        val record = obj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (record != null) {
            val state = record.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            val cachedData = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
            }
            StoredValueStore.saveCached(cachedData)
            MainThreadRunner.post { flushPendingCallbacks(dc, state) }
        }
    }

    private fun saveArrayData(array: JSONArray?) {
        if (array != null) {
            val conf = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            val existing = StoredValueStore.loadCached(conf)
            if (existing != null) {
                try {
                    val obj = JSONObject(existing).apply {
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                    }
                    saveData(obj)
                } catch (e: Exception) {
                    // Ignore
                }
            }
        }
    }

    private fun findMatchingItem(balanceError: String?, commonPhoneId: List<DramaItem>): DramaItem? {
        return commonPhoneId.find { it.dramaId == balanceError }?.let { DramaItem.copyOf(it) }
    }
}
