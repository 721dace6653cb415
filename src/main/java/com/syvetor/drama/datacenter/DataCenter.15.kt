package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StoredValueStore
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter private constructor() {
    private var heatVersion: Int = 0
    private var currentDrama2: DramaItem?=null
    private var cachedValue: String? = null
    private var lastFetchElapsed: Long = 0
    private var userRecord: UserInfo3.Record? = null
    private var userStatisticalData: UserInfo3.UserStatisticalData? = null

    private var pendingCallbacks2 = CopyOnWriteArrayList<(Int) -> Unit>()

    private var lotteryAndLevelWithdrawVersion: Int = 0
    private var levelWithdrawVersion: Int = 0

    companion object {
        const val LONG_MIN_VALUE = Long.MIN_VALUE
        const val LONG_MAX_VALUE = Long.MAX_VALUE
        private val dataCenter: DataCenter by lazy { DataCenter() }
        fun getInstance(): DataCenter {
            return dataCenter
        }

        @JvmField
        val SHARED_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val INTERNAL_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3

        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L
        const val REQUEST_TIMEOUT_MS = 30 * 1000L

        private const val cacheTimeout = 10 * 60 * 1000L
    }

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
                val couldWithdraw = balanceWithdrawInfo.curBalance >= 1000L
                couldWithDrawFun(couldWithdraw)
            }
        }
    }



    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo) -> Unit) {
        loadWithTimeout(-1) { isTimeout ->
                getUserExpAndLevel { level, nextLevelExp ->
                    withdrawInfoFun(UserInfo3.WithdrawInfo())
                }

        }
    }



    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        //优先取缓存值
        if (lotteryAndLevelWithdrawVersion != 0) {
            callback(lotteryAndLevelWithdrawVersion)
            return
        }

        //缓存为0时重新获取
        requestIndex { stateLevel ->
            callback(lotteryAndLevelWithdrawVersion)
        }
    }

    /**
     * 读取 totalMovieTicket-总电影票和currMovieTicket-当前电影票
     * 缓存30分钟
     * **/
    fun requestUserMovieTicket(callback: (Int, Int) -> Unit) {
        val json = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        /** 先获取本地缓存的电影票信息
         * **/
        StoredValueStore.loadCached(json)?.let { spData ->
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


    fun getCachedDrama(): DramaItem? {
        return currentDrama2
    }
    /**
     * 获取历史数据
     */
    fun requestDramaListHistory(cacheTime: Long, callback: (List<DramaItem>) -> Unit) {
       fetchDramaSourceType {heatType->
          if(heatType==TYPE_TWO){
             MainThreadRunner.post {
                callback.invoke(ArrayList())
             }
           } else {
             requestByRange(LONG_MAX_VALUE, cacheTime) { historyList ->
                callback(historyList)
             }
           }
       }
    }

    /**
     * 分发，剧
     */
    fun requestDramaZP(
         dramaId:Long, successCallback: (List<DramaItem>) -> Unit) {
        loadWithTimeout(dramaId) { isTimeout: Boolean ->
            val tops = getConfig()?.topDramaConfigs
            if (null != tops) {
                val iter = tops.iterator()
                while (iter.hasNext()) {
                    val top = iter.next()
                    top?.let { zp ->
                        val diffList = ArrayList<DramaItem>()
                        var excludeIds = ArrayList<String>()
                        getConfig()?.dramaTypeConfigs?.let {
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
                            applyDramaFlag(item)
                            getConfig()?.let { config ->
                                //标记item.unlockIndex
                                config.unlockEpisodeConfigInfo?.let { unlockCfg ->
                                    var handled = false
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
                            successCallback(diffList)
                            return@loadWithTimeout
                        }
                    }
                }
            }
            successCallback(ArrayList())
        }


    }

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
