package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.syvetor.drama.util.OperateModeUtil
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.CachedValueStore
import unnamed.DramaItem
import unnamed.KsDrama
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {
    private var dramaList: List<UserInfo3.ViewDramaDetail>? = null
    private var currentDrama: DramaItem? = null

    companion object {
        private const val TEN_MINUTES_MS = 600000L
        const val DRAMA_SOURCE_ZP = 1
        const val DRAMA_SOURCE_KS = 2
        const val DRAMA_SOURCE_THIRD = 3
        const val LONG_MAX_VALUE = Long.MAX_VALUE
        private const val HALF_HOUR_MS = 1800000L
        const val THIRTY_SECONDS_MS = 30000L

        @JvmField
        val DATA_KEY = StringDecoder.decode(ByteArray(0), ByteArray(0))
        private val CACHE_KEY = StringDecoder.decode(ByteArray(0), ByteArray(0))

        private fun obtainInstance(): DataCenter {
            return getDataCenterLazy().value
        }

        fun getInstance(): DataCenter {
            return obtainInstance()
        }
    }

    private var balanceInfo: UserInfo3.Balance? = null
    private var currentVersion: Int = 0
    private var carouselInfo: UserInfo3.Carousel? = null
    private var cachedValue: String? = null
    private var balanceCache: UserInfo3.ViewDetail? = null
    private var adConfig: UserInfo3.StatisticalData? = null
    private var lastRequestTime: Long = 0
    private val booleanCallbacks = CopyOnWriteArrayList<(Boolean)->Unit>()
    private val loading = AtomicBoolean(false)
    private var pendingCallbacks2 = CopyOnWriteArrayList<(Int)->Unit>()

    fun requestDramaDetailKS(ksDrama: KsDrama, ie: (DramaItem)->Unit) {
        val dramaItem = DramaItem()
        dramaItem.sourceType = 2
        dramaItem.gzKsDrama = ksDrama

        // 从 dramaList 中找到对应的 KS 剧并补全状态
        val newKsEpisode = ksDrama.newKsEpisode
        if (newKsEpisode != null) {
            runWhenReady() {
                val list = dramaList
                if (list != null) {
                    for ((i, viewDrama) in list.withIndex()) {
                        if (viewDrama.dramaSourceType == 2 && newKsEpisode.index.toString() == viewDrama.dramaId) {
                            // KS 的状态。
                            dramaItem.lastViewNo = viewDrama.lastViewNo
                            dramaItem.lastViewTime = viewDrama.lastViewTime
                            dramaItem.unlockEpisodes = viewDrama.unLockEpisodes
                            dramaItem.finishEpisodes = viewDrama.finishEpisodes
                            dramaItem.viewOrder = viewDrama.viewOrder
                            dramaItem.receivedAwardNo = viewDrama.receiveFinishAwardNo
                            val episodeSet: MutableSet<DramaItem.Episode> = TreeSet()
                            val episodeCount = newKsEpisode.episodeCount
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
        MainThreadRunner.post { ie.invoke(dramaItem) }
    }

    fun getCurrentDrama(): DramaItem? {
        return currentDrama
    }

    @Throws(JSONException::class)
    fun getCachedLevel(): Int {
        return if (!OperateModeUtil.getInstance().isLotteryMode) 0 else {
            val json = JSONObject()
            json.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
            val lotteryExp = CachedValueStore.loadCached(json)
            if (lotteryExp == null || lotteryExp.isEmpty()) 0
            else try { lotteryExp.toInt() } catch (e: Exception) { 0 }
        }
    }

    fun userMode(ie: (String?)->Unit) {
        val cachedValue = this.cachedValue
        if (cachedValue != null) ie(cachedValue)
        else runWhenReady {
            val id = this.cachedValue
            ie(id)
        }
    }

    fun fetchMessage(propType: Int, total: Int, third: Int, ie: (String)->Unit) {
        fetchDramaPage(propType, total, third, null, ie)
    }

    fun searchDrama(keyword: String, ie: (List<DramaItem>)->Unit) {
        val result = mutableListOf<DramaItem>()
        requestByRange(1800000L, ie = searchDramaCallback(keyword, result, ie))
    }

    fun requestDramaDetailZP(id: String, ie: (DramaItem)->Unit) {
        val ids = arrayListOf(id)
        requestDramaDetails(ids, requestDramaDetailCallback(ie))
    }

    @SuppressLint("CheckResult")
    fun fetchDramaItems(ids: List<String>, second: Long, ie: (List<DramaItem>) -> Unit) {
        StringDecoder.decode(ByteArray(0), ByteArray(0))
        val a = Observable.create<List<DramaItem>> { emitter -> requestDramaDetailsById(ids, emitter) }
        val b = Observable.create<Boolean> { emitter -> subscribeDramaDetail(this, second, emitter) }
        val c = Observable.create<List<DramaItem>> { emitter -> emitEmptyList(emitter) }

        val merger = createDramaMerger(Long.MIN_VALUE)
        Observable.zip(a, b, c, Function3 { list1: List<DramaItem>, flag: Boolean, list2: List<DramaItem> -> mergeDramaLists(merger, list1, flag, list2) })
            .subscribeOn(Schedulers.io())
            .subscribe({ result -> dispatchResult(ie, result) }, { error -> dispatchError(ie, error) })
    }

    fun getMemberGoodsConfigs(ie: (List<UserInfo3.Carousel.MemberGoodsConfig>?)->Unit) {
        if (balanceInfo != null) ie.invoke(carouselInfo?.earlyUnlockEps)
        else runWhenReady(callback = memberGoodsConfigsCallback(ie, this))
    }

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

        runWhenReady(callback = userExpAndLevelCallback(me, this))
    }

    fun getExpRangeForLv(level: Int, ie: (Pair<Long, Long>)->Unit) {
        balanceInfo?.let { config ->
            config.systemLevelExps?.let { levelExps ->
                for (levelExp in levelExps) {
                    if(levelExp.level == level){
                        ie.invoke(Pair(levelExp.startExp, levelExp.endExp))

                        return
                    }
                }
            }
        }

        runWhenReady {
            balanceInfo?.let { config ->
                config.systemLevelExps?.let { levelExps ->
                    for (levelExp in levelExps) {
                        if (levelExp.level == level) {
                            ie.invoke(Pair(levelExp.startExp, levelExp.endExp))
                        }
                    }
                }
            }
        }
    }
}
