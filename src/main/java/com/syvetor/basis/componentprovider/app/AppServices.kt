/*
 * Groups small app-level contracts that callers reach only through interfaces. Most members are
 * commands with no result. The queries return nullable values. Several getters return a nullable
 * Boolean, so an absent setting stays distinct from false.
 */
package com.syvetor.basis.componentprovider.app

import android.app.Application
import unnamed.AppApplication
import com.android.volley.Response
import org.json.JSONObject

/**
 * 应用信息
 */
interface IAppService {

    fun getUserToken(): String?

    fun getActivityChannel(): String?

    fun preload()
}

/**
 * 启动上报
 */
interface ILaunchService {

    fun openApp()

    fun reportUserActive()
}

/**
 * 同意隐私协议后的初始化
 */
interface IInitService {

    fun init()
}

/**
 * 扩展模块（内容sdk）初始化
 */
interface IExtraService {

    fun initialize(application: Application)
}

/**
 * 会话
 */
interface ISessionService {

    fun attach(application: Application)

    fun reset()
}

/**
 * 远端配置
 */
interface IConfigService {

    fun fetchConfig()

    /**
     * Both Volley listeners are nullable, so a caller may apply a config by id without observing
     * success or failure.
     */
    fun applyConfig(
        configId: Int,
        success: Response.Listener<JSONObject>?,
        error: Response.ErrorListener?
    )
}

/**
 * 产品信息
 */
interface IAppProvider {

    fun getAppId(): String

    fun getAppConfig(): AppApplication

    fun isShowCaseNumber(): Boolean
}

/**
 * 云控开关：未下发时为 null
 */
interface ICloudConfigManager {

    fun getChannelSwitch(): Boolean?

    fun isRestricted(): Boolean
}

interface ISettingsProvider {

    /**
     * Returns a nullable Boolean, so having no value stays distinct from an explicit false.
     */
    fun getSwitchOverride(): Boolean?
}

interface IConfigProvider {

    fun isUseLocalConfigData(): Boolean
}

/**
 * 统计
 */
interface IStatService {

    fun init()
}

interface IStatusService {

    fun refreshStatus()
}

interface ITimeInfoService {

    /**
     * Answers for each string key, so each key keeps its own expiry state.
     */
    fun isExpired(key: String): Boolean
}

/**
 * 基础组件是否可用
 */
interface IRuntime {

    fun isEnabled(): Boolean
}

/**
 * 已注册组件
 */
interface IComponentProvider {

    fun getComponentValue(): String?

    fun registerCallback(runnable: Runnable)
}

interface IComponent {

    fun post(runnable: Runnable)

    fun getInfo(): String

    fun getValue(): String
}
