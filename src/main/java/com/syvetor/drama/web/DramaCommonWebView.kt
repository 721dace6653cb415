/*
 * A single shared object, built on the first getInstance call, that forwards page events to one
 * FloatWindow2 held for the app's life. Each page call maps to one float-window call. The withdraw
 * calls go to DramaRouterPath, using the given activity or whichever activity is on top at the
 * time of the call.
 */
package com.syvetor.drama.web

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.windows.FloatWindow2
import org.json.JSONObject
import unnamed.IFloatWindow

/**
 * The app-wide withdraw web page: keeps the float window that lays it over the pages, and opens the
 * withdraw pages.
 */
class DramaCommonWebView private constructor() {

    private val floatWindow: IFloatWindow = FloatWindow2()

    companion object {
        // Renames the JVM getter of the delegated property so that it does not clash with
        // getInstance below.
        @get:JvmName("instanceLazy")
        private val instance by lazy { DramaCommonWebView() }

        fun getInstance(): DramaCommonWebView {
            return instance
        }
    }

    /** The main page is up: the float window remembers it. */
    fun attach(activity: Activity) {
        floatWindow.rememberPage(activity)
    }

    fun show(activity: Activity) {
        floatWindow.show(activity)
    }

    /** A tab of the main page is shown: the page is told which one. */
    fun showFor(activity: Activity, pageName: String) {
        floatWindow.onPageChange(activity, pageName)
    }

    fun hide() {
        floatWindow.hide()
    }

    /** The page takes the back key when it asked for it. */
    fun isBackHandled(): Boolean {
        return floatWindow.onBackPressed()
    }

    fun notifyResult(activity: Activity, params: JSONObject?) {
        floatWindow.notifyVisibilityChange(activity, params)
    }

    /** The page reported a new state of its window. */
    fun updateFloatWindowState(state: String) {
        floatWindow.refreshTicket(state)
    }

    fun reset(status: String) {
        floatWindow.sendStatus(status)
    }

    /** Balance or tickets changed: the page runs its refresh script. */
    fun refresh() {
        floatWindow.runPresetScript()
    }

    fun reload() {
        // Runs the same preset script that refresh runs.
        floatWindow.runPresetScript()
    }

    fun finishActivityByName(name: String) {
        // Finishes every open activity whose simple class name equals name, so several instances
        // of one class all close.
        for (activity in ActivityUtils.getActivityList()) {
            if (activity.javaClass.simpleName == name) {
                activity.finish()
            }
        }
    }

    fun jumpToWithdraw(activity: Activity?) {
        DramaRouterPath.jumpToWithdrawDefault(activity)
    }

    fun openWithdrawGuide(activity: Activity?) {
        DramaRouterPath.jumpToWithdrawAd(activity, true)
    }

    fun openWithdrawWeb(type: Int, from: Int, dramaId: String?) {
        DramaRouterPath.jumpToWithdrawDefault(ActivityUtils.getTopActivity())
    }

    fun showWithdrawGuide(type: Int, from: Int, dramaId: String?) {
        DramaRouterPath.jumpToWithdrawAd(ActivityUtils.getTopActivity(), true)
    }
}
