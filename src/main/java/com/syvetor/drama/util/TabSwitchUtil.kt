/*
 * Decides whether and when to show an ad on a tab switch, throttled by a shared minimum interval.
 * The companion holds process-wide state: the interval, the last-close timestamp, the cached
 * position ids and per-tab one-shot flags. Its init requests the interval from the remote fast ad
 * config. checkShowSwitchAd is the entry point: it applies the interval, waits if needed for the
 * target fragment to finish loading, then calls loadA, which resolves two position ids through
 * getAPosition and loads a compare request. When an ad closes, the timestamp is stamped and
 * preLoadTabSwitchAd primes both positions again for the next switch.
 */
package com.syvetor.drama.util

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.AdCallback
import unnamed.PromptTextProvider
import unnamed.StringDecoder

/**
 * 切tab
 */

class TabSwitchUtil private constructor() {

    companion object {
        /**
         * One-shot guards, one per tab, so that at most one whenFragmentLoaded callback is queued
         * for each tab; no shown code sets them back to false.
         */
        private var mineAdRequested = false
        private var fuliAdRequested = false

        /**
         * Time of the last ad close in epoch ms; because it starts at 0, the first check passes
         * the interval test.
         */
        var lastLoadTime: Long = 0

        /**
         * Minimum gap between a close and the next show: 60000 ms by default, until the remote
         * config replaces it.
         */
        var minIntervalMs: Long = 60 * 1000

        var adSwitchEnabled = true

        /**
         * Cached position ids filled by getAPosition; the cache is used only when both are
         * non-empty.
         */
        var aPositionId: String = ""
        var bPositionId: String = ""

        @get:JvmName("instance")
        val instance: TabSwitchUtil = InstanceHolder.instance

        fun getInstance(): TabSwitchUtil = instance

        /**
         * Runs when the companion is first initialized, so the remote interval is requested once
         * per process and applied whenever its callback arrives.
         */
        init {
            initAdIntervalSec()
        }

        private fun initAdIntervalSec() {
            DataCenter.getInstance().fetchFastAdConfig { fastAdConfig ->
                fastAdConfig?.let {
                    val interactionAdIntervalSec = it.interactionAdIntervalSec
                    //负数和0不生效
                    if (interactionAdIntervalSec > 0) {
                        // Converts seconds to ms, so 30 becomes 30000; a null config, or a value
                        // of 0 or less, keeps the current interval.
                        minIntervalMs = (interactionAdIntervalSec * 1000).toLong()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.interactionAdIntervalSec + ""
                    }

                }
            }
        }
    }

    /**
     * The holder object defers creating the single instance until it is first accessed.
     */
    private object InstanceHolder {
        val instance = TabSwitchUtil()
    }

    /**
     * Reports true only for operate modes 1, 4 and 5, the same modes for which getAPosition
     * supplies position ids; the answer arrives asynchronously through block.
     */
    fun isNeedShowSwitchAd(block: (Boolean) -> Unit) {
        OperateModeUtil.getInstance()
            .getOperateMode { mode ->
                when (mode) {
                    1, 4, 5 -> block(true)
                    else -> block(false)
                }
            }
    }

    /**
     * Warms both positions, a through CPOnSPage and b through ACompareLoadCenter.loadSingle, so a
     * later loadA has them ready.
     */
    fun preLoadTabSwitchAd(activity: Activity) {
        getAPosition { a, b ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + PromptTextProvider.resolveFreePrompt()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            CPOnSPage.preload(activity, a)
            ACompareLoadCenter.getInstance()
                .loadSingle(
                    b,
                    activity
                )
        }
    }

    fun setAdSwitchEnabled(enabled: Boolean) {
        adSwitchEnabled = enabled
    }

    fun checkShowSwitchAd(activity: Activity, childFragmentName: String) {
        // message texts are built here but not used
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + childFragmentName
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaFuliFragment::class.simpleName
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaMineFragment::class.simpleName
        // Throttles against the last close. For example, with a close at 100000 and a 60000
        // interval, a check at 130000 gives elapsed 30000 and returns without loading.
        val currentTime = System.currentTimeMillis()
        val elapsed = currentTime - lastLoadTime
        if (elapsed < minIntervalMs) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + minIntervalMs + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        // Matching uses the simple class name; any other fragment name falls through and loads
        // nothing.
        if (childFragmentName == DramaFuliFragment::class.simpleName) {
            // If the tab has already loaded, the ad loads now; otherwise one deferred load is
            // queued, and the flag drops further calls made before loading finishes.
            if (DramaFuliFragment.getFragmentLoadFinish().get()) {
                loadA(activity)
            } else if (!fuliAdRequested) {
                fuliAdRequested = true
                DramaFuliFragment.whenFragmentLoaded {
                    loadA(activity)
                }
            }
        } else if (childFragmentName == DramaMineFragment::class.simpleName) {
            if (DramaMineFragment.getIsFragmentLoadFinish().get()) {
                loadA(activity)
            } else if (!mineAdRequested) {
                mineAdRequested = true
                DramaMineFragment.whenFragmentLoaded {
                    loadA(activity)
                }
            }
        }
    }

    /**
     * Serves the cached ids when both are set; otherwise it asks for the operate mode. Modes 1, 4
     * and 5 fill and cache the ids, while any other mode passes two empty strings without caching,
     * so the mode is asked again on the next call.
     */
    private fun getAPosition(me: (String, String) -> Unit) {
        if (aPositionId.isNotEmpty() && bPositionId.isNotEmpty()) {
            me(aPositionId, bPositionId)
            return
        }
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                1 -> {
                    aPositionId = PromptTextProvider.resolveFreePrompt()
                    bPositionId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    me(aPositionId, bPositionId)
                }

                4 -> {
                    aPositionId = PromptTextProvider.resolveFreePrompt()
                    bPositionId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    me(aPositionId, bPositionId)
                }

                5 -> {
                    aPositionId = PromptTextProvider.resolveFreePrompt()
                    bPositionId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    me(aPositionId, bPositionId)
                }

                else -> me("", "")
            }
        }
    }

    /**
     * Builds one compare request covering both positions and loads it; any show happens later, in
     * onAdLoaded.
     */
    private fun loadA(activity: Activity) {
        getAPosition { a, b ->
            val loadRequest = ACompareLoadCenter.LoadRequest()

            loadRequest.activity = activity
            // Both entries weigh 1.0 and only a gets type 1. If a equals b, as with the empty ids
            // returned for other modes, mapOf keeps only the second entry.
            loadRequest.items = mapOf(
                a to ACompareLoadCenter.LoadRequest.LoadItem().apply {
                    value = 1.0
                    type = 1
                },
                b to ACompareLoadCenter.LoadRequest.LoadItem().apply {
                    value = 1.0
                },
            )
            loadRequest.listener = object : AdCallback() {
                override fun onAdError(statusInfo: unnamed.StatusInfo?) {
                    super.onAdError(statusInfo)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + statusInfo?.message
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // Stamping at close rather than at show starts the interval once the ad is
                    // dismissed, and the preload primes the next switch.
                    lastLoadTime = System.currentTimeMillis()
                    preLoadTabSwitchAd(activity)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Checked again because the load completes asynchronously, and lastLoadTime
                    // may have changed since checkShowSwitchAd tested it.
                    val currentTime = System.currentTimeMillis()
                    val elapsed = currentTime - lastLoadTime
                    if (elapsed < minIntervalMs) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + minIntervalMs + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        return
                    }
                    if (adSwitchEnabled) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        return
                    }
                    ACompareLoadCenter.getInstance().showCompare(loadRequest)
                }

                override fun onAdFailed(error: String?) {
                    super.onAdFailed(error)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                }
            }
            // Starts the load; results arrive through the listener built above.
            ACompareLoadCenter.getInstance().loadCompare(loadRequest)

        }

    }
}
