/*
 * Declares an ARouter-provided facade over third-party content SDKs. Nested interfaces for drama,
 * a second drama source, news and draw video either load data into callbacks or hand back
 * fragments and page holders. The outer methods cover SDK init, ad preload, the content lifecycle,
 * provider identity and the personal recommendation flag.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.ConfigRequest
import unnamed.DramaDetailParams
import unnamed.DramaDetailResult
import unnamed.DramaEpisodeInfo
import unnamed.DrawAdListener
import unnamed.NewsConfig
import unnamed.TubeInfo

/**
 * 第三方内容sdk（短剧、快手短剧、资讯、Draw视频）对外服务
 */
interface IThirdGGSdkService : IProvider {

    fun initSdk(context: Context?)

    fun preloadAd(context: Context?, id: Long)

    /**
     * stopContent, resumeContent and pauseContent take no arguments, so they act on whatever
     * content state the implementation holds.
     */
    fun stopContent()

    fun resumeContent()

    fun pauseContent()

    fun getProviderId(): Int

    fun registerComponent()

    fun getServiceName(): String

    fun getProviderName(): String

    fun getPersonRec(): Boolean

    fun setPersonalRec(personalRec: Boolean)

    /**
     * 短剧
     */
    interface DramaService {

        // The result comes through a callback as a nullable list, so callers must handle null as
        // well as an empty list.
        fun loadContentByIds(context: Context, tubeIds: MutableList<Long>, callback: (List<DramaEpisodeInfo>?) -> Unit)

        fun loadDetail(context: Context, id: Long, callback: (DramaEpisodeInfo?) -> Unit)

        fun loadContentList(context: Context, pageIndex: Int, pageSize: Int, callback: (List<DramaEpisodeInfo>?) -> Unit)

        // @JvmSuppressWildcards removes the wildcards that Java would otherwise see in the
        // callback's List type. Java implementations can then match the signature exactly.
        fun loadDramaList(context: Context, callback: @JvmSuppressWildcards (List<DramaEpisodeInfo>?) -> Unit)

        // Returns nothing directly: the DramaDetailResult arrives through the callback and may be
        // null. The click listener is optional.
        fun openDetailSlot(
            context: Context,
            drama: DramaEpisodeInfo,
            cjPos: Int,
            maxCount: Int,
            listener: View.OnClickListener?,
            params: DramaDetailParams,
            callback: (DramaDetailResult?) -> Unit
        )
    }

    /**
     * 快手短剧
     */
    interface DramaKSService {

        /**
         * Here the callback itself is nullable, unlike in loadFeedPage, so a caller may start a
         * load without receiving the result.
         */
        fun loadFeed(context: Context, tubeId: Long, callback: ((MutableList<TubeInfo>?) -> Unit)?)

        fun loadFeedPage(context: Context, tubeId: Long, pageIndex: Int, pageSize: Int, callback: (MutableList<TubeInfo>?) -> Unit)

        fun loadRelated(context: Context, tubeId: Long, exclude: MutableList<Long>, callback: ((MutableList<TubeInfo>?) -> Unit)?)

        fun loadItem(context: Context, tubeId: Long, itemId: Long, callback: ((TubeInfo?) -> Unit)?)

        fun openPage(
            context: Context?,
            tubeId: Long,
            startIndex: Int,
            count: Int,
            params: GZKsContentPage.PageParams
        ): GZKsContentPage.PageHolder

        /**
         * All four inputs are nullable, so a page can be built without a model or any listener.
         */
        fun buildPage(
            model: TubeInfo?,
            idx: GZKsContentPage.PageListener?,
            behavior: GZKsContentPage.VideoListener?,
            vm: GZKsContentPage.InteractListener?
        ): GZKsContentPage.PageHolder
    }

    /**
     * 资讯
     */
    interface NewsService {

        fun openFragment(context: Context?, params: NewsConfig?, factory: ((Fragment?) -> Unit)?)

        fun openFragment(context: Context?, channelId: String?, params: NewsConfig?, factory: ((Fragment?) -> Unit)?)

        /**
         * These callbacks return Any? rather than Unit, so a lambda's last expression is handed
         * back to the implementation, whatever its type.
         */
        fun requestConfig(context: Context?, request: ConfigRequest, callback: (List<String>?) -> Any?)

        fun loadNewsFragment(context: Context?, contentPosId: String?, channel: String?, needRefresh: Boolean, position: Int, callback: (Fragment?, Runnable?) -> Any?)
    }

    /**
     * Draw视频流
     */
    interface DrawService {

        /**
         * The DrawAdListener is required. The result callback is nullable, and it receives a
         * nullable Fragment along with its PageCallback.
         */
        fun showFragment(
            context: Context?,
            reset: Boolean,
            position: Int,
            listen: DrawAdListener,
            callback: ((Fragment?, DrawAdListener.PageCallback?) -> Unit)?
        )

        fun showDrawFragment(fragment: Fragment, forceRefresh: Boolean, position: Int)
    }
}
