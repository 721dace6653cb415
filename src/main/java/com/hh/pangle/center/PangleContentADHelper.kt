/*
 * Puts news, drama and draw widgets behind a single start of the DPSdk, and passes the Ks-prefixed
 * page and data calls straight to DramaKSLoader without that check. Each gated method calls
 * ensureSdkThen with two lambdas: a success lambda that builds the result and hands it to the
 * caller's callback, and a failure lambda that runs the same public method again 200 ms later on
 * the main thread. Three flags hold the start-up state that every caller shares: sdkInitialized,
 * initInProgress and needLifecycleCallback. startSdkInit picks a key, calls DPSdk.init and then
 * DPSdk.start, and the start callback records the outcome.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.talratra.guang.content.base.model.ContentConfig
import com.talratra.guang.content.base.model.ContentConfigPlatform
import kotlin.LazyThreadSafetyMode
import unnamed.AppContext
import unnamed.AppContextHolder
import unnamed.ContentActivityTracker
import unnamed.DrawAdListener
import unnamed.DrawWidgetFactory
import unnamed.GZDPWidget
import unnamed.IGZDPDramaListener
import unnamed.DramaEpisodeInfo
import unnamed.MainThreadRunner
import unnamed.NewsFragmentProvider
import unnamed.AppSettings2
import unnamed.StringDecoder
import unnamed.StringValidator
import unnamed.TubeInfo

class PangleContentADHelper private constructor() {

    // 单例实例（懒加载，线程安全）
    companion object {
        /**
         * The private constructor makes this the only way to get a helper, and SYNCHRONIZED lazy
         * creation builds just one instance even if several threads reach it first at the same
         * time.
         */
        val instance: PangleContentADHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PangleContentADHelper() }
    }

    /**
     * These helpers are created with the singleton and kept for its lifetime; dramaLoader serves
     * both the drama id requests and the detail widget.
     */
    private var newsHelper = NewsFragmentProvider()
    private var drawHelper = DrawWidgetFactory()
    private var dramaLoader = DramaLoader()
    private var dramaKsLoader = DramaKSLoader()

    // SDK初始化状态跟踪
    private var sdkInitialized = false
    /**
     * Set just before DPSdk.init and cleared only by the start callback or the catch block; while
     * it is true, every new start attempt fails at once instead of waiting for the pending one.
     */
    private var initInProgress = false
    /**
     * Turned off the first time start-up reaches registration, so ContentActivityTracker is
     * registered once per helper even when start-up is retried after a failure.
     */
    private var needLifecycleCallback = true

    /**
     * 非真实广告类型时，交由广告信息服务回调后再初始化SDK
     */
    fun initPangleContent(context: Context) {
        // The deferred start passes null callbacks, so its outcome shows up only in the flags that
        // later ensureSdkThen calls read.
        ComponentManager.getInstance().getADInfoService().runWhenRealADType(context) {
            startSdkInit(context, null, null)
        }
    }

    /**
     * 确保SDK初始化完成后执行回调
     */
    private fun ensureSdkThen(context: Context, onSuccess: () -> Unit, onFail: () -> Unit) {
        // Once started, the success lambda runs right away on the calling thread and no new
        // start-up is attempted.
        if (sdkInitialized) {
            onSuccess()
        } else {
            // If the ad info service reports a real ad type, start-up begins now with the caller's
            // callbacks. Otherwise a deferred start is queued and onFail fires at once; because
            // every public caller's onFail reschedules itself, each 200 ms retry queues one more
            // deferred start.
            if (ComponentManager.getInstance().getADInfoService().isRealADType()) {
                startSdkInit(context, onSuccess, onFail)
            } else {
                initPangleContent(context)
                onFail()
            }
        }
    }

    private fun startSdkInit(
        context: Context,
        onSuccess: (() -> Unit)?,
        onFail: (() -> Unit)?
    ) {
        // A caller that arrives during a pending start is not attached to it; it gets onFail at
        // once, which for the public methods means another try 200 ms later.
        if (initInProgress) {
            onFail?.invoke()
            return
        }
        
        initInProgress = true
        try {
            // The SDK's debug flag follows AppContext.isDebug().
            val configBuilder = DPSdkConfig.Builder().debug(AppContext.isDebug())
            StringDecoder.decode(
                byteArrayOf(-48, -87, -118, -41, -85, -84, 108, -34, -102, -103, -42, -120, -71, -47, -91, -118, 106, 114, 126),
                byteArrayOf()
            )
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            var sdkKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val defaultSdkKey = StringDecoder.decode(
                byteArrayOf(81, 66, 111, 67, 83, 88, 108, 74, 83, 65, 70, 89, 94, 80, 29, 89, 74, 89, 91),
                byteArrayOf()
            )

            // 配置的key不可用时使用默认key
            if (AppSettings2.getInstance().isAvailable()) {
                // With settings available, the default key is used when the time service says not
                // expired or the key is invalid; the configured key is kept only when it is both
                // expired and valid. For example, isExpired false gives defaultSdkKey, and
                // isExpired true with a valid key keeps sdkKey.
                if (!ComponentManager.getInstance().getTimeInfoService().isExpired(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ) || !StringValidator.isValid(sdkKey)) {
                    sdkKey = defaultSdkKey
                }
            } else if (!StringValidator.isValid(sdkKey)) {
                // Without available settings the expiry check is skipped, and only an invalid key
                // falls back to the default.
                sdkKey = defaultSdkKey
            }

            StringDecoder.decode(
                byteArrayOf(-48, -87, -118, -41, -85, -84, 108, -34, -102, -103, -42, -120, -71, -47, -91, -118, 106, 114, 126),
                byteArrayOf()
            )
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sdkKey
            
            // Uses the application context so the long-lived singleton holds no Activity; init
            // must come before start.
            DPSdk.init(context.applicationContext, sdkKey, configBuilder.build())
            
            // The start result arrives in this callback; isInit alone decides sdkInitialized and
            // which of the caller's callbacks runs.
            DPSdk.start { isInit, msg ->
                sdkInitialized = isInit
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (sdkInitialized) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    onSuccess?.invoke()
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    onFail?.invoke()
                }
                // Cleared only after the callback has run, so code inside that callback that calls
                // startSdkInit directly is still turned away as in progress.
                initInProgress = false
            }
            // 生命周期回调只注册一次
            if (needLifecycleCallback) {
                // Registration happens right after DPSdk.start is called, whether or not the start
                // later succeeds, and the flag keeps it from being repeated.
                needLifecycleCallback = false
                AppContextHolder.getApplication().registerActivityLifecycleCallbacks(
                    ContentActivityTracker()
                )
            }
        } catch (e: Exception) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message
            // Covers exceptions thrown while starting up; clearing the flag lets a later attempt
            // run, and sdkInitialized keeps its previous value.
            initInProgress = false
            onFail?.invoke()
        }
    }

    // ==================== 新闻组件相关方法 ====================
    
    /**
     * 新闻标签页组件
     */
    fun buildNewsTabsWidget(context: Context, contentConfig: ContentConfig, callBack: (Fragment) -> Unit) {
        // Writes platform, type and style into the caller's ContentConfig object before the SDK
        // check; each retry writes the same values again.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // On failure the whole method is rescheduled with the same arguments, and no count limits
        // the retries, so the callback arrives only after some start succeeds.
        ensureSdkThen(context, {
            callBack.invoke(newsHelper.createTabsFragment(contentConfig))
        }, {
            // SDK初始化失败时延迟重试
            MainThreadRunner.runDelayed({
                buildNewsTabsWidget(context, contentConfig, callBack)
            }, 200)
        })
    }

    /**
     * 新闻单标签页组件
     */
    fun buildNewsOneTabWidget(
        context: Context,
        channelCategory: String,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ) {
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Same gate and retry as the tabs widget, with channelCategory passed through to the
        // single-tab fragment.
        ensureSdkThen(context, {
            callBack.invoke(newsHelper.createSingleTabFragment(channelCategory, contentConfig))
        }, {
            // SDK初始化失败时延迟重试
            MainThreadRunner.runDelayed({
                buildNewsOneTabWidget(context, channelCategory, contentConfig, callBack)
            }, 200)
        })
    }

    // ==================== 短剧组件相关方法 ====================
    
    /**
     * 根据短剧id创建一个短剧实体
     */
    fun requestDrama(
        context: Context,
        dramaId: Long,
        callBack: (DramaEpisodeInfo?) -> Unit
    ) {
        // dramaLoader delivers the result through callBack, and its type allows null.
        ensureSdkThen(context, {
            dramaLoader.requestDramaById(dramaId, callBack)
        }, {
            // SDK初始化失败时延迟重试
            MainThreadRunner.runDelayed({
                requestDrama(context, dramaId, callBack)
            }, 200)
        })
    }

    /**
     * 根据短剧id创建多个短剧实体
     */
    fun requestDramas(
        context: Context,
        dramaIds: List<Long>,
        callBack: (List<DramaEpisodeInfo>) -> Unit
    ) {
        // The id list goes to dramaLoader unchanged; an empty list is not filtered here.
        ensureSdkThen(context, {
            dramaLoader.requestDramaByIds(dramaIds, callBack)
        }, {
            // SDK初始化失败时延迟重试
            MainThreadRunner.runDelayed({
                requestDramas(context, dramaIds, callBack)
            }, 200)
        })
    }

    /**
     * 创建完整的短剧集合
     */
    fun requestAllDramas(
        context: Context,
        callBack: (List<DramaEpisodeInfo>) -> Unit
    ) {
        // Loads from the start through dramaLoader after the same SDK gate and 200 ms retry loop.
        ensureSdkThen(context, {
            dramaLoader.requestAllDramaFromStart(callBack)
        }, {
            // SDK初始化失败时延迟重试
            MainThreadRunner.runDelayed({
                requestAllDramas(context, callBack)
            }, 200)
        })
    }

    /**
     * 分页请求短剧集合
     */
    fun requestAllDramaPage(
        context: Context,
        page: Int,
        count: Int,
        callBack: (List<DramaEpisodeInfo>) -> Unit
    ) {
        ensureSdkThen(context, {
            // page and count are passed through unchecked; any range rules belong to dramaLoader.
            dramaLoader.requestAllDrama2(page, count, callBack)
        }, {
            // SDK初始化失败时延迟重试
            MainThreadRunner.runDelayed({
                requestAllDramaPage(context, page, count, callBack)
            }, 200)
        })
    }

    /**
     * 构建短剧组件
     */
    fun buildDrawWidget(
        context: Context,
        enableRefresh: Boolean = true,
        progressBarStyle: Int,
        quizDrawWidgetHandler: DrawAdListener,
        callBack: (Fragment, DrawAdListener.PageCallback?) -> Unit
    ) {

        // The refresh callback reads dpWidgetDrawPage.widget when it is called and uses a safe
        // call, so refresh does nothing while that widget is null.
        ensureSdkThen(context, {
            val dpWidgetDrawPage = drawHelper.createDrawWidget(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
            val pageCallback = object : DrawAdListener.PageCallback {
                override fun refresh() {
                    dpWidgetDrawPage.widget?.refresh()
                }
            }
            val defaultFragment = Fragment()
            // If no fragment was created, an empty Fragment stands in, so the callback always
            // receives a non-null Fragment.
            val fragment = dpWidgetDrawPage.fragment ?: defaultFragment
            callBack.invoke(fragment, pageCallback)
        }, {
            // SDK初始化失败时延迟重试
            MainThreadRunner.runDelayed({
                buildDrawWidget(context, enableRefresh, progressBarStyle, quizDrawWidgetHandler, callBack)
            }, 200)
        })
    }

    /**
     * 构建短剧详情页
     * @param gzdpDrama 短剧实体
     * @param bottomOffset 底部偏移
     * @param scriptTipsTopMargin 剧本提示顶部边距
     * @param closeOnClickListener 关闭监听
     * @param igzdpDramaListener 事件监听
     */
    fun createDramaDetail(
        context: Context,
        gzdpDrama: DramaEpisodeInfo,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        closeOnClickListener: View.OnClickListener?,
        igzdpDramaListener: IGZDPDramaListener,
        callBack: (GZDPWidget) -> Unit
    ) {
        // The widget from dramaLoader goes straight to callBack; the close listener may be null
        // and is forwarded as given.
        ensureSdkThen(context, {
            dramaLoader.createDramaDetailWidget(
                gzdpDrama, bottomOffset, scriptTipsTopMargin, closeOnClickListener, igzdpDramaListener).let {
                callBack.invoke(it)
            }
        }, {
            // SDK初始化失败时延迟重试
            MainThreadRunner.runDelayed({
                createDramaDetail(context, gzdpDrama, bottomOffset, scriptTipsTopMargin, closeOnClickListener, igzdpDramaListener, callBack)
            }, 200)
        })
    }

    // ==================== 快手短剧组件相关方法 ====================
    
    /**
     * 创建快手Tab页
     * @param tubeInfo 短剧信息
     * @param pageListener 页面监听器
     * @param videoListener 视频监听器
     * @param interactListener 交互监听器
     * @return 快手Tab页
     */
    fun createKsTabPage(
        tubeInfo: TubeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageHolder {
        // The Ks methods skip ensureSdkThen; they run synchronously whatever the DPSdk state is
        // and return the loader's holder as is.
        return dramaKsLoader.openContentPage(tubeInfo, pageListener, videoListener, interactListener)
    }

    /**
     * 创建快手短剧页（指定tubeId）
     * @param tubeId 短剧id
     * @param episodeNumber 集数
     * @param pageType 页面类型
     * @param tubePageListener 短剧页监听器
     * @return 快手短剧页
     */
    fun createKsDramaPage(
        context: Context?,
        tubeId: Long,
        episodeNumber: Int,
        pageType: Int,
        tubePageListener: GZKsContentPage.PageParams
    ): GZKsContentPage.PageHolder {
        // Forwards the nullable context and the tubeId, episode and page type to openTubePage
        // without checks.
        return dramaKsLoader.openTubePage(context, tubeId, episodeNumber, pageType, tubePageListener)
    }

    /**
     * 创建快手内容Tab页
     * @param tubeInfo 短剧信息
     * @param pageListener 页面监听器
     * @param videoListener 视频监听器
     * @param interactListener 交互监听器
     * @return 快手内容页
     */
    fun createKsDrawPage(
        context: Context,
        tubeId: Long,
        tubeInfo: TubeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageHolder {
        // Same as the tab page, but with a context and tubeId for the loader's context-based
        // variant.
        return dramaKsLoader.openContentPageForContext(context, tubeId, tubeInfo, pageListener, videoListener, interactListener)
    }

    /**
     * 请求快手短剧内容列表
     * @param context 上下文
     * @param tubeId 短剧id
     * @param source 来源
     * @param callBack 回调，返回短剧信息
     */
    fun fetchKsContentList(
        context: Context,
        tubeId: Long,
        source: Long,
        callBack: ((TubeInfo?) -> Unit)?
    ) {
        // The result arrives through the nullable callBack, which may itself be passed as null.
        dramaKsLoader.requestDrama(context, tubeId, source, callBack)
    }

    /**
     * 请求快手短剧分页
     * @param context 上下文
     * @param id 短剧id
     * @param page 页码
     * @param pageSize 每页大小
     * @param callBack 回调，返回短剧信息列表
     */
    fun fetchKsDramaPage(
        context: Context,
        id: Long,
        page: Int,
        pageSize: Int,
        callBack: ((List<TubeInfo>?) -> Unit)?
    ) {
        // page and pageSize are forwarded unchecked to requestTubePage.
        dramaKsLoader.requestTubePage(context, id, page, pageSize, callBack)
    }

    /**
     * 请求所有快手短剧
     * @param context 上下文
     * @param callBack 回调，返回短剧信息列表
     */
    fun fetchKsDrama(
        context: Context,
        id: Long,
        callBack: ((List<TubeInfo>?) -> Unit)?
    ) {
        // The id is forwarded with the callback to loadAllDramas.
        dramaKsLoader.loadAllDramas(context, id, callBack)
    }

    /**
     * 根据短剧id列表请求快手短剧
     * @param context 上下文
     * @param currentTubeId 当前短剧id
     * @param tubeIds 短剧id列表
     * @param callBack 回调，返回短剧信息列表
     */
    fun fetchKsDramaList(
        context: Context,
        currentTubeId: Long,
        tubeIds: MutableList<Long>,
        callBack: ((List<TubeInfo>?) -> Unit)?
    ) {
        // The mutable id list is passed by reference, so the loader sees the caller's own list.
        dramaKsLoader.requestDramasByIds(context, currentTubeId, tubeIds, callBack)
    }

    /**
     * Only pauses the Ks loader's player; nothing is released or cleared here.
     */
    fun destroyKsLoader() {
        dramaKsLoader.pausePlayer()
    }

    /**
     * Only resumes the Ks loader's player through resumePlayer.
     */
    fun releaseKsLoader() {
        dramaKsLoader.resumePlayer()
    }

    /**
     * Clears the listeners held by the Ks loader; the player is left alone.
     */
    fun resetKsLoader() {
        dramaKsLoader.clearListeners()
    }
}
