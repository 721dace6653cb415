/*
 * A single process-wide object that owns one anonymous implementation per service interface and
 * hands them out through getters, several of which return the same object under different names.
 * Most implementations delegate to ConfigRepository, AccountApi or the ad SDK helpers. Launch
 * state is shared: runWhenReady queues work until onLaunchFinished releases it, and both the main
 * executor and the component provider route through that queue. The instance, the main-business
 * service and the SDK service are built on first use by synchronized lazy delegates.
 */
package com.syvetor.basis.componentprovider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.android.volley.VolleyError
import com.blankj.utilcode.util.ActivityUtils
import com.hh.pangle.provider.ThirdGGSdkService
import com.syvetor.basis.componentprovider.account.IAccountService
import com.syvetor.basis.componentprovider.ad.IAdConfig
import com.syvetor.basis.componentprovider.ad.IAdInfoService
import com.syvetor.basis.componentprovider.ad.IAdProvider
import com.syvetor.basis.componentprovider.ad.IAdService
import com.syvetor.basis.componentprovider.ad.ICacheComponent
import com.syvetor.basis.componentprovider.ad.ICachePoolManager
import com.syvetor.basis.componentprovider.ad.IRewardService
import com.syvetor.basis.componentprovider.app.IAppProvider
import com.syvetor.basis.componentprovider.app.IAppService
import com.syvetor.basis.componentprovider.app.ICloudConfigManager
import com.syvetor.basis.componentprovider.app.IComponent
import com.syvetor.basis.componentprovider.app.IComponentProvider
import com.syvetor.basis.componentprovider.app.IConfigProvider
import com.syvetor.basis.componentprovider.app.IConfigService
import com.syvetor.basis.componentprovider.app.IExtraService
import com.syvetor.basis.componentprovider.app.IInitService
import com.syvetor.basis.componentprovider.app.ILaunchService
import com.syvetor.basis.componentprovider.app.IRuntime
import com.syvetor.basis.componentprovider.app.ISessionService
import com.syvetor.basis.componentprovider.app.ISettingsProvider
import com.syvetor.basis.componentprovider.app.IStatService
import com.syvetor.basis.componentprovider.app.IStatusService
import com.syvetor.basis.componentprovider.app.ITimeInfoService
import com.syvetor.basis.componentprovider.device.IDeviceProvider
import com.syvetor.basis.componentprovider.device.IDeviceService
import com.syvetor.basis.componentprovider.device.ISyhProvider
import com.syvetor.basis.componentprovider.drama.IDramaProvider
import com.syvetor.basis.componentprovider.main.IActivityState
import com.syvetor.basis.componentprovider.main.IAppStateHandler
import com.syvetor.basis.componentprovider.main.IDebugProvider
import com.syvetor.basis.componentprovider.main.ILaunchProvider
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.drama.IDataCenter
import com.talratra.guang.debugtools.model.DebugModel
import org.json.JSONObject
import unnamed.AccountApi
import unnamed.AdCacheManager2
import unnamed.AdConfigManager
import unnamed.AdCallback
import unnamed.AdComponent
import unnamed.AdLoadCallback
import unnamed.AdRequest
import unnamed.AdRequest3
import unnamed.AdResult
import unnamed.AppApplication
import unnamed.AppHelper
import unnamed.AppManager
import unnamed.AppSettings2
import unnamed.ByteCipher
import unnamed.ConfigCallback
import unnamed.ConfigRepository
import unnamed.Constants3
import unnamed.DeviceInfoBuilder
import unnamed.PluginRegistry
import unnamed.PrivacyPolicyManager
import com.android.volley.Response
import unnamed.RestrictionChecker
import unnamed.ResultCallback2
import unnamed.ResultCallback3
import unnamed.RewardAdViewHolder
import unnamed.SdkBootstrap
import unnamed.SessionCallback
import unnamed.SdkConfigManager
import unnamed.SdkInitializer
import unnamed.StatsScheduler
import unnamed.UsageReporter
import unnamed.UserInfo2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 组件服务的入口：各模块通过它取得主业务、广告、账号、设备、内容sdk等服务。
 * 带 @Route 的服务（主业务、第三方内容sdk）在这里直接创建，不依赖 ARouter 的路由表。
 */
class ComponentManager private constructor() {

    companion object {

        private const val THIRD_SDK_KEY = "thirdSdk"

        private const val TIME_INFO_STORE = "time_info"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
         * manager.
         */
        private val manager: ComponentManager by lazy { ComponentManager() }

        @JvmStatic
        fun getInstance(): ComponentManager = manager

        /**
         * getInstance and this property return the same object; the JvmName keeps the Java getter
         * named instance(), since getInstance() would clash with the function above.
         */
        @get:JvmName("instance")
        val instance: ComponentManager
            get() = manager
    }

    /**
     * A handler on the main looper, so every post in this class lands on the main thread whichever
     * thread called.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 已注册的组件：key -> 组件id */
    private val components = ConcurrentHashMap<String, Int>()

    // 基础模块不依赖业务模块：像 ARouter 一样在运行时按类名创建 @Route 主业务服务
    private val mainBusinessServiceImpl: IMainBusinessService by lazy {
        // The class must exist at runtime with an accessible no-argument constructor; otherwise
        // the first use throws, and because a failed lazy initializer is not stored, each later
        // use tries again.
        Class.forName("com.syvetor.drama.router.DramaMainBusinessService").getDeclaredConstructor().newInstance() as IMainBusinessService
    }

    /**
     * Built on first use; this one object serves all the content SDK getters below.
     */
    private val thirdGGSdkServiceImpl: ThirdGGSdkService by lazy { ThirdGGSdkService() }

    /**
     * Looked up again on every call; most callers fall back to a default when it returns null, but
     * getAppConfig requires it.
     */
    private fun appPlugin(): AppApplication? = PluginRegistry.getPlugin(AppApplication::class.java)

    // ---------------------------------------------------------------- 启动状态

    private val launchState = object : ILaunchProvider {
        // Starts true and is set to false once, under the pending lock; isLaunching reads it
        // without the lock, hence volatile.
        @Volatile
        private var launching = true
        // Copy-on-write, so listeners can add or remove themselves while onLaunchFinished iterates
        // over them.
        private val listeners = CopyOnWriteArrayList<ResultCallback2<Boolean>>()
        // Guarded by its own monitor; it only grows while launching is true.
        private val pending = ArrayList<Runnable>()

        override fun isLaunching(): Boolean = launching

        override fun addLaunchListener(listener: ResultCallback2<Boolean>) {
            listeners.add(listener)
        }

        override fun removeLaunchListener(listener: ResultCallback2<Boolean>) {
            listeners.remove(listener)
        }

        override fun runWhenReady(runnable: Runnable) {
            // The check and the add share the lock with onLaunchFinished, so a runnable is either
            // queued before the drain or run directly, never lost between the two.
            synchronized(pending) {
                if (launching) {
                    pending.add(runnable)
                    return
                }
            }
            // Runs on the caller's thread, outside the lock, once launch has finished.
            runnable.run()
        }

        override fun onLaunchFinished() {
            val ready: List<Runnable>
            synchronized(pending) {
                // Only the first call drains the queue and notifies; later calls return here.
                if (!launching) return
                launching = false
                // The queue is copied and cleared under the lock, then run outside it, so a task
                // that itself calls runWhenReady sees launching false and runs at once instead of
                // joining the list being drained.
                ready = ArrayList(pending)
                pending.clear()
            }
            // Queued tasks run first, on the thread that called onLaunchFinished, and then each
            // listener gets onResult(false).
            ready.forEach { it.run() }
            listeners.forEach { it.onResult(false) }
        }
    }

    private val mainExecutorImpl = object : IMainService {
        override fun post(runnable: Runnable) {
            mainHandler.post(runnable)
        }

        override fun runOnMainThread(runnable: Runnable) {
            // Runs inline when already on the main thread, which keeps the order relative to the
            // caller; from other threads it is posted.
            if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
        }

        // runTask and execute post even when called on the main thread, so the task always runs
        // after the current message.
        override fun runTask(runnable: Runnable) {
            mainHandler.post(runnable)
        }

        override fun execute(runnable: Runnable) {
            mainHandler.post(runnable)
        }

        override fun runWhenReady(runnable: Runnable) {
            // Uses the same launch queue as the launch provider, so deferred tasks run on the
            // thread that finishes the launch, not necessarily the main one.
            launchState.runWhenReady(runnable)
        }
    }

    private val appStateHandler = object : IAppStateHandler {
        override fun onEnterForeground() {
            // Foreground and background changes go to the reflectively created main-business
            // service, which is created here if it is not yet.
            mainBusinessServiceImpl.onForeground()
        }

        override fun onEnterBackground() {
            mainBusinessServiceImpl.onBackground()
        }

        override fun onForegroundRefresh() {
            // 回到前台时刷新远端配置
            configService.fetchConfig()
        }

        override fun onBackgroundRefresh() {
            // 进入后台时没有需要刷新的数据
        }

        // Relaunch is suppressed exactly when the main business says no splash should show.
        override fun isRelaunchSuppressed(): Boolean = !mainBusinessServiceImpl.shouldShowSplash()
    }

    /** 调试菜单中主业务模块的调试项 */
    private val debugProvider = object : IDebugProvider {
        override fun getDebugModel(): DebugModel? = mainBusinessServiceImpl.createDebugModel()
    }

    private val activityState = object : IActivityState {
        // localClassName drops the app package prefix; the result is null when no activity is on
        // top.
        override fun getTopActivityName(): String? = ActivityUtils.getTopActivity()?.localClassName
    }

    // ---------------------------------------------------------------- 应用

    private val appService = object : IAppService {
        // The token of the cached session, or null when there is none.
        override fun getUserToken(): String? = ConfigRepository.getInstance().getCachedSession()?.token

        override fun getActivityChannel(): String? = appPlugin()?.getSubChannel()

        override fun preload() {
            // Called for its side effect; the returned config is not used here.
            ConfigRepository.getInstance().getConfig()
        }
    }

    private val launchService = object : ILaunchService {
        override fun openApp() {
            UsageReporter.reportLaunch()
        }

        override fun reportUserActive() {
            // Both result listeners do nothing; only an exception thrown while sending is caught
            // and printed.
            try {
                AccountApi.getInstance().postPing({ }, { })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val initService = object : IInitService {
        override fun init() {
            // 同意协议后向服务端取得会话
            ConfigRepository.getInstance().getSession(null)
        }
    }

    private val extraService = object : IExtraService {
        // Runs in this order: the content SDK component is registered, then the content SDK is
        // initialised, and then the main business initialises its SDKs.
        override fun initialize(application: Application) {
            thirdGGSdkServiceImpl.registerComponent()
            thirdGGSdkServiceImpl.initSdk(application)
            mainBusinessServiceImpl.initSdk()
        }
    }

    private val sessionService = object : ISessionService {
        override fun attach(application: Application) {
            ConfigRepository.getInstance().loadUserInfo()
        }

        override fun reset() {
            ConfigRepository.clearInstance()
        }
    }

    private val configService = object : IConfigService {
        override fun fetchConfig() {
            // Passing null means no caller waits for the result.
            ConfigRepository.getInstance().fetchConfig(null)
        }

        override fun applyConfig(
            configId: Int,
            success: Response.Listener<JSONObject>?,
            error: Response.ErrorListener?
        ) {
            // A synchronous exception from building or sending the request is wrapped in a
            // VolleyError and reported through the same error listener, so callers see a single
            // failure path; with a null listener it is dropped.
            try {
                AccountApi.getInstance().postStatus(configId, success, error)
            } catch (e: Exception) {
                error?.onErrorResponse(VolleyError(e))
            }
        }
    }

    private val appProvider = object : IAppProvider {
        // Empty string, not null, when the plugin is missing.
        override fun getAppId(): String = appPlugin()?.getProductId() ?: ""

        // Throws a NullPointerException when no plugin is registered; unlike the other plugin
        // reads, it has no fallback.
        override fun getAppConfig(): AppApplication = appPlugin()!!

        // 审核模式下在列表底部展示备案号
        override fun isShowCaseNumber(): Boolean = !AppSettings2.getInstance().isAvailable()
    }

    private val cloudConfigManager = object : ICloudConfigManager {
        // 云端没有下发渠道开关
        override fun getChannelSwitch(): Boolean? = null

        override fun isRestricted(): Boolean = RestrictionChecker.isRestrictedChannel()
    }

    private val settingsProvider = object : ISettingsProvider {
        // 云端没有下发开关覆盖值
        override fun getSwitchOverride(): Boolean? = null
    }

    private val configProvider = object : IConfigProvider {
        // Local data is used exactly when the repository holds no config.
        override fun isUseLocalConfigData(): Boolean = ConfigRepository.getInstance().getConfig() == null
    }

    private val statService = object : IStatService {
        override fun init() {
            StatsScheduler.start()
        }
    }

    private val statusService = object : IStatusService {
        override fun refreshStatus() {
            // The same fetch as configService.fetchConfig, with no callback.
            ConfigRepository.getInstance().fetchConfig(null)
        }
    }

    private val timeInfoService = object : ITimeInfoService {
        override fun isExpired(key: String): Boolean {
            val until = AppHelper.getApplication()
                .getSharedPreferences(TIME_INFO_STORE, Context.MODE_PRIVATE)
                .getLong(key, 0L)
            // A key that was never stored reads as 0 and so counts as expired, and a stored time
            // equal to now is expired too. Example: stored 1000 and now 999 gives false; now 1000
            // gives true.
            return until <= System.currentTimeMillis()
        }
    }

    private val runtime = object : IRuntime {
        // False when the plugin is absent.
        override fun isEnabled(): Boolean = appPlugin()?.isEnabled() ?: false
    }

    private val componentProvider = object : IComponentProvider {
        // The ids are sorted numerically and then joined, so the result does not depend on
        // registration order or keys; e.g. ids 7 and 3 give "3,7". Null when nothing is
        // registered.
        override fun getComponentValue(): String? =
            if (components.isEmpty()) null else components.values.sorted().joinToString(",")

        override fun registerCallback(runnable: Runnable) {
            // Deferred through the launch queue, like runWhenReady.
            launchState.runWhenReady(runnable)
        }
    }

    private val component = object : IComponent {
        override fun post(runnable: Runnable) {
            mainHandler.post(runnable)
        }

        // getInfo and getValue return the same string, empty instead of null when nothing is
        // registered.
        override fun getInfo(): String = componentProvider.getComponentValue() ?: ""

        override fun getValue(): String = componentProvider.getComponentValue() ?: ""
    }

    // ---------------------------------------------------------------- 广告

    private val adProvider = object : IAdProvider {
        // All three factories build the same holder type; createAd also attaches the load callback
        // before returning it.
        override fun createLoader(request: AdRequest): AdComponent = RewardAdViewHolder(request)

        override fun createAdComponent(request: AdRequest): AdComponent = RewardAdViewHolder(request)

        override fun createAd(request: AdRequest, callback: AdLoadCallback): AdComponent =
            RewardAdViewHolder(request).also { it.setCallback(callback) }

        override fun isAvailable(adSource: Any?): Boolean = adSource != null
    }

    private val adService = object : IAdService {
        // 调试设备号由 DeviceInfoBuilder 从存储中读取，这里让它重新读取
        override fun setDebugValue(value: String) {
            DeviceInfoBuilder.resetCachedId()
        }

        // 启动时（同意隐私协议前）为 pending，同意后结束
        override fun setStartState(application: Application, pending: Boolean) {
            // pending true records the agreement as not given, false as given; the second argument
            // is always false here.
            PrivacyPolicyManager.getInstance().setPrivacyAgreed(!pending, false)
        }

        override fun preInit(application: Application, config: AdRequest3) {
            // preInit and init turn the same request into an SDK config; preInit feeds it to
            // AppManager, init to SdkBootstrap.
            AppManager.init(application, SdkConfigManager.getInstance().getConfig(config))
        }

        override fun init(application: Application, config: AdRequest3) {
            SdkBootstrap.getInstance().init(application, SdkConfigManager.getInstance().getConfig(config))
        }

        // The plugin's version wins; SdkInitializer's is used when the plugin lookup yields null.
        override fun getSDKVersionCode(): Int = appPlugin()?.getSDKVersionCode() ?: SdkInitializer.getSdkVersionCode()

        override fun getSDKVersionName(): String = SdkInitializer.getVersionName()

        override fun createAd(request: AdRequest): AdComponent = RewardAdViewHolder(request)

        override fun createAd(request: AdRequest, callback: AdCallback): AdComponent =
            RewardAdViewHolder(request).also { it.setCallback(callback) }

        override fun createConfiguredAd(activity: Activity, config: JSONObject, callback: AdCallback): AdComponent {
            // The config travels as its JSON text inside the request, with the activity as the
            // context.
            val request = AdRequest()
            request.setContext(activity)
            request.jsonData = config.toString()
            return RewardAdViewHolder(request).also { it.setCallback(callback) }
        }

        override fun showWithConfig(activity: Activity, config: JSONObject, loader: AdComponent) {
            loader.showAd(activity, loader.request)
        }
    }

    private val adConfig = object : IAdConfig {
        override fun getFallbackErrorCode(): Int = Constants3.errorCode
    }

    private val adCachePool = object : ICachePoolManager, ICacheComponent {
        // Delegates to the loader count of the primary cache factory for that platform.
        override fun getCacheCount(adPlatform: String): Int = AdCacheManager2.getPrimaryFactory().getLoaderCount(adPlatform, false)

        override fun getValidCaches(position: String, type: Int): List<ValidCache> = emptyList()
    }

    private val adInfoService = object : IAdInfoService {
        // Real ads are on exactly when AppSettings2 reports available; isShowCaseNumber in the app
        // provider uses the inverse.
        override fun isRealADType(): Boolean = AppSettings2.getInstance().isAvailable()

        override fun runWhenRealADType(context: Context, action: () -> Unit) {
            // Runs the action on the calling thread, and only when real ads are on; otherwise it
            // is skipped without notice.
            if (isRealADType()) action()
        }
    }

    private val rewardService = object : IRewardService {
        override fun onRewardTimeout() {
            statusService.refreshStatus()
        }

        override fun onRewardResult(completed: Boolean, rewarded: Boolean) {
            // Only a granted reward triggers a refresh; completed alone does not.
            if (rewarded) statusService.refreshStatus()
        }
    }

    // ---------------------------------------------------------------- 账号、设备

    private val accountService = object : IAccountService {
        // Every account getter derives from this cached session, so they all yield null together
        // when there is none.
        override fun getUserInfo(): UserInfo2? = ConfigRepository.getInstance().getCachedSession()

        override fun getUserId(): String? = getUserInfo()?.userId

        override fun getBindPhone(): String? = getUserInfo()?.bindPhone

        // Builds a new AccountInfo on each call; the id inside is null when there is no session.
        override fun getAccountInfo(): IAccountService.AccountInfo = IAccountService.AccountInfo(getUserId())

        override fun fetchUserInfo(callback: ConfigCallback?) {
            ConfigRepository.getInstance().fetchConfig(callback)
        }

        override fun fetchUserInfo(callback: ConfigCallback?, useCache: Boolean) {
            // With useCache and a config already held, the callback gets it at once on the
            // caller's thread and nothing is fetched; otherwise it fetches as the one-argument
            // overload does.
            if (useCache) {
                val cached = ConfigRepository.getInstance().getConfig()
                if (cached != null) {
                    callback?.onSuccess(cached)
                    return
                }
            }
            fetchUserInfo(callback)
        }

        override fun authorize(context: Context, callback: ResultCallback3) {
            ConfigRepository.getInstance().loginWithWechat(context, callback)
        }

        override fun login(
            result: AdResult,
            success: Response.Listener<JSONObject>,
            error: Response.ErrorListener
        ) {
            try {
                // Same wrapping as applyConfig: a thrown exception reaches the error listener as a
                // VolleyError instead of propagating to the caller.
                AccountApi.getInstance().postUserId(result, success, error)
            } catch (e: Exception) {
                error.onErrorResponse(VolleyError(e))
            }
        }

        override fun bindAccount(
            result: AdResult,
            success: Response.Listener<JSONObject>,
            error: Response.ErrorListener
        ) {
            try {
                // Same exception wrapping as login.
                AccountApi.getInstance().postUserInfo(result, success, error)
            } catch (e: Exception) {
                error.onErrorResponse(VolleyError(e))
            }
        }
    }

    private val deviceService = object : IDeviceService, IDeviceProvider {
        // Set by setDeviceNumber from any thread; volatile, so getDeviceSeed sees the latest
        // value.
        @Volatile
        private var deviceNumber: String? = null

        override fun collect(context: Context) {
            DeviceInfoBuilder.resolveDeviceId(context)
        }

        override fun setDeviceNumber(deviceNumber: String) {
            this.deviceNumber = deviceNumber
        }

        override fun getDeviceToken(): String? = appPlugin()?.getDeviceToken()

        override fun getDeviceSeed(): String? {
            val number = deviceNumber
            // A set, non-empty device number wins; null or empty falls back to the persistent id,
            // the same value getGuid returns.
            return if (!number.isNullOrEmpty()) number else AppHelper.getPersistentId()
        }

        override fun getGuid(): String? = AppHelper.getPersistentId()
    }

    private val syhProvider = object : ISyhProvider {
        override fun encodeDeviceId(deviceId: String?): String? {
            // Null and empty ids are returned unchanged, without encoding.
            if (deviceId.isNullOrEmpty()) return deviceId
            // toByteArray uses UTF-8, and the cipher's output is Base64-encoded with NO_WRAP,
            // giving a single line without line breaks.
            return Base64.encodeToString(ByteCipher.encrypt(deviceId.toByteArray(), 3), Base64.NO_WRAP)
        }

        // 没有可用的设备标识sdk
        override fun getMdidInfo(): MdidInfoBean? = null
    }

    private val syhInnerBuyService = object : ISyhInnerBuyService {
        override fun pay(
            activity: Activity,
            params: ISyhInnerBuyService.PayParams,
            payMode: Int,
            successCallback: ResultCallback2<JSONObject?>,
            errorCallback: ResultCallback2<JSONObject?>
        ) {
            // 没有接入支付渠道：按未支付处理，结果如支付sdk一样在调用返回后送回
            mainHandler.post { errorCallback.onResult(null) }
        }
    }

    private val pushService = object : IPushService {}

    private val dramaProvider = object : IDramaProvider {
        // 首页数据要用到用户会话：会话取得（或失败）后再回调
        override fun requestIndexNeedConfig(callback: Runnable) {
            // The callback runs on whichever thread ConfigRepository delivers its result on; the
            // user info itself is not passed on.
            ConfigRepository.getInstance().getSession(object : SessionCallback {
                override fun onSuccess(userInfo: UserInfo2?) {
                    callback.run()
                }

                override fun onError(message: String?) {
                    callback.run()
                }
            })
        }
    }

    // ---------------------------------------------------------------- 组件注册

    fun register(key: String, componentId: Int) {
        // Registering a key again replaces its previous id, so each key counts once in
        // getComponentValue.
        components[key] = componentId
    }

    fun getThirdSdkKey(): String = THIRD_SDK_KEY

    // ---------------------------------------------------------------- getters

    fun getMainBusinessService(): IMainBusinessService = mainBusinessServiceImpl

    fun getThirdGGSdkService(): IThirdGGSdkService = thirdGGSdkServiceImpl

    fun getDebugProvider(): IDebugProvider = debugProvider

    fun getMainService(): IMainService = mainExecutorImpl

    /**
     * mainService, mainExecutor, getMainService and taskProvider all return the same executor; the
     * JvmName keeps this getter from clashing with getMainService on the Java side.
     */
    val mainService: IMainService
        @JvmName("mainService") get() = mainExecutorImpl

    val mainExecutor: IMainService
        get() = mainExecutorImpl

    fun taskProvider(): IMainService = mainExecutorImpl

    /**
     * Four names for the single launch state; any of them can queue work or finish the launch.
     */
    fun getMainProvider(): ILaunchProvider = launchState

    fun getLaunchProvider(): ILaunchProvider = launchState

    fun getInitProvider(): ILaunchProvider = launchState

    fun getReporter(): ILaunchProvider = launchState

    fun getAppStateHandler(): IAppStateHandler = appStateHandler

    fun getActivityState(): IActivityState = activityState

    fun getAppService(): IAppService = appService

    fun getLaunchService(): ILaunchService = launchService

    fun getInitService(): IInitService = initService

    fun getExtraService(): IExtraService = extraService

    fun getSessionService(): ISessionService = sessionService

    fun getConfigService(): IConfigService = configService

    fun getAppProvider(): IAppProvider = appProvider

    fun getCloudConfigManager(): ICloudConfigManager = cloudConfigManager

    fun getSettingsProvider(): ISettingsProvider = settingsProvider

    fun getConfigProvider(): IConfigProvider = configProvider

    fun getStatService(): IStatService = statService

    fun getStatusService(): IStatusService = statusService

    fun getTimeInfoService(): ITimeInfoService = timeInfoService

    fun getRuntime(): IRuntime = runtime

    fun getBaseComponent(): IRuntime = runtime

    fun getComponentProvider(): IComponentProvider = componentProvider

    fun getComponent(): IComponent = component

    fun getAdProvider(): IAdProvider = adProvider

    fun getAdService(): IAdService = adService

    fun getAdConfig(): IAdConfig = adConfig

    fun getCachePoolManager(): ICachePoolManager = adCachePool

    /**
     * Both properties return the ad cache pool object, seen through its cache interface.
     */
    val cacheComponent: ICacheComponent
        get() = adCachePool

    val syhService: ICacheComponent
        get() = adCachePool

    fun getADInfoService(): IAdInfoService = adInfoService

    fun getRewardService(): IRewardService = rewardService

    /**
     * Five names for one account service.
     */
    fun getUserService(): IAccountService = accountService

    fun getAccountService(): IAccountService = accountService

    fun getAccountProvider(): IAccountService = accountService

    fun getUserProvider(): IAccountService = accountService

    fun getUserComponent(): IAccountService = accountService

    /**
     * Device service and provider are one object, so a number set through the service is what
     * getDeviceSeed reads through either.
     */
    fun getDeviceService(): IDeviceService = deviceService

    fun getDeviceProvider(): IDeviceProvider = deviceService

    fun getSyhProvider(): ISyhProvider = syhProvider

    fun getSyhInnerBuyService(): ISyhInnerBuyService = syhInnerBuyService

    fun getPushService(): IPushService = pushService

    // 基础模块不依赖业务模块：运行时按类名取得数据中心
    fun getDataCenter(): IDataCenter {
        // Reads the static Companion field of DataCenter reflectively and calls its getInstance on
        // every call; nothing is cached here. Throws a reflection exception if the class, field or
        // method is missing.
        val companion = Class.forName("com.syvetor.drama.datacenter.DataCenter").getField("Companion").get(null)
        return companion.javaClass.getMethod("getInstance").invoke(companion) as IDataCenter
    }

    fun getDramaProvider(): IDramaProvider = dramaProvider

    /**
     * These getters all expose the one ThirdGGSdkService instance through different interfaces, so
     * state set through one is visible through the others.
     */
    fun getDramaService(): IThirdGGSdkService.DramaService = thirdGGSdkServiceImpl

    fun getDramaComponent(): IThirdGGSdkService.DramaService = thirdGGSdkServiceImpl

    fun getDramaKSService(): IThirdGGSdkService.DramaKSService = thirdGGSdkServiceImpl

    /** 快手短剧页面及内容的暂停、恢复、停止 */
    val ksDramaProvider: ThirdGGSdkService
        get() = thirdGGSdkServiceImpl

    fun drawWidgetProvider(): IThirdGGSdkService.DrawService = thirdGGSdkServiceImpl

    /** 资讯频道页面及其刷新 */
    fun getDpProvider(): ThirdGGSdkService = thirdGGSdkServiceImpl

    fun getContentProvider(): IThirdGGSdkService.NewsService = thirdGGSdkServiceImpl

    /** The ad config, which tells a position to be skipped (isPositionClosed). */
    fun getAdConfigManager(): AdConfigManager = AdConfigManager.getInstance()
}
