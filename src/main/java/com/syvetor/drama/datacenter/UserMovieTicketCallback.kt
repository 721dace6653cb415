/*
 * Turns a Boolean completion into the caller's two-Int callback and ignores the Boolean.
 * DataCenter's pending-request count and state are read on the main thread when the posted block
 * runs.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner

/**
 * 用户观影券请求完成后的回调类
 */
class UserMovieTicketCallback(
    private val callback: (Int, Int) -> Unit,
    private val center: DataCenter
) : (Boolean) -> Unit {
    
    /**
     * 在主线程中调用用户提供的回调函数
     */
    override fun invoke(result: Boolean) {
        // 在主线程中执行回调
        MainThreadRunner.runOnMainThread {
            callback(DataCenter.getPendingRequests(center), DataCenter.getState(center))
        }
    }
}
