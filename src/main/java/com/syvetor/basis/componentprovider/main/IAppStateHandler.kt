/*
 * Pairs foreground and background hooks with refresh variants, plus a query on whether relaunch is
 * suppressed.
 */
package com.syvetor.basis.componentprovider.main

/**
 * 应用前后台切换
 */
interface IAppStateHandler {

    fun onEnterForeground()

    fun onEnterBackground()

    fun onForegroundRefresh()

    fun onBackgroundRefresh()

    fun isRelaunchSuppressed(): Boolean
}
