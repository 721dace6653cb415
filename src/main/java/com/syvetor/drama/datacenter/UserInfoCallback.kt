/*
 * Receives an AppConfig from the account service, saves it in CachedValueStore inside a
 * JSONObject, and then forwards it to the optional callback.
 */
package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON

import org.json.JSONObject

import unnamed.CachedValueStore
import unnamed.ConfigCallback
import unnamed.StringDecoder
import unnamed.AppConfig

/**
 * 用户信息回调类
 * 用于处理用户信息的回调
 */
class UserInfoCallback(
    private val callback: ((AppConfig) -> Unit)?
) : ConfigCallback {

    /**
     * 当获取到用户信息时的回调
     * @param userInfo 用户信息
     */
    override fun onSuccess(userInfo: AppConfig?) {
        // A null config is neither cached nor forwarded.
        if (userInfo == null) return

        val dataResult = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The config is serialized with fastjson and reparsed into an org.json JSONObject, so
            // it is stored as a nested object rather than as a string.
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(userInfo)))
        }
        // 保存用户信息到缓存
        CachedValueStore.saveCached(dataResult)
        callback?.invoke(userInfo)
    }

    /**
     * Failures are ignored, and the callback is not invoked.
     */
    override fun onError(message: String?) {
    }
}
