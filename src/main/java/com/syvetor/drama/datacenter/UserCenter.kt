/*
 * Provides a lazily created singleton for loading user config. loadUserInfo answers from a cached
 * AppConfig parsed with fastjson, or else asks the account service through UserInfoCallback, which
 * writes the cache. requestUserInfo runs authorize, then login, then a load that skips the cache.
 * Each failure on that path shows a toast, but only the cancel and error branches pass null to the
 * callback.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager

import org.json.JSONObject

import unnamed.AdResult
import unnamed.AppHelper
import unnamed.CachedValueStore
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.ToastUtil
import unnamed.AppConfig

class UserCenter {

    /**
     * 获取用户信息（缓存/网络）
     */
    fun loadUserInfo(
        useCache: Boolean,
        callback: ((AppConfig?) -> Unit)?
    ) {
        // A non-empty cached string ends the call after it is parsed. A null or empty entry falls
        // through to the network request, because return@let leaves only the let block.
        if (useCache) {
            val dataResult = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            CachedValueStore.loadCached(dataResult)?.let { json ->
                if (TextUtils.isEmpty(json)) return@let
                val cached = JSON.parseObject(json, AppConfig::class.java)
                callback?.invoke(cached)
                // This returns from loadUserInfo itself, so the account service is not asked once
                // the cache has answered, even when callback is null.
                return
            }
        }

        // useCache is passed on as well. The callback fires only if UserInfoCallback receives a
        // non-null config.
        ComponentManager.Companion.getInstance()
            .getAccountService()
            .fetchUserInfo(UserInfoCallback(callback), useCache)
    }

    /**
     * 触发授权登录流程
     *
     * 授权并登录成功后：重新获取用户信息并回调。
     */
    fun requestUserInfo(callback: ((AppConfig?) -> Unit)?) {
        val cxt = AppHelper.getApplication()
        
        // When this check fails, a toast is shown and callback is never invoked.
        if (!AppHelper.isFloatWindowAllowedFor(cxt)) {
            ToastUtil.show(cxt, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        
        ComponentManager.Companion.getInstance()
            .getAccountService()
            .authorize(cxt, object : ResultCallback3 {
                override fun onSuccess(result: AdResult?) {
                    // A null result shows a toast and returns without invoking callback.
                    if (result == null) {
                        ToastUtil.show(cxt, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        return
                    }
                    // A successful login reloads with useCache false, so the cache read is
                    // skipped. A login failure shows a toast and does not invoke callback.
                    ComponentManager.Companion.getInstance()
                        .getAccountService()
                        .login(
                            result,
                            { loadUserInfo(false, callback) },
                            { e -> ToastUtil.show(cxt, StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
                        )
                }

                override fun onCancel() {
                    ToastUtil.show(cxt, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    callback?.invoke(null)
                }

                override fun onError(errorMessage: String?) {
                    ToastUtil.show(cxt, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    callback?.invoke(null)
                }
            })
    }

    companion object {

        const val LOGIN_TYPE_ACCOUNT = 1
        const val LOGIN_TYPE_OTHER = 2
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val TIMEOUT_MILLIS = 30_000L
        private const val TEN_MINUTES_MILLIS = 10 * 60L * 1000L
        private const val MIN_TIMESTAMP = Long.MIN_VALUE
        private const val MAX_TIMESTAMP = Long.MAX_VALUE

        /**
         * Kotlin's default lazy mode synchronizes creation, so the instance property and
         * getInstance() return the same object.
         */
        private val DATA_CENTER: Lazy<UserCenter> = lazy { UserCenter() }

        /**
         * The property getter would otherwise have the same JVM signature as getInstance(), so it
         * is renamed instance().
         */
        @get:JvmName("instance")
        val instance: UserCenter
            get() = lazyInstance

        fun getInstance(): UserCenter = lazyInstance

        private val lazyInstance: UserCenter
            get() = DATA_CENTER.value
    }
}
