/*
 * Wraps the DPSdk widget factory to fetch dramas and open a drama detail screen. Each fetch passes
 * an IDPWidgetFactory.DramaCallback, and its DPDrama results are turned into DramaEpisodeInfo by
 * DramaConverter.convert before they reach a Kotlin lambda. Requests by id and by id list retry on
 * error. The caller's lambda is both the HashMap key for its retry count and the Handler token for
 * its delayed retry, so passing the same lambda again cancels a pending retry. Paged loading
 * chains requestAllDrama2 calls until a page comes back empty. createDramaDetailWidget needs the
 * DPDrama that convert stored in csjDramaInfo.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory

import androidx.fragment.app.Fragment

import unnamed.GZDPWidget
import unnamed.IGZDPDramaListener
import unnamed.DramaEpisodeInfo
import unnamed.StringDecoder

/**
 * 短剧数据加载器
 * 
 * 职责：
 * 1. 封装 DPSdk 的短剧数据 API 调用
 * 2. 提供重试机制处理网络请求失败
 * 3. 处理数据转换（DPDrama -> DramaEpisodeInfo）
 * 4. 创建短剧详情页面 Widget
 */
class DramaLoader {
    /**
     * 数据转换：将 DPDrama 转换为 DramaEpisodeInfo
     */
    companion object DramaConverter {
        /**
         * A retry is scheduled only while the stored count for a callback is below this. Each
         * retry is posted RETRY_DELAY_MS later on the main looper.
         */
        private const val MAX_RETRY_COUNT = 3
        private const val RETRY_DELAY_MS = 200L

        /**
         * A null drama gives null. Otherwise the numeric id becomes a string and the source
         * DPDrama is kept in csjDramaInfo for createDramaDetailWidget to cast back later.
         */
        fun convert(drama: DPDrama?): DramaEpisodeInfo? {
            return drama?.let {
                DramaEpisodeInfo().apply {
                    dramaId = it.id.toString()
                    title = it.title
                    coverImage = it.coverImage
                    this.status = it.status
                    episodeTotal = it.total
                    currentEpisode = it.index
                    this.type = it.type
                    this.description = it.desc
                    scriptName = it.scriptName
                    scriptAuthor = it.scriptAuthor
                    csjDramaInfo = it
                }
            }
        }
    }

    /**
     * Both handlers run on the main looper, so delayed retries execute on the main thread. Keeping
     * one handler per request kind means clearing the tokens of one kind never touches the other.
     */
    private val requestDramaDramaIdRetryCountHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val requestDramaDramaIdsRetryCountHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // 每个请求（以其回调区分）各自的重试次数与待重试任务
    private val dramaRetryCount = HashMap<(DramaEpisodeInfo?) -> Unit, Int>()
    /**
     * Keys are the callback objects themselves, so counts are tracked per lambda instance rather
     * than per id.
     */
    private val idsRetryCount = HashMap<(List<DramaEpisodeInfo>) -> Unit, Int>()

    /**
     * 回调适配器：将 DramaCallback 转换为 IDPWidgetFactory.DramaCallback
     */
    private class DramaListCallback(
        private val callback: (List<DramaEpisodeInfo>) -> Unit
    ) : IDPWidgetFactory.DramaCallback {
        override fun onError(code: Int, msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            // Errors reach the caller as an empty list, so during paged loading an error ends the
            // chain exactly like an empty page.
            callback(ArrayList())
        }

        override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
            if (dataList != null) {
                // convert returns null only for null input, so this drops null entries and keeps
                // the order of the others.
                val converted = dataList.mapNotNull { DramaConverter.convert(it) }
                callback(converted)
            } else {
                callback(ArrayList())
            }
        }
    }

    /**
     * 根据 ID 请求短剧数据（带重试机制）
     * 
     * @param id 短剧 ID
     * @param ie 结果回调，失败时返回 null
     */
    fun requestDramaById(id: Long, ie: (DramaEpisodeInfo?) -> Unit) {
        // Removes any retry still queued under this same callback, so a fresh call replaces a
        // pending retry instead of running next to it.
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(ie)
        DPSdk.factory().requestDrama(listOf(id), object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                // The count starts as absent, which is read as 0. Retries are posted while the
                // count is 0, 1 or 2. When an error arrives with the count at 3, the entry is
                // cleared and ie receives null.
                if ((dramaRetryCount[ie] ?: 0) < MAX_RETRY_COUNT) {
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(ie)
                    requestDramaDramaIdRetryCountHandler.postAtTime({ retryRequestDrama(id, ie) }, ie, SystemClock.uptimeMillis() + RETRY_DELAY_MS)
                } else {
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(ie)
                    dramaRetryCount.remove(ie)
                    ie(null)
                }
            }

            override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                // On success the retry state for this callback is dropped, so a later call with
                // the same lambda starts counting from 0 again.
                dramaRetryCount.remove(ie)
                requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(ie)
                if (dataList != null && dataList.isNotEmpty()) {
                    // Only the first returned drama is used. An empty or null list is reported as
                    // null, the same as a final failure.
                    val drama = dataList[0]
                    ie(DramaConverter.convert(drama))
                } else {
                    ie(null)
                }
            }
        })
    }

    /**
     * 重试请求短剧数据
     */
    private fun retryRequestDrama(id: Long, ie: (DramaEpisodeInfo?) -> Unit) {
        // The new request goes out first, and only then does the count for ie go up by one.
        // requestDramaById itself never changes the count.
        requestDramaById(id, ie)
        dramaRetryCount[ie] = (dramaRetryCount[ie] ?: 0) + 1
    }

    /**
     * 请求全部短剧数据（递归获取所有页）
     * 
     * @param page 页码
     * @param allGZdpDramas 已获取的短剧
     * @param callBack 结果回调
     */
    private fun requestAllDrama(
        page: Int, allGZdpDramas: MutableList<DramaEpisodeInfo>, callBack: (List<DramaEpisodeInfo>) -> Unit
    ) {
        // Each page is requested with limit Int.MAX_VALUE, and the next page is asked for only
        // after the previous one answers. For example, pages 1 and 2 returning 10 and 5 dramas
        // followed by an empty page 3 deliver 15 items.
        requestAllDrama2(page, Int.MAX_VALUE) { it ->
            if (it.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                // The same accumulating list is passed down every recursive step and handed over
                // whole at the end.
                callBack(allGZdpDramas)
            } else {
                allGZdpDramas.addAll(it)
                requestAllDrama(page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * 请求全部短剧数据
     * 
     * @param start 起始页码
     * @param limit 每页数量
     * @param ie 结果回调
     */
    fun requestAllDrama2(start: Int, limit: Int, ie: (List<DramaEpisodeInfo>) -> Unit) {
        DPSdk.factory().requestAllDrama(
            start, limit, true, DramaListCallback(ie)
        )
    }

    /**
     * 根据 ID 列表请求短剧数据（带重试机制）
     * 
     * @param ids 短剧 ID 列表
     * @param ie 结果回调
     */
    fun requestDramaByIds(ids: List<Long>, ie: (List<DramaEpisodeInfo>) -> Unit) {
        // Uses the same token scheme as requestDramaById, but on its own handler and its own count
        // map.
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(ie)
        DPSdk.factory().requestDrama(ids, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                idsRetryCount.remove(ie)
                requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(ie)
                if (dataList != null) {
                    val converted = dataList.mapNotNull { DramaConverter.convert(it) }
                    ie(converted)
                } else {
                    // A null list from the SDK is treated as an empty result.
                    ie(ArrayList())
                }
            }

            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                if ((idsRetryCount[ie] ?: 0) < MAX_RETRY_COUNT) {
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(ie)
                    requestDramaDramaIdsRetryCountHandler.postAtTime({ retryRequestDramaByIds(ids, ie) }, ie, SystemClock.uptimeMillis() + RETRY_DELAY_MS)
                } else {
                    idsRetryCount.remove(ie)
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(ie)
                    // Once retries run out, the caller gets an empty list, the same shape as a
                    // successful empty answer.
                    ie(ArrayList())
                }
            }
        })
    }

    /**
     * 重试请求短剧数据（按 ID 列表）
     */
    private fun retryRequestDramaByIds(ids: List<Long>, ie: (List<DramaEpisodeInfo>) -> Unit) {
        requestDramaByIds(ids, ie)
        idsRetryCount[ie] = (idsRetryCount[ie] ?: 0) + 1
    }

    /**
     * 请求第一页并获取全部短剧
     */
    fun requestAllDramaFromStart(callBack: (List<DramaEpisodeInfo>) -> Unit) {
        // Starts at page 1 with a new list, so separate calls never share results.
        requestAllDrama(1, mutableListOf(), callBack)
    }

    /**
     * 创建短剧详情 Widget 包装类
     */
    private class DramaWidgetWrapper(private val widget: IDPWidget) : GZDPWidget {
        /**
         * Each GZDPWidget call is forwarded to the wrapped SDK widget. currentDramaIndex is mapped
         * to the getter and setter pair.
         */
        override fun backRefresh() = widget.backRefresh()
        override fun canBackPress() = widget.canBackPress()
        override fun destroy() = widget.destroy()
        override fun getCurrentDramaIndex() = widget.currentDramaIndex
        override fun getFragment(): Fragment = widget.fragment
        override fun seekTo(index: Int, time: Long) {
            widget.seekTo(time)
        }

        override fun refresh() = widget.refresh()
        override fun scrollToTop() = widget.scrollToTop()
        override fun setCurrentDramaIndex(index: Int) {
            widget.currentDramaIndex = index
        }
    }

    /**
     * 创建短剧详情页面 Widget
     * 
     * @param drama 短剧信息
     * @param bottomOffset 底部偏移
     * @param topTipsMarginTop 顶部提示边距
     * @param onBackListener 返回按钮监听器
     * @param listener 短剧详情监听器
     * @return 短剧详情视图
     */
    fun createDramaDetailWidget(
        drama: DramaEpisodeInfo,
        bottomOffset: Int,
        topTipsMarginTop: Int,
        onBackListener: View.OnClickListener?,
        listener: IGZDPDramaListener
    ): GZDPWidget {
        // drama must have come from convert: csjDramaInfo has to hold a DPDrama, or this cast
        // throws.
        val dInfo = drama.csjDramaInfo as DPDrama
        val widget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .id(dInfo.id)
                .index(drama.currentEpisode)
                .detailConfig(
                    DPDramaDetailConfig.obtain(StringDecoder.decode(byteArrayOf(), byteArrayOf())).apply {
                        bottomOffset(bottomOffset)
                        infiniteScrollEnabled(false)
                        scriptTipsTopMargin(topTipsMarginTop)
                        // The left top tips are hidden when no back listener is given. Otherwise
                        // they stay visible and use that listener.
                        hideLeftTopTips(onBackListener == null, onBackListener)
                        hideMore(true)
                        listener(DramaDetailListenerAdapter(listener))
                    }
                )
        )
        // The SDK widget is returned only through the wrapper, so callers depend on GZDPWidget
        // rather than IDPWidget.
        return DramaWidgetWrapper(widget)
    }
}
