/*
 * Wraps one ad unit in a cacheable AdController2 that loads through the application context and
 * reports each successful load to onLoaded. On failure it schedules another load on the main
 * thread after a fixed delay. Showing an ad immediately starts loading the next one, and getAd
 * returns whatever ad data the controller currently holds.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdCallback
import unnamed.AdController2
import unnamed.AdInfo2
import unnamed.AdRequest
import unnamed.AppHelper

class AHighEcpmDramaA(
    var adUnitId: String,
    // 广告加载成功时回调
    var onLoaded: (AHighEcpmDramaA) -> Unit,
) {
    private val checkEcpmHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var loader: AdController2 = AdController2(
        AdRequest().apply {
            context = AppHelper.getApplication()
            jsonData = this@AHighEcpmDramaA.adUnitId
            cacheable = true
            listener = object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onLoaded(this@AHighEcpmDramaA)
                }

                // Retries have no counter, so each failure posts another load 60000 ms later on
                // the main looper for as long as loads keep failing.
                override fun onAdFailed(errorMsg: String?) {
                    super.onAdFailed(errorMsg)
                    // 加载失败后延迟重试
                    checkEcpmHandler.postDelayed({ load() }, timeoutMillis)
                }
            }
        }
    )

    private var listener: AdCallback? = null

    fun load() = loader.load()

    fun showAd(activity: Activity) {
        loader.show(activity)
        // Loading again right after show lets the controller fill its cache with the next ad.
        loader.load()
    }

    fun getAd(): AdInfo2? {
        return loader.getAdData()
    }

    companion object {
        private const val timeoutMillis = 60000L
    }
}
