package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DramaEpisodeInfo
import unnamed.DramaItem
import unnamed.DateUtils2
import unnamed.MovieTicketBalanceBean
import unnamed.StoredValueStore
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3
import unnamed.ValueCallback2

class DataCenter {
    companion object {
        val instance: DataCenter
            get() = fetchInstance()

        fun getLoading(dataCenter: DataCenter): AtomicBoolean {
            return dataCenter.loading
        }

        fun requestIndex(dataCenter: DataCenter, j: Long, valueCallback2: ValueCallback2<Boolean, Unit>?) {
            dataCenter.loadWithTimeout(j, valueCallback2)
        }

        fun getCallbacks(dataCenter: DataCenter): CopyOnWriteArrayList<ValueCallback2<List<DramaEpisodeInfo>, Unit>> {
            return dataCenter.pendingCallbacks
        }

        private fun fetchInstance(): DataCenter {
            return dataCenterLazy.value
        }

        private fun notifyCallback(valueCallback2: ValueCallback2<String, Unit>?) {
            valueCallback2?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyBeanCallback(valueCallback2: ValueCallback2<MovieTicketBalanceBean, Unit>?, bean: MovieTicketBalanceBean) {
            valueCallback2?.invoke(bean)
        }

        private fun logVolleyError(volleyError: VolleyError) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            volleyError.toString()
        }

        private fun invokeIfPresent(valueCallback2: ValueCallback2<String, Unit>?) {
            valueCallback2?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        fun getIndexCache(dataCenter: DataCenter): UserInfo3.BalanceInfo? {
            return dataCenter.indexCache
        }

        private fun invokeWithNull(valueCallback2: ValueCallback2<Any?, Unit>) {
            valueCallback2.invoke(null)
        }

        private fun failCallback(valueCallback2: ValueCallback2<Boolean, Unit>, volleyError: VolleyError) {
            valueCallback2.invoke(false)
        }

        private const val CACHE_EXPIRE_MS: Long = 1800000L

        const val REQUEST_TIMEOUT_MS: Long = 30000

        const val TYPE_ONE: Int = 1
    }

    /**
     * Builds a copy of the item with the given id whose episode list is rebuilt from
     * the episode count and the "start-end" range strings.
     */
    private fun selectEpisodeRange(s: String?, list: List<DramaItem>): DramaItem? {
        for (item in list) {
            if (item.detail.id == s) {
                val copy = DramaItem.copyOf(item)
                val episodes = sortedSetOf<DramaItem.Episode>()
                val total = copy.detail.totalEpisodes
                var number = 0
                while (number < total) {
                    number++
                    episodes.add(DramaItem.Episode.of(number, true))
                }
                val unlocked = sortedSetOf<DramaItem.Episode>()
                val unlockedRanges = copy.unlockedRanges
                if (unlockedRanges != null) {
                    for (range in unlockedRanges) {
                        val parts = range.split(*arrayOf<String>())
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    val start = parts[0].toInt()
                                    val end = parts[1].toInt()
                                    for (n in start..end) {
                                        unlocked.add(DramaItem.Episode.of(n, false))
                                    }
                                } else {
                                    unlocked.add(DramaItem.Episode.of(parts[0].toInt(), false))
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                val freeCount = copy.freeEpisodeCount
                for (n in 1..freeCount) {
                    unlocked.add(DramaItem.Episode.of(n, false))
                }
                // entries from the ranges replace the default ones
                episodes.removeAll(unlocked)
                episodes.addAll(unlocked)
                val episodeList: MutableList<DramaItem.Episode> = ArrayList()
                episodeList.addAll(episodes)
                copy.episodes = episodeList
                val markedRanges = copy.markedRanges
                if (markedRanges != null) {
                    for (range in markedRanges) {
                        val parts = range.split(*arrayOf<String>())
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    val start = parts[0].toInt()
                                    val end = parts[1].toInt()
                                    for (n in start..end) {
                                        copy.episodes[n - 1].marked = true
                                    }
                                } else {
                                    copy.episodes[parts[0].toInt() - 1].marked = true
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                applyFilter(copy, true)
                return copy
            }
        }
        return null
    }

    private val loading: AtomicBoolean = AtomicBoolean()
    private var balanceCount = 0
    private var indexCache: UserInfo3.BalanceInfo? = null
    private var balanceInfo: UserInfo3.ConfigInfo? = null
    private var currentPage = 0
    private val pendingCallbacks: CopyOnWriteArrayList<ValueCallback2<List<DramaEpisodeInfo>, Unit>> =
        CopyOnWriteArrayList<ValueCallback2<List<DramaEpisodeInfo>, Unit>>()
    private var dramaList: MutableList<UserInfo3.ViewDramaDetail>? = null
    fun getConfig(): TubeInfo? {
        return adContext
    }

    private var adConfig: UserInfo3.UserStatisticalData? = null
    private var adContext: TubeInfo? = null
    private var withdrawInfoList: MutableList<UserInfo3.WithdrawInfo>? = null
    val isReady: Boolean
        get() = lotteryAndLevelWithdrawVersion == 2
    private var lotteryAndLevelWithdrawVersion = 0

    private fun upsertItem(viewDramaDetail: UserInfo3.ViewDramaDetail?, indexItem: JSONObject?) {
        if (viewDramaDetail == null) {
            return
        }
        var i = -1
        if (dramaList != null) {
            val iterator: MutableIterator<UserInfo3.ViewDramaDetail> =
                dramaList!!.iterator()
            var position = 0
            while (iterator.hasNext()) {
                if (viewDramaDetail.id == iterator.next().id) {
                    i = position
                    break
                }
                position++
            }
        }
        if (i != -1) {
            dramaList?.set(i, viewDramaDetail)
        }
        if (indexItem != null) {
            val store = JSONObject()
            store.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val result = StoredValueStore.loadCached(store)
            if (result != null) {
                try {
                    val resultInfo = JSONObject(result)
                    val array = resultInfo
                        .optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    var index = -1
                    if (array != null) {
                        var i1 = 0
                        val length = array.length()
                        while (i1 < length) {
                            if (indexItem
                                    .optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                == array
                                    .getJSONObject(i1)
                                    .optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            ) {
                                index = i1
                                break
                            }
                            i1 += 1
                        }
                    }
                    if (index != -1) {
                        array?.put(index, indexItem)
                        resultInfo.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                        saveIndexJson(this, resultInfo)
                    }
                } catch (exception: Exception) {
                }
            }
        }
    }

    private fun loadWithTimeout(j: Long, valueCallback2: ValueCallback2<Boolean, Unit>?) {
        ComponentManager.Companion.getInstance().getDramaProvider().requestIndexNeedConfig(
        RequestIndexNeedConfigCallback(j, this, valueCallback2))
    }

    fun findCurrentMaxWithdrawInfo(movieTicketBalanceBean: MovieTicketBalanceBean, valueCallback2: ValueCallback2<UserInfo3.WithdrawInfo, Unit>) {
        loadWithTimeout(
            Long.MAX_VALUE
        ) { bool ->
            getUserExpAndLevel(
                FindCurrentMaxWithdrawInfoCallback(
                    this,
                    valueCallback2,
                    movieTicketBalanceBean
                )
            )
        }
    }

    fun requestDramaDetail(list: List<String>, valueCallback2: ValueCallback2<List<DramaItem>, Unit>) {
        fetchDramaItems(list, -1L, RequestDramaDetailCallback3(list, this, valueCallback2))
    }

    fun containsText(str: String?): Boolean {
        return str?.contains(
        StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

    fun getViewFinishEpisodeRatio(valueCallback2: ValueCallback2<Double, Unit>) {
        val balanceInfo = balanceInfo
        if (balanceInfo != null) {
            valueCallback2.invoke(balanceInfo.viewFinishEpisodeRatio)
        } else {
            requestIndexCached(this, 0L) { bool ->
                val configInfo: UserInfo3.ConfigInfo? = this.balanceInfo
                if (configInfo != null) {
                    valueCallback2.invoke(configInfo.viewFinishEpisodeRatio)
                }
            }
        }
    }

    fun requestIndexDefault(valueCallback2: ValueCallback2<Boolean, Unit>?) {
        checkMemberUserWorks(1000L, valueCallback2)
    }

    fun loadCachedIndex(): UserInfo3? {
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val result = StoredValueStore.loadCached(request)
        if (result != null) {
            try {
                val userInfo = JSON.parseObject(result, UserInfo3::class.java)
                if (userInfo != null) {
                    // counters of a previous day are reset
                    if (!DateUtils2.isSameDay(
                            userInfo.userStatisticalData.dataTime,
                            System.currentTimeMillis()
                        )
                    ) {
                        val statisticalData: UserInfo3.UserStatisticalData? = userInfo.userStatisticalData
                        if (statisticalData != null) {
                            statisticalData.todayAddTicketTimes = 0
                            statisticalData.todayViewEpisode = 0
                            statisticalData.todayFinishViewEpisode = 0
                        }
                        loadWithTimeout(
                            Long.MIN_VALUE, GetDramaIndexByCacheCallback
                        )
                    }
                    return userInfo
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    fun getWithdrawGuideValue(valueCallback2: ValueCallback2<Int, Unit>) {
        if (currentPage > 0) {
            valueCallback2.invoke(currentPage)
            return
        }
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val result = StoredValueStore.loadCached(request)
        if (result != null) {
            try {
                val userInfo = JSON.parseObject(result, UserInfo3::class.java)
                if (userInfo != null) {
                    currentPage = userInfo.withdrawGuide
                    valueCallback2.invoke(currentPage)
                    return
                }
            } catch (e: Exception) {
            }
        }
        requestIndexCached(this, 0L, GetWithdrawGuideTestCallback(valueCallback2, this))
    }

    fun requestSingleDramaDetail(id: String, valueCallback2: ValueCallback2<DramaItem, Unit>) {
        val list: MutableList<String> = ArrayList()
        list.add(id)
        requestDramaDetail(list, RequestDramaDetailCallback2(valueCallback2))
    }
}
