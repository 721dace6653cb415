/*
 * Declares the ad contracts. IAdProvider and IAdService both turn an AdRequest into an
 * AdComponent, with or without a callback. The smaller interfaces expose cache counts, valid
 * caches, the real-ad check, a fallback error code and reward outcomes. IAdService takes its
 * Application and AdRequest3 config in two separate calls, preInit and init.
 */
package com.syvetor.basis.componentprovider.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import org.json.JSONObject
import unnamed.AdCallback
import unnamed.AdComponent
import unnamed.AdLoadCallback
import unnamed.AdRequest
import unnamed.AdRequest3

/**
 * 广告组件的创建
 */
interface IAdProvider {

    fun createLoader(request: AdRequest): AdComponent

    fun createAdComponent(request: AdRequest): AdComponent

    fun createAd(request: AdRequest, callback: AdLoadCallback): AdComponent

    fun isAvailable(adSource: Any?): Boolean
}

/**
 * 广告sdk的初始化与广告的创建、展示
 */
interface IAdService {

    fun setDebugValue(value: String)

    fun setStartState(application: Application, pending: Boolean)

    fun preInit(application: Application, config: AdRequest3)

    fun init(application: Application, config: AdRequest3)

    fun getSDKVersionCode(): Int

    fun getSDKVersionName(): String

    fun createAd(request: AdRequest): AdComponent

    fun createAd(request: AdRequest, callback: AdCallback): AdComponent

    fun createConfiguredAd(activity: Activity, config: JSONObject, callback: AdCallback): AdComponent

    fun showWithConfig(activity: Activity, config: JSONObject, loader: AdComponent)
}

interface IAdConfig {

    fun getFallbackErrorCode(): Int
}

/**
 * 广告缓存池
 */
interface ICachePoolManager {

    fun getCacheCount(adPlatform: String): Int
}

interface ICacheComponent {

    /**
     * Each entry carries its ecpm, cache value and amount. Because ValidCache orders the highest
     * ecpm first, sorting the list puts the best entry at the front.
     */
    fun getValidCaches(position: String, type: Int): List<ValidCache>
}

/**
 * 广告类型信息
 */
interface IAdInfoService {

    fun isRealADType(): Boolean

    /**
     * The action is a lambda with no result, so the caller gets no signal that it ran.
     */
    fun runWhenRealADType(context: Context, action: () -> Unit)
}

/**
 * 激励结果
 */
interface IRewardService {

    fun onRewardTimeout()

    fun onRewardResult(completed: Boolean, rewarded: Boolean)
}
