/*
 * Hosts a web page inside a frame layout that ignores touches outside rectangles the page
 * declares. Through a JS callback the page sets backPressEnabled and the list of touchable areas.
 * On each ACTION_DOWN those areas are converted from dp to px and tested against the raw screen
 * position, and the result gates every event of that gesture. The URL is a debug-saved value when
 * debugging and non-empty, otherwise the withdraw route, and reloadIfNeeded reuses that choice.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.web.view.QuanWebView
import kotlin.jvm.JvmOverloads
import unnamed.DebugConfig
import unnamed.DisplayHelper
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.VideoTouchAreaHandler

class DramaOverallWebView @JvmOverloads constructor(context: Context,
                          attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Assigned at the end of init; nullable, so every accessor uses safe calls.
     */
    private var webView: QuanWebView?
    var backPressEnabled = false
    /**
     * Decided once per gesture at ACTION_DOWN and kept for the following move and up events.
     */
    private var touchEnabled = false
    /**
     * Null until the page reports areas; while null, checkTouchArea leaves touchEnabled false, so
     * all touches are dropped.
     */
    private var touchAreas: List<DisableTouchAreaBean>? = null

    init {
        inflate(context, R.layout.gz_drama_overall_web, this)
        val quanWebView = findViewById<QuanWebView>(R.id.quan_web_view)

        quanWebView.run {
            enablePullToRefresh(false)
            setJsCallback(null, object : VideoTouchAreaHandler {
                override fun enableOnBackPressed(enable: Boolean) {
                    backPressEnabled = enable
                }

                override fun setDisableTouchAreas(list: List<DisableTouchAreaBean>) {
                    touchAreas = list
                }
            })

            enableLoadingView(false)
            enableErrorView(false)

            // Inside run, this is the QuanWebView being configured.
            loadUrl(this)
        }
        webView = quanWebView
    }

    private fun loadUrl(view: QuanWebView?) {
        // Outside debug the saved URL is always empty, so the withdraw URL is loaded.
        val savedUrl = if (DebugConfig.isDebug()) {
            DramaDebug.getSavedUrl()
        } else {
            ""
        }
        if (savedUrl.isNotEmpty()) {
            view?.loadWebUrl(savedUrl, true)
        } else {
            view?.loadWebUrl(DramaRouterPath.buildWithdrawUrl(), true)
        }
    }

    private fun checkTouchArea(x: Float, y: Float) {
        touchAreas?.let {
            var left: Float
            var right: Float
            var top: Float
            var bottom: Float
            // Reset before the loop, so an empty list disables touches.
            touchEnabled = false
            for (area in it) {
                left = DisplayHelper.dpToPx(area.x).toFloat()
                // Example: x=10, w=100 dp at density 2 gives left 20 and right 220 px.
                right = left + DisplayHelper.dpToPx(area.w)
                top = DisplayHelper.dpToPx(area.y).toFloat()
                bottom = top + DisplayHelper.dpToPx(area.h)

                val areaInfo = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${left}-${right}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${top}-${bottom}"

                // Comparisons are strict, so a touch exactly on an edge such as x=20 misses; raw
                // coordinates mean areas are measured from the screen origin.
                if (x > left && x < right && y > top && y < bottom) {
                    val hitInfo = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${left}-${right}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${top}-${bottom}"
                    touchEnabled = true
                    break
                }
            }
        }
    }

    fun reloadIfNeeded() {
        webView?.let {
            if (it.needsReload()) {
                loadUrl(it)
            }
        }
    }

    // Touches are only handled here when the gesture started inside one of the areas reported by the page
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX
        val y = ev.rawY

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                checkTouchArea(x, y)
            }
        }

        // Returning false on ACTION_DOWN declines the gesture, so this view gets none of its later
        // events.
        return if (touchEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }

    /**
     * Exposes the inner WebView of QuanWebView, or null when none is set.
     */
    fun getWebView(): WebView? {
        return webView?.getWebView()
    }

    fun setPageCallback(callback: ResultCallback2<Boolean>) {
        webView?.setPageCallback(callback)
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
