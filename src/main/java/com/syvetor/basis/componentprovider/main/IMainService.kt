/*
 * Five entry points each take a Runnable and return nothing, so queued work cannot be cancelled
 * through this interface.
 */
package com.syvetor.basis.componentprovider.main

/**
 * 主线程任务投递
 */
interface IMainService {

    fun post(runnable: Runnable)

    fun runOnMainThread(runnable: Runnable)

    fun runTask(runnable: Runnable)

    fun execute(runnable: Runnable)

    /**
     * 主界面启动完成后执行
     */
    fun runWhenReady(runnable: Runnable)
}
