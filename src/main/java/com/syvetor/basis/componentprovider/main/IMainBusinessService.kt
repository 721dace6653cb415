/*
 * Covers lifecycle and activity-result forwarding, status bar setup, test-group and remote config
 * input, splash and popup queries, and permission and route requests. It extends ARouter's
 * IProvider, so callers obtain the implementation through ARouter. Many queries return nullable
 * values, which callers must treat as a case of their own.
 */
package com.syvetor.basis.componentprovider.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.talratra.guang.debugtools.model.DebugModel
import org.json.JSONObject
import unnamed.AdComponent
import unnamed.ConfigBean
import unnamed.PermissionCallback
import unnamed.ResultCallback2
import unnamed.ResumeCallback
import unnamed.RouteParams
import unnamed.SplashAd

/**
 * 主业务服务：启动页、主界面与前后台切换时由主工程回调
 */
interface IMainBusinessService : IProvider {

    fun createDebugModel(): DebugModel?

    fun checkPermissionState(): Boolean?

    fun setupStatusBar(activity: Activity)

    fun applyDarkStatusBar(activity: Activity)

    fun isDramaAppOnly(): Boolean

    /**
     * Takes a nullable JSONObject, like applyGroupSettings, so the implementation must handle an
     * absent group.
     */
    fun applyTestGroups(group: JSONObject?)

    fun applyGroupSettings(group: JSONObject?)

    fun getDefaultUrl(): String

    fun initVideoPlayer()

    fun initSdk()

    fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?)

    fun onMainActivityShow(activity: Activity?)

    fun onActivityStarted(activity: Activity?)

    fun onResumed(activity: Activity?)

    fun onIntentReceived(activity: Activity?, intent: Intent?)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onForeground()

    fun onBackground()

    fun onLaunch(): Boolean

    /**
     * Receives two nullable Runnables, either of which may be absent.
     */
    fun onPopupDismiss(activity: Activity?, from: Runnable?, to: Runnable?)

    fun isTestMode(): Boolean

    fun getPrivacyResult(): ResultCallback2<Boolean>?

    fun getCustomFlag(): Boolean?

    fun isChannelAllowed(): Boolean

    fun isUserLoggedIn(): Boolean

    fun isSplashSkippable(): Boolean

    fun isNotificationEnabled(): Boolean

    fun isPopupShown(): Boolean

    fun getSplashAd(): SplashAd?

    fun onRemoteConfig(config: JSONObject?)

    fun isAdEnabled(): Boolean

    fun release()

    fun onPageLoaded(ad: AdComponent?)

    fun onAdClose(ad: AdComponent?)

    fun setConfig(config: ConfigBean?)

    fun setFloatingEnabled(visible: Boolean)

    fun createFragment(params: RouteParams?): LayoutBaseFragment?

    fun requestPermission(cb: PermissionCallback?)

    /**
     * Has the same signature as onActivityResult under a second name, so implementations must
     * handle each one separately.
     */
    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?)

    fun runOnActivity(activity: Activity, runnable: Runnable)

    fun getPendingCallback(): ResumeCallback?

    fun shouldShowSplash(): Boolean

    /**
     * Decides from a nullable error code, so null must still map to a definite answer.
     */
    fun shouldSkipLogin(errorCode: String?): Boolean

    /**
     * Delivers the loaded fragment through the nested Callback. That Callback is nullable, so a
     * caller may open a route without waiting for the fragment.
     */
    fun openRoute(activity: Activity?, params: RouteParams?, callback: Callback?)

    /**
     * 路由页面加载完成回调
     */
    interface Callback {
        fun onLoaded(fragment: LayoutBaseFragment)
    }
}
