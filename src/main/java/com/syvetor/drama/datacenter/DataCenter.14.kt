package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StoredValueStore
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {
    private var balanceInfo: UserInfo3.ConfigInfo? = null
    private var dramaList: List<UserInfo3.ViewDramaDetail>? = null
    private var currentDrama: DramaItem? = null
    private var currentPage: Int = 0
    private var carouselInfo: UserInfo3.MemberInfo? = null
    private var userBalance: UserInfo3.BalanceInfo? = null
    private var cachedTotal: Int? = null
    private var cachedFlag: Int? = null
    private var adConfig: UserInfo3.UserStatisticalData? = null
    private val loading = AtomicBoolean()
    private var lastSyncTime: Long = 0L
    private var lastLoadTime: Long = 0L

    fun setCurrentDrama(drama: DramaItem?) {
        currentDrama = drama
    }
    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit){
        getInstance().getLatestDramaId{ s ->
            if (containsKeyword(s)) isLotteryAndLevelWithdraw(true) else  isLotteryAndLevelWithdraw(false)
        }
    }
    fun getPager():Int{
        return currentPage
    }
    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit) {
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
    fun requestMinEcpm(callback: (String) -> Unit) {
        loadWithTimeout(LONG_MAX_VALUE) { _ ->
            balanceInfo?.let {
                callback(it.minEcpm)
            }
        }
    }
    fun getDramaList(callback: (List<DramaItem>) -> Unit) {
        loadDramaList(REQUEST_TIMEOUT_MS, callback)
    }
    //过滤剧集是否解锁,label
    fun applyFilter(drama: DramaItem, needTimestamp: Boolean) {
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
                            if (needTimestamp) {
                                drama.gzdpDrama.lastViewNo = detail.lastViewNo

                            }
                            maxUnlock = drama.countViewable()
                            matched = true
                        }
                    }
                    3 -> {
                        if (drama.gzZpDrama.dramaId != detail.id) {
                            maxUnlock = 0
                            matched = false
                        } else {
                            if (needTimestamp) {
                                drama.gzZpDrama.lastViewNo = detail.lastViewNo

                            }
                            maxUnlock = drama.gzZpDrama.unlockIndex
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
                                            drama.episodes[i - 1].isFinished = true
                                        }
                                    }
                                } else {
                                    val ep = parts[0].toInt()
                                    drama.episodes[ep - 1].isFinished = true
                                }
                            } catch (ignored: Exception) {
                                continue
                            }
                        }
                    }
                }
                return
            }
        }
    }
    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        // If balanceInfo and its unlockEpisodeConfigInfo are present, notify on the main thread
        balanceInfo?.unlockEpisodeConfigInfo?.let { profile ->
            MainThreadRunner.post { notifyWithProfile(callback, profile) }
            return
        }

        // Otherwise, try a loadWithTimeout and re-check; if still missing, notify with 0
        loadWithTimeout { _ ->
            val profile = balanceInfo?.unlockEpisodeConfigInfo
            if (profile != null) {
                MainThreadRunner.post { callback(profile.globalUnlockEpisode) }
            } else {
                MainThreadRunner.post { callback(0) }
            }
        }
    }
    fun needShowNewUserRedPocket(callback: (Boolean,Int) -> Unit) {
        val cached = StoredValueStore.loadCached(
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
    fun isMemberUser(callback: (Boolean) -> Unit) {
        if (balanceInfo !=null){
            callback(carouselInfo!=null)
            return
        }else{
            loadWithTimeout(callback = {
                callback(carouselInfo!=null)
            })
        }
    }

    companion object {
        const val TYPE_ONE = 1
        const val LONG_MAX_VALUE = Long.MAX_VALUE
        const val TYPE_TWO = 2
        private const val HALF_HOUR_MS = 1800000L
        const val REQUEST_TIMEOUT_MS = 30000L

        @JvmField
        val DATA_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

}
