/*
 * Loads several ad positions at once for one LoadRequest, waits until each has reported, and then
 * picks the one with the highest weighted ecpm to show. loadCompare creates one AdController2 per
 * entry in the request's items and records it as a loading LoadTask in tasksByRequest. Load and
 * fail callbacks go through updateTasks, which marks the task ready or empty; once no other task
 * is still loading, it posts either a ready or a failed callback to the request's listener on the
 * main thread. showCompare later asks findBestTask for the winner and shows it, and entries stay
 * in tasksByRequest until removeTasks drops them.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.a.style.CPOnSPage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AdCallback
import unnamed.AdController2
import unnamed.AdRequest
import unnamed.DecimalUtils
import unnamed.MainThreadRunner
import unnamed.StatusInfo
import unnamed.StringDecoder

/**
 * Private constructor: getInstance() and instance both hand out the same lazily built object.
 */
class ACompareLoadCenter private constructor() {
    companion object {
        private val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * The default lazy mode is synchronized, so concurrent first calls still create a single
         * instance.
         */
        private val INSTANCE: ACompareLoadCenter by lazy { ACompareLoadCenter() }

        // task states
        private const val STATE_LOADING = 1
        /**
         * A task is ready when its controller reported with ad data whose positionId is non-empty,
         * and empty otherwise. Only ready tasks compete in findBestTask.
         */
        private const val STATE_READY = 2
        private const val STATE_EMPTY = 3

        fun getInstance(): ACompareLoadCenter {
            return INSTANCE
        }

        /**
         * Java callers see this getter as instance() rather than getInstance(), which would clash
         * with the function above.
         */
        @get:JvmName("instance")
        val instance: ACompareLoadCenter get() = INSTANCE

        /**
         * Posted when every task has reported and none is ready.
         */
        private fun notifyLoadFailed(compareParams: LoadRequest) {
            compareParams.listener?.onAdFailed(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        /**
         * Posted by loadCompare when the items map is present but has no entries.
         */
        private fun notifyNoAds(compareParams: LoadRequest) {
            compareParams.listener?.onAdFailed(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        private fun notifyReady(compareParams: LoadRequest) {
            compareParams.listener?.onAdLoaded()
        }

        /**
         * Posted by showCompare when it has nothing it can show, with status code -1.
         */
        private fun notifyError(compareParams: LoadRequest) {
            compareParams.listener?.onAdError(
                StatusInfo(
                    -1,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            )
        }
    }

    /**
     * LoadRequest does not override equals or hashCode, so unless a subclass does, each instance
     * is its own key in tasksByRequest.
     */
    open class LoadRequest {
        var items: Map<String, LoadItem>? = null  // 预加载的key----LoadItem
        var listener: AdCallback? = null
        var activity: Activity? = null

        /**
         * type chooses how showCompare displays a winner, and value weights the ecpm when tasks
         * are compared.
         */
        open class LoadItem {
            companion object {
                const val TYPE_ACTIVE = 1
            }

            var type: Int = -1
            /**
             * The default of 1.0 leaves ecpm unchanged. For example, ecpm 50 with value 1.2 scores
             * 60.
             */
            var value: Double = 1.0

            override fun toString(): String {
                return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + value + ")"
            }
        }
    }

    /**
     * One task per position key per loadCompare call. state is 0 only until loadCompare sets it to
     * loading.
     */
    open class LoadTask {
        var key: String? = null
        var item: LoadRequest.LoadItem? = null
        var state: Int = 0
        var request: AdController2? = null
    }

    /**
     * Lists are CopyOnWriteArrayList, so iterating in updateTasks or findBestTask works on a
     * snapshot and doesn't throw while loadCompare appends tasks.
     */
    private val tasksByRequest = ConcurrentHashMap<LoadRequest, CopyOnWriteArrayList<LoadTask>>()

    /**
     * Called from both onAdLoaded and onAdFailed with the controller that reported. Ready versus
     * empty is decided by that controller's positionId, not by which callback fired.
     */
    private fun updateTasks(key: String, compareParams: LoadRequest, request: AdController2) {
        // Once removeTasks has dropped the request, late callbacks change nothing and notify
        // nobody.
        if (!tasksByRequest.containsKey(compareParams)) return
        val tasks = tasksByRequest[compareParams]
        val adData = request.getAdData()
        var name: String
        val hasData: Boolean
        if (!TextUtils.isEmpty(adData.positionId)) {
            name = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adData.ecpm + ""
            hasData = true
        } else {
            name = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + ""
            hasData = false
        }
        if (tasks != null) {
            // The reporting task counts as finished. Every other task must also have left the
            // loading state. With A ready, B loading and C reporting, this stays false; when B
            // then reports, it becomes true and the listener is notified.
            var allLoaded = true
            tasks.forEach { task ->
                if (request == task.request) {
                    if (hasData) task.state = STATE_READY else task.state = STATE_EMPTY
                } else if (task.state == STATE_LOADING) {
                    allLoaded = false
                }
            }

            if (allLoaded) {
                name = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + compareParams.items + ""
                // The final outcome depends on whether any ready task exists, not on the state of
                // the task that reported last.
                if (findBestTask(compareParams) != null) {
                    name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    MainThreadRunner.post { notifyReady(compareParams) }
                } else {
                    name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    MainThreadRunner.post { notifyLoadFailed(compareParams) }
                }
            } else {
                name = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + compareParams.items + ""
            }
        }
    }

    /**
     * Scores each ready task as ecpm times its item value and returns the highest, or null when
     * there are no tasks or none is ready. needLog only changes which strings are built and does
     * not change the result. Example: A with ecpm 100 and value 1.0 scores 100, B with ecpm 80 and
     * value 1.5 scores 120, so B wins.
     */
    private fun findBestTask(compareParams: LoadRequest, needLog: Boolean = false): LoadTask? {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (needLog) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        var message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + compareParams.items + ""
        var bestTask: LoadTask? = null
        val tasks = if (tasksByRequest.containsKey(compareParams)) tasksByRequest[compareParams] else null
        if (tasks != null) {
            for (task in tasks) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val request = task.request
                if (STATE_READY == task.state) {
                    val adData = request?.getAdData()
                    // A ready task whose controller no longer returns a positionId is skipped
                    // here.
                    if (adData != null && !TextUtils.isEmpty(adData.positionId)) {
                        message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + task.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adData.ecpm + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + task.item?.value + '」'
                        if (bestTask == null) {
                            message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + task.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adData.ecpm + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + task.item?.value + '」'
                            bestTask = task
                        } else {
                            val bestPrice = bestTask.request?.getAdData()?.ecpm
                            val price = adData.ecpm
                            // If the current best has no ecpm, no later candidate can replace it.
                            if (bestPrice != null) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val price1 = DecimalUtils.multiplyDouble(bestPrice, bestTask.item?.value ?: 1.0)
                                message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestTask.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestPrice + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestTask.item?.value + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price1 + '」'
                                val price2 = DecimalUtils.multiplyDouble(price, task.item?.value ?: 1.0)
                                message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + task.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + task.item?.value + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price2 + '」'
                                // The comparison is strict, so equal scores keep the task that
                                // comes first in the list, which follows the items map's iteration
                                // order.
                                if (price2 > price1) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + task.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + task.item?.value + '」'
                                    bestTask = task
                                } else {
                                    // 选择更早加载的价格高的
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestTask.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestPrice + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestTask.item?.value + '」'
                                }
                            }
                        }
                    }
                }
            }
        }
        if (bestTask == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestTask.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestTask.request?.getAdData()?.ecpm + '」'
        }

        if (needLog) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return bestTask
    }

    /**
     * After this, findBestTask returns null for the request, so a following showCompare posts an
     * error.
     */
    fun removeTasks(compareParams: LoadRequest) {
        tasksByRequest.remove(compareParams)
    }

    /**
     * A null items map does nothing and fires no callback. An empty map posts a no-ads failure.
     * Otherwise each entry's key becomes the position id of a new load.
     */
    fun loadCompare(compareParams: LoadRequest, timeoutMill: Long? = null) {
        if(compareParams.items?.isEmpty() == true){
            MainThreadRunner.post{ notifyNoAds(compareParams) }
            return
        }
        compareParams.items?.forEach { entry ->
            val positionId = entry.key
            val defaultPrice = entry.value.value
            val request = AdRequest().also {
                it.setContext(compareParams.activity)
                it.setJsonData(positionId)
            }
            val loader = AdController2(request)
            // Display events are passed straight to the caller's listener. Load and fail results
            // go to updateTasks instead, so the caller gets one combined outcome.
            loader.setAdListener(object : AdCallback() {
                override fun onAdShowed() {
                    super.onAdShowed()
                    compareParams.listener?.onAdShowed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    compareParams.listener?.onAdClicked()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + positionId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + defaultPrice + ""
                    updateTasks(positionId, compareParams, loader)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    compareParams.listener?.onAdClosed()
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + positionId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + defaultPrice + ""
                    updateTasks(positionId, compareParams, loader)
                }

                override fun onReward() {
                    super.onReward()
                    compareParams.listener?.onReward()
                }

                override fun onAdDismiss() {
                    super.onAdDismiss()
                    compareParams.listener?.onAdDismiss()
                }

                override fun onAdExposure() {
                    super.onAdExposure()
                    compareParams.listener?.onAdExposure()
                }

                override fun onVideoFinished() {
                    super.onVideoFinished()
                    compareParams.listener?.onVideoFinished()
                }

                override fun onAdSkipped() {
                    super.onAdSkipped()
                    compareParams.listener?.onAdSkipped()
                }

                override fun onAdError(error: StatusInfo?) {
                    super.onAdError(error)
                    compareParams.listener?.onAdError(error)
                }
            })
            //添加到任务列表
            val tasks = if (tasksByRequest.containsKey(compareParams)) tasksByRequest[compareParams] else CopyOnWriteArrayList()
            tasks?.apply {
                val task = LoadTask()
                    .apply {
                        this.state = STATE_LOADING
                        this.request = loader
                        this.key = positionId
                        this.item = entry.value
                    }
                add(task)
                // Stores a new list the first time. When the list is already present, this puts
                // the same list back.
                tasksByRequest.put(compareParams, this)
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + positionId + ""
            // Only a positive timeout uses loadWithTimeout. Null, zero or a negative value falls
            // back to a plain load.
            if(timeoutMill!=null&&timeoutMill>0){
                loader.loadWithTimeout(timeoutMill)
            }else {
                loader.load()
            }
        }
    }

    /**
     * Call this after the ready callback. An active-type winner opens CPOnSPage on the top
     * activity with the winning key, while other types show the winning controller on the
     * request's activity. Every other case falls through to the error callback, including no
     * winner, a null item, a missing top activity or key, and a null controller.
     */
    fun showCompare(compareParams: LoadRequest) {
        val task = findBestTask(compareParams, true)
        val item = task?.item
        val request = task?.request
        if (task != null && item != null) {
            if (item.type == LoadRequest.LoadItem.TYPE_ACTIVE) {
                if (ActivityUtils.getTopActivity() != null && task.key != null) {
                    CPOnSPage.show(ActivityUtils.getTopActivity(), task.key!!, compareParams.listener)
                    return
                }
            } else {
                if (request != null) {
                    request.show(compareParams.activity)
                    return
                }
            }
        }
        MainThreadRunner.post{ notifyError(compareParams) }
    }

    /**
     * Starts a load for one position with no listener, and does not record it in tasksByRequest,
     * so findBestTask and showCompare never see it.
     */
    fun loadSingle(positionId: String, activity: Activity) {
        val request = AdRequest().also {
            it.setContext(activity)
            it.setJsonData(positionId)
        }
        AdController2(request).load()
    }
}
