/*
 * Builds a fixed set of page addresses once, when the object is first used, and opens them through
 * ARouter by passing the address as a string extra. Addresses start either from selectBasePath or
 * from DeviceInfoBuilder.getStoredIdentity, so they stay fixed for the life of the process. The
 * public jump methods funnel into jumpToWithdrawShowGuide. It asks OperateModeUtil for the operate
 * mode, then DataCenter for the latest drama id, and either navigates or reports a result to
 * DramaCommonWebView for the calling activity. fuLiPage uses the same mode lookup but hands an
 * address to a callback instead of navigating.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.AppConstants3
import unnamed.DebugConfig
import unnamed.DecimalUtils
import unnamed.DeviceInfoBuilder
import unnamed.EventTracker2
import unnamed.StringDecoder

/**
 * 描述：剧玩模块路由信息
 */

object DramaRouterPath {
    /**
     * Returns the object itself, so callers that use instance and callers that use DramaRouterPath
     * directly share the same state.
     */
    val instance: DramaRouterPath get() = this

    //release
    val basePathRelease = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    //debug
    val basePathDebug = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    //web页面基础路径
    val fullBasePath = "${selectBasePath()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    /**
     * These initializers run in declaration order, so basePathRelease and basePathDebug must stay
     * declared above any property that calls selectBasePath; placed below it, they would still be
     * null when read. The base is chosen once here, so a later change to the stored identity does
     * not alter webPath, localPath or fullBasePath.
     */
    val webPath = "${selectBasePath()}${StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppConstants3.settingText33}"
    val localPath = "${selectBasePath()}${StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppConstants3.settingText33}"
    /**
     * This address and the ones below it start from getStoredIdentity called with the debug flag,
     * not from selectBasePath, and differ from each other only in their decoded suffix.
     */
    val drawPath = "${DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    /**
     * Returned by getHomePath, and by fuLiPage for any mode not matched by its UserUtil checks.
     */
    val mallPath = "${DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    val rulePath = "${DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    val subPagePath = "${DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    val extraPagePath = "${DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    /**
     * Opened when no drama id exists, and handed out by fuLiPage for the listed user codes, in
     * both cases with or without a suffix.
     */
    val loginPath = "${DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    /**
     * Opened directly by jumpToWithdrawShowGuide when the latest drama id passes containsKeyword2.
     */
    val withdrawPath = "${DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    //提现页面
    val withdrawPathRoute = "${DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    /**
     * buildPathWithParam appends to this address.
     */
    val recordPath = "${DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"

    //当前使用的基础路径
    private fun selectBasePath() = if (DeviceInfoBuilder.isIdentityBlank()) basePathDebug else basePathRelease
    /**
     * 提现页面在web中的完整地址
     */
    fun buildWithdrawUrl() = "${fullBasePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppConstants3.settingText33 + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.getInstance().getAppProvider().getAppId()}"

    /**
     * 跳转到提现页面路由，subPath 非空时拼接在路由之后
     */
    fun jumpToRoute(subPath: String) {
        // An empty subPath leaves the route unchanged, so passing "" opens withdrawPathRoute
        // itself; a non-empty one is joined after a decoded separator.
        var path = withdrawPathRoute
        if (!TextUtils.isEmpty(subPath)) {
            path += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + subPath
        }
         // navigation() is called without a context, so ARouter starts the page on its own; the
         // boolean extra is always true here.
         ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true).navigation()
    }

    /**
     * 构造一个带参数的字符串，用于跳转
     */
    fun buildPathWithParam(subPath: String): String {
        // Only concatenates, and unlike jumpToRoute it appends the separator even when subPath is
        // empty.
        return recordPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + subPath
    }


    /**
     * 跳转到提现页，needAd 决定跳转登录页时是否附加参数
     */
    fun jumpToWithdraw(activity: Activity?,needAd: Boolean) {
        // Guide loading is off, so in the web-result branch this caller always receives a null
        // payload.
        jumpToWithdrawShowGuide(activity,false,needAd)
    }

    /**
     * 跳转到提现页，showGuide 决定是否加载引导
     */
    fun jumpToWithdrawAd(activity: Activity?,showGuide: Boolean) {
        // needAd is false, so the no-drama-id branch opens loginPath without its extra suffix.
        jumpToWithdrawShowGuide(activity, showGuide,false)
    }

    /**
     * 跳转到提现页(默认)
     */
    fun jumpToWithdrawDefault(activity: Activity?) {
        // Both flags are false: no guide check and a plain loginPath when no drama id exists.
        jumpToWithdraw(activity,false)
    }

    /**
     * 运营模式为5时直接跳转，否则根据剧id和关键字决定跳转目标
     */
    fun jumpToWithdrawShowGuide(activity: Activity?,showGuide: Boolean,needAd: Boolean) {
        // The decision runs inside the callback given to getOperateMode, so navigation happens
        // when that callback fires, not necessarily before this method returns.
        OperateModeUtil.getInstance().getOperateMode({
            // Mode 5 skips the drama-id lookup: it tracks a startup event and opens drawPath plus
            // a suffix, ignoring activity, showGuide and needAd.
            if (it == 5) {
                EventTracker2.trackStartup()
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), drawPath+ StringDecoder.decode(byteArrayOf(), byteArrayOf())).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true).navigation()
            } else {
                // A null id leads to the login branch at the bottom. A non-null id is tested
                // against containsKeyword2 first, so an id that matches both checks always takes
                // the withdrawPath route and never reaches the web-result branch.
                DataCenter.getInstance().getLatestDramaId { id ->
                    if (id != null) {
                        if (DataCenter.getInstance().containsKeyword2(id)) {
                            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),withdrawPath).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true).navigation()
                        } else {
                            // When neither check matches, or activity is null, the method ends
                            // with no navigation and no result.
                            if (DataCenter.getInstance().containsKeyword(id)) {
                                if (activity != null) {
                                    if (showGuide) { // 有加载引导
                                        // With the guide on, the web view is told whether the
                                        // pending withdraw amount is covered; a missing withdraw
                                        // info reports false without fetching the balance.
                                        DataCenter.getInstance().fetchCurrentBalanceWithdrawInfo { withdrawInfo ->
                                            if (withdrawInfo == null) {
                                                DramaCommonWebView.getInstance().notifyResult(activity,
                                                    JSONObject().apply {
                                                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                                    }
                                                )
                                            } else {
                                                // Reports false only when isGreaterThan says the
                                                // amount exceeds showBalance. For example, an amount
                                                // of 10 against a balance of 10 is not greater, so
                                                // true is reported.
                                                DataCenter.getInstance().fetchBalanceInfo { balance ->
                                                    if (DecimalUtils.isGreaterThan(withdrawInfo.amount,balance.showBalance)) {
                                                        DramaCommonWebView.getInstance().notifyResult(activity,
                                                            JSONObject().apply {
                                                                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                                            }
                                                        )
                                                    } else {
                                                        DramaCommonWebView.getInstance().notifyResult(activity,
                                                            JSONObject().apply {
                                                                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                                                            }
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    } else {    // 不加载
                                        // With the guide off, the web view still gets a callback,
                                        // but with a null payload instead of a boolean.
                                        DramaCommonWebView.getInstance().notifyResult(activity, null)
                                    }
                                }
                            }
                        }
                    } else { //没有剧id，跳转登录页
                         // needAd only matters here: true appends a decoded suffix to loginPath,
                         // and false opens loginPath as it is.
                         ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),if(needAd){loginPath+ StringDecoder.decode(byteArrayOf(), byteArrayOf())}else{loginPath}).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true).navigation()
                    }
                }
            }
        })
    }

    /**
     * 根据运营模式和用户状态回调福利页面地址
     */
    fun fuLiPage(callback: (String) -> Unit) {
        // The mode is passed to five UserUtil code checks. If any matches, the callback gets
        // loginPath with a suffix; otherwise it gets mallPath, the same value getHomePath returns.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (UserUtil.isCode1102(mode) || UserUtil.isCode1103(mode) || UserUtil.isCode1107(mode) || UserUtil.isCode1106(mode) || UserUtil.isCode1104(mode)) {
                callback.invoke(loginPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                callback.invoke(mallPath)
            }
        }
    }

    /**
     * 福利页默认（商城）地址，fuLiPage 在一般运营模式下回调的地址
     */
    fun getHomePath() = mallPath

    /**
     * 使用本地路径跳转提现页
     */
    fun jumpToWithdrawLocal() {
        // The app id is read from ComponentManager on each call rather than being fixed with
        // localPath at initialization.
        val path = "${localPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.getInstance().getAppProvider().getAppId()}"
        // This route passes two boolean extras, false and then true, whereas the other jumps pass
        // only the true one.
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),false).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true).navigation()
    }

    /**
     * 使用H5路径跳转提现页
     */
    fun jumpToWithdrawH5() {
        // Same as jumpToWithdrawLocal except that it starts from webPath; both paths use
        // selectBasePath and settingText33 and differ only in their decoded middle segment.
        val path = "${webPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentManager.getInstance().getAppProvider().getAppId()}"
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),false).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true).navigation()
    }
}
