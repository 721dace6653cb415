/*
 * Decides, after a successful session callback, whether the caller's Boolean callback can be
 * answered right away or must wait for a drama-status query. If DataCenter.isExpired is true for
 * the constructor timestamp, the callback gets true on the main thread. Otherwise the requesting
 * flag decides which caller starts the query and which callers are rechecked later from a queued
 * main-thread task. onError never calls the callback, so the caller gets no answer when the
 * session fails.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner
import unnamed.SessionCallback
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * 首页配置请求的回调类
 */
class IndexConfigCallback(
    private val timestamp: Long,
    private val center: DataCenter,
    private val callback: (Boolean) -> Unit
) : SessionCallback {
    
    /**
     * 首页配置请求成功的回调
     */
    override fun onSuccess(userInfo: UserInfo2?) {
        // 以下解码结果未被使用
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timestamp
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        // This check uses the timestamp given to the constructor and skips both the requesting
        // flag and the listener list when it passes.
        if (DataCenter.isExpired(center, timestamp)) {
            // 条件已满足，在主线程直接回调成功
            MainThreadRunner.runOnMainThread {
                notifySuccess(callback)
            }
        } else {
            // The compare-and-set lets only one caller switch the flag from false to true. That
            // caller registers its callback and issues the query, and every other caller takes the
            // else branch.
            if (DataCenter.getRequesting(center).compareAndSet(false, true)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                
                // 将回调添加到等待列表
                DataCenter.getListeners(center).add(callback)
                
                // The callback is added to the listeners before queryDramaStatus is called, so it
                // is already in the list when the query starts.
                DataCenter.queryDramaStatus(center, true, IndexConfigSuccess(center))
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // 已有请求在进行，排队后再判断
                MainThreadRunner.runOnMainThreadQueued(
                    {
                        // The flag and the check are read only when this queued task runs, not
                        // while the other request is still in progress.
                        queueOrRetry(center, callback)
                    },
                    true
                )
            }
        }
    }
    
    /**
     * 首页配置请求失败的回调
     */
    override fun onError(message: String?) {
        // 失败时不做处理
    }
    
    /**
     * 通知成功状态
     * 直接调用回调函数
     */
    private fun notifySuccess(callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Every path in this class passes true, and nothing here ever reports false.
        callback(true)
    }
    
    /**
     * 通知成功状态（排队后的版本）
     */
    private fun notifySuccessAsync(callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        callback(true)
    }
    
    /**
     * 将回调加入队列或直接回调
     * 根据当前状态决定是立即处理还是加入等待队列
     */
    private fun queueOrRetry(center: DataCenter, callback: (Boolean) -> Unit) {
        // 请求已结束且条件满足时直接回调成功，否则加入等待列表
        if (!DataCenter.getRequesting(center).get() && DataCenter.isExpired(center, Long.MAX_VALUE)) {
            // Unlike onSuccess, this check passes Long.MAX_VALUE instead of the constructor
            // timestamp.
            MainThreadRunner.runOnMainThread {
                notifySuccessAsync(callback)
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DataCenter.getListeners(center).add(callback)
        }
    }
}
