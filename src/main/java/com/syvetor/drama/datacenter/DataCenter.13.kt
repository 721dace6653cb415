package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppPrefs
import unnamed.AwardBean
import unnamed.DramaEpisodeInfo
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.ServerClock
import unnamed.StoredValueStore
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3

/**
 * Holds the current user's state (config, balance, withdraw info, member status)
 * and hands it to callbacks, loading it first when it is not cached yet.
 */
class DataCenter private constructor() {
    private var cachedNumber: Int? = null
    private var configInfo: UserInfo3.FastAdConfig? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var cachedTotal: Int? = null
    private var cachedEnabled: Boolean? = null
    private var heatVersion = 0
    private var adConfig: UserInfo3.UserStatisticalData? = null
    private var adContext: TubeInfo? = null
    private var cachedCategories: MutableList<UserInfo3.WithdrawInfo>? = null
    private val fetchInProgress = AtomicBoolean()
    private val pendingCallbacks = CopyOnWriteArrayList<(List<DramaEpisodeInfo>) -> Unit>()

    fun fetchFastAdConfig(callback: (UserInfo3.FastAdConfig?) -> Unit){
        configInfo?.let {
            callback.invoke(it)
            return
        }

        fetchDramaItems {
            callback.invoke(getCurrentState())
        }
    }

    fun fetchCurrentBalanceWithdrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit) {
        fetchDramaItems {
            getUserExpAndLevel(CurrentBalanceWithdrawCallback(this, withdrawInfoFun))
        }
    }

    fun setBalanceIndicator(i: Int) {
        balanceInfo?.userWithdrawInfo?.reachMinWithdrawTimes = i

        val cacheKey = JSONObject()
        cacheKey.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val stateFetchCallback = StoredValueStore.loadCached(cacheKey)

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
                saveState(obj)
            }
        }
    }

    fun fetchDramaSourceType(callback: (Int?) -> Unit) {
        val total = cachedTotal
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

    fun fetchIsNewUser(callback: (Boolean) -> Unit) {
        val cacheKey = JSONObject()
        cacheKey.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val stateFetchCallback = StoredValueStore.loadCached(cacheKey)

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

    fun fetchBalanceInfo(callback: (UserInfo3.BalanceInfo?) -> Unit){
        val cacheKey = JSONObject()
        cacheKey.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val stateFetchCallback = StoredValueStore.loadCached(cacheKey)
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

        fetchDramaItemsDefaults {
            val userBasicInfo = getIndexCache()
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

    fun checkMemberWorks(callback: ((Boolean) -> Unit)?) {
        checkMemberUserWorks(LONG_MAX_VALUE, callback)
    }

    fun containsKeyword2(s: String?): Boolean {
        if (s != null) {
            return s.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = false)
        }

        return false
    }

    fun fetchDramaLists(firstListCallback: (MutableList<String>) -> Unit, secondListCallback: (MutableList<String>) -> Unit) {
        val historyList = AppPrefs.historyList
        DramaNetModel.getInstance().postStringList(historyList, {
            dispatchRewardLists(firstListCallback, secondListCallback, it)
        }){
            logVolleyError(it)
        }
    }

    fun checkMemberUserWorks(timeoutMs: Long, callback: ((Boolean) -> Unit)?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        loadWithTimeout(timeoutMs) {

            if (getConfig() == null) {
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

                        0 -> {
                            MainThreadRunner.runOnMainThread { callback?.invoke(false) }

                            if (isRefreshing()) {
                                requestIndexDefault { }
                                setLoading(false)
                            }
                            return@loadWithTimeout
                        }

                        else -> {
                            val nowServer = ServerClock.instance().now()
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
            { parseEarnReceive(callback, it) }
        ) { onReportStatsError(callback, it) }
    }

    fun fetchAdList(
        dramaItem: DramaItem,
        d: Double?,
        onAward: ((AwardBean) -> Unit)?,
        onFailure: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().postValue(
            d,
            { handleReceiveAward1(onAward, onFailure, it) }
        ) { handleAwardError(onFailure, it) }
    }

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val LONG_MIN_VALUE = Long.MIN_VALUE
        const val LONG_MAX_VALUE = Long.MAX_VALUE

        @JvmField
        val CONFIG_PREFIX = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val REQUEST_TIMEOUT_MS = 30_000L
        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L

        private val dataCenterHolder: Lazy<DataCenter> = lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenterHolder.value
    }
}
