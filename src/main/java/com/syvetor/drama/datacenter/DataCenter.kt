/*
 * Keeps one process-wide store of the user's drama state: the config snapshot from the index
 * request, drama lists from three sources, balance and withdraw data, ticket counts and
 * membership. Most public getters answer from memory or from the JSON snapshot held in
 * CachedValueStore. When neither has the value, they call loadWithTimeout and read the fields
 * again in its callback. Network replies come through DramaNetModel to the companion handlers,
 * which write fields, merge edits into the stored snapshot through persistConfig and post
 * callbacks with MainThreadRunner. Requests that arrive while a load is running join callback
 * queues guarded by AtomicBoolean flags.
 */
package com.syvetor.drama.datacenter

import com.syvetor.basis.componentprovider.drama.IDataCenter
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
import unnamed.DramaEpisodeInfo
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3
import android.annotation.SuppressLint
import unnamed.AppHelper
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import unnamed.CachedValueStore
import unnamed.DebugConfig
import unnamed.DecimalUtils
import unnamed.ValueCallback2
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.drama.home.IGetLatestDramaId
import unnamed.EarnProgressRedEnvelope
import unnamed.KSTubeFragmentPageInfo
import org.json.JSONException
import unnamed.AwardBean
import unnamed.KeywordLists
import unnamed.TimeSync
import unnamed.UserInfo3.BalanceInfo
import unnamed.UserInfo3.ConfigInfo
import unnamed.UserInfo3.FastAdConfig
import unnamed.UserInfo3.UserStatisticalData
import java.math.RoundingMode
import unnamed.DateUtils2
import io.reactivex.functions.Function3
import java.util.TreeSet
import unnamed.KsDrama
import unnamed.DramaCategory
import unnamed.RecordParams
import unnamed.AddTicketRequest
import unnamed.TaskExecutor
import unnamed.UserInfo4
import unnamed.AppPrefs

// Holds drama lists, config and account state: loads them over the network, caches them
// and hands results to callbacks.
/**
 * @description剧目数据中心
 */
/**
 * Holds the current user's state (config, balance, withdraw info, member status)
 * and hands it to callbacks, loading it first when it is not cached yet.
 */
class DataCenter private constructor() : IDataCenter {

    /**
     * Holds the singleton accessors, the time and type constants, and the handlers that turn
     * DramaNetModel replies into field updates. Several constants repeat the same value under
     * different names: 600000 ms is ten minutes, 1800000 ms is thirty minutes and 30000 ms is
     * thirty seconds.
     */
    companion object {
        private const val REQUEST_INTERVAL = 600000L // 10分钟
        /**
         * Passed as a max age, Long.MIN_VALUE makes isFetchFresh false for any start time, because
         * elapsed minus start is never at or below it. Long.MAX_VALUE makes any start time above
         * zero count as fresh.
         */
        const val LONG_MIN_VALUE = Long.MIN_VALUE
        /**
         * The values 1 and 3 are the sourceType cases that applyFilter matches: 1 compares dramaId
         * and 3 compares gzZpDrama.dramaId. requestDramaListHistory compares the drama source type
         * against TYPE_TWO.
         */
        const val TYPE_ONE = 1
        const val TYPE_THREE = 3
        const val LONG_MAX_VALUE = Long.MAX_VALUE
        const val TYPE_TWO = 2

        // 缓存过期时间，30分钟
        private const val CACHE_EXPIRE_TIME = 1800000L
        /**
         * Default max age for loadWithTimeout and the helpers built on it, such as runWhenReady,
         * ensureDataLoaded and fetchDramaItems.
         */
        const val DEFAULT_MAX_AGE = 30000L

        @JvmField
        val CONFIG_PREFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The lazy delegate uses the synchronized default, so the first access from any thread
         * builds the instance. getInstance, getDataCenter, instance, fetchInstance and
         * obtainInstance all return it.
         */
        @get:JvmName("dataCenterLazy")
        private val dataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        private fun deliverCount(callback: (Int) -> Unit, count: Int) {
            callback(count)
        }

        // Queues the callback while a count request is running, otherwise starts one.
        private fun deliverOrQueueEpisodes(center: DataCenter, callback: (List<DramaEpisodeInfo>) -> Unit) {
            // The cached episodes are served only when they exist, no load is running and
            // cacheTimestamp has been set; Long.MAX_VALUE accepts any age. Otherwise the callback
            // is appended to callbacks, the queue that requestDramaItemsByCSJ drains when its load
            // returns.
            val items = center.cachedDramaItems
            if (items != null && !center.isLoading.get() && center.isCacheValid(Long.MAX_VALUE)) {
                MainThreadRunner.runOnMainThread { deliverQueuedEpisodes(callback, center, items) }
                return
            }
            center.callbacks.add(callback)
        }

        /**
         * Feeds the third source of the zip in combineDramaLists. requestDramaZP answers with at
         * most one item, and that list is emitted once.
         */
        private fun emitDramaList(center: DataCenter, maxAge: Long, emitter: ObservableEmitter<List<DramaItem>>) {
            center.requestDramaZP(maxAge) { list: List<DramaItem> ->
                MainThreadRunner.runAsync { emitter.onNext(list) }
            }
        }

        /**
         * Turns a Volley failure of queryDramaStatus into false, posted to the main thread, so
         * callers see the same type of result as a rejected config.
         */
        private fun onRequestError(callback: (Boolean) -> Unit, error: VolleyError?) {
            MainThreadRunner.runOnMainThread { notifyRequestError(callback) }
        }

        /**
         * A null callback does nothing. While requestInProgress is set, the callback waits in
         * countCallbacks; otherwise requestCount runs, which is fetchCount.
         */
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
            // A fresh ArrayList is handed over, so the receiver may add to the empty result
            // without affecting anything shared.
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(ArrayList())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(list)
            }
        }

        /**
         * Only parses the response's data string into UserInfo3 and hands it on; the center's
         * fields stay untouched. A null response, or a parse exception, reaches the caller as null
         * on the main thread.
         */
        private fun onConfigResponse(center: DataCenter, callback: (UserInfo3?) -> Unit, response: JSONObject?) {
            if (response != null) {
                val text = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val config = JSON.parseObject(text, UserInfo3::class.java)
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
            // The caller hears 0 before the counter changes. Example: balanceCount 5 becomes 4,
            // and balanceCount 0 becomes -1, which is clamped to 0. totalCount is written back
            // unchanged.
            MainThreadRunner.runOnMainThread { notifyCountFailed(callback) }
            val count = center.balanceCount - 1
            center.updateCounts(if (count < 0) 0 else count, center.totalCount)
        }

        private const val REFRESH_INTERVAL_MS = 600000L

        const val INVALID_TIME = Long.MIN_VALUE

        /**
         * Result codes handed to waiting count callbacks. flushCompletedCallbacks sends
         * RESULT_FAILED and dispatchSuccess sends RESULT_SUCCESS. A failed fetchCount sends 0 and
         * a successful one sends the state read from the response.
         */
        const val RESULT_SUCCESS = 1

        const val RESULT_TIMEOUT = 3

        const val RESULT_FAILED = 2

        // 缓存过期时间，30分钟
        private const val CACHE_EXPIRE_MS = 1800000L

        const val DEFAULT_TIMEOUT_MS = 30000L

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val TEN_MINUTES_MS = 600000L
        const val LONG_MIN = Long.MIN_VALUE
        const val LONG_MAX = Long.MAX_VALUE
        private const val THIRTY_MINUTES_MS = 1800000L

        @JvmField
        val PUBLIC_LABEL: String = StringDecoder.decode(byteArrayOf(),
            byteArrayOf())

        private val INTERNAL_LABEL: String = StringDecoder.decode(byteArrayOf(),
            byteArrayOf())

        /** Thread-safe lazy initialization holder for DataCenter instance */
        private val dcHolder: Lazy<DataCenter> = lazy { DataCenter() }

        /**
         * Used by the record, award, report and stats requests. A Volley failure becomes a decoded
         * message posted to the main thread, and a null callback is skipped.
         */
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
            // requestTime is the elapsedRealtime taken just before queryDramaStatus sent the
            // request. lastUpdateTime is the elapsedRealtime of the last persistConfig save, and
            // -1 on either side means no time is known.
            StringDecoder.decode(byteArrayOf(),
                byteArrayOf())
            if (requestTime != -1L) {
                val savedTime = center.lastUpdateTime
                // A save that happened after this request started wins, and the response is
                // dropped while still reporting true. Example: the request starts at 1000 and a
                // local edit is saved at 1200; 1000 < 1200, so the reply is ignored. Local edits
                // saved through persistConfig also move lastUpdateTime.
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
            // A null response, a missing field or a config that parses to null ends in
            // callback(false) without touching any field.
            val raw = response?.optString(StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
            if (raw != null) {
                val config = JSON.parseObject(raw, UserInfo3::class.java)
                if (config != null) {
                    // applyBalance is the forceRefresh flag of queryDramaStatus, so balanceInfo is
                    // replaced only on forced refreshes. balanceData below is replaced on every
                    // accepted response.
                    if (applyBalance) {
                        center.balanceInfo = config.balanceInfo
                    }
                    // lastResult is written only here and only while it is null, so the first
                    // drama source type seen stays for the life of the singleton.
                    // fetchDramaSourceType reads it.
                    if (center.lastResult == null) {
                        center.lastResult = config.dramaSourceType
                    }
                    // cachedValue holds the user mode that buildDiscountUrl, computeAdjustedPrice,
                    // userMode and the keyword checks read. cursor holds the real user mode that
                    // realUserMode returns.
                    center.cachedValue = config.userMode
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf()) + config.userMode
                    center.cursor = config.realUserMode
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf()) + config.realUserMode
                    // Several fields keep names unrelated to what they hold here. currentVersion
                    // holds the user level, heatVersion and levelWithdrawVersion the current and
                    // total movie tickets, balanceCount the view order and lastRequestTime the
                    // user exp. Other methods read them under these field names.
                    center.currentVersion = config.userLevel
                    center.cachedEnabled = config.newUser
                    center.carouselInfo = config.memberInfo
                    center.heatVersion = config.currMovieTicket
                    center.levelWithdrawVersion = config.totalMovieTicket
                    center.adConfig = config.userStatisticalData
                    center.dramaList = config.viewDramaDetails
                    center.cachedCategories = config.withdrawInfos
                    center.lotteryAndLevelWithdrawVersion = config.lotteryAndLevelWithdrawVersion
                    center.fastAdConfig = config.fastAdConfig
                    center.balanceCount = config.viewOrder
                    center.lastRequestTime = config.userExp
                    center.lastErrorCode = config.activityChannel
                    center.cachedTotal = config.firstUnlockAwardStatus
                    // The shared new-user flag is set only the first time a config arrives; later
                    // configs leave it as it is.
                    if (UserUtil.newUser == null) {
                        UserUtil.newUser = config.newUser
                    }
                    center.currentPage = config.withdrawGuide
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf()) + config.withdrawGuide
                    center.balanceData = config.balanceInfo
                    center.configInfo = config.configInfo
                    // The same requestTime goes to persistConfig, which applies the same stale
                    // check before saving the raw response and stamping lastUpdateTime.
                    center.persistConfig(JSONObject(raw), requestTime)
                    // The lottery-mode count check runs after the fields and the snapshot are
                    // written, because fetchCount may read the snapshot.
                    MainThreadRunner.execute({ afterConfigApplied(center) }, true)
                    callback(true)
                    return
                }
            }
            // Reached when there is no usable config; queryDramaStatus callers get false.
            callback(false)
        }

        private fun onNoDataError(callback: ((List<DramaItem>) -> Unit)?, error: VolleyError) {
            MainThreadRunner.post { notifyNoData(callback) }
        }

        private fun onListLoaded(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
            MainThreadRunner.post { deliverList(list, callback) }
        }

        const val MIN_RANGE: Long = Long.MIN_VALUE
        const val MAX_RANGE: Long = Long.MAX_VALUE
        const val DEFAULT_TYPE: Int = 2

        private val dataCenterLazy: DataCenter by lazy { DataCenter() }

        private val dataCenterHolder: Lazy<DataCenter> = lazy { DataCenter() }

        const val REQUEST_TIMEOUT_MS = 30_000L

        fun getDataCenter(): DataCenter {
            return dataCenter
        }

        /**
         * Handles the reply to an added movie ticket. The reply updates balance, tickets, amount,
         * statistics, drama history and user state, then is handed to the success callback.
         * Missing or empty data goes to errorCallback with a decoded message on the main thread.
         */
        private fun handleAddMovieTicketResponse(dataCenter: DataCenter, dramaItem: DramaItem, callback: ValueCallback2<UserInfo4, Unit>?, errorCallback: ValueCallback2<String, Unit>?, isFirst: JSONObject?) {
            val text = isFirst?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (!text.isNullOrEmpty()) {
                val json = JSONObject(text)
                val bean1 = JSON.parseObject(text, UserInfo4::class.java)
                // Each of these writes goes both to the in-memory fields and, where a stored
                // snapshot exists, into that snapshot through persistConfig.
                dataCenter.updateSettingsJson(bean1.balance, bean1.totalBalance, bean1.addTimes, bean1.adTimes)
                bean1.apply {
                    dataCenter.updateTicketInfo(currMovieTicket, totalMovieTicket)
                }
                // The amount is reported only when its key exists. Its -1.0 default would also be
                // skipped by updateSettingsValue, which ignores negative values.
                if (json.has(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    dataCenter.reportAmount(json.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0))
                }

                dataCenter.saveDetailConfig(bean1.userStatistics, json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                dataCenter.saveArrayData(json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                dataCenter.saveDramaList(bean1.viewDramaDetails, json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                bean1.rank = dataCenter.currentVersion
                dataCenter.saveUserState(bean1.userExp, bean1.userLevel)

                // dealShowBalance formats through fetchBalanceInfo, which answers on the main
                // thread. awardBalance ends up in phoneNumber and balance in sessionId once each
                // formatting callback runs.
                bean1.let {
                    dataCenter.dealShowBalance(it.awardBalance.toString()) { text ->
                        it.phoneNumber = text
                    }
                    dataCenter.dealShowBalance(it.balance.toString()) { text ->
                        it.sessionId = text
                    }
                    // Rebuilds the drama's history and episode list from dramaList, which
                    // saveDramaList has just replaced.
                    dataCenter.applyFilter(dramaItem, false)
                    // getLatestDramaId with a lambda hands on the user mode string. When it
                    // contains the keyword, the shared web view is reloaded so it shows the new
                    // balance state.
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

        /**
         * A failed count request releases every waiting count callback with RESULT_FAILED and
         * clears callbacksPending, so the next fetchCount can start a new request.
         */
        private fun handleRequestError(dataCenter: DataCenter, It: VolleyError?) {
            MainThreadRunner.post {
                flushCompletedCallbacks(dataCenter)
            }
        }

        /**
         * The receiver gets a new list of DramaItem.copy results instead of the elements of
         * DramaList.
         */
        private fun deliverCopiedList(originalItem: ValueCallback2<List<DramaItem>, Unit>, dataCenter: DataCenter, DramaList: List<DramaItem>) {
            originalItem.invoke(DramaList.map { DramaItem.copy(it) })
        }

        /**
         * fetchCount answers from the stored count when one is present. The network request
         * therefore runs only in lottery operate mode and only when nothing is stored; the no-op
         * callback just triggers that refresh.
         */
        private fun checkLotteryOperateMode(dataCenter: DataCenter) {
            OperateModeUtil.getInstance().getRealOperateMode {
                if (OperateModeUtil.getInstance().isLotteryOperateMode(it)) {
                    dataCenter.fetchCount(object : ValueCallback2<Int, Unit> {
                        override fun invoke(p1: Int) {}
                    })
                }
            }
        }

        private fun deliverPayload(callback: ValueCallback2<Any?, Unit>, bean: Any?) {
            callback.invoke(bean)
        }

        private fun deliverResult(callback: ValueCallback2<UserInfo3.BalanceInfo, Unit>, info: UserInfo3.BalanceInfo) {
            callback.invoke(info)
        }

        private fun fetchInstance(): DataCenter {
            return dataCenter
        }

        /**
         * An error in the fetchDramaItems pipeline reaches the caller as an empty list on the main
         * thread.
         */
        private fun dispatchError(callback: (List<DramaItem>) -> Unit, e: Throwable) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            MainThreadRunner.runOnMainThread {
                respondEmptyList(callback)
            }
        }

        /**
         * First zip source of combineDramaLists. It emits the episode list from
         * requestDramaItemsByCSJ, using maxAgeMs as the cache window.
         */
        private fun subscribeAllDramaList2(
            center: DataCenter,
            maxAgeMs: Long,
            emitter: ObservableEmitter<List<DramaEpisodeInfo>>
        ) {
            center.requestDramaItemsByCSJ(maxAgeMs) { data ->
                MainThreadRunner.postOnMainThread {
                    emitter.onNext(data)
                }
            }
        }

        /**
         * Second zip source of fetchDramaItems. The emitted flag decides in createDramaMerger
         * whether any items are returned.
         */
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

        /**
         * Final step of requestByRange. A null merge result becomes an empty list. If an earlier
         * merged list exists and lastSyncTime falls within windowMs, the earlier list is served
         * and the new merge result is dropped. Otherwise the new result is stored and stamped.
         */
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
                // Example: a windowMs of 1800000 reuses the earlier list for thirty minutes after
                // lastSyncTime. Long.MAX_VALUE reuses it for as long as it exists, and
                // Long.MIN_VALUE discards it every time.
                if (center.isWithinWindow(windowMs, center.lastSyncTime)) {
                    // Serve copies of the cache, leaving out ids excluded by the type configs
                    val excluded = mutableListOf<String>()
                    center.configInfo?.dramaTypeConfigs?.forEachIndexed { _, cfg ->
                        if (cfg != null) {
                            excluded.addAll(cfg.excludeIds)
                        }
                    }
                    val res = cached.filter { it.dramaId !in excluded }.map { DramaItem.copy(it) }
                    callback(ArrayList(res))
                    return
                }
            }
            // On a miss the time is stamped before storing, so a request that starts right after
            // this reuses the list. The stored list keeps the merged objects and the caller
            // receives copies.
            center.lastSyncTime = SystemClock.elapsedRealtime()
            val out = data.map { DramaItem.copy(it) }
            center.cachedDramaList = data
            callback(ArrayList(out))
        }

        /**
         * Reads the nested data object of the stats reply; when that object is missing, the
         * callback is not reached. A balance other than the -1.0 sentinel is written into the
         * stored settings first. The received amount is then formatted against the current balance
         * info.
         */
        private fun parseEarnReceive(center: DataCenter, callback: (String?) -> Unit, root: JSONObject) {
            root.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { data ->
                data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                // optDouble without a default yields NaN for a missing key, and that NaN is later
                // turned into a null result.
                val earnReceive = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val settingBalance =
                    data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (settingBalance != -1.0) center.updateSettingsJson(settingBalance, null, null, null)

                center.fetchBalanceInfo { info ->
                    MainThreadRunner.runOnMainThread {
                        // Example: a received amount of 12.5 goes to resolveValue as the string
                        // 12.5 and is returned in the formatted form that buildDiscountUrl
                        // produces.
                        if (earnReceive.isNaN()) {
                            callback(null)
                            return@runOnMainThread
                        }
                        callback(center.resolveValue(info, earnReceive.toString()))
                    }
                }
            }
        }

        @JvmField
        val SHARED_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Handles the reply of the new-user award request (fetchHomeConfig). It stores the award's
         * balance and counters, stamps the user level onto the bean and formats two amounts. It
         * hands the bean on only after both formatting callbacks have run.
         */
        private fun handleReceiveAward2(
                dataCenter: DataCenter,
                callback: (AwardBean) -> Unit,
                errorCallback: (Any?) -> Unit,
                result: JSONObject?,
        ) {
            val data = result?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (!data.isNullOrEmpty()) {
                val info = JSON.parseObject(data, AwardBean::class.java)
                val awardBean = info
                // awardTotal goes in as the balance, and awardRank fills the second parameter,
                // which updateSettingsJson does not read. The bean's addTimes and adTimes fill the
                // last two slots in that order.
                dataCenter.updateSettingsJson(
                        info.awardTotal,
                                info.awardRank,
                                awardBean.addTimes,
                                awardBean.adTimes
                )
                awardBean.awardOrder = dataCenter.currentVersion
                // The nesting sets the order. awardBalance is formatted into awardId, then
                // awardTotal into awardName, and only then does the callback receive the bean.
                dataCenter.dealShowBalance(awardBean.awardBalance.toString()) { priceText ->
                    awardBean.awardId = priceText
                    dataCenter.dealShowBalance(
                            awardBean.awardTotal.toString()
                    ) { awardBean.awardName = it; callback(awardBean) }
                }
                // The keyword in the user mode decides whether the shared web view is refreshed to
                // show the new balance.
                dataCenter.getLatestDramaId { id ->
                    val contains = dataCenter.containsKeyword(id)
                    if (contains) {
                        DramaCommonWebView.getInstance().refresh()
                    }
                }
            } else {
                // Empty or missing data sends the decoded failure message to errorCallback on the
                // main thread.
                MainThreadRunner.post { notifyCallback(errorCallback) }
            }
        }

        /**
         * Handles the reply to a reported viewing event from requestDramaStream. It updates the
         * ticket counts, the selected withdraw config, the statistics and the drama history. For
         * type TYPE_TWO it reports success only when the finished-episode total has changed.
         */
        private fun handleAwardResponse(
                dataCenter: DataCenter,
                type: Int,
                episode: DramaItem,
                onParsed: (Any?) -> Unit,
                onSuccess: (Any?) -> Unit,
                response: JSONObject?,
        ) {
            val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                // awardId defaults to 0 when the field is missing and is what the success
                // callbacks receive.
                val awardId = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                // Current and total ticket counts both default to 0 and go through
                // restoreCachedState, which writes memory first and then the stored snapshot.
                dataCenter.updateVersions(
                        data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                // The -1 default makes saveSelection return at once, so a reply without a config
                // id leaves the withdraw selection alone.
                dataCenter.saveSelection(
                        data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
                )
                try {
                    val stats =
                        JSON.parseObject(
                            data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                            UserStatisticalData::class.java
                        )
                    // The comparison has to run before saveDetailConfig replaces adConfig with the
                    // new statistics. Example: the old total is 4 and the new one 5, so onSuccess
                    // receives awardId; if both are 4, onParsed receives the message. With no
                    // earlier statistics, neither fires.
                    if (type == TYPE_TWO) {
                        val current = dataCenter.adConfig
                        if (current == null) {
                            // no previous stats to compare with
                        } else if (current.totalFinishViewEpisode == stats.totalFinishViewEpisode) {
                            MainThreadRunner.post { notifyMessageIfPresent(onParsed) }
                        } else {
                            MainThreadRunner.post { notifyResult2(onSuccess, awardId) }
                        }
                    } else {
                        // For any type other than TYPE_TWO, success is reported without comparing
                        // statistics.
                        MainThreadRunner.post { notifyResult(onSuccess, awardId) }
                    }
                    // A parse failure of the statistics jumps to the catch. No callback fires then
                    // and adConfig keeps its old value, but the drama history below is still
                    // saved.
                    dataCenter.saveDetailConfig(
                            stats,
                                    data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } catch (e: Exception) {
                    // ignore
                }
                // The drama history and its level infos are saved next, then the episode passed in
                // is rebuilt from that history through applyFilter.
                val items = JSON.parseArray(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                                UserInfo3.ViewDramaDetail::class.java
                )
                val levelInfos = data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                dataCenter.saveDramaList(items, levelInfos)
                dataCenter.refreshDramaItem(episode)
            } else {
                // With no data object, onParsed gets the message and the current ticket count
                // drops by one, clamped at zero. Example: 3 becomes 2 and 0 stays 0.
                MainThreadRunner.post { invokeIfPresent(onParsed) }
                val index = dataCenter.heatVersion - 1
                dataCenter.updateVersions(
                        if (index >= 0) index else 0,
                                dataCenter.levelWithdrawVersion
                )
            }
        }

        private val INTERNAL_TEXT = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Same flow as handleReceiveAward2, used for the fetchAdList reply. In addition, awardType
         * and awardLevel are stored as the user exp and level through saveUserState before the
         * amounts are formatted.
         */
        private fun handleReceiveAward1(
                dataCenter: DataCenter,
                callback: (AwardBean) -> Unit,
                errorCallback: (Any?) -> Unit,
                result: JSONObject?,
        ) {
            val data = result?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (!data.isNullOrEmpty()) {
                val info = JSON.parseObject(data, AwardBean::class.java)
                val awardBean = info
                dataCenter.updateSettingsJson(
                        info.awardTotal,
                                info.awardRank,
                                awardBean.addTimes,
                                awardBean.adTimes
                )
                awardBean.awardOrder = dataCenter.currentVersion
                dataCenter.saveUserState(
                        awardBean.awardType,
                                awardBean.awardLevel
                )
                dataCenter.dealShowBalance(awardBean.awardBalance.toString()) { priceText ->
                    awardBean.awardId = priceText
                    dataCenter.dealShowBalance(
                            awardBean.awardTotal.toString()
                    ) { awardBean.awardName = it; callback(awardBean) }
                }
                dataCenter.getLatestDramaId { id ->
                    val contains = dataCenter.containsKeyword(id)
                    if (contains) {
                        DramaCommonWebView.getInstance().refresh()
                    }
                }
            } else {
                MainThreadRunner.post { notifyCallback(errorCallback) }
            }
        }

        private fun deliverQueuedEpisodes(callback: (List<DramaEpisodeInfo>) -> Unit, center: DataCenter, items: List<DramaEpisodeInfo>) {
            callback(center.copyDramaItems(items))
        }

        private fun notifyRequestError(callback: (Boolean) -> Unit) {
            callback(false)
        }

        private fun notifyConfigLoaded(callback: (UserInfo3?) -> Unit, config: UserInfo3?) {
            callback(config)
        }

        private fun notifyConfigFailed(callback: (UserInfo3?) -> Unit) {
            callback(null)
        }

        private fun notifyCountFailed(callback: (Int) -> Unit) {
            callback(0)
        }

        private fun notifyEmptyList(callback: (List<DramaItem>) -> Unit) {
            callback(ArrayList())
        }

        private fun notifyNoData(callback: ((List<DramaItem>) -> Unit)?) {
            callback?.invoke(ArrayList())
        }

        private fun respondEmptyList(callback: (List<DramaItem>) -> Unit) {
            callback(ArrayList())
        }

        private fun afterConfigApplied(center: DataCenter) = checkLotteryOperateMode(center)

        private fun deliverList(list: List<DramaItem>, callback: (List<DramaItem>) -> Unit) = deliverDramaList(list, callback)

        private fun reportFailure(callback: ValueCallback2<String, Unit>?) = notifyCallback(callback)

        private fun flushCompletedCallbacks(center: DataCenter) = center.dispatchResult(RESULT_FAILED)

        private fun notifyMessageIfPresent(callback: ValueCallback2<String, Unit>?) = invokeIfPresent(callback)

        private fun notifyResult(callback: (Any?) -> Unit, awardId: Int) {
            callback(awardId)
        }

        private fun notifyResult2(callback: (Any?) -> Unit, awardId: Int) {
            callback(awardId)
        }

        /**
         * Passes only the global unlock episode count on; special per-drama configs are not
         * consulted here.
         */
        private fun notifyWithProfile(callback: (Int) -> Unit, profile: UserInfo3.ConfigInfo.UnlockEpisodeConfigInfo) {
            callback(profile.globalUnlockEpisode)
        }

        /**
         * A missing data object or field yields 0. The value is posted to the main thread in both
         * cases.
         */
        private fun parseTypedResponse(callback: (Int) -> Unit, response: JSONObject?) {
            val type = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ?.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0) ?: 0
            MainThreadRunner.post { callback(type) }
        }

        /**
         * A null data string ends here without calling either list callback. Each list is
         * delivered only when it is present in the parsed KeywordLists.
         */
        private fun dispatchRewardLists(
                dataCenter: DataCenter,
                positive: (MutableList<String>) -> Unit,
                negative: (MutableList<String>) -> Unit,
                result: JSONObject?,
        ) {
            val data = result?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data == null) return
            val info = JSON.parseObject(data, KeywordLists::class.java)
            if (info != null) {
                val list = info.keywords
                if (list != null) positive(list)
                val excludes = info.excludes
                if (excludes != null) negative(excludes)
            }
        }

        /**
         * Exposed as a static getter named instance for Java callers; it returns the same
         * singleton as getInstance.
         */
        @JvmStatic
        @get:JvmName("instance")
        val instance: DataCenter
            get() = dataCenter

        /**
         * Returns true when lastUpdateTime is set and no older than maxAge, that is, when the
         * stored snapshot is still fresh.
         */
        fun isExpired(center: DataCenter, maxAge: Long): Boolean = center.isFetchFresh(maxAge, center.lastUpdateTime)

        /**
         * These accessors hand private state and private methods of the given center to callers
         * outside the class.
         */
        fun getRequesting(center: DataCenter): AtomicBoolean = center.fetchInProgress

        fun getListeners(center: DataCenter): CopyOnWriteArrayList<((Boolean) -> Unit)?> = center.loadListeners

        fun queryDramaStatus(center: DataCenter, forceRefresh: Boolean, callback: (Boolean) -> Unit) = center.queryDramaStatus(forceRefresh, callback)

        fun getDramaConfig(center: DataCenter): UserInfo3.ConfigInfo? = center.configInfo

        fun getCachedCategories(center: DataCenter): List<UserInfo3.WithdrawInfo>? = center.cachedCategories

        fun resolveDrama(center: DataCenter, id: String?, list: List<DramaItem>): DramaItem? = center.findMatchingItem(id, list)

        fun updateDrama(center: DataCenter, drama: DramaItem) {
            center.currentDrama2 = drama
        }

        fun buildDramaList(
            center: DataCenter, nowMs: Long, ignoreList: List<String>, typeVal: Int, currentTag: String,
            specialIdxConfigs: List<UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?, data: List<DramaItem>
        ): List<DramaItem> = center.mergeCachedItems(nowMs, ignoreList, typeVal, currentTag, specialIdxConfigs, data)

        /**
         * Returns heatVersion, which holds the current movie ticket count. getState returns
         * levelWithdrawVersion, the total count.
         */
        fun getPendingRequests(center: DataCenter): Int = center.heatVersion

        fun getState(center: DataCenter): Int = center.levelWithdrawVersion

        /**
         * The flag that checkMemberUserWorks sets for members and clears after a membership loss
         * has been refreshed.
         */
        fun getLoading(dataCenter: DataCenter): AtomicBoolean {
            return dataCenter.loading
        }

        /**
         * Forwards the max age and callback to loadWithTimeout unchanged; a null callback becomes
         * a no-op there.
         */
        fun requestIndex(dataCenter: DataCenter, j: Long, valueCallback2: ValueCallback2<Boolean, Unit>?) {
            dataCenter.loadWithTimeout(j, valueCallback2)
        }

        fun getCallbacks(dataCenter: DataCenter): CopyOnWriteArrayList<ValueCallback2<List<DramaEpisodeInfo>, Unit>> {
            return dataCenter.pendingCallbacks
        }

        private fun notifyCallback(valueCallback2: ValueCallback2<String, Unit>?) {
            valueCallback2?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyBeanCallback(valueCallback2: ValueCallback2<UserInfo4, Unit>?, bean: UserInfo4) {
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

        /**
         * The values 2 and 3 are the ones requestDramaDetailKS and requestDramaZP assign as
         * sourceType.
         */
        const val DRAMA_SOURCE_ZP = 1
        const val DRAMA_SOURCE_KS = 2
        const val DRAMA_SOURCE_THIRD = 3
        private const val HALF_HOUR_MS = 1800000L
        const val THIRTY_SECONDS_MS = 30000L

        @JvmField
        val DATA_KEY = StringDecoder.decode(ByteArray(0), ByteArray(0))

        private fun obtainInstance(): DataCenter {
            return dataCenter
        }

        const val HEAT_TYPE_ONE = 1
        const val HEAT_TYPE_THREE = 3
        const val NO_EXPIRE_TIME = Long.MAX_VALUE
        const val HEAT_TYPE_TWO = 2
        private const val DEFAULT_CACHE_TIME = 1800000L
        const val MIN_CACHE_TIME = 30000L


        private const val cacheTimeout = 10 * 60 * 1000L
    }

    private var fastAdConfig: UserInfo3.FastAdConfig? = null
    private var cursor: String? = null
    private var totalCount: Int = 0
    private var dramaList: List<UserInfo3.ViewDramaDetail>? = null

    /**
     * 总数
     */
    private var cachedTotal: Int? = null

    private var currentDrama: DramaItem? = null
    /**
     * Current movie tickets. It is written from config replies, from requestUserMovieTicket's
     * snapshot read and through restoreCachedState.
     */
    private var heatVersion: Int = 0
    private var goodConfig: UserInfo3.MemberInfo? = null
    private var hasRequestCode = false
    /**
     * Last merged drama list served by deliverCachedDramas; its age is measured from lastSyncTime.
     */
    private var cachedDramaList: List<DramaItem>? = null
    /**
     * Holds the withdraw guide value. getWithdrawGuideValue treats 0 or less as not loaded yet,
     * and userType and getRedPocketCount return it as well.
     */
    private var currentPage: Int = 0
    /**
     * Drama source type from the first accepted config; see onConfigResponse.
     */
    private var lastResult: Int? = null
    private var configInfo: UserInfo3.ConfigInfo? = null
    /**
     * User mode string from the config. Its keyword decides the pricing branch in buildDiscountUrl
     * and computeAdjustedPrice.
     */
    private var cachedValue: String? = null
    private var selectedDrama: DramaItem? = null

    /**
     * 余额信息
     */
    private var balanceInfo: UserInfo3.BalanceInfo? = null

    /**
     * Written from the config's activity channel; no method shown reads it.
     */
    private var lastErrorCode: Int? = null
    /**
     * Episode list from the drama component, with cacheTimestamp as its load time.
     */
    private var cachedDramaItems: List<DramaEpisodeInfo>? = null
    private var cachedEnabled: Boolean? = null
    /**
     * View order from the config. getDramaRank returns it plus one for a drama with no recorded
     * order, and onCountError lowers it.
     */
    private var balanceCount: Int = 0
    /**
     * Latest user statistics. handleAwardResponse compares its finished-episode total against each
     * new reply.
     */
    private var adConfig: UserInfo3.UserStatisticalData? = null
    private var lastRequestTime: Long = 0
    /**
     * TubeInfo set through setPlayDrama or setAdContext and returned by getConfig.
     */
    private var adContext: TubeInfo? = null
    private var cachedCategories: List<UserInfo3.WithdrawInfo>? = null
    private var levelWithdrawVersion: Int = 0
    /**
     * getLotteryAndLevelWithdrawVersion treats 0 as not loaded, and isReady is true only when the
     * value is 2.
     */
    private var lotteryAndLevelWithdrawVersion: Int = 0

    /**
     * Runs once per constructed instance and removes one stored entry before any field is read.
     */
    init {
        val params = JSONObject()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        CachedValueStore.removeCached(params)
    }

    /**
     * These timestamps use SystemClock.elapsedRealtime. -1 means never set, which every freshness
     * check rejects because it requires a value above zero.
     */
    private var lastFetchTime: Long = -1
    private val isFetchingItems = AtomicBoolean(false)
    private val statusCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var cacheTimestamp: Long = -1
    /**
     * Set while requestDramaItemsByCSJ has a load running. Callers arriving during that load go
     * into callbacks and are drained when the result comes back.
     */
    private val isLoading = AtomicBoolean(false)
    private val callbacks = CopyOnWriteArrayList<((List<DramaEpisodeInfo>) -> Unit)?>()
    private var lastRefreshTime: Long = -1

    /**
     * 存储最近收到的配置时间戳（用于判断是否是最新配置）
     */
    internal var lastUpdateTime: Long = -1

    /**
     * Time the merged drama list in cachedDramaList was stored, checked in deliverCachedDramas.
     */
    private var lastSyncTime: Long = -1
    /**
     * Per-type lists built by mergeCachedItems, keyed by the type value. They all share one
     * timestamp, lastRefreshRequest, so rebuilding any type restarts the window for every type.
     */
    private var dramaCache = HashMap<Int, List<DramaItem>>()
    /**
     * Guard and queue for requestCountOrQueue.
     */
    private var requestInProgress = AtomicBoolean(false)
    private var countCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    /**
     * A null list leaves dramaList unchanged. The JSON array is merged into the stored snapshot
     * only when both the array and the snapshot exist; otherwise only memory changes.
     */
    private fun updateDramaList(list: List<UserInfo3.ViewDramaDetail>?, array: JSONArray?) {
        if (list != null) {
            dramaList = list
            if (array != null) {
                val request = JSONObject()
                request.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val cached = CachedValueStore.loadCached(request)
                if (cached != null) {
                    try {
                        val json = JSONObject(cached)
                        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                        // Saved without a server time, so persistConfig skips its stale check for
                        // local edits like this one.
                        saveJson(json)
                    } catch (e: Exception) {
                        // a broken cached entry is left as it is
                    }
                }
            }
        }
    }

    /**
     * Same pattern as updateDramaList: memory takes the new statistics whenever they are non-null.
     * The stored snapshot changes only when it and the JSON both exist.
     */
    private fun updateStatisticalData(data: UserInfo3.UserStatisticalData?, json: JSONObject?) {
        if (data != null) {
            adConfig = data
            val request = JSONObject()
            request.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cached = CachedValueStore.loadCached(request)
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

    /**
     * Example: cacheTimestamp 5000, now 8000 and maxAge 3000 give 3000 <= 3000, which is valid. A
     * cacheTimestamp of -1 is never valid.
     */
    private fun isCacheValid(maxAge: Long): Boolean {
        return cacheTimestamp > 0L && SystemClock.elapsedRealtime() - cacheTimestamp <= maxAge
    }

    // Returns 2, 3 or 4 depending on which threshold the amount reaches.
    private fun levelOf(amount: BigDecimal): Int {
        // The first threshold is checked first. An amount at or above it returns 2 without looking
        // at the second threshold, and an amount below both returns 4.
        if (amount.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) {
            return 2
        }
        if (amount.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) {
            return 3
        }
        return 4
    }

    /**
     * Gives callers copies of the episode list from the drama component. A fresh cache is served
     * at once. Otherwise the first caller starts a load and later callers queue until it returns.
     */
    private fun requestDramaItemsByCSJ(maxAge: Long, callback: (List<DramaEpisodeInfo>) -> Unit) {
        val items = cachedDramaItems
        // Example: maxAge 1800000 with a load ten minutes ago is fresh. Long.MIN_VALUE forces a
        // load, and a cacheTimestamp of -1 is never fresh.
        if (items != null && isFetchFresh(maxAge, cacheTimestamp)) {
            MainThreadRunner.runOnMainThread { deliverFilteredList(callback, items) }
            return
        }
        // compareAndSet lets exactly one caller start the load. Others go through
        // deliverOrQueueEpisodes, which serves the cache or joins the queue.
        if (isLoading.compareAndSet(false, true)) {
            callbacks.add(callback)
            ComponentManager.getInstance().getDramaComponent()
                .loadDramaList(AppContextHolder.getContext()) { list: List<DramaEpisodeInfo>? ->
                    MainThreadRunner.runOnMainThread {
                        // A null result is stored as null and handed to the queue as an empty
                        // list. The timestamp is still set, so the next fresh check passes with no
                        // cache and a new load starts.
                        cachedDramaItems = list
                        cacheTimestamp = SystemClock.elapsedRealtime()
                        MainThreadRunner.runOnMainThread {
                            for (pending in callbacks) {
                                pending?.invoke(copyDramaItems(list ?: ArrayList()))
                            }
                            // The queue is cleared before the flag is released. Both the drain and
                            // the queueing in deliverOrQueueEpisodes run through
                            // MainThreadRunner.runOnMainThread, so no callback slips in between
                            // the loop and the clear.
                            callbacks.clear()
                            isLoading.set(false)
                        }
                    }
                }
        } else {
            MainThreadRunner.runOnMainThread { deliverOrQueueEpisodes(this, callback) }
        }
    }

    /**
     * Sends the flag request and feeds the reply to onConfigResponse. forceRefresh also decides
     * whether balanceInfo is replaced.
     */
    private fun queryDramaStatus(forceRefresh: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Taken before the request is sent, so onConfigResponse can drop replies that started
        // before the last save.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val center = this
        DramaNetModel.getInstance().postFlag(
            forceRefresh,
            { response: JSONObject? -> onConfigResponse(elapsedRealtime, center, callback, forceRefresh, response) },
            { error: VolleyError? -> onRequestError(callback, error) }
        )
    }

    /**
     * 当前版本号
     */
    private var currentVersion: Int = 0

    // 请求状态控制
    private val requesting = AtomicBoolean()
    // 待回调请求
    private val requestCountMap = CopyOnWriteArrayList<(List<DramaEpisodeInfo>) -> Unit>()

    /**
     * Guard and queue for fetchCount. The first caller sets the flag and later callers add their
     * callbacks; dispatchResult and dispatchSuccess release the queue and clear the flag.
     */
    private var callbacksPending = AtomicBoolean()
    private var callbackMap: CopyOnWriteArrayList<(Int) -> Unit> =
        CopyOnWriteArrayList()

    /**
     * Second zip source of combineDramaLists. Its flag tells createDramaMerger whether to build
     * any list at all.
     */
    private fun subscribeAllDramaList(timeout: Long, emitter: ObservableEmitter<Boolean>) {
        loadWithTimeout(timeout) { success ->
            // 结果切回主线程发送
            MainThreadRunner.runOnMainThread { emitter.onNext(success) }
        }
    }

    private fun subscribeDramaDetailByDramaId(
        dramaIds: List<String>,
        emitter: ObservableEmitter<List<DramaEpisodeInfo>>
    ) {
        // Ids that do not parse as Long are dropped. Example: 12 and x give [12], so the detail
        // request only covers parseable ids.
        val ids = mutableListOf<Long>()
        for (id in dramaIds) {
            try {
                ids.add(id.toLong())
            } catch (e: Exception) {
                // 忽略无法解析的ID
            }
        }
        ComponentManager.getInstance().getDramaComponent()
            .loadContentByIds(AppContextHolder.getContext(), ids) { list: List<DramaEpisodeInfo>? ->
                if (list == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // A null result is emitted as an empty list, so the zip in fetchDramaItems
                    // still gets its value.
                    emitter.onNext(ArrayList())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(list)
                }
            }
    }

    /**
     * Called straight from the Rx error handler, not posted, so the empty list reaches the caller
     * on the thread that reports the error.
     */
    private fun onDramaListError(callback: (List<DramaItem>) -> Unit, error: Throwable) {
        callback(ArrayList())
    }

    private fun deliverDramaItem(callback: (DramaItem) -> Unit, item: DramaItem) {
        callback(item)
    }

    private fun notifyMessage(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * 回调所有等待中的请求并重置状态
     */
    private fun dispatchResult(code: Int) {
        // The codes come from handleResponse's state, from 0 on a network error, or from
        // RESULT_FAILED in flushCompletedCallbacks.
        for (callback in callbackMap) {
            callback(code)
        }
        callbackMap.clear()
        // The flag is cleared after the queue, so the next fetchCount starts a new request instead
        // of waiting on one that has finished.
        callbacksPending.set(false)
    }

    private fun deliverCount(callback: ((Int) -> Unit)?, count: Int) {
        callback?.invoke(count)
    }

    private fun notifyHint(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun deliverEmptyList(callback: (List<DramaEpisodeInfo>) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        callback(ArrayList())
    }

    private fun deliverFilteredList(callback: (List<DramaEpisodeInfo>) -> Unit, list: List<DramaEpisodeInfo>) {
        callback(copyDramaItems(list))
    }

    private fun deliverNull(callback: (List<DramaEpisodeInfo>?) -> Unit) {
        callback(null)
    }

    private fun notifyStatus(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * 以成功结果回调所有等待中的请求并重置状态
     */
    private fun dispatchSuccess() {
        for (callback in callbackMap) {
            callback(RESULT_SUCCESS)
        }
        callbackMap.clear()
        callbacksPending.set(false)
    }

    /**
    生成剧集数据合并函数
    **/
    @SuppressLint("WrongConstant")
    private fun createDramaMerger(timeout: Long): (List<DramaEpisodeInfo>, Boolean, List<DramaItem>) -> MutableList<DramaItem> {
        // When the flag is false, the result is empty no matter what the lists hold. Otherwise the
        // ZP items come first, followed by each episode from the drama component wrapped in a
        // DramaItem, with excluded ids skipped.
        return merger@{ localDataList, isNeedShowData, firstSelectDramaId ->
            if (!isNeedShowData) return@merger mutableListOf<DramaItem>()
            // 记录需要返回的数据
            val list = mutableListOf<DramaItem>()

            // These items come from requestDramaZP, which already dropped excluded ids, so the
            // exclusion below only applies to the episode list.
            list.addAll(0, firstSelectDramaId)

            //需要排除的短剧ID列表
            val filterDramaIds = mutableListOf<String>()
//            注释：这行代码从 `needCursorData`（配置信息）中获取 `dramaTypeConfigs`（短剧类型配置列表），
//                然后遍历每个类型配置（`dramaType`），将每个类型下的 `excludeIds`（排除的短剧ID列表）添加到 `filterDramaIds` 中。
//                这样就构建了一个需要排除的短剧ID集合。
            needCursorData?.dramaTypeConfigs?.forEach { dramaType ->
                if (dramaType != null) {
                    filterDramaIds.addAll(dramaType.excludeIds)
                }
            }

            // Example: with excludeIds containing 7 and episode ids 5, 7 and 9, only 5 and 9 are
            // wrapped. The ids are compared as strings.
            localDataList.forEachIndexed { index, remoteItem ->
                //剔除需要排除的剧
                if ((filterDramaIds.contains(remoteItem.dramaId.toString()))) return@forEachIndexed
                val localItem = DramaItem()
                localItem.gzdpDrama = remoteItem
                list.add(localItem)
                // 执行应用过滤器
                applyFilter(localItem, false)

                //设置短剧解锁集数(支持单个剧自己设置解锁集数)
                needCursorData?.let { config ->
                    //单个剧未配置时使用全局的解锁信息
                    config.unlockEpisodeConfigInfo?.let { unLockConfig ->
                        localItem.unlockIndex = run loop@{
                            // The first special config whose id matches decides the unlock count;
                            // drama 9 with a special idx 5 gets 5. A drama without a special
                            // config gets globalUnlockEpisode, for example 3.
                            unLockConfig.specialUnlockConfigs?.forEach { unlockEpisodeConfigInfo ->
                                if (unlockEpisodeConfigInfo != null && remoteItem.dramaId.toString() == unlockEpisodeConfigInfo.id.toString()) {
                                    return@loop unlockEpisodeConfigInfo.idx
                                }
                            }
                            unLockConfig.globalUnlockEpisode
                        }
                    }

                    // 每个类型配置只取第一个匹配的热度配置
                    config.dramaTypeConfigs?.forEach { dramaTypeConfig ->
                        run specialLoop@{
                            // return@specialLoop only ends the scan of one type config. If a later
                            // type config lists the same id, its heatType and heatNum overwrite
                            // the earlier ones.
                            dramaTypeConfig.specialIdxConfigs?.forEach { specialId ->
                                if (specialId.id == localItem.getDramaId()) {
                                    localItem.heatType = specialId.heatType
                                    localItem.heatNum = specialId.heatNum
                                    return@specialLoop
                                }
                            }
                        }
                    }
                }
            }

            list
        }
    }

    private var balanceData: UserInfo3.BalanceInfo? = null

    private var carouselInfo: UserInfo3.MemberInfo? = null

    private var cacheStamp: Long = 0L

    /**
     * Builds a new list that holds the same element objects. Callers may reorder or shrink it
     * without touching the cache, but changes to the elements are shared.
     */
    private fun copyDramaItems(source: List<DramaEpisodeInfo>): List<DramaEpisodeInfo> {
        val result = ArrayList<DramaEpisodeInfo>()
        for (item in source) {
            result.add(item)
        }
        return result
    }

    // Zips the three drama sources and merges them into one list for the callback.
    @SuppressLint("CheckResult")
    fun requestByRange(requestTime: Long, mergeTimeout: Long = Long.MIN_VALUE, ie: Function1<List<DramaItem>, Unit>) =
        combineDramaLists(requestTime, mergeTimeout, ie)

    /**
     * zip waits for one value from each source before merging. The first argument is also the
     * cache window of each source and of deliverCachedDramas, and mergeTimeout is handed to
     * createDramaMerger. A null callback is replaced by a no-op.
     */
    private fun combineDramaLists(requestTime: Long, mergeTimeout: Long, s: Function1<List<DramaItem>, Unit>?) {
        val hotDramaList = Observable.create<List<DramaEpisodeInfo>> { subscribeAllDramaList2(this, requestTime, it) }
        val allDramaList = Observable.create<Boolean> { subscribeAllDramaList(requestTime, it) }
        val allDramaList2 = Observable.create<List<DramaItem>> { emitDramaList(this, requestTime, it) }
        // A new merger is built for each request. It reads configInfo when the zip fires, so it
        // uses the config loaded by the second source.
        val merger = createDramaMerger(mergeTimeout)
        Observable.zip(hotDramaList, allDramaList,
            allDramaList2, { t1, t2, t3 ->
                merger.invoke(t1, t2, t3)
            }).subscribeOn(Schedulers.io())
            .subscribe({
                // The merged list goes through deliverCachedDramas, which may replace it with the
                // earlier list when that list is still inside the window.
                deliverCachedDramas(s ?: {}, this, requestTime, it)
            }, {
                onDramaListError(s ?: {}, it)
            })
    }

    /**
     * These two are only exposed through getRequesting and getListeners; no method shown sets or
     * fills them.
     */
    private val fetchInProgress: AtomicBoolean = AtomicBoolean()
    private val loadListeners = CopyOnWriteArrayList<((Boolean) -> Unit)?>()
    /**
     * Set to true when checkMemberUserWorks finds an active member. It is read back to detect the
     * moment membership ends.
     */
    private val loading = AtomicBoolean()
    private var lastFetchElapsed: Long = 0

    private fun saveJson(json: JSONObject) = persistConfig(json)

    private fun requestCount(callback: (Int) -> Unit) = fetchCount(callback)

    private fun updateCounts(count: Int, total: Int) {
        balanceCount = count
        totalCount = total
    }

    /**
     * Current and total ticket counts share the path of updateVersions: restoreCachedState writes
     * memory, then the stored snapshot.
     */
    private fun updateTicketInfo(current: Int, total: Int) = restoreCachedState(current, total)

    private fun reportAmount(value: Double) = updateSettingsValue(value)

    private fun refreshDramaItem(drama: DramaItem) = applyFilter(drama, false)

    /**
     * Returns lotteryAndLevelWithdrawVersion, which isLotteryAndLevelWithdrawVersion hands on.
     */
    private fun getViewIndex(): Int = lotteryAndLevelWithdrawVersion

    private fun getCurrentState(): UserInfo3.FastAdConfig? = fastAdConfig

    private fun getDramaSourceType(): Int? = lastResult

    private fun getEnabledFlag(): Boolean? = cachedEnabled

    private fun getGoodConfigHolder(): UserInfo3.MemberInfo? = carouselInfo

    private fun checkLotteryAndLevelWithdraw(callback: (Boolean) -> Unit) = isLotteryAndLevelWithdraw(callback)

    /**
     * The 30000 ms default reaches requestByRange only as the merge timeout; the merged list
     * itself is reused for as long as it exists.
     */
    fun loadDramaList(cacheTime: Long = REQUEST_TIMEOUT_MS, callback: @JvmSuppressWildcards (List<DramaItem>) -> Unit) = requestDramaListHistory(cacheTime, callback)

    private fun saveData(json: JSONObject) = persistConfig(json)

    private fun postUserState(json: JSONObject) = persistConfig(json)

    /**
     * Same as updateTicketInfo; handleAwardResponse uses it for the ticket counts of a reply.
     */
    private fun updateVersions(heat: Int, level: Int) = restoreCachedState(heat, level)

    private fun saveDetailConfig(data: UserInfo3.UserStatisticalData?, json: JSONObject?) = updateStatisticalData(data, json)

    private fun saveDramaList(list: List<UserInfo3.ViewDramaDetail>?, array: JSONArray?) = updateDramaList(list, array)

    private fun isWithinWindow(maxAge: Long, start: Long): Boolean = isFetchFresh(maxAge, start)

    /**
     * Formats an amount through buildDiscountUrl; fetchBalanceInfo and parseEarnReceive use it.
     */
    fun resolveValue(info: UserInfo3.BalanceInfo, value: String?): String = buildDiscountUrl(info, value)

    private fun setLoading(member: Boolean) = loading.set(member)

    private fun isRefreshing(): Boolean = loading.get()

    /**
     * Reads configInfo on every access, so a merger built before the config arrived still sees the
     * latest one.
     */
    private val needCursorData: UserInfo3.ConfigInfo? get() = configInfo

    // Runs the callback once the index is loaded (see loadWithTimeout).
    private fun runWhenReady(callback: (Boolean) -> Unit) = loadWithTimeout(callback = callback)

    /**
     * Like runWhenReady, this and the next two aliases use DEFAULT_MAX_AGE. loadWithCache passes
     * its own max age.
     */
    private fun ensureDataLoaded(callback: (Boolean) -> Unit) = loadWithTimeout(callback = callback)

    private fun loadDramaWithCache(callback: (Boolean) -> Unit) = loadWithTimeout(callback = callback)

    private fun fetchDramaItems(callback: (Boolean) -> Unit) = loadWithTimeout(callback = callback)

    private fun loadWithCache(maxAge: Long, callback: (Boolean) -> Unit) = loadWithTimeout(maxAge, callback)

    // 剧看完：重新拉取用户数据（含看剧进度），再回调是否成功
    fun requestDramaOver(callback: (Boolean) -> Unit) = loadWithTimeout(0L, callback)

    /**
     * Stores the given JSON as the config snapshot and stamps lastUpdateTime. The debug branch
     * only builds log text and changes nothing.
     */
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
        // The stale check runs only when a server-side request time is given. Example: a time of
        // 1000 against a lastUpdateTime of 1500 is dropped, and 2000 is saved.
        if (server != -1L && server < lastUpdateTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(),
                byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The snapshot is wrapped in a new object with a fixed key before saving.
        val data = JSONObject()
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            raw)
        // The stamp is the time of this save, not the request time. Every later reply whose
        // request started before now will be ignored by onConfigResponse.
        lastUpdateTime = SystemClock.elapsedRealtime()
        CachedValueStore.saveCached(data)
    }

    /**
     * Returns the first item whose id equals targetId, or null when none does.
     */
    private fun findDramaById(targetId: String, items: List<DramaItem>): DramaItem? = items.firstOrNull { it.getDramaId() == targetId }

    private fun loadCallback(timeout: Long, s: Function1<Boolean, Unit>?) {
        loadWithTimeout(timeout, s)
    }

    /**
     * The in-memory counts change even when no snapshot is stored. A snapshot that fails to parse
     * is left as it is and the exception is ignored.
     */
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

    private var statisticalData: UserInfo3.UserStatisticalData? = null

    private var pendingCallbacks2 = CopyOnWriteArrayList<(Int)->Unit>()

    private fun deliverError(cb: ValueCallback2<Any?, Unit>, error: VolleyError) {
        MainThreadRunner.post { invokeWithNull(cb) }
    }

    private fun invokeCallback(callback: ValueCallback2<Int, Unit>?, state: Int) {
        callback?.invoke(state)
    }

    private fun deliverResult(callback: ValueCallback2<Any?, Unit>, response: UserInfo3) {
        callback.invoke(response)
    }

    private fun notifyDefault(callback: ValueCallback2<Any?, Unit>?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    // Formats the amount; when the cached config carries the flag, the amount is first
    // divided by the withdraw ratio of the currently selected config.
    private fun buildDiscountUrl(balanceInfo: UserInfo3.BalanceInfo, localUserAttributes: String?): String {
        // Without a user mode, or without the flag in it, the amount is only formatted.
        val configValue = this.cachedValue
        if (configValue != null) {
            val flag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (configValue.contains(flag)) {
                // Only the config whose configId equals the user's current configId applies.
                // Without a current configId, the amount is formatted unchanged.
                balanceInfo.userWithdrawInfo?.configId?.let { currentConfigId ->
                    val configIdMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentConfigId
                    val amountMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localUserAttributes
                    balanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { _, config ->
                        if (config != null && config.configId == currentConfigId) {
                            val configMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config
                            // The ratio is a percentage scaled by 0.01. BigDecimal(0.01) takes the
                            // exact binary value of the double, so the ratio carries extra digits
                            // that the 4-place division rounds away.
                            val ratioDecimal = BigDecimal(config.withdrawRatio).multiply(BigDecimal(0.01)).toString()
                            val ratioResult = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratioDecimal
                            // Example: withdrawRatio 50 gives about 0.5, and the amount 10 divided
                            // by it at scale 4 is 20.0000, which formatNumber then shapes for
                            // display.
                            val quotient = DecimalUtils.divideString(localUserAttributes, ratioDecimal, 4).toString()
                            val finalAmount = DecimalUtils.formatNumber(quotient)
                            val resultMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + quotient
                            // forEachIndexed is inline, so this return leaves buildDiscountUrl
                            // itself. Only the first matching config is used.
                            return finalAmount
                        }
                    }
                }
            }
        }
        // Reached when no config matched; the raw amount is formatted without the ratio.
        return DecimalUtils.formatNumber(localUserAttributes)
    }

    /**
     * Switches the user's withdraw config to currentConfigId, copies its ratios into
     * userWithdrawInfo and saves the whole balance info into the snapshot.
     */
    private fun saveSelection(currentConfigId: Int) {
        // -1 is the default handleAwardResponse uses when the reply has no config id.
        if (currentConfigId == -1) return
        val currentBalanceInfo = balanceInfo ?: return
        val withdrawInfo = currentBalanceInfo.userWithdrawInfo ?: return
        withdrawInfo.configId = currentConfigId

        // The loop has no break, so if two configs share the id, the ratios of the last one stay.
        currentBalanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { _, config ->
            if (config != null && currentConfigId == config.configId) {
                currentBalanceInfo.userWithdrawInfo?.run {
                    cashbackRatio = config.cashbackRatio
                    withdrawRatio = config.withdrawRatio
                }
            }
        }

        // The balance info is serialized with fastjson's toJSONString and written into the
        // snapshot. fetchBalanceInfo reads it back on its next call.
        val cached = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        CachedValueStore.loadCached(cached)?.let {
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

    /**
     * A missing record object leaves the waiting count callbacks queued. A missing state field
     * counts as 1.
     */
    private fun handleResponse(dc: DataCenter, obj: JSONObject) {
        val record = obj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (record != null) {
            val state = record.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            val cachedData = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
            }
            // The state is stored before callbacks run, so a fetchCount that reads the store can
            // answer from it.
            CachedValueStore.saveCached(cachedData)
            MainThreadRunner.post { dc.dispatchResult(state) }
        }
    }

    /**
     * Saves the array into the stored snapshot; without an array or without a snapshot nothing
     * changes.
     */
    private fun saveArrayData(array: JSONArray?) {
        if (array != null) {
            val conf = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            val existing = CachedValueStore.loadCached(conf)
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

    /**
     * Returns a DramaItem.copy of the first item whose id equals the given string, or null when
     * none matches.
     */
    private fun findMatchingItem(balanceError: String?, commonPhoneId: List<DramaItem>): DramaItem? {
        return commonPhoneId.find { it.getDramaId() == balanceError }?.let { DramaItem.copy(it) }
    }

    /** 上次请求视频时间 */
    private var lastRefreshRequest = 0L
    /**
     * Set through updateDrama and returned by getCachedDrama.
     */
    private var currentDrama2: DramaItem? = null

    /**
     * Writes a new balance and counters into balanceInfo and the stored snapshot. Null arguments
     * leave their fields alone, and nothing changes in memory when balanceInfo is null. The second
     * parameter is not read.
     */
    private fun updateSettingsJson(balance: Double?, extraBalance: Double?, adTimes: Int?, addTimes: Int?) {
        val settingsJson = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val dpsConfig = JSONObject(CachedValueStore.loadCached(settingsJson))
        val balanceObj = dpsConfig.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        this.balanceInfo?.let {
            balance?.let { v ->
                it.balance = v
                balanceObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.balance)
                // A new balance also refreshes showBalance through buildDiscountUrl, so the
                // displayed amount follows the current withdraw ratio.
                it.showBalance = buildDiscountUrl(it, v.toString())
                balanceObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.showBalance)
            }
            adTimes?.let { v -> balanceObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), v) }
            addTimes?.let { v -> balanceObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), v) }
        }
        // The balance object is written back and the snapshot saved, even when no argument changed
        // it.
        dpsConfig.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balanceObj)
        this.persistConfig(dpsConfig)
    }




    /**
     * Builds one category list for typeVal. Despite its name, nowMs is used as the cache window
     * against lastRefreshRequest. A hit returns the cached list without the ignored ids; a miss
     * filters and orders data and caches the result.
     */
    private fun mergeCachedItems(nowMs: Long, ignoreList: List<String>, typeVal: Int, currentTag: String, specialIdxConfigs: List<UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?, data: List<DramaItem>): List<DramaItem> {
        var data = data
        // Example: with a window of 1800000 and a rebuild of any type ten minutes ago, the cached
        // list for typeVal is returned. Long.MIN_VALUE always rebuilds.
        if (this.dramaCache.containsKey(typeVal)) {
            val vodsByType = this.dramaCache[typeVal]
            if (vodsByType != null && this.isWithinWindow(nowMs, this.lastRefreshRequest)) {
                return vodsByType
                    .filter { !ignoreList.contains(it.dramaId) }
                    .map { DramaItem.copy(it) }
            }
        }
        // onEach writes gzType into the caller's own items before copying. Each category built in
        // requestAllDramaList therefore re-stamps the shared input items.
        val adapted = if (typeVal == 0) {
            data.onEach {
                it.gzType = typeVal
            }
                .filter { !ignoreList.contains(it.dramaId) }
                .map { DramaItem.copy(it) }
        } else {
            // Types other than 0 keep only items whose subtitle equals the category tag, besides
            // dropping ignored ids.
            data.onEach {
                it.gzType = typeVal
            }
                .filter { it.subtitle == currentTag && !ignoreList.contains(it.dramaId) }
                .map { DramaItem.copy(it) }
        }
        val prependItems = mutableListOf<DramaItem>()
        val insertItems = mutableListOf<DramaItem>()
        val specialItems = hashMapOf<Int, DramaItem>()

        // Items with sourceType 3 are moved to the front as they are. Other items that match a
        // special config are pulled out and kept by their target position.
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
            // Example: adapted [P, A, X, B, C], where P has sourceType 3 and X has special idx 1.
            // The rest is [A, B, C]. Inserting X gives [X, A, B, C], and adding P gives [P, X, A,
            // B, C].
            removeAll(prependItems)

            // Positions are applied in ascending order, so earlier inserts shift later ones as
            // intended. They are counted before the sourceType 3 items are put in front.
            val idxSet = specialItems.keys.toTypedArray().toSortedSet()
            val iterator = idxSet.iterator()

            while (iterator.hasNext()) {
                val idx = iterator.next()
                val content = specialItems[idx]
                content?.let {
                    // A position smaller than the list size is inserted at idx - 1; any other
                    // position is appended at the end.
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
            // The cache keeps this mutable list and callers get copies. The single
            // lastRefreshRequest stamp covers every type key.
            this@DataCenter.dramaCache[typeVal] = this
            this@DataCenter.lastRefreshRequest = SystemClock.elapsedRealtime()

            data = this.map { DramaItem.copy(it) }.toMutableList()
        }
        return data
    }

    private val pendingCallbacks = CopyOnWriteArrayList<(List<DramaEpisodeInfo>) -> Unit>()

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

    private val booleanCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    // Writes a non-negative value into the nested object of the cached JSON and saves the result.
    private fun updateSettingsValue(value: Double) {
        // Negative values are skipped, such as the -1.0 default that handleAddMovieTicketResponse
        // may pass.
        if (value >= 0.0) {
            val request = JSONObject()
            request.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cached = CachedValueStore.loadCached(request)
            val root = JSONObject(cached)
            // Both nested objects must exist; otherwise nothing is written or saved.
            val section = root.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (section != null) {
                val settings = section.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (settings != null) {
                    try {
                        settings.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    section.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), settings)
                    root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), section)
                    persistConfig(root)
                }
            }
        }
    }

    /**
     * start must be above zero, so -1 and 0 count as never set. Example: start 10000, now 40000
     * and maxAge 30000 give 30000 <= 30000, which is fresh.
     */
    private fun isFetchFresh(maxAge: Long, start: Long): Boolean {
        return start > 0 && SystemClock.elapsedRealtime() - start <= maxAge
    }

    private fun copy(list: List<DramaEpisodeInfo>): List<DramaEpisodeInfo> {
        val result: MutableList<DramaEpisodeInfo> = ArrayList()
        for (info in list) {
            result.add(info)
        }
        return result
    }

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
    fun computeAdjustedPrice(info: UserInfo3.BalanceInfo, maxPrice: String): String {
        // resultBig starts as the raw price and may be raised to the configured minimum before the
        // ratios apply.
        var resultBig = maxPrice
        if (cachedValue != null && (cachedValue!!.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) || cachedValue!!.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())))) {
            val userWithdrawInfo = info.userWithdrawInfo
            val configId = userWithdrawInfo?.configId
            if (configId != null) {
                // The user's configId is compared as an Int against each ratio config. Without a
                // match, control falls through to the final formatNumber of the raw price, and no
                // minimum is applied.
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
                                // Double.MIN_VALUE is the smallest positive double and marks that
                                // the user has no custom cashback ratio, so the config's ratio is
                                // used.
                                RatioBig = if (info.userWithdrawInfo!!.cashbackRatio != Double.MIN_VALUE) { //自定义比例
                                    BigDecimal(info.userWithdrawInfo!!.cashbackRatio)
                                        .multiply(BigDecimal(0.01))
                                } else {
                                    BigDecimal(cfgItem.cashbackRatio)
                                        .multiply(BigDecimal(0.01))
                                }
                                // Example of the whole branch: price 2 with cashback 50 and
                                // withdraw 20 gives 2 × 0.5 = 1.0000. With the cap not reached,
                                // 1.0000 / 0.2 = 5.0000 is formatted.
                                val WithCashRatioBig =
                                    BigDecimal(cfgItem.withdrawRatio).multiply(
                                        BigDecimal(0.01)
                                    )
                                val drawBalanceRatioBig =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RatioBig
                                val withdrawBalBig =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + WithCashRatioBig

                                if (configInfo != null) {
                                    // 价格不低于配置中的最低价格
                                    val retailPrice =
                                        DecimalUtils.divideStringDefault(configInfo!!.minEcpm,StringDecoder.decode(byteArrayOf(), byteArrayOf()) )
                                    // A price that is not above the minimum is replaced by it.
                                    // Example: price 0.5 with a minimum of 1 is calculated as 1.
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

                                if (configInfo != null && DecimalUtils.isGreaterThan(
                                        varianceMax,
                                        configInfo!!.maxBalanceAward
                                    )
                                ) {
                                    // The product after cashback is capped at maxBalanceAward
                                    // before the withdraw ratio is divided out.
                                    varianceMax = configInfo!!.maxBalanceAward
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
            // The keyword branch ignores withdraw configs. The price is scaled by cashbackRate,
            // and possibly by the red-pack rate of one ad-count step.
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
                    // An entry is taken when its adTimes is at most info.adTimes + 1. Example:
                    // with info.adTimes 2 and entries 5, 3, 1, the entry 5 is skipped and 3 is
                    // used. The list's order decides which entry comes first.
                    if (info.adTimes + 1 < adTimes.adTimes) continue
                    val adTimesRedpackRate = BigDecimal(adTimes.redpackRate)
                    val resultOlog =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adTimesRedpackRate
                    newMaxBig =
                        BigDecimal(newMaxBig).multiply(adTimesRedpackRate)
                            .setScale(4, RoundingMode.HALF_UP).toString()
                    val secondCalcLog1 =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newMaxBig
                    // After the red-pack rate, the value is multiplied once more by a fixed
                    // decoded factor, and the loop ends.
                    newMaxBig = DecimalUtils.multiplyBig(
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

        // Reached when the user mode matches neither branch, or when the first branch found no
        // matching config.
        return DecimalUtils.formatNumber(maxPrice)
    }

    private fun runCallback(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Third zip source of fetchDramaItems: detail requests carry no ZP items.
     */
    private fun emitEmptyList(emitter: ObservableEmitter<List<DramaItem>>) {
        emitter.onNext(ArrayList())
    }

    /**
     * Builds a copy of the item with the given id whose episode list is rebuilt from
     * the episode count and the "start-end" range strings.
     */
    private fun selectEpisodeRange(s: String?, list: List<DramaItem>): DramaItem? {
        for (item in list) {
            if (item.getDramaId() == s) {
                val copy = DramaItem.copy(item)
                val episodes = sortedSetOf<DramaItem.Episode>()
                val total = copy.episodeTotal
                var number = 0
                // Every number from 1 to episodeTotal starts with flag true. A total of 0 or less
                // gives an empty set.
                while (number < total) {
                    number++
                    episodes.add(DramaItem.Episode.create(number, true))
                }
                val unlocked = sortedSetOf<DramaItem.Episode>()
                val unlockedRanges = copy.unlockEpisodes
                if (unlockedRanges != null) {
                    for (range in unlockedRanges) {
                        val parts = range.split(*arrayOf<String>())
                        if (parts.isNotEmpty()) {
                            try {
                                // Each entry gives either a start and end or a single number. A
                                // start above the end adds nothing, and unparsable parts are
                                // skipped by the catch.
                                if (parts.size > 1) {
                                    val start = parts[0].toInt()
                                    val end = parts[1].toInt()
                                    for (n in start..end) {
                                        unlocked.add(DramaItem.Episode.create(n, false))
                                    }
                                } else {
                                    unlocked.add(DramaItem.Episode.create(parts[0].toInt(), false))
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                val freeCount = copy.unlockIndex
                // The first unlockIndex numbers also get flag false; an unlockIndex of 0 adds
                // none.
                for (n in 1..freeCount) {
                    unlocked.add(DramaItem.Episode.create(n, false))
                }
                // entries from the ranges replace the default ones
                episodes.removeAll(unlocked)
                // removeAll followed by addAll only replaces entries that compare equal, so false
                // entries take the place of their true twins in the sorted set.
                episodes.addAll(unlocked)
                val episodeList: MutableList<DramaItem.Episode> = ArrayList()
                episodeList.addAll(episodes)
                copy.episodes = episodeList
                val markedRanges = copy.finishEpisodes
                if (markedRanges != null) {
                    for (range in markedRanges) {
                        val parts = range.split(*arrayOf<String>())
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    val start = parts[0].toInt()
                                    val end = parts[1].toInt()
                                    for (n in start..end) {
                                        // Positions are 1-based. A number outside the list throws,
                                        // and the catch skips that entry.
                                        copy.episodes[n - 1].finished = true
                                    }
                                } else {
                                    copy.episodes[parts[0].toInt() - 1].finished = true
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                // applyFilter rebuilds history and episodes again when dramaList has a matching
                // record, so the list built above stays only when there is no such record.
                applyFilter(copy, true)
                return copy
            }
        }
        return null
    }
    private var indexCache: UserInfo3.BalanceInfo? = null
    fun getConfig(): TubeInfo? {
        return adContext
    }
    private var withdrawInfoList: MutableList<UserInfo3.WithdrawInfo>? = null
    /**
     * True only when the lottery-and-level withdraw version is 2.
     */
    val isReady: Boolean
        get() = lotteryAndLevelWithdrawVersion == 2

    /**
     * Replaces an existing history record by id in memory and in the stored array. Absent records
     * are not added, in either place.
     */
    private fun upsertItem(viewDramaDetail: UserInfo3.ViewDramaDetail?, indexItem: JSONObject?) {
        if (viewDramaDetail == null) {
            return
        }
        var i = -1
        if (dramaList != null) {
            val iterator: Iterator<UserInfo3.ViewDramaDetail> =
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
        // The in-memory replacement happens only when the id was found and the list's runtime type
        // is a MutableList.
        if (i != -1) {
            (dramaList as? MutableList)?.set(i, viewDramaDetail)
        }
        if (indexItem != null) {
            val store = JSONObject()
            store.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val result = CachedValueStore.loadCached(store)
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
                            // Stored entries are matched on one string field. Only the first match
                            // is replaced, and the snapshot is saved only then.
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
                        persistConfig(resultInfo)
                    }
                } catch (exception: Exception) {
                }
            }
        }
    }

    /**
     * Central loading step for the lazy getters. The drama provider runs the Runnable, which hands
     * j, this center and the callback (a no-op when null) to IndexConfigCallback. Callers then
     * read configInfo and other fields again inside their callback.
     */
    private fun loadWithTimeout(j: Long = DEFAULT_MAX_AGE, callback: ValueCallback2<Boolean, Unit>?) {
        ComponentManager.Companion.getInstance().getDramaProvider().requestIndexNeedConfig(
        Runnable { IndexConfigCallback(j, this, callback ?: {}).onSuccess(null) })
    }

    fun getListeners(): CopyOnWriteArrayList<((Boolean) -> Unit)?> = loadListeners

    fun getDramaList(): List<UserInfo3.ViewDramaDetail>? = dramaList

    fun getCachedCategories(): List<UserInfo3.WithdrawInfo>? = cachedCategories

    fun getRequesting(): AtomicBoolean = fetchInProgress

    // Digits after the point that the amount needs (none for whole amounts).
    fun getDecimalScale(value: BigDecimal): Int = value.stripTrailingZeros().scale().coerceAtLeast(0)

    /**
     * Waits for the index with Long.MAX_VALUE, then hands the current exp and level to
     * FindCurrentMaxWithdrawInfoCallback with the ticket bean.
     */
    fun findCurrentMaxWithdrawInfo(movieTicketBalanceBean: UserInfo4, valueCallback2: ValueCallback2<UserInfo3.WithdrawInfo?, Unit>) {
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

    /**
     * -1 is passed as the max age to the index load of fetchDramaItems.
     */
    fun requestDramaDetail(list: List<String>, valueCallback2: ValueCallback2<List<DramaItem>, Unit>) {
        fetchDramaItems(list, -1L, DramaDetailSuccess(list, this, valueCallback2))
    }

    /**
     * A null string gives false.
     */
    fun containsText(str: String?): Boolean {
        return str?.contains(
        StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

    /**
     * Served from memory when the config is loaded. Otherwise the index is loaded with max age 0
     * and read again, and if the config is still missing the callback is not reached.
     */
    fun getViewFinishEpisodeRatio(valueCallback2: ValueCallback2<Double, Unit>) {
        val balanceInfo = configInfo
        if (balanceInfo != null) {
            valueCallback2.invoke(balanceInfo.viewFinishEpisodeRatio)
        } else {
            loadWithTimeout(0L) { bool ->
                val configInfo: UserInfo3.ConfigInfo? = this.configInfo
                if (configInfo != null) {
                    valueCallback2.invoke(configInfo.viewFinishEpisodeRatio)
                }
            }
        }
    }

    /**
     * Member check with a max age of 1000 ms. checkMemberUserWorks calls it with a no-op callback
     * to refresh after membership ends.
     */
    fun requestIndexDefault(valueCallback2: ValueCallback2<Boolean, Unit>?) {
        checkMemberUserWorks(1000L, valueCallback2)
    }

    /**
     * Returns the stored snapshot parsed as UserInfo3, or null when nothing is stored or parsing
     * fails.
     */
    fun loadCachedIndex(): UserInfo3? {
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val result = CachedValueStore.loadCached(request)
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
                        // Today's counters are zeroed only on the returned object, not in the
                        // store. The refresh below uses Long.MIN_VALUE as the max age and passes
                        // no callback.
                        val statisticalData: UserInfo3.UserStatisticalData? = userInfo.userStatisticalData
                        if (statisticalData != null) {
                            statisticalData.todayAddTicketTimes = 0
                            statisticalData.todayViewEpisode = 0
                            statisticalData.todayFinishViewEpisode = 0
                        }
                        loadWithTimeout(
                            Long.MIN_VALUE, null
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
        // A value above zero is served from memory. Otherwise the snapshot is tried, even when it
        // holds 0, and only without a snapshot is the index loaded.
        if (currentPage > 0) {
            valueCallback2.invoke(currentPage)
            return
        }
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val result = CachedValueStore.loadCached(request)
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
        // After the load, currentPage is delivered whatever it holds, including 0.
        loadWithTimeout(0L) { valueCallback2.invoke(currentPage) }
    }

    /**
     * Wraps one id in a list. The wrapping callback forwards only a non-null item.
     */
    fun requestSingleDramaDetail(id: String, valueCallback2: ValueCallback2<DramaItem, Unit>) {
        val list: MutableList<String> = ArrayList()
        list.add(id)
        requestDramaDetail(list, RequestDramaDetailCallback { it?.let(valueCallback2) })
    }

    private var balanceCache: UserInfo3.ViewDramaDetail? = null

    /**
     * Builds a KS drama item with sourceType 2. The callback is posted right away at the end. When
     * the KS episode is present, the history fields and episode list are written into that same
     * object later, once runWhenReady's callback runs.
     */
    fun requestDramaDetailKS(ksDrama: KsDrama, ie: (DramaItem)->Unit) {
        val dramaItem = DramaItem()
        dramaItem.sourceType = 2
        dramaItem.gzKsDrama = ksDrama

        // 从 dramaList 中找到对应的 KS 剧并补全状态
        val newKsEpisode = ksDrama.episode
        if (newKsEpisode != null) {
            runWhenReady() {
                val list = dramaList
                if (list != null) {
                    for ((i, viewDrama) in list.withIndex()) {
                        // Only records with source type 2 whose id equals the episode's tubeId
                        // apply, and the first such record ends the loop.
                        if (viewDrama.dramaSourceType == 2 && newKsEpisode.tubeId.toString() == viewDrama.id) {
                            // KS 的状态。
                            dramaItem.lastViewNo = viewDrama.lastViewNo
                            dramaItem.lastViewTime = viewDrama.lastViewTime
                            dramaItem.unlockEpisodes = viewDrama.unLockEpisodes
                            dramaItem.finishEpisodes = viewDrama.finishEpisodes
                            dramaItem.viewOrder = viewDrama.viewOrder
                            dramaItem.receivedAwardNo = viewDrama.receiveFinishAwardNo
                            // Same episode build as selectEpisodeRange: numbers 1 to
                            // totalEpisodeCount start with flag true. Listed or free numbers get
                            // flag false, and finished numbers are marked by 1-based position.
                            val episodeSet: MutableSet<DramaItem.Episode> = TreeSet()
                            val episodeCount = newKsEpisode.totalEpisodeCount
                            for (j in 0 until episodeCount) {
                                val episode = DramaItem.Episode.create(j + 1, true)
                                episodeSet.add(episode)
                            }
                            val lockedEpisodes: MutableSet<DramaItem.Episode> = TreeSet()
                            val unlockEpisodes = dramaItem.unlockEpisodes
                            if (unlockEpisodes != null) {
                                for (se in unlockEpisodes) {
                                    val arr = se.split(*arrayOf<String>())
                                    if (!arr.isEmpty()) {
                                        try {
                                            if (arr.size > 1) {
                                                val begin = arr[0].toInt()
                                                val end = arr[1].toInt()
                                                for (e in begin..end) {
                                                    val episode = DramaItem.Episode.create(e, false)
                                                    lockedEpisodes.add(episode)
                                                }
                                            } else {
                                                val no = arr[0].toInt()
                                                val episode = DramaItem.Episode.create(no, false)
                                                lockedEpisodes.add(episode)
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }

                            for (k in 1..dramaItem.unlockIndex) {
                                val episode = DramaItem.Episode.create(k, false)
                                lockedEpisodes.add(episode)
                            }
                            // 先从全集中去掉 lockedEpisodes 里的同号项，再把它们加回去，以替换全集中的对应项
                            episodeSet.removeAll(lockedEpisodes)
                            episodeSet.addAll(lockedEpisodes)
                            val episodes: MutableList<DramaItem.Episode> = ArrayList()
                            episodes.addAll(episodeSet)
                            dramaItem.episodes = episodes

                            val finishEpisodes = dramaItem.finishEpisodes
                            if (finishEpisodes != null) {
                                for (se in finishEpisodes) {
                                    val arr = se.split(*arrayOf<String>())
                                    if (!arr.isEmpty()) {
                                        try {
                                            if (arr.size > 1) {
                                                val begin = arr[0].toInt()
                                                val end = arr[1].toInt()
                                                for (i in begin..end) {
                                                    episodes[i - 1].finished = true
                                                }
                                            } else {
                                                val no = arr[0].toInt()
                                                episodes[no - 1].finished = true
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                            break
                        }
                    }
                }
            }
        }
        // Posted without waiting for runWhenReady, so the receiver may see the item before its
        // history is filled.
        MainThreadRunner.post { ie.invoke(dramaItem) }
    }

    fun getCurrentDrama(): DramaItem? {
        return currentDrama
    }

    @Throws(JSONException::class)
    fun getCachedLevel(): Int {
        // Outside lottery mode the result is 0. In lottery mode a missing, empty or non-numeric
        // stored value also gives 0.
        return if (!OperateModeUtil.getInstance().isLotteryMode()) 0 else {
            val json = JSONObject()
            json.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
            val lotteryExp = CachedValueStore.loadCached(json)
            if (lotteryExp == null || lotteryExp.isEmpty()) 0
            else try { lotteryExp.toInt() } catch (e: Exception) { 0 }
        }
    }

    /**
     * Answers from memory when the mode is known. Otherwise it answers after the index load, and
     * the value may still be null then.
     */
    fun userMode(ie: (String?)->Unit) {
        val cachedValue = this.cachedValue
        if (cachedValue != null) ie(cachedValue)
        else runWhenReady {
            val id = this.cachedValue
            ie(id)
        }
    }

    /**
     * Despite the name, this hands on the user mode string, not a drama id; handlers test it with
     * containsKeyword.
     */
    fun getLatestDramaId(ie: (String?) -> Unit) = userMode(ie)

    // Hands on the drama the user watched last (first of the viewing history), or nulls without one.
    fun getLatestDramaId(callback: IGetLatestDramaId) {
        requestDramaListHistory(REQUEST_TIMEOUT_MS) { history ->
            val latest = history.firstOrNull()
            callback.latestDramaID(latest?.dramaId, latest?.lastViewNo ?: 0, latest?.title)
        }
    }

    // Hands on how many dramas the user has started, once the index is loaded.
    fun isShowUnStartedDramaFloatWindow(callback: (Int) -> Unit) {
        loadWithTimeout { callback(dramaList?.size ?: 0) }
    }

    // The float window for users who have not started a drama yet.
    fun canShowUnStartedDramaFloatWindow(startedCount: Int): Boolean = startedCount == 0

    /**
     * Sends the stats report without the optional string. Only non-null formatted results reach
     * the callback.
     */
    fun fetchMessage(propType: Int, total: Int, third: Int, ie: (String)->Unit) {
        fetchDramaPage(propType, total, third, null, ie)
    }

    fun searchDrama(keyword: String, ie: (List<DramaItem>)->Unit) {
        val result = mutableListOf<DramaItem>()
        // Uses a thirty-minute window for the merged list. SearchDramaCallback receives the list
        // together with the keyword and the result holder.
        requestByRange(1800000L, ie = SearchDramaCallback(keyword, result, ie))
    }

    /**
     * Looks up one id through the list variant and forwards only a non-null item.
     */
    fun requestDramaDetailZP(id: String, ie: (DramaItem)->Unit) {
        val ids = arrayListOf(id)
        requestDramaDetailZP(ids, DramaDetailZpSuccess { it?.let(ie) })
    }

    /**
     * Loads details for the given ids. The zip pairs them with the index flag and an empty ZP
     * list. The result bypasses deliverCachedDramas, so nothing is cached; a false flag gives an
     * empty list.
     */
    @SuppressLint("CheckResult")
    fun fetchDramaItems(ids: List<String>, second: Long, ie: (List<DramaItem>) -> Unit) {
        StringDecoder.decode(ByteArray(0), ByteArray(0))
        val a = Observable.create<List<DramaEpisodeInfo>> { emitter -> subscribeDramaDetailByDramaId(ids, emitter) }
        val b = Observable.create<Boolean> { emitter -> subscribeDramaDetail(this, second, emitter) }
        val c = Observable.create<List<DramaItem>> { emitter -> emitEmptyList(emitter) }

        // Long.MIN_VALUE reaches the merger only as its timeout argument; the merge itself works
        // as in requestByRange.
        val merger = createDramaMerger(Long.MIN_VALUE)
        Observable.zip(a, b, c, Function3 { list1: List<DramaEpisodeInfo>, flag: Boolean, list2: List<DramaItem> -> merger(list1, flag, list2) })
            .subscribeOn(Schedulers.io())
            .subscribe({ result -> deliverDramaList(result, ie) }, { error -> dispatchError(ie, error) })
    }

    /**
     * balanceInfo serves as the sign that the index is loaded, while the goods come from
     * carouselInfo.
     */
    fun getMemberGoodsConfigs(ie: (List<UserInfo3.MemberInfo.MemberGoodsConfig>?)->Unit) {
        if (balanceInfo != null) ie.invoke(carouselInfo?.memberGoodsConfigs)
        else loadWithTimeout { ie.invoke(carouselInfo?.memberGoodsConfigs) }
    }

    /**
     * The stored snapshot wins. Its exp and level are also written into lastRequestTime and
     * currentVersion. Without a readable snapshot, the in-memory values are delivered after the
     * index load, and they stay 0 if nothing has loaded.
     */
    fun getUserExpAndLevel(me: (exp: Long, level: Int)->Unit) {
        val json = JSONObject()
        json.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
        val userInfo = CachedValueStore.loadCached(json)
        if (userInfo != null) {
            try {
                val obj = JSON.parseObject(userInfo, UserInfo3::class.java)
                if (obj != null) {
                    lastRequestTime = obj.userExp
                    currentVersion = obj.userLevel
                    me.invoke(obj.userExp, obj.userLevel)

                    return
                }
            }catch (_: Exception){ }
        }

        loadWithTimeout { me.invoke(lastRequestTime, currentVersion) }
    }

    /**
     * The config in memory is searched first. Without a match, or without a config, the index is
     * loaded and searched again.
     */
    fun getExpRangeForLv(level: Int, ie: (Pair<Long, Long>)->Unit) {
        configInfo?.let { config ->
            config.lvConfigs?.let { levelExps ->
                for (levelExp in levelExps) {
                    if(levelExp.lv == level){
                        ie.invoke(Pair(levelExp.startExp, levelExp.endExp))

                        return
                    }
                }
            }
        }

        runWhenReady {
            configInfo?.let { config ->
                config.lvConfigs?.let { levelExps ->
                    for (levelExp in levelExps) {
                        if (levelExp.lv == level) {
                            ie.invoke(Pair(levelExp.startExp, levelExp.endExp))
                        }
                    }
                }
            }
        }
    }

    private var userBalance: UserInfo3.BalanceInfo? = null
    private var userStatistics: UserInfo3.UserStatisticalData? = null


    /**
     * Uses the dramas requestDramaZP yields, which are at most one, and keeps those whose id is in
     * dramaIds, in dramaIds order. The result is empty while balanceInfo is null, and it is posted
     * to the main thread.
     */
    fun requestDramaDetailZP(
        dramaIds: List<String>,
        successCallback: (dramas: List<DramaItem>) -> Unit
    ) {
        requestDramaZP(Long.MIN_VALUE) { dramas ->
            val dramaList = mutableListOf<DramaItem>()
            if (balanceInfo != null) {
                dramaIds.forEach {
                    val item = findMatchingItem(it, dramas) ?: return@forEach
                    dramaList.add(item)
                }
            }
            //成功回调
            MainThreadRunner.post {
                successCallback(dramaList)
            }
        }
    }

    /**
     * Serves the recommend configs from memory. Otherwise it serves them after loading the index,
     * and only when the config has arrived.
     */
    fun getNewUserRecommend(callback: (List<UserInfo3.ConfigInfo.RecommendDramaConfig>) -> Unit) {
        if (configInfo != null) {
            return callback(configInfo!!.recommendDramaConfigs)
        }
        ensureDataLoaded {
            configInfo?.let {
                callback(it.recommendDramaConfigs)
            }
        }
    }


    fun requestAllDramaListByFirstHeatType(
        safe: Long,
        complete: @JvmSuppressWildcards (List<DramaCategory>) -> Unit
    ) {
        val startTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime

        // Long.MAX_VALUE as the window means any earlier merged list is reused; safe only reaches
        // the merger.
        requestByRange(Long.MAX_VALUE, safe, RequestAllDramaListCallback(startTime, this, safe, complete))
    }

    /**
     * Both answers carry the lottery-and-level withdraw version. The flag is whether the user mode
     * contains the keyword.
     */
    fun isLotteryAndLevelWithdrawVersion(callback: (Boolean, Int) -> Unit) {
        getInstance().getLatestDramaId {
            if (containsKeyword(it)) {
                callback(true, getViewIndex())
            } else {
                callback(false, getViewIndex())
            }
        }
    }


    // 按提现比例换算金额并格式化，无提现信息时直接格式化输入
    fun signParams(
        balanceInfo: UserInfo3.BalanceInfo, input: String
    ): String {
        // The opposite direction of buildDiscountUrl: the input is multiplied by the withdraw
        // ratio. Example: withdrawRatio 20 and input 5 give 1.0000 before formatting.
        val userWithdrawInfo = balanceInfo.userWithdrawInfo
        if (userWithdrawInfo != null) {
            val withdrawRatioStr = (BigDecimal(userWithdrawInfo.withdrawRatio).multiply(BigDecimal(0.01))).toString()
            val ratioLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatioStr

            val multiplied = DecimalUtils.multiplyString(input, withdrawRatioStr, 4).toString()
            val result = DecimalUtils.formatNumber(multiplied)
            val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + multiplied
            return result
        } else {
            return DecimalUtils.formatNumber(input)
        }
    }

    /**
     * Reports one viewing event. The reply goes to handleAwardResponse with episodeRank as its
     * type. The message path feeds callback and the award path feeds adFallback; a network failure
     * sends the failure message to callback.
     */
    fun requestDramaStream(
        currentDrama: DramaItem,
        order: String,
        rank: Int,
        episodeRank: Int,
        videoId: String,
        linkId: String,
        jumpBoost: Int,
        adFallback: ((Int) -> Unit)?,
        callback: ((String) -> Unit)?
    ) {
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + order +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rank +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episodeRank
        val successCallback: (JSONObject) -> Unit = {
            handleAwardResponse(this, episodeRank, currentDrama, { callback?.invoke(it.toString()) }, { adFallback?.invoke(it as Int) }, it)
        }
        val errorCallback: (VolleyError) -> Unit = {
            onSaveError(callback, it)
        }
        DramaNetModel.getInstance()
            .reportEvent(
                order,
                rank,
                episodeRank,
                videoId,
                linkId,
                jumpBoost,
                successCallback,
                errorCallback
            )
    }

    /**
     * Served from memory when the config is loaded; otherwise after the load, and only if the
     * config has arrived.
     */
    fun getGlobalAdAwardTicket(callback: (Int) -> Unit) {
        if (null != configInfo) {
            callback(configInfo!!.globalAdAwardTicket)
        } else {
            ensureDataLoaded {
                configInfo?.let { callback(it.globalAdAwardTicket) }
            }
        }
    }

    /**
     * 上报自动提现次数
     */
    fun updateUserState(index: Int) {
        // The count is written to the in-memory withdraw info when present. It is also written
        // into the stored snapshot, which is saved only when both nested objects exist.
        val lv1Databack = balanceInfo?.userWithdrawInfo

        lv1Databack?.let {
            it.reachConfigAllWithdrawTimes = index
        }

        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val readCache = CachedValueStore.loadCached(request).run {
            JSONObject(this)
        }
        readCache.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { configItem ->
            configItem.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { lvItemData ->
                try {
                    lvItemData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                configItem.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), lvItemData)
                readCache.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), configItem)
                postUserState(readCache)
            }
        }
    }

    /**
     * Hands on the real user mode from memory, or after the load, where a missing value is passed
     * as null.
     */
    fun realUserMode(callback: (String?) -> Unit) {
        if (null != cursor) {
            callback(cursor)
        } else ensureDataLoaded {
            cursor?.let(callback) ?: callback(null)
        }
    }

    /**
     * 添加经验值
     */
    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
        // The exp is added to the stored value and the level kept. Example: a stored exp of 120
        // plus 30 saves 150.
        getUserExpAndLevel { userExp, level -> saveUserState(userExp + exp, level) }
    }

    fun setCurrentDrama(drama: DramaItem?) {
        currentDrama = drama
    }

    /**
     * A drama's own order wins. Next comes the order from the matching history record, which is
     * also stored on the drama. Without either, the result is one past balanceCount; for example,
     * 4 gives 5.
     */
    fun getDramaRank(drama: DramaItem): Int {
        if (drama.viewOrder > 0) {
            return drama.viewOrder
        }
        dramaList?.forEach {
            if (it.id == drama.dramaId) {
                if (it.viewOrder > 0) {
                    drama.viewOrder = it.viewOrder
                    return it.viewOrder
                }
            }
        }
        return balanceCount + 1
    }

    private var entries: List<UserInfo3.Range>? = null
    /**
     * saveUserState writes the last exp into mMemberInfo and the last level into mTotalRevenue.
     */
    private var mTotalRevenue: Int = 0
    private var extraInfo: UserInfo3.FastAdConfig? = null
    private var mCachedCount: Int? = null
    private var mCount: Int = 0
    private var statusInfo: UserInfo3.UserStatisticalData? = null
    private var mMemberInfo: Long = 0L

    fun getCarouselBanner(): UserInfo3.MemberInfo.UserMemberInfo? {
        return carouselInfo?.userMemberInfo
    }

    /**
     * balanceInfo serves as the loaded marker; the dramas come from carouselInfo.
     */
    fun getCarouselDramas(callback: (List<UserInfo3.ConfigInfo.RecommendDramaConfig>?) -> Unit) {
        if (balanceInfo != null) {
            callback(carouselInfo?.carouselDramas)
        } else {
            loadDramaWithCache {
                callback(carouselInfo?.carouselDramas)
            }
        }
    }

    /**
     * The drama's sourceType is copied into the request before it is posted. The reply goes
     * through handleAddMovieTicketResponse and a network failure through onSaveError.
     */
    fun fetchRandomList(
        drama: DramaItem, request: RecordParams,
        onSuccess: ((UserInfo4) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        request.sourceType = drama.sourceType
        DramaNetModel.getInstance().postRecord(
            request,
            { response -> handleAddMovieTicketResponse(this, drama, onSuccess, onError, response) },
            { error -> onSaveError(onError, error) }
        )
    }

    /**
     * Stores exp and level. Null arguments leave their value alone, and both null does nothing.
     * getUserExpAndLevel reads the stored snapshot first, so it sees the new values once a
     * snapshot exists.
     */
    fun saveUserState(invitationCode: Long?, totalRevenue: Int?) {
        if (invitationCode == null && totalRevenue == null) return
        if (invitationCode != null) {
            mMemberInfo = invitationCode
        }
        if (totalRevenue != null) {
            mTotalRevenue = totalRevenue
        }
        val body = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        CachedValueStore.loadCached(body)?.let { cached ->
            try {
                postUserState(
                    JSONObject(cached).apply {
                        invitationCode?.let {
                            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                        }
                        totalRevenue?.let {
                            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                        }
                    }
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reads one int from the reply's data object, with 0 for a missing value. On a network error
     * only logVolleyError runs and the callback is not reached.
     */
    fun fetchUserInfo(callback: (Int) -> Unit) {
        DramaNetModel.getInstance().requestDefault(
            { response -> parseTypedResponse(callback, response) },
            { error -> logVolleyError(error) }
        )
    }

    /**
     * Answers from the stored count when it parses as an Int. A null callback returns early
     * whenever something is stored. A stored value that does not parse falls through to the
     * network request.
     */
    fun fetchCount(callback: ((Int) -> Unit)?) {
        val body = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val cached = CachedValueStore.loadCached(body)
        if (cached != null && cached.isNotEmpty()) {
            if (callback == null) return
            try {
                callback(cached.toInt())
                return
            } catch (e: Exception) {
            }
        }
        // Only the first caller starts the request; the others are handed on to wait for it.
        if (callbacksPending.compareAndSet(false, true)) {
            if (callback != null) callbackMap.add(callback)
            // The reply goes to handleResponse, which stores the state and releases the queue. A
            // network error releases the queue with 0.
            DramaNetModel.getInstance().requestTypeSeven(
                { response -> handleResponse(this, response) },
                { error -> logVolleyError(error); MainThreadRunner.post { dispatchResult(0) } }
            )
        } else {
            // Callers arriving while a request runs are queued on the UI thread and released with
            // the first caller's result.
            MainThreadRunner.runOnUiThread { callback?.let { callbackMap.add(it) } }
        }
    }

    /**
     * Builds one category per type config from the merged list. Each list goes through
     * mergeCachedItems with cacheTime as its window, and the result is delivered on the UI thread.
     * Without a loaded config the callback gets an empty list.
     */
    fun requestAllDramaList(
        cacheTime: Long = CACHE_EXPIRE_TIME,
        callback: @JvmSuppressWildcards (List<DramaCategory>) -> Unit
    ) {
        val elapsed = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsed
        // requestByRange uses cacheTime as the window for both the sources and the merged list, so
        // within it no new merge result is served.
        requestByRange(cacheTime) { items ->
            TaskExecutor.getInstance().execute {
                val categoryList = mutableListOf<DramaCategory>()
                val dramaConfig = configInfo
                if (dramaConfig != null) {
                    val dramaTypeConfigs = dramaConfig.dramaTypeConfigs
                    if (dramaTypeConfigs != null) {
                        dramaTypeConfigs.forEachIndexed { _, tc ->
                            if (tc != null) {
                                val d = DramaCategory()
                                d.type = tc.type
                                d.typeName = tc.typeName
                                // The exclude ids, type name and special positions of each type
                                // config shape its list. See mergeCachedItems for the order rules.
                                d.dramaList = mergeCachedItems(cacheTime, tc.excludeIds, tc.type, tc.typeName, tc.specialIdxConfigs, items)
                                categoryList.add(d)
                            }
                        }
                    }
                }
                MainThreadRunner.runOnUiThread {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val endMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        (SystemClock.elapsedRealtime() - elapsed)
                    callback(categoryList)
                }
            }
        }
    }

    /**
     * These four wrappers hand a raw amount and the callback to a formatting callback class run by
     * fetchBalanceInfo. For the three display variants, a null result does not reach the caller.
     */
    fun getAddBalance(callback: (String?, String?) -> Unit) {
        fetchBalanceInfo(GetAddBalanceCallback(callback, this))
    }

    fun dealShowWithdrawBalance(rawText: String, callback: (String) -> Unit) {
        fetchBalanceInfo(DealShowWithdrawBalanceCallback(rawText, { text -> text?.let(callback) }, this))
    }

    fun dealShowBalance(rawText: String, callback: (String) -> Unit) {
        fetchBalanceInfo(DealShowBalanceCallback(rawText, { text -> text?.let(callback) }, this))
    }

    fun dealShowFanli(rawText: String, callback: (String) -> Unit) {
        fetchBalanceInfo(DealShowFanliCallback(rawText, { text -> text?.let(callback) }, this))
    }

    /**
     * Served from the loaded config, or after the index load when the config is present by then.
     */
    override fun fetchEpisodeBalance(callback: (Double) -> Unit) {
        configInfo?.let { info ->
            callback(info.episodeBalanceAward)
        } ?: run {
            loadDramaWithCache {
                configInfo?.let { info ->
                    callback(info.episodeBalanceAward)
                }
            }
        }
    }

    /**
     * A null string gives false.
     */
    fun containsKeyword(text: String?): Boolean {
        if (text != null) {
            return text.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        return false
    }

    fun receiveNewUserAward(onSuccess: ((AwardBean) -> Unit)?, onError: ((String) -> Unit)?) = fetchHomeConfig(onSuccess, onError)

    /**
     * Copies the ticket request fields into RecordParams, with the episode count as a double, and
     * sends it through fetchRandomList.
     */
    fun requestAddMovieTicket(
        drama: DramaItem, body: AddTicketRequest,
        onSuccess: ((UserInfo4) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        val request = RecordParams()
        request.id = body.dramaId
        request.type = body.type
        request.index = body.ticketCount
        request.extraName = body.source
        request.extraNumber = body.episodeCount.toDouble()
        request.remark = body.extra
        fetchRandomList(drama, request, onSuccess, onError)
    }

    fun queryRedEnvelopeProgress(callback: (EarnProgressRedEnvelope?) -> Unit) {
        DramaNetModel.getInstance().requestConfig(
            { response ->
                val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // An empty or missing data string gives null. A network error also gives null, and
                // both results are posted to the main thread.
                val envelope = if (data.isNullOrEmpty()) null else JSON.parseObject(data, EarnProgressRedEnvelope::class.java)
                MainThreadRunner.post { callback(envelope) }
            },
            { error -> logVolleyError(error); MainThreadRunner.post { callback(null) } }
        )
    }

    fun fetchKpaConfig(callback: (UserInfo3.FastAdConfig?) -> Unit) = fetchFastAdConfig(callback)

    fun runWithUserInfo(block: () -> Unit) = fetchUserInfo { block() }

    fun runWithUnlockConfig(block: () -> Unit) = unlockEpisodeConfigInfo { block() }

    fun runAfterBalanceRefresh(block: () -> Unit) = fetchBalanceInfo { block() }

    // Runs once the dialog that is closing now is gone: the block is posted behind its dismissal.
    fun runAfterDialogDismiss(block: () -> Unit) = MainThreadRunner.post { block() }

    /**
     * Both this getter and getRedPocketCount return currentPage, which holds the withdraw guide
     * value.
     */
    val userType: Int
        @JvmName("userType") get() = currentPage

    fun getUserType(): Int = userType

    fun getRedPocketCount(): Int = userType

    fun setPlayDrama(drama: KSTubeFragmentPageInfo) {
        adContext = drama.tubeInfo
    }

    /**
     * Sends the new-user award request. The reply goes to handleReceiveAward2, and a network
     * failure sends the message through onSaveError.
     */
    fun fetchHomeConfig(onSuccess: ((AwardBean) -> Unit)?, onError: ((String) -> Unit)?) {
        DramaNetModel.getInstance().requestTypeTwo(
            { response -> handleReceiveAward2(this, { onSuccess?.invoke(it) }, { onError?.invoke(it.toString()) }, response) },
            { error -> onSaveError(onError, error) }
        )
    }

    private var cachedNumber: Int? = null

    /**
     * Served from memory when present; otherwise the value read after the index load is passed on,
     * which may be null.
     */
    fun fetchFastAdConfig(callback: (UserInfo3.FastAdConfig?) -> Unit){
        fastAdConfig?.let {
            callback.invoke(it)
            return
        }

        fetchDramaItems {
            callback.invoke(getCurrentState())
        }
    }

    /**
     * Waits for the index, then hands the current exp and level to
     * CurrentBalanceCouldWithDrawInfoCallback.
     */
    fun fetchCurrentBalanceWithdrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit) {
        fetchDramaItems {
            getUserExpAndLevel(CurrentBalanceCouldWithDrawInfoCallback(this, withdrawInfoFun))
        }
    }

    /**
     * Writes the count into the in-memory withdraw info and into the stored snapshot. The save
     * happens only when both nested objects exist.
     */
    fun setBalanceIndicator(i: Int) {
        balanceInfo?.userWithdrawInfo?.reachMinWithdrawTimes = i

        val cacheKey = JSONObject()
        cacheKey.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val stateFetchCallback = CachedValueStore.loadCached(cacheKey)

        val obj = JSONObject(stateFetchCallback)
        val userWithdrawInfo = obj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (userWithdrawInfo != null) {
            val balanceInfo = userWithdrawInfo.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (balanceInfo != null) {
                try {
                    balanceInfo.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), i)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                userWithdrawInfo.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balanceInfo)
                obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userWithdrawInfo)
                persistConfig(obj)
            }
        }
    }

    /**
     * The in-memory type is posted at once. After a load a missing type falls back to 1, so the
     * callback gets a value in both paths.
     */
    fun fetchDramaSourceType(callback: (Int?) -> Unit) {
        val total = lastResult
        if (total != null) {
            MainThreadRunner.runOnMainThread { callback.invoke(total) }
            return
        }

        fetchDramaItems {
            val dramaSourceType = getDramaSourceType()
            if (dramaSourceType != null) {
                MainThreadRunner.runOnMainThread { callback.invoke(dramaSourceType) }
            } else {
                MainThreadRunner.runOnMainThread { callback.invoke(1) }
            }
        }
    }

    /**
     * A readable stored snapshot overwrites the in-memory flag on every call. The load runs only
     * when neither source has it, and a flag still missing afterwards is not delivered.
     */
    fun fetchIsNewUser(callback: (Boolean) -> Unit) {
        val cacheKey = JSONObject()
        cacheKey.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val stateFetchCallback = CachedValueStore.loadCached(cacheKey)

        if (stateFetchCallback != null) {
            try {
                val userBasicInfo = JSON.parseObject(stateFetchCallback, UserInfo3::class.java)
                if (userBasicInfo != null) {
                    cachedEnabled = userBasicInfo.newUser
                }
            } catch (e: Exception) {
                // An unreadable cache falls back to the in-memory value
            }
        }

        if(cachedEnabled != null){
            callback.invoke(cachedEnabled!!)
            return
        }

        fetchDramaItems {
            val enabledFlag = getEnabledFlag()
            if (enabledFlag != null) {
                callback.invoke(enabledFlag)
            }
        }
    }

    fun setAdContext(adContext: TubeInfo?) {
        this.adContext = adContext
    }

    /**
     * Delivers the balance info on the main thread. A readable stored snapshot replaces
     * balanceInfo on each call, and showBalance is recomputed before delivery. When neither memory
     * nor the snapshot holds it, the index is loaded; if it is still missing, the callback is not
     * reached.
     */
    fun fetchBalanceInfo(callback: (UserInfo3.BalanceInfo) -> Unit){
        val cacheKey = JSONObject()
        cacheKey.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val stateFetchCallback = CachedValueStore.loadCached(cacheKey)
        if (stateFetchCallback != null) {
            try {
                val userBasicInfo = JSON.parseObject(stateFetchCallback, UserInfo3::class.java)
                if (userBasicInfo != null) {
                    balanceInfo = userBasicInfo.balanceInfo
                }
            } catch (e: Exception) {
                // An unreadable cache falls back to the in-memory value
            }
        }

        val info = balanceInfo
        if (info != null) {
            info.showBalance = buildDiscountUrl(info, info.balance.toString())
            MainThreadRunner.runOnMainThread {
                callback.invoke(
                    info
                )
            }
            return
        }

        loadWithTimeout {
            val userBasicInfo = balanceInfo
            if (userBasicInfo != null) {
                userBasicInfo.showBalance = resolveValue(userBasicInfo, userBasicInfo.balance.toString())
                MainThreadRunner.runOnMainThread {
                    callback.invoke(
                        userBasicInfo
                    )
                }
            }
        }
    }

    /**
     * Member check that accepts any load age.
     */
    fun checkMemberWorks(callback: ((Boolean) -> Unit)?) {
        checkMemberUserWorks(LONG_MAX_VALUE, callback)
    }

    fun containsKeyword2(s: String?): Boolean {
        if (s != null) {
            return s.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = false)
        }

        return false
    }

    /**
     * The stored history list is posted. The reply's two lists go to the two callbacks, and
     * network errors are only logged.
     */
    fun fetchDramaLists(firstListCallback: (MutableList<String>) -> Unit, secondListCallback: (MutableList<String>) -> Unit) {
        val historyList = AppPrefs.getHistoryList()
        DramaNetModel.getInstance().postStringList(historyList, {
            dispatchRewardLists(this, firstListCallback, secondListCallback, it)
        }){
            logVolleyError(it)
        }
    }

    /**
     * Loads the index with the given max age, then decides membership. Member type 20 counts as a
     * member, type 0 does not, and any other type counts only before its expireTime by server
     * time. Without a config the callback is not reached.
     */
    fun checkMemberUserWorks(timeoutMs: Long, callback: ((Boolean) -> Unit)?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        loadWithTimeout(timeoutMs) {

            if (configInfo == null) {
                return@loadWithTimeout
            }

            val goodConfig = getGoodConfigHolder()
            if (goodConfig != null) {
                val userMemberInfo = goodConfig.userMemberInfo
                if (userMemberInfo != null) {
                    when (userMemberInfo.memberType) {
                        20 -> {
                            setLoading(true)
                            MainThreadRunner.runOnMainThread { callback?.invoke(true) }
                            return@loadWithTimeout
                        }

                        // When the user is no longer a member but the loading flag shows it was
                        // one, a default check refreshes the index and the flag is cleared.
                        0 -> {
                            MainThreadRunner.runOnMainThread { callback?.invoke(false) }

                            if (isRefreshing()) {
                                requestIndexDefault { }
                                setLoading(false)
                            }
                            return@loadWithTimeout
                        }

                        else -> {
                            // Example: an expireTime of 5000 with a server time of 4000 is a
                            // member; at 6000 it is not, and the code falls through to false.
                            val nowServer = TimeSync.getServerTime()
                            if (nowServer < userMemberInfo.expireTime) {
                                setLoading(true)
                                MainThreadRunner.runOnMainThread { callback?.invoke(true) }
                                return@loadWithTimeout
                            }
                        }
                    }
                }
            }
            MainThreadRunner.runOnMainThread { callback?.invoke(false) }
        }
    }

    /**
     * Sends the stats report. The reply goes through parseEarnReceive, whose non-null result
     * reaches the callback; a network failure sends the message through onSaveError.
     */
    fun fetchDramaPage(
        first: Int,
        second: Int,
        third: Int,
        s: String?,
        callback: (String) -> Unit
    ) {
        DramaNetModel.getInstance().reportStats(
            first,
            second,
            third,
            s,
            { parseEarnReceive(this, { text -> if (text != null) callback(text) }, it) }
        ) { onSaveError(callback, it) }
    }

    /**
     * Posts the given amount. The reply goes to handleReceiveAward1, and failures send a message
     * to onFailure.
     */
    fun fetchAdList(
        dramaItem: DramaItem,
        d: Double?,
        onAward: ((AwardBean) -> Unit)?,
        onFailure: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().postValue(
            d,
            { handleReceiveAward1(this, { onAward?.invoke(it) }, { onFailure?.invoke(it.toString()) }, it) }
        ) { onSaveError(onFailure, it) }
    }

    private var cachedFlag: Int? = null
    private var lastLoadTime: Long = 0L
    /**
     * True when the user mode contains the keyword. It is read through the singleton.
     */
    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit){
        getInstance().getLatestDramaId{ s ->
            if (containsKeyword(s)) isLotteryAndLevelWithdraw(true) else  isLotteryAndLevelWithdraw(false)
        }
    }
    fun getPager():Int{
        return currentPage
    }
    /**
     * The id of the first history record is served from memory. After a load, the callback
     * receives that id, or null when there is no history.
     */
    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Any?) {
        val cachedList = dramaList
        if (!cachedList.isNullOrEmpty()) {
            val firstId = cachedList[0].id
            if (firstId != null) {
                newestIDCallBack(firstId)
                return
            }
        }
        loadWithTimeout { _ ->
            dramaList?.takeIf { it.isNotEmpty() }?.get(0)?.id?.let {
                newestIDCallBack(it)
                return@loadWithTimeout
            }
            newestIDCallBack(null)
        }
    }
    /**
     * Hands on minEcpm once the index is loaded with any age, and only when a config has arrived.
     */
    fun requestMinEcpm(callback: (String) -> Unit) {
        loadWithTimeout(LONG_MAX_VALUE) { _ ->
            configInfo?.let {
                callback(it.minEcpm)
            }
        }
    }
    fun getDramaList(callback: @JvmSuppressWildcards (List<DramaItem>) -> Unit) {
        loadDramaList(REQUEST_TIMEOUT_MS, callback)
    }
    //过滤剧集是否解锁,label
    fun applyFilter(drama: DramaItem, needTimestamp: Boolean) {
        // Fills a drama's history from the first record with the same source type and id. Source
        // type 1 compares dramaId and type 3 compares the ZP drama's id; other types never match.
        // Only matched dramas get their episode list rebuilt.
        dramaList?.let { list ->
            for (detail in list) {
                if (drama.sourceType != detail.dramaSourceType) continue
                val maxUnlock: Int
                val matched: Boolean
                when (drama.sourceType) {
                    TYPE_ONE -> {
                        if (drama.dramaId != detail.id) {
                            maxUnlock = 0
                            matched = false
                        } else {
                            // needTimestamp also moves the source object's current episode to the
                            // last viewed number.
                            if (needTimestamp) {
                                drama.gzdpDrama.currentEpisode = detail.lastViewNo

                            }
                            maxUnlock = drama.episodeTotal
                            matched = true
                        }
                    }
                    3 -> {
                        if (drama.gzZpDrama.dramaId != detail.id) {
                            maxUnlock = 0
                            matched = false
                        } else {
                            if (needTimestamp) {
                                drama.gzZpDrama.current = detail.lastViewNo

                            }
                            maxUnlock = drama.gzZpDrama.maxEpisodeNo
                            matched = true
                        }
                    }
                    else -> {
                        maxUnlock = 0
                        matched = false
                    }
                }
                if (!matched) continue
                drama.lastViewNo = detail.lastViewNo
                drama.lastViewTime = detail.lastViewTime
                drama.unlockEpisodes = detail.unLockEpisodes
                drama.finishEpisodes = detail.finishEpisodes
                drama.viewOrder = detail.viewOrder
                drama.receivedAwardNo = detail.receiveFinishAwardNo
                // Example: a maxEpisodeNo of 10, unlock entries 1 to 3 and an unlockIndex of 5.
                // Numbers 1 to 5 end up with flag false and 6 to 10 with flag true.
                val unlockDisplayEpisodes = sortedSetOf<DramaItem.Episode>()
                for (i in 1..maxUnlock) {
                    unlockDisplayEpisodes.add(DramaItem.Episode.create(i, true))
                }
                val unlockEpisodes = sortedSetOf<DramaItem.Episode>()
                drama.unlockEpisodes?.let { unlockList ->
                    for (unlockStr in unlockList) {
                        val parts = unlockStr.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        if (parts.isNotEmpty()) {
                            val start: Int
                            val end: Int
                            try {
                                if (parts.size > 1) {
                                    start = parts[0].toInt()
                                    end = parts[1].toInt()
                                    // An entry whose start is above its end adds nothing. Parse
                                    // errors skip the entry and go on with the next.
                                    if (start <= end) {
                                        for (i in start..end) {
                                            unlockEpisodes.add(DramaItem.Episode.create(i, false))
                                        }
                                    }
                                } else {
                                    val ep = parts[0].toInt()
                                    unlockEpisodes.add(DramaItem.Episode.create(ep, false))
                                }
                            } catch (ignored: Exception) {
                                continue
                            }
                        }
                    }
                }
                if (1 <= drama.unlockIndex) {
                    for (i in 1..drama.unlockIndex) {
                        unlockEpisodes.add(DramaItem.Episode.create(i, false))
                    }
                }
                unlockDisplayEpisodes.removeAll(unlockEpisodes)
                unlockDisplayEpisodes.addAll(unlockEpisodes)
                val resultList = mutableListOf<DramaItem.Episode>()
                resultList.addAll(unlockDisplayEpisodes)
                drama.episodes = resultList
                // Finished numbers are 1-based positions in the new list. A number outside it
                // throws, the catch skips it, and the loop continues.
                drama.finishEpisodes?.let { finishList ->
                    for (finishStr in finishList) {
                        val parts = finishStr.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        if (parts.isNotEmpty()) {
                            val start: Int
                            val end: Int
                            try {
                                if (parts.size > 1) {
                                    start = parts[0].toInt()
                                    end = parts[1].toInt()
                                    if (start <= end) {
                                        for (i in start..end) {
                                            drama.episodes[i - 1].finished = true
                                        }
                                    }
                                } else {
                                    val ep = parts[0].toInt()
                                    drama.episodes[ep - 1].finished = true
                                }
                            } catch (ignored: Exception) {
                                continue
                            }
                        }
                    }
                }
                // Only the first matching record is applied.
                return
            }
        }
    }
    /**
     * Posts the global unlock count from the loaded config. Otherwise it posts the count after the
     * index load, or 0 when the unlock config is still missing.
     */
    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        // If balanceInfo and its unlockEpisodeConfigInfo are present, notify on the main thread
        configInfo?.unlockEpisodeConfigInfo?.let { profile ->
            MainThreadRunner.post { notifyWithProfile(callback, profile) }
            return
        }

        // Otherwise, try a loadWithTimeout and re-check; if still missing, notify with 0
        loadWithTimeout { _ ->
            val profile = configInfo?.unlockEpisodeConfigInfo
            if (profile != null) {
                MainThreadRunner.post { callback(profile.globalUnlockEpisode) }
            } else {
                MainThreadRunner.post { callback(0) }
            }
        }
    }
    /**
     * Refreshes the award status and the guide value from the stored snapshot, then answers true
     * only for status 1. Without a status in memory or snapshot, the index is loaded; a status
     * still missing afterwards is not delivered.
     */
    fun needShowNewUserRedPocket(callback: (Boolean,Int) -> Unit) {
        val cached = CachedValueStore.loadCached(
            JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
        )
        cached?.let { json: String ->
            try {
                val statData: UserInfo3? = JSON.parseObject(json, UserInfo3::class.java)
                statData?.let {
                    cachedTotal = it.firstUnlockAwardStatus
                    currentPage = it.withdrawGuide
                }
            } catch (ignore: Exception) {
                // parse failed
            }
        }

        cachedTotal?.let {
            if (it != 1) {
                callback(false, currentPage)
            } else {
                callback(true, currentPage)
            }
            return
        }



        loadWithTimeout { _ ->
            cachedTotal?.let {
                if (it != 1) {
                    callback(false, currentPage)
                } else {
                    callback(true, currentPage)
                }
            }
        }
    }
    /**
     * Membership here only means carouselInfo is present; balanceInfo serves as the loaded marker.
     */
    fun isMemberUser(callback: (Boolean) -> Any?) {
        if (balanceInfo !=null){
            callback(carouselInfo!=null)
            return
        }else{
            loadWithTimeout(callback = {
                callback(carouselInfo!=null)
            })
        }
    }

    private var userRecord: UserInfo3.Range? = null
    private var userStatisticalData: UserInfo3.UserStatisticalData? = null

    /**
     * Checks the keyword in the user mode first. It then takes the current withdraw info and lets
     * CurrentBalanceCouldWithDrawCallback compare it with the balance; a missing withdraw info
     * gives false.
     */
    fun currentBalanceCouldWithDraw(couldWithDrawFun: (Boolean) -> Unit) {
        // 先检查是否可提现
        checkLotteryAndLevelWithdraw { isBalanceUnlocked ->
            if (!isBalanceUnlocked) {
                // 不可提现，直接返回 false
                couldWithDrawFun(false)
                return@checkLotteryAndLevelWithdraw
            }

            // 获取提现信息中的"当前余额"值并返回比较结果
            fetchCurrentBalanceWithdrawInfo { balanceWithdrawInfo ->
                // 检查当前余额是否大于等于1000
                if (balanceWithdrawInfo == null) couldWithDrawFun(false)
                else fetchBalanceInfo(CurrentBalanceCouldWithDrawCallback(balanceWithdrawInfo, couldWithDrawFun))
            }
        }
    }



    /**
     * Loads the index with -1 as the max age, then hands exp and level to
     * NextBalanceWithDrawCallback.
     */
    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit) {
        loadWithTimeout(-1) { isTimeout ->
                getUserExpAndLevel(NextBalanceWithDrawCallback(this, withdrawInfoFun))

        }
    }



    /**
     * A non-zero value is served from memory; 0 triggers a load and the value read afterwards is
     * delivered.
     */
    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        //优先取缓存值
        if (lotteryAndLevelWithdrawVersion != 0) {
            callback(lotteryAndLevelWithdrawVersion)
            return
        }

        //缓存为0时重新获取
        loadWithTimeout { stateLevel ->
            callback(lotteryAndLevelWithdrawVersion)
        }
    }

    /**
     * 读取 totalMovieTicket-总电影票和currMovieTicket-当前电影票
     * 缓存30分钟
     * **/
    fun requestUserMovieTicket(callback: (Int, Int) -> Unit) {
        // The stored snapshot updates both ticket counts first. The thirty-minute load follows,
        // and the counts in memory after it are delivered.
        val json = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        /** 先获取本地缓存的电影票信息
         * **/
        CachedValueStore.loadCached(json)?.let { spData ->
            try {
                JSON.parseObject(spData, UserInfo3::class.java)?.let { ticketInfo ->
                    heatVersion = ticketInfo.currMovieTicket
                    levelWithdrawVersion = ticketInfo.totalMovieTicket
                }
            } catch (e: Exception) {
            }
        }

        //再请求,返回缓存数据（30分钟内）
        loadWithCache(CACHE_EXPIRE_MS) { updated ->
            callback(heatVersion, levelWithdrawVersion)
        }
    }


    /**
     * Returns the drama stored through updateDrama.
     */
    fun getCachedDrama(): DramaItem? {
        return currentDrama2
    }
    /**
     * 获取历史数据
     */
    fun requestDramaListHistory(cacheTime: Long, callback: (List<DramaItem>) -> Unit) {
       // For source type 2 the history is an empty list, posted to the main thread. Other types
       // use the merged list with a window of LONG_MAX_VALUE, so cacheTime only reaches the
       // merger.
       fetchDramaSourceType {heatType->
          if(heatType==TYPE_TWO){
             MainThreadRunner.post {
                callback.invoke(ArrayList())
             }
           } else {
             requestByRange(LONG_MAX_VALUE, cacheTime) { historyList ->
                DramaListHistorySuccess(this, callback).invoke(historyList)
             }
           }
       }
    }

    /**
     * 分发，剧
     */
    fun requestDramaZP(
         dramaId:Long, successCallback: (List<DramaItem>) -> Unit) {
        // Despite its name, the first parameter is only the max age for the index load. The result
        // has at most one item: the first top drama not excluded by any type config, with its
        // history, unlock count and heat config applied.
        loadWithTimeout(dramaId) { isTimeout: Boolean ->
            val tops = configInfo?.topDramaConfigs
            if (null != tops) {
                val iter = tops.iterator()
                while (iter.hasNext()) {
                    val top = iter.next()
                    top?.let { zp ->
                        val diffList = ArrayList<DramaItem>()
                        // The exclude list is rebuilt for each top entry from all type configs.
                        var excludeIds = ArrayList<String>()
                        configInfo?.dramaTypeConfigs?.let {
                            for (i in it) {
                                i?.let { typeConfig -> excludeIds.addAll(typeConfig.excludeIds) }
                            }
                        }
                        var contain: Boolean = excludeIds.contains(zp.dramaId.toString())
                        if (!contain) {
                            val item = DramaItem()
                            item.sourceType = TYPE_THREE
                            item.gzZpDrama = zp
                            item.heatNum = top.heatNum
                            diffList.add(item)
                            applyFilter(item, false)
                            configInfo?.let { config ->
                                //标记item.unlockIndex
                                config.unlockEpisodeConfigInfo?.let { unlockCfg ->
                                    var handled = false
                                    // The first special unlock config with a matching id sets
                                    // unlockIndex; without one the global count applies.
                                    unlockCfg.specialUnlockConfigs?.forEach { spId ->
                                        if (!handled && spId != null && zp.dramaId.toString() == spId.id.toString()) {
                                            item.unlockIndex = spId.idx
                                            handled = true

                                        }
                                    }
                                    if (!handled) {
                                        item.unlockIndex = unlockCfg.globalUnlockEpisode
                                    }
                                }

                                // The break ends the scan of one type config only, so a later type
                                // config with the same id overwrites the heat values.
                                config.dramaTypeConfigs?.forEach { dramaTypeConfig ->
                                    dramaTypeConfig.specialIdxConfigs?.let { specialIdxConfigs ->
                                        for (specialIdx in specialIdxConfigs) {
                                            if (specialIdx.id == item.gzZpDrama?.dramaId.toString()) {
                                                item.heatType = specialIdx.heatType
                                                item.heatNum = specialIdx.heatNum
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            // Returning here hands on the first usable top drama and ignores the
                            // rest.
                            successCallback(diffList)
                            return@loadWithTimeout
                        }
                    }
                }
            }
            // Reached when there are no top configs or all of them are excluded.
            successCallback(ArrayList())
        }


    }

    /**
     * Waits for a load no older than thirty minutes. It then posts the userStatisticalData field,
     * and only when that field is non-null.
     */
    fun requestUserStatisticalData(callback: (UserInfo3.UserStatisticalData) -> Unit) {
        loadWithCache((1000 * 60 * 30).toLong()) {
            MainThreadRunner.post {
                val userStatisticalData = this.userStatisticalData
                userStatisticalData?.let {
                    callback.invoke(it)
                }
            }

        }
    }

    /**
     * A null user mode falls back to the member check. Any user mode gives false.
     */
    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        getLatestDramaId {
            if (it == null) {
                isMemberUser { isMember -> callback(isMember) }
            } else {
                callback(false)
            }
        }
    }
}
