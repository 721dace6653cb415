package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.CachedValueStore
import unnamed.DebugConfig
import unnamed.DramaConfig
import unnamed.DramaEpisodeInfo
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.SettingsManager
import unnamed.StringDecoder

class DataCenter {
    private var balanceInfo: DramaConfig.ConfigInfo? = null
    private var isLoading = false
    private var currentDrama: DramaItem? = null
    private var lastErrorCode: Int? = null
    private var balanceData: DramaConfig.BalanceInfo? = null
    private var dramaList: List<DramaConfig.ViewDramaDetail>? = null
    private var cachedCategories: List<DramaConfig.WithdrawInfo>? = null
    private var cursor: String? = null
    private var cachedDramaItems: List<DramaEpisodeInfo>? = null
    private var fastAdConfig: DramaConfig.FastAdConfig? = null
    private var cachedValue: String? = null
    private var carouselInfo: DramaConfig.MemberInfo? = null
    private var adConfig: DramaConfig.UserStatisticalData? = null
    private var heatVersion = 0
    private var levelWithdrawVersion = 0
    private var cachedEnabled: Boolean? = null
    private var cachedTotal: Int? = null
    private var balanceCount = 0
    private var currentPage = 0
    private var currentVersion = 0
    private var lastResult: Int? = null
    private var lastRequestTime: Long = 0
    private var lotteryAndLevelWithdrawVersion = 0

    companion object {
        private const val TEN_MINUTES_MS = 600000L
        const val LONG_MIN = Long.MIN_VALUE
        const val LONG_MAX = Long.MAX_VALUE
        const val TYPE_TWO = 2
        private const val THIRTY_MINUTES_MS = 1800000L
        const val DEFAULT_TIMEOUT_MS = 30000L

        @JvmField
        val PUBLIC_LABEL: String = StringDecoder.decode(byteArrayOf(),
            byteArrayOf())

        private val INTERNAL_LABEL: String = StringDecoder.decode(byteArrayOf(),
            byteArrayOf())

        /** Thread-safe lazy initialization holder for DataCenter instance */
        private val dcHolder: Lazy<DataCenter> = lazy { DataCenter() }

        /**
         * Get the DataCenter singleton instance
         * @return The unique DataCenter instance
         */
        @JvmStatic
        fun getInstance(): DataCenter = dcHolder.value

        private fun onSaveError(callback: ((String) -> Unit)?, error: VolleyError) {
            MainThreadRunner.post { notifyRequestFailed(callback) }
        }

        private fun onListError(callback: (List<DramaItem>) -> Unit, error: VolleyError) {
            MainThreadRunner.post { notifyEmptyList(callback) }
        }

        private fun notifyRequestFailed(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
        }

        private fun notifyLoadFailed(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
        }

        private fun respondNull(callback: (String?) -> Unit) {
            callback(null)
        }

        // Applies a fetched config response to the center; reports true when the config is usable.
        private fun onConfigResponse(
            requestTime: Long,
            center: DataCenter,
            callback: (Boolean) -> Unit,
            applyBalance: Boolean,
            response: JSONObject?
        ) {
            StringDecoder.decode(byteArrayOf(),
                byteArrayOf())
            if (requestTime != -1L) {
                val savedTime = center.lastUpdateTime
                if (savedTime != -1L && requestTime < savedTime) {
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf())
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf())
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf())
                    callback(true)
                    return
                }
            }
            val raw = response?.optString(StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
            if (raw != null) {
                val config = JSON.parseObject(raw, DramaConfig::class.java)
                if (config != null) {
                    if (applyBalance) {
                        center.balanceInfo = config.balanceInfo
                    }
                    if (center.lastResult == null) {
                        center.lastResult = config.lastResult
                    }
                    center.cachedValue = config.cachedValue
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf()) + config.cachedValue
                    center.cursor = config.cursor
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf()) + config.cursor
                    center.currentVersion = config.currentVersion
                    center.cachedEnabled = config.cachedEnabled
                    center.carouselInfo = config.carouselInfo
                    center.heatVersion = config.heatVersion
                    center.levelWithdrawVersion = config.levelWithdrawVersion
                    center.adConfig = config.adConfig
                    center.dramaList = config.dramaList
                    center.cachedCategories = config.cachedCategories
                    center.lotteryAndLevelWithdrawVersion = config.lotteryAndLevelWithdrawVersion
                    center.fastAdConfig = config.fastAdConfig
                    center.balanceCount = config.balanceCount
                    center.lastRequestTime = config.lastRequestTime
                    center.lastErrorCode = config.lastErrorCode
                    center.cachedTotal = config.cachedTotal
                    if (UserUtil.getEnabled() == null) {
                        UserUtil.setEnabled(config.cachedEnabled)
                    }
                    center.currentPage = config.currentPage
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf()) + config.currentPage
                    center.balanceData = config.balanceData
                    SettingsManager.getInstance().update(config.settings)
                    center.persistConfig(JSONObject(raw), requestTime)
                    MainThreadRunner.execute({ afterConfigApplied(center) }, true)
                    callback(true)
                    return
                }
            }
            callback(false)
        }

        private fun onNoDataError(callback: ((List<DramaItem>) -> Unit)?, error: VolleyError) {
            MainThreadRunner.post { notifyNoData(callback) }
        }

        private fun onListLoaded(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
            MainThreadRunner.post { deliverList(list, callback) }
        }
    }

    private var cacheStamp: Long = 0L

    private constructor()

    private fun copyDramaItems(source: List<DramaEpisodeInfo>): List<DramaEpisodeInfo> {
        val result = ArrayList<DramaEpisodeInfo>()
        for (item in source) {
            result.add(item)
        }
        return result
    }

    // Zips the three drama sources and merges them into one list for the callback.
    @SuppressLint("CheckResult")
    private fun combineDramaLists(requestTime: Long, mergeTimeout: Long, s: Function1<List<DramaItem>, Unit>?) {
        val hotDramaList = Observable.create<List<DramaItem>> { subscribeAllDramaList2(this, requestTime, it) }
        val allDramaList = Observable.create<Boolean> { subscribeAllDramaList(this, requestTime, it) }
        val allDramaList2 = Observable.create<List<DramaItem>> { requestAllDramaList(this, requestTime, it) }
        val merger = createDramaMerger(mergeTimeout)
        Observable.zip(hotDramaList, allDramaList,
            allDramaList2, { t1, t2, t3 ->
                merger.invoke(t1, t2, t3)
            }).subscribeOn(Schedulers.io())
            .subscribe({
                deliverCachedDramas(s, this, requestTime, it)
            }, {
                onDramaListError(s, it)
            })
    }

    private val fetchInProgress: AtomicBoolean = AtomicBoolean()
    private val loadListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val loading = AtomicBoolean()
    private var lastFetchElapsed: Long = 0
    private var lastRefreshTime: Long = 0

    private var lastSyncTime: Long = -1

    /**
     * 存储最近收到的配置时间戳（用于判断是否是最新配置）
     */
    private var lastUpdateTime: Long = -1

    private fun persistConfig(raw: JSONObject, server: Long = -1L) {
        if (DebugConfig.isEnabled()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastUpdateTime
            val dataJson = raw.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            dataJson?.toString()
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                raw.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                raw.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (server != -1L && server < lastUpdateTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(),
                byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val data = JSONObject()
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            raw)
        lastUpdateTime = SystemClock.elapsedRealtime()
        CachedValueStore.saveCached(data)
    }

    private fun findDramaById(targetId: String, items: List<DramaItem>): DramaItem? = items.firstOrNull { it.getDramaId() == targetId }

    private fun loadCallback(timeout: Long, s: Function1<Boolean, Unit>?) {
        loadWithTimeout(timeout, s)
    }

    private fun restoreCachedState(heat: Int, level: Int) {
        heatVersion = heat
        levelWithdrawVersion = level

        // Also persist config snapshot with versions if present
        // Read stored snapshot
        val key = JSONObject()
        key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
        val stored = CachedValueStore.loadCached(key)
        try {
            if (stored != null) {
                val savedJson = JSONObject(stored)
                savedJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), heatVersion)
                savedJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), levelWithdrawVersion)
                persistConfig(savedJson)
            }
        } catch (e: Exception) {
        }
    }
}
