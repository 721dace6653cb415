/*
 * Exposes one content SDK through a single routed service that implements the drama, Draw, news
 * and KS drama interfaces. Nearly every method forwards to the PangleContentADHelper singleton, so
 * any loader or page state lives there and not in this class. List results from the KS fetches are
 * turned into mutable lists before being handed on, and the other callbacks are passed through
 * unchanged. News pages run a fixed path: a NewsConfig is copied into a ContentConfig, a tracking
 * event is sent, and then the helper builds the fragment and passes it to the caller's factory.
 */
package com.hh.pangle.provider

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.center.PangleContentADHelper
import com.talratra.guang.content.base.model.ContentConfig

import unnamed.AppContext
import unnamed.AppContextHolder
import unnamed.AppSettings2
import unnamed.ConfigRequest
import unnamed.ContentFragmentProvider
import unnamed.ContentParams
import unnamed.DramaDetailParams
import unnamed.DramaDetailResult
import unnamed.DramaEpisodeInfo
import unnamed.DrawAdListener
import unnamed.DrawFragmentBuilder
import unnamed.EventTracker
import unnamed.FeatureConfig
import unnamed.NewsConfig
import unnamed.ProductConfig
import unnamed.SdkInitializer
import unnamed.StringDecoder
import unnamed.Style
import unnamed.TubeInfo

/**
 * 头条sdk对外展示入口管理
 */
@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService : IThirdGGSdkService, IThirdGGSdkService.DramaService, IThirdGGSdkService.DrawService,
    IThirdGGSdkService.NewsService, IThirdGGSdkService.DramaKSService {

    /**
     * Id that registerComponent registers under the third-SDK key; it is separate from the value
     * getProviderId returns.
     */
    companion object {
        private const val COMPONENT_ID = 1000006
    }

    // Copies the news parameters into the content SDK's config
    private fun buildContentConfig(params: NewsConfig?): ContentConfig {
        // With null params every position field stays null, but prdId is always filled from
        // ProductConfig.
        val config = ContentConfig()
        config.contentPosId = params?.contentPosId
        config.contentPosName = params?.contentPosName
        config.prdId = ProductConfig.PRD_ID
        config.channelIds = params?.channelIds
        config.setSessionId(params?.sessionId)
        return config
    }

    /**
     * Left empty; SDK setup happens only in initSdk.
     */
    override fun init(context: Context?) {

    }

    override fun initSdk(context: Context?) {
        // Both checks must pass, or nothing is initialized. Nothing here stops a second call from
        // running both initializations again.
        val st = AppSettings2.getInstance().isAvailable()
        if (st && context != null) {
            PangleContentADHelper.instance.initPangleContent(context);
            // The feature config is enabled only when AppContext reports a debug build.
            val featureConfig = FeatureConfig.newBuilder()
                .setEnabled(AppContext.isDebug())
                .build()
            SdkInitializer.init(AppContextHolder.getApplication(),featureConfig)
        }
    }

    /**
     * No-op; nothing is preloaded.
     */
    override fun preloadAd(context: Context?, id: Long) {
    }

    /**
     * The three lifecycle hooks only forward to the helper's KS loader methods and keep no state
     * here.
     */
    override fun stopContent() {
        PangleContentADHelper.instance.resetKsLoader()
    }

    override fun resumeContent() {
        PangleContentADHelper.instance.releaseKsLoader()
    }

    override fun pauseContent() {
        PangleContentADHelper.instance.destroyKsLoader()
    }

    override fun loadContentByIds(context: Context, tubeIds: MutableList<Long>, callback: (List<DramaEpisodeInfo>?) -> Unit) {
        PangleContentADHelper.instance.requestDramas(context,tubeIds,callback)
    }

    override fun loadDetail(context: Context, id: Long, callback: (DramaEpisodeInfo?) -> Unit) {
        PangleContentADHelper.instance.requestDrama(context,id,callback)
    }

    override fun loadContentList(
        context: Context,
        pageIndex: Int,
        pageSize: Int,
        callback: (List<DramaEpisodeInfo>?) -> Unit
    ) {
        PangleContentADHelper.instance.requestAllDramaPage(context, pageIndex, pageSize, callback)
    }

    override fun loadDramaList(
        context: Context,
        callback: @JvmSuppressWildcards (List<DramaEpisodeInfo>?) -> Unit
    ) {
        PangleContentADHelper.instance.requestAllDramas(context,callback)
    }

    override fun openDetailSlot(
        context: Context,
        drama: DramaEpisodeInfo,
        cjPos: Int,
        maxCount: Int,
        listener: View.OnClickListener?,
        params: DramaDetailParams,
        callback: (DramaDetailResult?) -> Unit
    ) {
        PangleContentADHelper.instance.createDramaDetail(context,drama,cjPos,maxCount,listener,params,callback)
    }

    override fun getProviderId(): Int {
        return 3010006
    }

    /**
     * toMutableList copies the helper's list, and null stays null. With a null callback the result
     * is dropped.
     */
    override fun loadFeed(context: Context, tubeId: Long, callback: ((MutableList<TubeInfo>?) -> Unit)?) {
        PangleContentADHelper.instance.fetchKsDrama(context, tubeId) { callback?.invoke(it?.toMutableList()) }
    }

    override fun loadFeedPage(
        context: Context,
        tubeId: Long,
        pageIndex: Int,
        pageSize: Int,
        callback: (MutableList<TubeInfo>?) -> Unit
    ) {
        // Same conversion as loadFeed, but the callback is non-null and is always invoked.
        PangleContentADHelper.instance.fetchKsDramaPage(context, tubeId, pageIndex, pageSize) { callback(it?.toMutableList()) }
    }

    override fun loadRelated(
        context: Context,
        tubeId: Long,
        exclude: MutableList<Long>,
        callback: ((MutableList<TubeInfo>?) -> Unit)?
    ) {
        PangleContentADHelper.instance.fetchKsDramaList(context, tubeId, exclude) { callback?.invoke(it?.toMutableList()) }
    }

    override fun loadItem(context: Context, tubeId: Long, itemId: Long, callback: ((TubeInfo?) -> Unit)?) {
        // The callback goes to the helper as is, so it may be null.
        PangleContentADHelper.instance.fetchKsContentList(context, tubeId, itemId, callback)
    }

    override fun openPage(
        context: Context?,
        tubeId: Long,
        startIndex: Int,
        count: Int,
        params: GZKsContentPage.PageParams
    ): GZKsContentPage.PageHolder {
        return PangleContentADHelper.instance.createKsDramaPage(context, tubeId, startIndex, count, params)
    }

    override fun buildPage(
        model: TubeInfo?,
        idx: GZKsContentPage.PageListener?,
        behavior: GZKsContentPage.VideoListener?,
        vm: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageHolder {
        return PangleContentADHelper.instance.createKsTabPage(model,idx, behavior, vm)
    }

    override fun registerComponent() {
        ComponentManager.getInstance().register(ComponentManager.getInstance().getThirdSdkKey(),COMPONENT_ID)
    }

    override fun getServiceName(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun getProviderName(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun openFragment(context: Context?, params: NewsConfig?, factory: ((Fragment?) -> Unit)?) {
        // If context or factory is null the method returns silently and the factory is never
        // called.
        if(context != null && factory != null){
            // This mutates the caller's NewsConfig: channelIds ["a", "b"] becomes an empty list
            // before the config is built. Null params skip this step.
            params?.channelIds = ArrayList()
            val config = buildContentConfig(params)
            // The tracking event is sent before the fragment is requested, so it fires even if the
            // helper never delivers a fragment.
            EventTracker.createBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
            PangleContentADHelper.instance.buildNewsTabsWidget(context, config) { fragment ->
                factory.invoke(fragment)
            }
        }
    }

    override fun openFragment(
        context: Context?,
        channelId: String?,
        params: NewsConfig?,
        factory: ((Fragment?) -> Unit)?
    ) {
        // channelId is required here too; if any check fails, nothing is tracked or built.
        if (context != null && channelId != null && factory != null) {
            // When params exist their channelIds are overwritten with [channelId]. When params are
            // null the config's channelIds stay null, but channelId still reaches the helper
            // directly.
            if (params != null) {
                val ids = ArrayList<String>()
                ids.add(channelId)
                params.channelIds = ids
            }
            val config = buildContentConfig(params)
            EventTracker.createBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
            PangleContentADHelper.instance.buildNewsOneTabWidget(context, channelId, config) { fragment ->
                factory.invoke(fragment)
            }
        }
    }

    // 资讯频道列表：按内容位请求内容配置（应用渠道作子渠道），回调它的频道，失败时回调 null
    override fun requestConfig(context: Context?, request: ConfigRequest, callback: (List<String>?) -> Any?) {
        // A null context returns without ever invoking the callback.
        if (context == null) return
        // request.key becomes the content key and request.value the title. Style maps a successful
        // load to its channel list and an error to null, and the callback's return value is
        // ignored.
        val params = ContentParams.builder(request.key).setTitle(request.value).setStyle(object : Style {
            override fun onLoaded(loader: ContentFragmentProvider?, channels: List<String>?) {
                callback(channels)
            }

            override fun onLoadedError(msg: String?) {
                callback(null)
            }
        }).build()
        SdkInitializer.getInstance().onAttach(context, params)
    }

    // 一个资讯频道的页面，连同刷新它的方法
    override fun loadNewsFragment(
        context: Context?,
        contentPosId: String?,
        channel: String?,
        needRefresh: Boolean,
        position: Int,
        callback: (Fragment?, Runnable?) -> Any?
    ) {
        // Only contentPosId is set, so openFragment fills channelIds with [channel]. A null
        // context or channel means the callback never runs.
        val params = NewsConfig()
        params.contentPosId = contentPosId
        // The refresh Runnable is built only for a non-null fragment. Running it calls
        // configFragment with the captured needRefresh and position, for example true and 2.
        openFragment(context, channel, params) { fragment ->
            callback(fragment, fragment?.let { Runnable { configFragment(it, needRefresh, position) } })
        }
    }

    // 单个资讯频道页面（openFragment），回调可以是 Java 写的
    fun loadChannelFragment(context: Context?, channelId: String?, params: NewsConfig?, factory: (Fragment?) -> Any?) {
        // Wraps an Any?-returning factory so it fits the Unit lambda, and its return value is
        // discarded.
        openFragment(context, channelId, params) { factory(it) }
    }

    // 内容页面的刷新与位置，同 Draw 页面
    fun configFragment(fragment: Fragment, needRefresh: Boolean, position: Int) {
        // Content pages reuse the Draw display path with the same refresh flag and position.
        showDrawFragment(fragment, needRefresh, position)
    }

    override fun showFragment(
        context: Context?,
        reset: Boolean,
        position: Int,
        listen: DrawAdListener,
        callback: ((Fragment?, DrawAdListener.PageCallback?) -> Unit)?
    ) {
        // A null context or callback skips the build, and the listener is never handed to the
        // helper.
        if (context != null && callback != null) {
            PangleContentADHelper.instance.buildDrawWidget(context, reset, position, listen, callback)
        }
    }

    override fun showDrawFragment(fragment: Fragment, forceRefresh: Boolean, position: Int) {
        // The builder is created and shown in one step, so refresh and position must be known when
        // this is called.
        DrawFragmentBuilder.create(fragment, forceRefresh, position).show()
    }

    override fun getPersonRec(): Boolean {
        // The personal-recommendation flag is read from and written to DPUpdate and is not cached
        // here.
        return DPUpdate.getPersonRec()
    }

    override fun setPersonalRec(personalRec: Boolean) {
        DPUpdate.setPersonalRec(personalRec)
    }

}
