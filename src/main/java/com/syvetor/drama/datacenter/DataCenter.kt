package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.ObservableEmitter
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppContextHolder
import unnamed.ConfigData
import unnamed.DramaEpisodeInfo
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StoredValueStore
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3

// Holds drama lists, config and account state: loads them over the network, caches them
// and hands results to callbacks.
class DataCenter {

    companion object {
        private const val REQUEST_INTERVAL = 600000L // 10分钟
        const val LONG_MIN_VALUE = Long.MIN_VALUE
        const val TYPE_ONE = 1
        const val TYPE_THREE = 3
        const val LONG_MAX_VALUE = Long.MAX_VALUE
        const val TYPE_TWO = 2

        // 缓存过期时间，30分钟
        private const val CACHE_EXPIRE_TIME = 1800000L
        const val DEFAULT_MAX_AGE = 30000L

        @JvmField
        val CONFIG_PREFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        private fun deliverCount(callback: (Int) -> Unit, count: Int) {
            callback(count)
        }

        // Queues the callback while a count request is running, otherwise starts one.
        private fun deliverOrQueueEpisodes(center: DataCenter, callback: (List<DramaEpisodeInfo>) -> Unit) {
            val items = center.cachedDramaItems
            if (items != null && !center.isLoading.get() && center.isCacheValid(Long.MAX_VALUE)) {
                MainThreadRunner.runOnMainThread { deliverQueuedEpisodes(callback, center, items) }
                return
            }
            center.callbacks.add(callback)
        }

        private fun emitDramaList(center: DataCenter, maxAge: Long, emitter: ObservableEmitter<List<DramaItem>>) {
            center.requestDramaList(maxAge) { list: List<DramaItem> ->
                MainThreadRunner.runAsync { emitter.onNext(list) }
            }
        }

        private fun onRequestError(callback: (Boolean) -> Unit, error: VolleyError?) {
            MainThreadRunner.runOnMainThread { notifyRequestError(callback) }
        }

        private fun requestCountOrQueue(callback: ((Int) -> Unit)?, center: DataCenter) {
            if (callback != null) {
                if (center.requestInProgress.get()) {
                    center.countCallbacks.add(callback)
                } else {
                    center.requestCount(callback)
                }
            }
        }

        // A missing list is delivered as an empty one.
        private fun deliverDramaList(list: List<DramaItem>?, callback: (List<DramaItem>) -> Unit) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(ArrayList())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(list)
            }
        }

        private fun onConfigResponse(center: DataCenter, callback: (ConfigData?) -> Unit, response: JSONObject?) {
            if (response != null) {
                val text = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val config = JSON.parseObject(text, ConfigData::class.java)
                    MainThreadRunner.runOnMainThread { notifyConfigLoaded(callback, config) }
                    return
                } catch (e: Exception) {
                    // unparsable config falls through to the failure callback
                }
            }
            MainThreadRunner.runOnMainThread { notifyConfigFailed(callback) }
        }

        // On failure the balance count is lowered by one, never below zero.
        private fun onCountError(center: DataCenter, callback: (Int) -> Unit, error: VolleyError?) {
            MainThreadRunner.runOnMainThread { notifyCountFailed(callback) }
            val count = center.balanceCount - 1
            center.updateCounts(if (count < 0) 0 else count, center.totalCount)
        }
    }

    private var fastAdConfig: UserInfo3.FastAdConfig? = null
    private var cursor: String? = null
    private var totalCount: Int = 0
    private var dramaList: List<UserInfo3.ViewDramaDetail>? = null
    private var cachedTotal: Int? = null
    private var currentDrama: DramaItem? = null
    private var heatVersion: Int = 0
    private var goodConfig: UserInfo3.GoodConfigHolder? = null
    private var hasRequestCode = false
    private var cachedDramaList: List<DramaItem>? = null
    private var currentPage: Int = 0
    private var lastResult: Int? = null
    private var configInfo: UserInfo3.ConfigInfo? = null
    private var cachedValue: String? = null
    private var selectedDrama: DramaItem? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var lastErrorCode: Int? = null
    private var cachedDramaItems: List<DramaEpisodeInfo>? = null
    private var cachedEnabled: Boolean? = null
    private var balanceCount: Int = 0
    private var adConfig: UserInfo3.UserStatisticalData? = null
    private var lastRequestTime: Long = 0
    private var adContext: TubeInfo? = null
    private var cachedCategories: List<UserInfo3.WithdrawInfo>? = null
    private var levelWithdrawVersion: Int = 0
    private var lotteryAndLevelWithdrawVersion: Int = 0

    init {
        val params = JSONObject()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        StoredValueStore.removeCached(params)
    }

    private var lastFetchTime: Long = -1
    private val isFetchingItems = AtomicBoolean(false)
    private val statusCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var cacheTimestamp: Long = -1
    private val isLoading = AtomicBoolean(false)
    private val callbacks = CopyOnWriteArrayList<((List<DramaEpisodeInfo>) -> Unit)?>()
    private var lastRefreshTime: Long = -1
    private var lastUpdateTime: Long = -1
    private var lastSyncTime: Long = -1
    private var dramaCache = HashMap<Int, List<DramaItem>>()
    private var requestInProgress = AtomicBoolean(false)
    private var countCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    private fun updateDramaList(list: List<UserInfo3.ViewDramaDetail>?, array: JSONArray?) {
        if (list != null) {
            dramaList = list
            if (array != null) {
                val request = JSONObject()
                request.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val cached = StoredValueStore.getCached(request)
                if (cached != null) {
                    try {
                        val json = JSONObject(cached)
                        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                        saveJson(json)
                    } catch (e: Exception) {
                        // a broken cached entry is left as it is
                    }
                }
            }
        }
    }

    private fun updateStatisticalData(data: UserInfo3.UserStatisticalData?, json: JSONObject?) {
        if (data != null) {
            adConfig = data
            val request = JSONObject()
            request.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cached = StoredValueStore.getCached(request)
            if (cached != null && json != null) {
                try {
                    val merged = JSONObject(cached)
                    merged.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
                    saveJson(merged)
                } catch (e: Exception) {
                    // a broken cached entry is left as it is
                }
            }
        }
    }

    private fun isCacheValid(maxAge: Long): Boolean {
        return cacheTimestamp > 0L && SystemClock.elapsedRealtime() - cacheTimestamp <= maxAge
    }

    // Returns 2, 3 or 4 depending on which threshold the amount reaches.
    private fun levelOf(amount: BigDecimal): Int {
        if (amount.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) {
            return 2
        }
        if (amount.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) {
            return 3
        }
        return 4
    }

    private fun requestDramaItemsByCSJ(maxAge: Long, callback: (List<DramaEpisodeInfo>) -> Unit) {
        val items = cachedDramaItems
        if (items != null && isWithinInterval(maxAge, cacheTimestamp)) {
            MainThreadRunner.runOnMainThread { deliverCachedEpisodes(callback, this, items) }
            return
        }
        if (isLoading.compareAndSet(false, true)) {
            callbacks.add(callback)
            ComponentManager.getInstance().getDramaComponent()
                .requestDramaItems(AppContextHolder.getContext()) { list: List<DramaEpisodeInfo> ->
                    MainThreadRunner.runOnMainThread {
                        cachedDramaItems = list
                        cacheTimestamp = SystemClock.elapsedRealtime()
                        MainThreadRunner.runOnMainThread {
                            for (pending in callbacks) {
                                pending?.invoke(filterDramaEpisodes(list))
                            }
                            callbacks.clear()
                            isLoading.set(false)
                        }
                    }
                }
        } else {
            MainThreadRunner.runOnMainThread { deliverOrQueueEpisodes(this, callback) }
        }
    }

    private fun queryDramaStatus(forceRefresh: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val center = this
        DramaNetModel.getInstance().requestDramaStatus(
            forceRefresh,
            { response: JSONObject? -> onStatusResponse(elapsedRealtime, center, callback, forceRefresh, response) },
            { error: VolleyError? -> onStatusError(callback, error) }
        )
    }
}
