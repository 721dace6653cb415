package com.syvetor.drama.datacenter

import android.os.SystemClock
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.DramaEpisodeInfo
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {

    companion object {
        private const val TEN_MINUTES_MS = 600000L

        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val LONG_MAX_VALUE = Long.MAX_VALUE

        fun getInstance(): DataCenter {
            return fetchInstance()
        }

        private fun fetchInstance(): DataCenter {
            return getDataCenterLazy().value
        }

        private fun dispatchError(callback: (List<DramaItem>) -> Unit, e: Throwable) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            MainThreadRunner.runOnMainThread {
                respondEmptyList(callback)
            }
        }

        private fun subscribeAllDramaList2(
            center: DataCenter,
            maxAgeMs: Long,
            emitter: ObservableEmitter<List<DramaEpisodeInfo>>
        ) {
            center.requestDramaItems(maxAgeMs) { data ->
                MainThreadRunner.postOnMainThread {
                    emitter.onNext(data)
                }
            }
        }

        private fun subscribeDramaDetail(
            center: DataCenter,
            timeoutMs: Long,
            emitter: ObservableEmitter<Boolean>
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.loadWithTimeout(timeoutMs) { success ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(success)
            }
        }

        private fun deliverCachedDramas(
            callback: (List<DramaItem>) -> Unit,
            center: DataCenter,
            windowMs: Long,
            data: List<DramaItem>?
        ) {
            if (data == null) {
                callback(ArrayList())
                return
            }
            val cached = center.cachedDramaList
            if (cached != null) {
                if (center.isWithinWindow(windowMs, center.lastSyncTime)) {
                    // Serve copies of the cache, leaving out ids excluded by the type configs
                    val excluded = mutableListOf<String>()
                    center.balanceInfo?.dramaTypeConfigs?.forEachIndexed { _, cfg ->
                        if (cfg != null) {
                            excluded.addAll(cfg.excludeIds)
                        }
                    }
                    val res = cached.filter { it.dramaId !in excluded }.map { DramaItem.copy(it) }
                    callback(ArrayList(res))
                    return
                }
            }
            center.lastSyncTime = SystemClock.elapsedRealtime()
            val out = data.map { DramaItem.copy(it) }
            center.cachedDramaList = data
            callback(ArrayList(out))
        }

        private fun parseEarnReceive(center: DataCenter, callback: (String?) -> Unit, root: JSONObject) {
            root.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { data ->
                data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                val earnReceive = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val settingBalance =
                    data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (settingBalance != -1.0) center.updateSettingsJson(settingBalance, null, null, null)

                center.fetchBalanceInfo { info ->
                    MainThreadRunner.runOnMainThread {
                        if (earnReceive.isNaN()) {
                            callback(null)
                            return@runOnMainThread
                        }
                        callback(center.resolveValue(info, earnReceive.toString()))
                    }
                }
            }
        }
    }

    private var balanceInfo: UserInfo3.ConfigInfo? = null
    private var cachedDramaList: List<DramaItem>? = null
    private var balanceData: UserInfo3.BalanceInfo? = null
    private var cachedTotal: Int? = null
    private var cachedDramaItems: List<DramaEpisodeInfo>? = null
    private var cachedEnabled: Boolean? = null
    private var adConfig: UserInfo3.UserStatisticalData? = null

    private var cachedCategories: MutableList<UserInfo3.WithdrawInfo>? = mutableListOf()
    private var cacheStamp: Long = 0L
    private var lastSyncTime: Long = 0L
    private var lastRefreshRequest: Long = 0L
    private var pendingCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    private fun isFetchFresh(windowMs: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val fresh = (cacheStamp > 0L) && (SystemClock.elapsedRealtime() - cacheStamp <= windowMs)
        if (fresh) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        return fresh
    }
}
