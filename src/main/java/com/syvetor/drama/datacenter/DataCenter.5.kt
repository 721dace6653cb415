package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.DramaItem
import unnamed.LazyFactory
import unnamed.ListItem
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.Payload
import unnamed.StoredValueStore
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3
import unnamed.ValueCallback2

class DataCenter {
    /** 手持的视频缓存列表 */
    private var dramaCache: HashMap<Int, List<DramaItem>> = hashMapOf()
    /** 上次请求视频时间 */
    private var lastRefreshRequest = 0L
    private var currentPage = 0
    private var currentVersion = -1
    private var carouselInfo: UserInfo3.GoodConfigHolder? = null
    private var cachedTotal: Int? = null
    private var heatVersion: Int = 0
    private var adConfig: UserInfo3.UserStatisticalData? = null
    private var adContext: TubeInfo? = null
    private var cachedDramaList: List<DramaItem>? = null
    private var cachedCategories: List<UserInfo3.WithdrawInfo>? = null
    private var balanceCount: Int = 0
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var currentDrama2: DramaItem? = null
    private var lastErrorCode: Int? = null

    private fun updateSettingsJson(balance: Double?, extraBalance: Double?, adTimes: Int?, addTimes: Int?) {
        val settingsJson = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val dpsConfig = JSONObject(StoredValueStore.loadCached(settingsJson))
        val balanceObj = dpsConfig.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        this.balanceInfo?.let {
            balance?.let { v ->
                it.balance = v
                balanceObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.balance)
                it.showBalance = buildDiscountUrl(it, v.toString())
                balanceObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.showBalance)
            }
            adTimes?.let { v -> balanceObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), v) }
            addTimes?.let { v -> balanceObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), v) }
        }
        dpsConfig.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balanceObj)
        this.saveJsonConfig(dpsConfig)
    }




    private fun mergeCachedItems(nowMs: Long, ignoreList: List<String>, typeVal: Int, currentTag: String, specialIdxConfigs: List<UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?, data: List<DramaItem>): List<DramaItem> {
        var data = data
        if (this.dramaCache.containsKey(typeVal)) {
            val vodsByType = this.dramaCache[typeVal]
            if (vodsByType != null && this.isWithinWindow(nowMs, this.lastRefreshRequest)) {
                return vodsByType
                    .filter { !ignoreList.contains(it.dramaId) }
                    .map { DramaItem.copyOf(it) }
            }
        }
        val adapted = if (typeVal == 0) {
            data.onEach {
                it.gzType = typeVal
            }
                .filter { !ignoreList.contains(it.dramaId) }
                .map { DramaItem.copyOf(it) }
        } else {
            data.onEach {
                it.gzType = typeVal
            }
                .filter { it.subtitle == currentTag && !ignoreList.contains(it.dramaId) }
                .map { DramaItem.copyOf(it) }
        }
        val prependItems = mutableListOf<DramaItem>()
        val insertItems = mutableListOf<DramaItem>()
        val specialItems = hashMapOf<Int, DramaItem>()

        adapted.forEach { item ->
            if (item.sourceType == 3) {
                prependItems.add(item)
            } else {
                specialIdxConfigs?.forEach { config ->
                    config?.let {
                        if (it.id == item.dramaId) {
                            insertItems.add(item)
                            specialItems[it.idx] = item
                        }
                    }
                }
            }
        }

        (adapted - insertItems).toMutableList().apply {
            removeAll(prependItems)

            val idxSet = specialItems.keys.toTypedArray().toSortedSet()
            val iterator = idxSet.iterator()

            while (iterator.hasNext()) {
                val idx = iterator.next()
                val content = specialItems[idx]
                content?.let {
                    if (this.size > idx) {
                        // positions are 1-based; a position of 0 or less is not re-inserted
                        if (idx > 0) {
                            this.add(idx - 1, it)
                        }
                    } else {
                        this.add(it)
                    }
                }
            }
            addAll(0, prependItems)
            this@DataCenter.dramaCache[typeVal] = this
            this@DataCenter.lastRefreshRequest = SystemClock.elapsedRealtime()

            data = this.map { DramaItem.copyOf(it) }.toMutableList()
        }
        return data
    }

    companion object {

        private val dataCenterHolder = LazyFactory.lazy { DataCenter() }

        const val TYPE_ONE = 1
        const val TYPE_TWO = 2

        private const val CACHE_EXPIRE_MS = 30 * 60_000L

        const val REQUEST_TIMEOUT_MS = 30_000L
        const val LONG_MIN_VALUE = Long.MIN_VALUE
        const val LONG_MAX_VALUE = Long.MAX_VALUE

        @JvmField
        val CONFIG_PREFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CACHE_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private fun getDataCenter(): DataCenter {
            return dataCenterHolder.value
        }

        fun getInstance(): DataCenter {
            return getDataCenter()
        }

        private fun handleAddMovieTicketResponse(dataCenter: DataCenter, dramaItem: DramaItem, callback: ValueCallback2<MovieTicketBalanceBean, Unit>?, errorCallback: ValueCallback2<String, Unit>?, isFirst: JSONObject?) {
            val text = isFirst?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (text != null) {
                val json = JSONObject(text)
                val bean1 = JSON.parseObject(text, MovieTicketBalanceBean::class.java)
                dataCenter.updateSettingsJson(bean1.balance, bean1.totalBalance, bean1.addTimes, bean1.adTimes)
                bean1.apply {
                    dataCenter.updateTicketInfo(currMovieTicket, totalMovieTicket)
                }
                if (json.has(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    dataCenter.reportAmount(json.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0))
                }

                dataCenter.saveDetailConfig(bean1.userStatistics, json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                dataCenter.saveArrayData(json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                dataCenter.saveDramaList(bean1.viewDramaDetails, json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                bean1.rank = dataCenter.currentVersion
                dataCenter.saveUserState(bean1.userExp, bean1.userLevel)

                bean1.let {
                    dataCenter.dealShowBalance(it.awardBalance.toString()) { text ->
                        it.phoneNumber = text
                    }
                    dataCenter.dealShowBalance(it.balance.toString()) { text ->
                        it.sessionId = text
                    }
                    dataCenter.applyFilter(dramaItem, false)
                    dataCenter.getLatestDramaId {
                        if (dataCenter.containsKeyword(it)) {
                            DramaCommonWebView.getInstance().reload()
                        }
                    }
                    MainThreadRunner.post {
                        notifyBeanCallback(callback, it)
                    }
                }
            } else {
                MainThreadRunner.post {
                    reportFailure(errorCallback)
                }
            }
        }

        private fun handleRequestError(dataCenter: DataCenter, It: VolleyError?) {
            MainThreadRunner.post {
                flushCompletedCallbacks(dataCenter)
            }
        }

        private fun deliverCopiedList(originalItem: ValueCallback2<List<ListItem>, Unit>, dataCenter: DataCenter, DramaList: List<ListItem>) {
            originalItem.invoke(dataCenter.copyList(DramaList))
        }

        private fun checkLotteryOperateMode(dataCenter: DataCenter) {
            OperateModeUtil.getInstance().fetchRealOperateMode {
                if (OperateModeUtil.getInstance().isLotteryOperateMode(it)) {
                    dataCenter.fetchIntValue(object : ValueCallback2<Int, Unit> {
                        override fun invoke(p1: Int) {}
                    })
                }
            }
        }

        private fun deliverPayload(callback: ValueCallback2<Payload?, Unit>, bean: Payload?) {
            callback.invoke(bean)
        }

        private fun deliverResult(callback: ValueCallback2<UserInfo3.BalanceInfo, Unit>, info: UserInfo3.BalanceInfo) {
            callback.invoke(info)
        }


    }
}
