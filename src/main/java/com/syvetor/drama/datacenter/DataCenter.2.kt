package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import com.syvetor.basis.componentprovider.ComponentManager
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppHelper
import unnamed.DramaEpisodeInfo
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * @description剧目数据中心
 */
class DataCenter private constructor() {

    companion object {

        private const val REFRESH_INTERVAL_MS = 600000L

        const val INVALID_TIME = Long.MIN_VALUE

        const val RESULT_SUCCESS = 1

        const val RESULT_TIMEOUT = 3

        const val RESULT_FAILED = 2

        // 缓存过期时间，30分钟
        private const val CACHE_EXPIRE_MS = 1800000L

        const val DEFAULT_TIMEOUT_MS = 30000L

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private var cursor: String? = null

    /**
     * 当前版本号
     */
    private var currentVersion: Int = 0

    /**
     * 所有剧集
     */
    private var dramaList: MutableList<UserInfo3.ViewDramaDetail>? = null

    private var levelWithdrawVersion: Int = 0

    private var isLoading: Boolean = false

    /**
     * 余额信息
     */
    private var balanceInfo: UserInfo3.BalanceInfo? = null

    /**
     * 总数
     */
    private var cachedTotal: Int? = null

    /**
     * 广告配置
     */
    var adConfig: UserInfo3.UserStatisticalData? = null

    // 请求状态控制
    private val requesting = AtomicBoolean()
    // 待回调请求
    private val requestCountMap = CopyOnWriteArrayList<(List<DramaEpisodeInfo>) -> Unit>()

    private var callbacksPending = AtomicBoolean()
    private var callbackMap: CopyOnWriteArrayList<(Int) -> Unit> =
        CopyOnWriteArrayList()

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
        val ids = mutableListOf<Long>()
        for (id in dramaIds) {
            try {
                ids.add(id.toLong())
            } catch (e: Exception) {
                // 忽略无法解析的ID
            }
        }
        ComponentManager.getInstance().getDramaComponent()
            .requestDramaDetail(AppHelper.getContext(), ids) { list: List<DramaEpisodeInfo>? ->
                if (list == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(ArrayList())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(list)
                }
            }
    }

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
        for (callback in callbackMap) {
            callback(code)
        }
        callbackMap.clear()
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
        callback(filterDramaList(list))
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
        return merger@{ localDataList, isNeedShowData, firstSelectDramaId ->
            if (!isNeedShowData) return@merger mutableListOf<DramaItem>()
            // 记录需要返回的数据
            val list = mutableListOf<DramaItem>()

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

            localDataList.forEachIndexed { index, remoteItem ->
                //剔除需要排除的剧
                if ((filterDramaIds.contains(remoteItem.dramaId.toString()))) return@forEachIndexed
                val localItem = DramaItem()
                localItem.gzdpDrama = remoteItem
                list.add(localItem)
                // 执行应用过滤器
                applyFilter(localItem)

                //设置短剧解锁集数(支持单个剧自己设置解锁集数)
                needCursorData?.let { config ->
                    //单个剧未配置时使用全局的解锁信息
                    config.unlockEpisodeConfigInfo?.let { unLockConfig ->
                        localItem.unlockIndex = run loop@{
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

}
