/*
 * Exposes the launch state two ways: as a query, and as Boolean listeners that callers add and
 * remove. runWhenReady defers a Runnable rather than returning anything.
 */
package com.syvetor.basis.componentprovider.main

import unnamed.ResultCallback2

/**
 * 启动状态：启动页展示中为 launching，主界面展示后为 ready
 */
interface ILaunchProvider {

    fun isLaunching(): Boolean

    fun addLaunchListener(listener: ResultCallback2<Boolean>)

    fun removeLaunchListener(listener: ResultCallback2<Boolean>)

    fun runWhenReady(runnable: Runnable)

    /**
     * 主界面展示后由启动页调用
     */
    fun onLaunchFinished()
}
