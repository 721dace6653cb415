/*
 * Picks high-eCPM cached ads from AHighEcpmPool that pass the user's threshold and hands them to
 * UI callbacks one at a time through redPacketCallback. Scans run on a main-thread handler and are
 * triggered by the pool callback, a delayed runnable, resume() and ad loads; startScanRedPacked
 * begins this and stopScan ends it. pendingPackets holds offered caches that are still in the
 * pool, and handledPackets holds every cache ever offered. The showing and paused flags block
 * scans until the UI's resume lambda, stopScan or resume clears them. startWatchBigVideo loads and
 * shows a separate ad, then fetches a message for the playlet.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.datacenter.DataCenter
import unnamed.AdCallback
import unnamed.AdController2
import unnamed.AdRequest
import unnamed.AppHelper
import unnamed.StringDecoder
import unnamed.ThresholdChecker
import java.util.TreeSet

class RadarRedPacketsCenter {
    /**
     * Ordered by ValidCache's own comparison, so first() and pollFirst() below depend on it.
     */
    private val pendingPackets = TreeSet<ValidCache>()
    private val handledPackets = TreeSet<ValidCache>()
    /**
     * Bound to the main looper, so every delayed scan runs on the UI thread.
     */
    private val handlerHolder = lazy { Handler(Looper.getMainLooper()) }
    private val handler by handlerHolder
    private val scanRunnableHolder = lazy {
        Runnable {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            checkScanRedPacked()
        }
    }
    private val scanRunnable by scanRunnableHolder
    /**
     * Built once per instance and shared by every startWatchBigVideo call.
     */
    private val adRequest: AdController2 = AdRequest().run {
        context = AppHelper.getApplication()
        jsonData = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return@run AdController2(this)
    }

    private var showing = false
    private var paused = false
    private var adListener: ((AHighEcpmDramaA) -> Unit)? = null
    var validCacheCallback: ((ValidCache) -> Unit)? = null

    companion object {
        @JvmField
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val scanIntervalMillis = 60_000L

        /**
         * lazy is synchronized by default, so concurrent first calls get one instance.
         */
        private val instanceHolder = lazy { RadarRedPacketsCenter() }
        /**
         * Renames the property getter so it does not clash with the explicit getInstance() on the
         * JVM.
         */
        @get:JvmName("instanceLazy")
        private val instance by instanceHolder

        fun getInstance() = instance
    }

    var redPacketCallback: ((isValidVideo: Boolean, regionValidCache: ValidCache, onResume: () -> Unit) -> Unit)? =
        null

    var scanSetCallback: ((Set<ValidCache>) -> Unit)? = null

    /**
     * Removes every posted runnable, including resume()'s delayed check, but keeps pendingPackets
     * and handledPackets.
     */
    fun stopScan() {
        adListener?.let {
            AHighEcpmPool.getInstance().removeCallback(it)
        }
        handler.removeCallbacksAndMessages(null)
        paused = false
        showing = false
    }

    /**
     * 注册广告缓存监听，立即扫描一次并开始定时扫描
     */
    fun startScanRedPacked() {
        // Created only once, so the same lambda reference can later be removed by stopScan.
        if (adListener == null) {
            adListener = {
                checkScanRedPacked()
            }
        }
        adListener?.let {
            AHighEcpmPool.getInstance().addCallback(it)
        }
        showing = false
        // Runs a check immediately, before loadAll, then lets the pool callback scan again as
        // caches arrive.
        restartScanTimer()
        AHighEcpmPool.getInstance().loadAll()
    }

    /**
     * Cancels any queued scan first, then does nothing while paused or while a packet is on
     * screen.
     */
    fun checkScanRedPacked(isValidVideo: Boolean = false) {
        handler.removeCallbacks(scanRunnable)
        if (paused) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if (showing) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val collectValidCaches = AHighEcpmPool.getInstance().collectValidCaches()
        if (collectValidCaches.isNotEmpty()) {
            // Only the first cache not yet offered reaches validCacheCallback.
            for (validCache in collectValidCaches) {
                val adId = validCache.adId
                if (isHandled(adId)) {
                    continue
                }
                validCacheCallback?.invoke(validCache)
                break
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + collectValidCaches

            //移除已有缓存中已失效的
            val toRemove = pendingPackets.filter { existing ->
                collectValidCaches.all { it.adId != existing.adId }
            }
            // Drops pending entries whose adId no longer appears among the valid caches.
            pendingPackets.removeAll(toRemove)

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingPackets

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            for (validCache in collectValidCaches) {
                val adId = validCache.adId
                if (isPending(adId)) {
                    scanSetCallback?.invoke(pendingPackets)
                    continue
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCache.ecpm

                //暂缓显示
                if (!pendingPackets.isEmpty() &&
                    pendingPackets.first().ecpm >= validCache.ecpm
                ) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    break
                }

                val userInfo = DataCenter.getInstance().loadCachedIndex()
                if (userInfo != null && ThresholdChecker.isThresholdReached(
                        userInfo.highEcpmJudgeList,
                        userInfo.highEcpmComparePre,
                        validCache.ecpm.toString()
                    )
                ) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCache.ecpm
                    // Marked handled as well, so later scans never pass this adId to
                    // validCacheCallback again.
                    pendingPackets += validCache
                    handledPackets += validCache

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingPackets
                    scanSetCallback?.invoke(pendingPackets)

                    showing = true
                    // The UI must call the lambda when it finishes, or showing stays true and
                    // every scan returns early. The lambda schedules the next scan 10 seconds
                    // later.
                    redPacketCallback?.invoke(isValidVideo, validCache) {
                        showing = false
                        handler.removeCallbacks(scanRunnable)
                        handler.postDelayed(scanRunnable, 10_000L)
                    }
                    // Returns before the final scanSetCallback, which already ran above.
                    return
                }
            }
        } else {
            // With no valid caches in the pool, nothing can stay pending.
            pendingPackets.clear()
        }
        scanSetCallback?.invoke(pendingPackets)
    }

    /**
     * Unlike checkScanRedPacked, this leaves pendingPackets untouched when the pool is empty.
     */
    fun hasPendingPacket(): Boolean {
        val collectValidCaches = AHighEcpmPool.getInstance().collectValidCaches()
        //移除已有缓存中已失效的
        if (collectValidCaches.isNotEmpty()) {
            val toRemove = pendingPackets.filter { existing ->
                collectValidCaches.all { it.adId != existing.adId }
            }
            pendingPackets.removeAll(toRemove)
        }
        if (!pendingPackets.isEmpty()) {
            // Uses up one pending entry for each true result, so repeated calls drain the set.
            pendingPackets.pollFirst()
            return true
        } else if (collectValidCaches.isNotEmpty()) {
            // Returns true on the first cache that meets the threshold, but adds nothing to
            // pendingPackets.
            for (validCache in collectValidCaches) {
                val userInfo = DataCenter.getInstance().loadCachedIndex()
                if (userInfo != null && ThresholdChecker.isThresholdReached(
                        userInfo.highEcpmJudgeList,
                        userInfo.highEcpmComparePre,
                        validCache.ecpm.toString()
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun isHandled(adId: String): Boolean {
        // Matches by adId with a linear scan, so the result does not depend on the TreeSet's
        // comparison.
        return handledPackets.any { it.adId == adId }
    }

    private fun isPending(adId: String): Boolean {
        return pendingPackets.any { it.adId == adId }
    }

    private fun restartScanTimer() {
        checkScanRedPacked()
        // Runs after the check, so a 10-second post made by a synchronously invoked resume lambda
        // is replaced by the 60-second one.
        handler.removeCallbacks(scanRunnable)
        // Apart from the resume lambda, this is the only place scanRunnable is posted.
        // checkScanRedPacked cancels it but never reposts it.
        handler.postDelayed(scanRunnable, scanIntervalMillis)
    }

    fun pause() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The timer keeps running; scans simply return early until resume() or stopScan.
        paused = true
    }

    fun resume() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        paused = false
        // A separate lambda, so removeCallbacks(scanRunnable) cannot cancel it; only stopScan's
        // full clear can.
        handler.postDelayed({
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            checkScanRedPacked()
        }, 10_000)
    }

    fun startWatchBigVideo(
        activity: Activity,
        validCache: ValidCache,
        playletId: Int,
        total: Int,
        onResult: (String?) -> Unit,
    ) {
        // The listener calls onResult once: null on load failure, or the fetch outcome after the
        // ad closes.
        adRequest.setAdListener(object : AdCallback() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adRequest.showWithTip(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                checkScanRedPacked()
            }

            override fun onAdFailed(errorMessage: String?) {
                super.onAdFailed(errorMessage)
                onResult.invoke(null)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // A total of 0 is sent as 1, while 5 stays 5.
                DataCenter.getInstance().fetchMessage(
                    playletId, if (total == 0) 1 else total, 1,
                    object : BaseCallback<String?>() {

                        override fun onSuccess(result: String?) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            onResult.invoke(result)
                        }

                        override fun onFailed(code: String?, errorMessage: String?) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            onResult.invoke(null)
                        }
                    })
            }
        })
        adRequest.load()
    }
}
