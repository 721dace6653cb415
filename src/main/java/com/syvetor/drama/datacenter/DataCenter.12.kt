package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AwardBean
import unnamed.CachedValueStore
import unnamed.DramaCategory
import unnamed.DramaItem
import unnamed.EpisodeRequest
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.TaskExecutor2
import unnamed.UserInfo3
import unnamed.UserInfo4
import unnamed.UserInfoResponse

class DataCenter {

    companion object {
        const val HEAT_TYPE_ONE = 1
        const val HEAT_TYPE_THREE = 3
        const val NO_EXPIRE_TIME = Long.MAX_VALUE
        const val HEAT_TYPE_TWO = 2
        private const val DEFAULT_CACHE_TIME = 1800000L
        const val MIN_CACHE_TIME = 30000L

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val lazyInstance: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return lazyInstance
        }
    }

    private var userBalance: UserInfo3.DramaConfig? = null
    private var entries: List<UserInfo3.Entry>? = null
    private var mTotalRevenue: Int = 0
    private var extraInfo: UserInfo3.ExtraInfo? = null
    private var dramaList: List<DramaItem>? = null
    private var mCachedCount: Int? = null
    private var configInfo: UserInfo3.ConfigInfo? = null
    private var currentDrama: DramaItem? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var mCount: Int = 0
    private var statusInfo: UserInfo3.StatusInfo? = null
    private var mMemberInfo: Long = 0L
    private var callbacksPending: AtomicBoolean = AtomicBoolean()
    private var pendingCallbacks: CopyOnWriteArrayList<(Int) -> Unit> = CopyOnWriteArrayList()

    fun getCarouselBanner(): UserInfo3.ConfigInfo.UserMemberInfo? {
        return configInfo?.userMemberInfo
    }

    fun getCarouselDramas(callback: (List<UserInfo3.DramaConfig.RecommendDramaConfig>?) -> Unit) {
        if (userBalance != null) {
            callback(configInfo?.carouselDramas)
        } else {
            loadDramaWithCache {
                callback(configInfo?.carouselDramas)
            }
        }
    }

    fun fetchRandomList(
        drama: DramaItem, request: EpisodeRequest,
        onSuccess: ((UserInfo4) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        request.sourceType = drama.sourceType
        DramaNetModel.getInstance().postRecord(
            request,
            { response -> applyMovieTicket(drama, onSuccess, onError, response) },
            { error -> reportFailure(onError, error) }
        )
    }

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

    fun fetchUserInfo(callback: (UserInfoResponse) -> Unit) {
        DramaNetModel.getInstance().requestBalance(
            { response -> parseTypedResponse(callback, response) },
            { error -> deliverError(callback, error) }
        )
    }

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
            DramaNetModel.getInstance().requestCount(
                { response -> handleResponse(response) },
                { error -> onLoadError(error) }
            )
        } else {
            MainThreadRunner.runOnUiThread { dispatchOrQueue(callback) }
        }
    }

    fun requestAllDramaList(
        cacheTime: Long,
        callback: (List<DramaCategory>) -> Unit
    ) {
        val elapsed = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsed
        loadDramaListAt(cacheTime = cacheTime) { items ->
            TaskExecutor2.getInstance().execute {
                val categoryList = mutableListOf<DramaCategory>()
                val dramaConfig = userBalance
                if (dramaConfig != null) {
                    val dramaTypeConfigs = dramaConfig.dramaTypeConfigs
                    if (dramaTypeConfigs != null) {
                        dramaTypeConfigs.forEachIndexed { _, tc ->
                            if (tc != null) {
                                val d = DramaCategory()
                                d.type = tc.type
                                d.name = tc.typeName
                                d.items = mergeItems(cacheTime, tc.excludeIds, tc.type, tc.typeName, tc.specialIdxConfigs, items)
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

    fun getAddBalance(callback: (String?, String?) -> Unit) {
        fetchBalanceInfo { info ->
            info.configInfo?.addBalance?.let { ad ->
                callback(ad.awardBalance, ad.showContent)
            }
        }
    }

    fun dealShowWithdrawBalance(rawText: String, callback: (String) -> Unit) {
        fetchBalanceInfo { info ->
            info.configInfo?.dealShowWithdrawBalanceConfig?.let { config ->
                callback(rawText.replace(AppContext.WITHDRAW_BALANCE_PLACEHOLDER, moneyFormat(config.withdrawBalance)))
            }
        }
    }

    fun dealShowBalance(rawText: String, callback: (String) -> Unit) {
        fetchBalanceInfo { info ->
            info.configInfo?.dealShowBalanceConfig?.let { config ->
                val concise = rawText.replace(AppContext.DESC_BALANCE_PLACEHOLDER, moneyFormat(config.concisePrice))
                callback(concise)
            }
        }
    }

    fun dealShowFanli(rawText: String, callback: (String) -> Unit) {
        fetchBalanceInfo { info ->
            info.configInfo?.let { config ->
                callback(rawText.replace(AppContext.FANLI_EPISODE_PLACEHOLDER, config.fanliConfig.episodeFanliPrice.toString() + ""))
            }
        }
    }

    fun fetchEpisodeBalance(callback: (Double) -> Unit) {
        userBalance?.let { info ->
            callback(info.episodeBalanceAward)
        } ?: run {
            loadDramaWithCache {
                userBalance?.let { info ->
                    callback(info.episodeBalanceAward)
                }
            }
        }
    }

    fun containsKeyword(text: String?): Boolean {
        if (text != null) {
            return text.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        return false
    }

    fun fetchHomeConfig(onSuccess: ((AwardBean) -> Unit)?, onError: ((String) -> Unit)?) {
        DramaNetModel.getInstance().requestTypeTwo(
            { response -> handleReceiveAward2(onSuccess, onError, response) },
            { error -> failWithEmpty(onError, error) }
        )
    }
}
