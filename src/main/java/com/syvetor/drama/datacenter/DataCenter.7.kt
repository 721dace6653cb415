package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.web.DramaCommonWebView
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject
import unnamed.AwardBean
import unnamed.CachedValueStore
import unnamed.DramaEpisodeInfo
import unnamed.DramaItem
import unnamed.KeywordLists
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserInfo3.BalanceInfo
import unnamed.UserInfo3.ConfigInfo
import unnamed.UserInfo3.FastAdConfig
import unnamed.UserInfo3.UserStatisticalData

class DataCenter private constructor() {

    private var balanceInfo: ConfigInfo? = null
    private var levelWithdrawVersion = 0
    private var currentVersion = 0
    private var configInfo: FastAdConfig? = null
    private var balanceData: BalanceInfo? = null
    private var cachedEnabled: Boolean? = null
    private var heatVersion = 0
    private var adConfig: UserStatisticalData? = null
    private var lastRequestTime: Long = 0
    private var cacheStamp: Long = 0
    private val booleanCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    // Writes a non-negative value into the nested object of the cached JSON and saves the result.
    private fun updateSettingsValue(value: Double) {
        if (value >= 0.0) {
            val request = JSONObject()
            request.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cached = CachedValueStore.read(request)
            val root = JSONObject(cached)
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
                    saveSettingsJson(root)
                }
            }
        }
    }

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

    companion object {
        @JvmField
        val SHARED_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val TEN_MINUTES_MS: Long = 10 * 60 * 1000L
        private const val CACHE_EXPIRE_MS: Long = 30 * 60 * 1000L
        const val REQUEST_TIMEOUT_MS = 30 * 1000L
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val LONG_MAX_VALUE = Long.MAX_VALUE
        private val dataCenter: DataCenter by lazy { DataCenter() }

        private fun handleReceiveAward2(
                dataCenter: DataCenter,
                callback: (AwardBean) -> Unit,
                errorCallback: (Any?) -> Unit,
                result: JSONObject?,
        ) {
            val data = result?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val info = JSON.parseObject(data, AwardBean::class.java)
                val awardBean = info
                dataCenter.updateSettingsJson(
                        info.awardId,
                                info.rewardRatio,
                                awardBean.times,
                                awardBean.rate
                )
                awardBean.version = dataCenter.currentVersion
                dataCenter.dealShowBalance(awardBean.dramaId.toString()) { priceText ->
                    awardBean.resolvedText = priceText
                    dataCenter.dealShowBalance(
                            awardBean.awardId.toString()
                    ) { callback(awardBean) }
                }
                dataCenter.getLatestDramaId { id ->
                    val contains = dataCenter.containsKeyword(id)
                    if (contains) {
                        DramaCommonWebView.getInstance().refresh()
                    }
                }
            } else {
                MainThreadRunner.post { runCallback(errorCallback) }
            }
        }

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
                val awardId = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                dataCenter.updateVersions(
                        data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                dataCenter.saveSelection(
                        data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
                )
                try {
                    val stats =
                        JSON.parseObject(
                            data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                            UserStatisticalData::class.java
                        )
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
                        MainThreadRunner.post { notifyResult(onSuccess, awardId) }
                    }
                    dataCenter.saveDetailConfig(
                            stats,
                                    data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } catch (e: Exception) {
                    // ignore
                }
                val items = JSON.parseArray(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                                UserInfo3.ViewDramaDetail::class.java
                )
                val levelInfos = data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                dataCenter.saveDramaList(items, levelInfos)
                dataCenter.refreshDramaItem(episode)
            } else {
                MainThreadRunner.post { invokeIfPresent(onParsed) }
                val index = dataCenter.heatVersion - 1
                dataCenter.updateVersions(
                        if (index >= 0) index else 0,
                                dataCenter.levelWithdrawVersion
                )
            }
        }

        private val INTERNAL_TEXT = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private fun handleReceiveAward1(
                dataCenter: DataCenter,
                callback: (AwardBean) -> Unit,
                errorCallback: (Any?) -> Unit,
                result: JSONObject?,
        ) {
            val data = result?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val info = JSON.parseObject(data, AwardBean::class.java)
                val awardBean = info
                dataCenter.updateSettingsJson(
                        info.awardId,
                                info.rewardRatio,
                                awardBean.times,
                                awardBean.rate
                )
                awardBean.version = dataCenter.currentVersion
                dataCenter.saveUserState(
                        awardBean.userId,
                                awardBean.userState
                )
                dataCenter.dealShowBalance(awardBean.dramaId.toString()) { priceText ->
                    awardBean.resolvedText = priceText
                    dataCenter.dealShowBalance(
                            awardBean.awardId.toString()
                    ) { callback(awardBean) }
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

        private fun dispatchRewardLists(
                dataCenter: DataCenter,
                positive: (Any?) -> Unit,
                negative: (Any?) -> Unit,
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

        @JvmStatic
        val instance: DataCenter
            get() = dataCenter
    }
}
