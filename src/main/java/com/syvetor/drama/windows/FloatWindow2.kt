/*
 * Shows one shared web overlay on top of whichever activity is in front, moving the same view
 * between activities' content roots instead of creating one per page. show asks DataCenter whether
 * the overlay may appear, then on the main thread creates or reloads the web view, schedules its
 * insertion and registers lifecycle callbacks once. scheduleShow detaches the view from the
 * previous page and posts showPage 10 ms later. showPage attaches the view, fades it in, records
 * the page and runs page-change actions queued while the switch was running. The other overrides
 * push state into the page by loading script URLs, and hide tears everything down so the next show
 * starts fresh.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.AppHelper
import unnamed.IFloatWindow
import unnamed.MainThreadRunner
import unnamed.MovieTicketRefreshEvent
import unnamed.PopupLifecycleCallbacks
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.WebViewUtils
import unnamed.removeFromParent

/**
 * 全局浮层窗口
 * 2 确保每个页面只插入一次
 */
class FloatWindow2 : IFloatWindow {
    /**
     * Set only by rememberPage, as a simple class name; showPage compares against it to decide
     * whether a page change is reported, and while it is null every shown page counts as a change.
     */
    private var pageClassName: String? = null // 上个界面的pageClassName
    /**
     * Keeps the lifecycle callbacks from being registered twice; hide clears it when it
     * unregisters them.
     */
    private var lifecycleRegistered = false
    /**
     * Lazy, so the same callbacks instance is both registered and unregistered.
     */
    private val floatWindowActivityLifecycle by lazy { PopupLifecycleCallbacks(this) }
    /**
     * The single overlay view shared by all pages; null until the first show and again after hide.
     */
    private var webView: DramaOverallWebView? = null
    /**
     * Holds the localClassName of every activity the overlay has been attached to; hide leaves it
     * as it is.
     */
    private val pageNames = mutableSetOf<String>()
    /**
     * localClassName of the activity hosting the overlay; empty before the first showPage and
     * after hide, which makes onPageChange queue its action.
     */
    private var currentPage: String = ""
    /**
     * True from a successful compareAndSet in scheduleShow until showPage finishes, or until the
     * early return when the view is already in place.
     */
    private val switchInProgress = AtomicBoolean(false)
    /**
     * Page-change actions deferred by onPageChange, drained after each completed showPage.
     */
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()
    /**
     * True until the first delayed sendStatus runs; hide sets it back so the next session's first
     * status is delayed again.
     */
    private var ready = true

    private fun logMessage(msg: String) {
    }

    /**
     * The availability check answers through a callback, and the view work is then posted to the
     * main thread and skipped if the activity was destroyed meanwhile; an existing view is reused
     * with reloadIfNeeded rather than rebuilt.
     */
    override fun show(activity: Activity) {
        DataCenter.getInstance().isShowUnStartedDramaFloatWindow { type ->
            if (DataCenter.getInstance().canShowUnStartedDramaFloatWindow(type)) {
                val iMainService = ComponentManager.getInstance().getMainService()
                iMainService.runOnMainThread {
                    if (activity.isDestroyed)
                        return@runOnMainThread
                    if (webView == null) {
                        webView = DramaOverallWebView(activity)
                    } else {
                        webView?.reloadIfNeeded()
                    }
                    scheduleShow(activity)
                    if (!lifecycleRegistered) {
                        lifecycleRegistered = true
                        AppHelper.getApplication()?.registerActivityLifecycleCallbacks(floatWindowActivityLifecycle)
                    }
                }
            }
        }
    }

    /**
     * Main-looper handler used only for the delayed showPage, kept as one instance so earlier
     * posts can be cancelled.
     */
    private val showHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private fun scheduleShow(activity: Activity) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity
        // Only one switch may run at a time; a call made while another is in flight does nothing,
        // so its activity does not receive the overlay from that call.
        if (switchInProgress.compareAndSet(false, true)) {
            webView?.let { webView ->
                val content = activity.findViewById<View>(android.R.id.content)
                // The view already sits in this activity's content, so the flag is released and
                // nothing is moved.
                if (content is ViewGroup && webView.parent == content) {
                    switchInProgress.set(false)
                    return
                }

                // A View can have only one parent, so it must leave the old page's hierarchy
                // before addView in showPage; its web view is paused while detached.
                this.webView.removeFromParent()
                webView.getWebView()?.onPause()
            }

            // Drops any showPage still waiting so only this activity's post runs.
            showHandler.removeCallbacksAndMessages(null)
            showHandler.postDelayed({
                showPage(activity)
            }, 10)
        }
    }

    /**
     * If content is not a ViewGroup the view is not attached, but the page bookkeeping still runs
     * and the switch flag is still released.
     */
    private fun showPage(activity: Activity) {
        val content = activity.findViewById<View>(android.R.id.content)

        if (content is ViewGroup) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            webView?.apply {
                // Back-press forwarding starts off on each attach, so onBackPressed returns false
                // until something enables it.
                backPressEnabled = false
                content.addView(this)
                getWebView()?.onResume()
                // Cancelling first and resetting alpha to 0 gives each page a full fade-in even if
                // the previous fade stopped halfway.
                animate()?.cancel()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                alpha = 0f
                animate()?.cancel()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                animate()?.alpha(1f)?.start()
            }
        }

        val className = activity.localClassName

        // switchInProgress is still true here, so onPageChange below queues its action and
        // runPendingActions runs it once the flag is cleared.
        currentPage = className
        if (activity::class.simpleName != pageClassName) {
            val simpleName = activity.javaClass.simpleName
            onPageChange(activity, simpleName)
        }
        // Stored as localClassName, while the change check above uses simple names.
        pageNames.add(activity.localClassName)
        switchInProgress.set(false)
        runPendingActions()
    }

    /**
     * Runs the actions in the order they were added, then empties the list.
     */
    private fun runPendingActions() {
        if (pendingActions.isNotEmpty()) {
            for (action in pendingActions) action()
            pendingActions.clear()
        }
    }

    /**
     * Matches by localClassName, so any instance of the same activity class counts as added.
     */
    override fun isPageAdded(activity: Activity): Boolean {
        return pageNames.contains(activity.localClassName)
    }


    override fun onPageVisible(activity: Activity) {
        notifyVisibilityChange(activity, null)
    }

    /**
     * Wraps status in a JSON object, places it after a fixed prefix and before ")" to form a
     * script URL, and loads it; loadUrl2 passes the same URL to the analytics helper. With no
     * inner web view the status is dropped.
     */
    override fun sendStatus(status: String) {
        webView?.getWebView()?.let { webView ->
            try {
                val args = JSONObject()
                args.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + args + ")"
                webView.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(webView, url)
                logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), args)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same pattern as sendStatus, with duration, reason and isAdViewShow as the three fields of
     * the JSON object.
     */
    override fun notifyAdState(isAdViewShow: Int, duration: Int, reason: String) {
        webView?.getWebView()?.let { webView ->
            try {
                val args = JSONObject()
                args.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), duration)
                args.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), reason)
                args.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isAdViewShow)
                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + args +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                webView.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(webView, url)

                logMessage(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + args +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Defers the work when no page has been shown yet or a switch is running; otherwise runs it at
     * once.
     */
    override fun onPageChange(activity: Activity, pageName: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + switchInProgress.get() +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPage
        val action = { dumpPageState(activity, pageName) }
        if (currentPage.isEmpty() || switchInProgress.get()) {
            pendingActions.add(action)
        } else {
            action()
        }
    }

    /**
     * Acts only if the activity still hosts the overlay; installs a page callback whose true
     * result sends pageName as the status.
     */
    private fun dumpPageState(activity: Activity, pageName: String) {

        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPage +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView?.getWebView()
        if (isCurrentPage(activity)) {
            webView?.let {
                it.setPageCallback(object : ResultCallback2<Boolean> {
                    override fun onResult(result: Boolean?) {
                        result?.let { show ->
                            if (show) {
                                // The first true result waits 200 ms and only then clears ready,
                                // so a second true within those 200 ms also takes the delayed
                                // path; later results send at once.
                                if (ready) {
                                    MainThreadRunner.runDelayed({
                                        sendStatus(pageName)
                                        ready = false
                                    }, 200L)
                                } else {
                                    sendStatus(pageName)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Compares localClassName values, the same form stored in currentPage.
     */
    private fun isCurrentPage(activity: Activity) = (currentPage == activity.localClassName)

    override fun rememberPage(activity: Activity) {
        pageClassName = activity::class.simpleName
    }

    /**
     * Returns true only when forwarding is enabled, the inner web view exists and evaluateJs does
     * not throw; a failed cast to BaseWebView also lands in the catch and yields false.
     */
    override fun onBackPressed(): Boolean {
        webView?.let {
            if (it.backPressEnabled) {
                it.getWebView()?.let { webView ->
                    return try {
                        WebViewUtils.evaluateJs(webView as BaseWebView, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        true
                    } catch (e: Exception) {
                        false
                    }
                }
            }
        }
        return false
    }

    /**
     * Ignored unless the activity is the current page; null params loads a fixed script, otherwise
     * params is embedded between a prefix and a suffix.
     */
    override fun notifyVisibilityChange(activity: Activity, params: org.json.JSONObject?) {
        if (!isCurrentPage(activity))
            return
        webView?.getWebView()?.let { webView ->
            try {
                val url = if (params == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                webView.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(webView, url)
                logEvent(url)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * args defaults to an empty JSON object for events that carry no arguments.
     */
    private fun logEvent(event: String, args: JSONObject = JSONObject()) {
        event + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(args.toJSONString())
    }

    /**
     * Two recognised types map to event codes 0 and 1; other types are ignored. contains is used
     * because currentPage holds localClassName, which can carry a package-relative prefix before
     * the simple name.
     */
    override fun refreshTicket(type: String) {
        if (type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            DramaPlayActivity::class.simpleName?.let {
                if (currentPage.contains(it)) {
                    EventBus.getDefault().post(MovieTicketRefreshEvent(0))
                }
            }
        } else if (type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            DramaPlayActivity::class.simpleName?.let {
                if (currentPage.contains(it)) {
                    EventBus.getDefault().post(MovieTicketRefreshEvent(1))
                }
            }
        }
    }

    /**
     * Detaches and destroys the inner web view and resets currentPage, ready and the lifecycle
     * flag, so the next show builds a new view and registers again; pageNames and pageClassName
     * are kept.
     */
    override fun hide() {
        webView?.removeFromParent()
        webView?.getWebView()?.destroy()
        webView = null
        currentPage = ""
        ready = true
        lifecycleRegistered = false
        AppHelper.getApplication()?.unregisterActivityLifecycleCallbacks(floatWindowActivityLifecycle)
    }

    /**
     * Loads one fixed script URL into the inner web view, doing nothing when there is none.
     */
    override fun runPresetScript() {
        webView?.getWebView()?.let { webView ->
            try {
                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                webView.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(webView, url)
                logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmField
        val defaultPayload: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
