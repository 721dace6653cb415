package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.android.volley.VolleyError
import com.syvetor.drama.model.DramaNetModel
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject
import unnamed.CachedValueStore
import unnamed.DecimalUtils
import unnamed.DramaCategory
import unnamed.DramaEpisodeInfo
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter private constructor() {

    private var dramaList: MutableList<UserInfo3.ViewDramaDetail>? = null
    private var cursor: String? = null
    private var currentDrama2: DramaItem? = null
    private var dramaCache: HashMap<Int, MutableList<DramaItem>> = HashMap()

    private var balanceInfo: UserInfo3.ConfigInfo? = null

    private var userBalance: UserInfo3.BalanceInfo? = null
    private var userStatistics: UserInfo3.UserStatisticalData? = null
    private var balanceCount: Int = 0
    private val pendingCallbacks = CopyOnWriteArrayList<(List<DramaEpisodeInfo>) -> Unit>()


    fun requestDramaDetailZP(
        dramaIds: List<String>,
        successCallback: (dramas: List<DramaItem>) -> Unit
    ) {
        requestDramaZP(Long.MIN_VALUE) { dramas ->
            val dramaList = mutableListOf<DramaItem>()
            if (balanceInfo != null) {
                dramaIds.forEach {
                    val item = resolveDrama(it, dramas) ?: return@forEach
                    dramaList.add(item)
                }
            }
            //成功回调
            MainThreadRunner.post {
                successCallback(dramaList)
            }
        }
    }

    fun getNewUserRecommend(callback: (List<UserInfo3.ConfigInfo.RecommendDramaConfig>) -> Unit) {
        if (balanceInfo != null) {
            return callback(balanceInfo!!.recommendDramaConfigs)
        }
        ensureDataLoaded {
            balanceInfo?.let {
                callback(it.recommendDramaConfigs)
            }
        }
    }


    fun requestAllDramaListByFirstHeatType(
        safe: Long,
        complete: (List<DramaCategory>) -> Unit
    ) {
        val startTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime

        requestDramaListPage(Long.MAX_VALUE, safe, HeatDramaListCallback(startTime, this, safe, complete))
    }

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
        val userWithdrawInfo = balanceInfo.userWithdrawInfo
        if (userWithdrawInfo != null) {
            val withdrawRatioStr = (BigDecimal(userWithdrawInfo.withdrawRatio).multiply(BigDecimal(0.01))).toString()
            val ratioLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatioStr

            val multiplied = DecimalUtils.multiply(input, withdrawRatioStr, 4).toString()
            val result = DecimalUtils.formatNumber(multiplied)
            val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + multiplied
            return result
        } else {
            return DecimalUtils.formatNumber(input)
        }
    }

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
            handleAwardResponse(episodeRank, currentDrama, callback, adFallback, it)
        }
        val errorCallback: (VolleyError) -> Unit = {
            handleItemsError(callback, it)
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

    fun getGlobalAdAwardTicket(callback: (Int) -> Unit) {
        if (null != balanceInfo) {
            callback(balanceInfo!!.globalAdAwardTicket)
        } else {
            ensureDataLoaded {
                balanceInfo?.let { callback(it.globalAdAwardTicket) }
            }
        }
    }

    /**
     * 上报自动提现次数
     */
    fun updateUserState(index: Int) {
        val lv1Databack = userBalance?.userWithdrawInfo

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
        getUserExpAndLevel(UserExpCallback(exp, this))
    }

    /**
     * 保存当前剧
     */
    fun setCurrentDrama(drama: DramaItem?) {
        currentDrama2 = drama
    }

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

    companion object {

        const val LONG_MAX_VALUE: Long = Long.MAX_VALUE
        const val TYPE_ONE: Int = 1
        const val TYPE_TWO: Int = 2
        const val TYPE_THREE: Int = 3

        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L // 缓存30分钟过期

        @JvmField
        val CONFIG_PREFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter
    }
}
