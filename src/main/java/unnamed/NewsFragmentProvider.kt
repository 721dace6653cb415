/*
 * Builds news-feed Fragments from the DPSdk widget factory and wraps the SDK callbacks so that
 * creation, item clicks, the first refresh and ad impressions are reported through EventTracker
 * along with the caller's ContentConfig. Each create method builds listener proxies around
 * anonymous listeners that override nothing. It passes them into DPWidgetNewsParams, takes the
 * fragment from the factory result and sends one event before returning it. The proxies pass most
 * callbacks through unchanged to their delegate and add tracking only where noted. Proxies built
 * in one call share the same ContentConfig reference, so a sourceId written on ad show is carried
 * into later events that use that config.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.talratra.guang.content.base.model.ContentConfig

/**
 * 创建新闻页面[Fragment]
 */
class NewsFragmentProvider {

    /**
     * 创建新闻标签页[Fragment]
     *
     * @param config 新闻配置
     */
    fun createTabsFragment(config: ContentConfig): Fragment {
        // Only the news callbacks are proxied here; the ad listener is a bare anonymous
        // IDPAdListener, so the ad-show tracking in AdListenerProxy does not run for fragments
        // built by this method.
        val listenerProxy = NewsListenerProxy(config, object : IDPNewsListener() {})
        val instance = DPSdk.factory().createNewsTabs(
            DPWidgetNewsParams
                .obtain()
                .listener(listenerProxy)
                .adListener(object : IDPAdListener() {})
        ).fragment
        // The event is sent once per call, right after the fragment object exists, whether or not
        // it is ever attached or shown.
        EventTracker
            .createBuilder(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
            .withContent(config)
            .send()
        return instance
    }

    /**
     * 创建新闻单页面[Fragment]
     *
     * @param channelCode 新闻频道代码
     * @param config 新闻配置
     */
    fun createSingleTabFragment(channelCode: String, config: ContentConfig): Fragment {
        // Unlike the tabs variant, both listeners are wrapped, and both proxies receive the same
        // config instance.
        val listenerProxy = NewsListenerProxy(config, object : IDPNewsListener() {})
        val adListenerProxy = AdListenerProxy(config, object : IDPAdListener() {})
        // channelCategory limits the feed to the given channel code, and showRefreshAnim(true)
        // turns on the pull-to-refresh animation.
        val instance = DPSdk.factory().createNewsOneTab(
            DPWidgetNewsParams.obtain()
                .channelCategory(channelCode)
                .showRefreshAnim(true)
                .listener(listenerProxy)
                .adListener(adListenerProxy)
        ).fragment
        EventTracker
            .createBuilder(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
            .withContent(config)
            .send()
        return instance
    }

    /**
     * Decorates an IDPNewsListener: every callback is forwarded to delegate, and tracking or
     * sharing is added around a few of them using config.
     */
    class NewsListenerProxy(
        var config: ContentConfig,
        var delegate: IDPNewsListener
    ) : IDPNewsListener() {

        /**
         * The flag is per proxy instance, and each create call builds a new proxy, so the refresh
         * event fires at most once per fragment.
         */
        private var firstRefresh = true

        override fun onDPNewsClickShare(params: MutableMap<String, Any?>?): Boolean {
            // Each map lookup is cast with as String?, so a non-String value throws
            // ClassCastException, which is swallowed here. A null params map skips sharing. In
            // every case the method returns true and never forwards the share to delegate.
            try {
                params?.let {
                    val shareContent = it[lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())] as String?
                    AppHelper.shareText(
                        it[lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())] as String?,
                        shareContent
                    )
                }
                return true
            } catch (_: Exception) {
                return true
            }
        }

        override fun onDPNewsDetailEnter(params: MutableMap<String, Any?>?) {
            delegate.onDPNewsDetailEnter(params)
        }

        override fun onDPNewsDetailExit(params: MutableMap<String, Any?>?) {
            delegate.onDPNewsDetailExit(params)
        }

        override fun onDPNewsDetailExitOnce(params: MutableMap<String, Any?>?) {
            delegate.onDPNewsDetailExitOnce(params)
        }

        override fun onDPNewsDetailLoad() {
            delegate.onDPNewsDetailLoad()
        }

        override fun onDPNewsFavor(
            params: MutableMap<String, Any?>?,
            data: IDPNativeData?
        ) {
            delegate.onDPNewsFavor(params, data)
        }

        override fun onDPNewsFilter(list: MutableList<MutableMap<String, Any?>>?): MutableList<Long>? {
            return delegate.onDPNewsFilter(list)
        }

        override fun onDPNewsItemClick(params: MutableMap<String, Any?>?) {
            // The click event is sent first, then the config is stored in ContentActivityTracker
            // before the delegate runs, so anything the delegate triggers can already read this
            // config.
            EventTracker
                .createBuilder(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withContent(config)
                .send()
            ContentActivityTracker.setContentConfig(config)
            delegate.onDPNewsItemClick(params)
        }

        override fun onDPNewsLike(params: MutableMap<String, Any?>?, data: IDPNativeData?) {
            delegate.onDPNewsLike(params, data)
        }

        override fun onDPNewsOtherA(params: MutableMap<String, Any?>?) {
            delegate.onDPNewsOtherA(params)
        }

        override fun onDPNewsOtherB(params: MutableMap<String, Any?>?) {
            delegate.onDPNewsOtherB(params)
        }

        override fun onDPNewsOtherC(params: MutableMap<String, Any?>?) {
            delegate.onDPNewsOtherC(params)
        }

        override fun onDPNewsOtherD(params: MutableMap<String, Any?>?) {
            delegate.onDPNewsOtherD(params)
        }

        override fun onDPNewsOtherE(params: MutableMap<String, Any?>?) {
            delegate.onDPNewsOtherE(params)
        }

        override fun onDPNewsScrollTop(params: MutableMap<String, Any?>?) {
            delegate.onDPNewsScrollTop(params)
        }

        override fun onDPNewsVideoDetailOrientation(params: MutableMap<String, Any?>?) {
            delegate.onDPNewsVideoDetailOrientation(params)
        }

        override fun onDPRefreshFinish() {
            // Example: if refreshes finish three times, only the first sends the event, while the
            // delegate is called all three times.
            if (firstRefresh) {
                firstRefresh = false
                EventTracker
                    .createBuilder(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withContent(config)
                    .send()
            }
            delegate.onDPRefreshFinish()
        }

        override fun onDPRefreshStart() {
            delegate.onDPRefreshStart()
        }

        override fun onDPRelatedNewsClick(params: MutableMap<String, Any?>?) {
            delegate.onDPRelatedNewsClick(params)
        }

        override fun onDPStickView(
            context: Context,
            container: ViewGroup?
        ): View? {
            return delegate.onDPStickView(context, container)
        }

        override fun onDPVideoContinue(params: MutableMap<String, Any?>?) {
            delegate.onDPVideoContinue(params)
        }

        override fun onDPVideoOver(params: MutableMap<String, Any?>?) {
            delegate.onDPVideoOver(params)
        }

        override fun onDPVideoPause(params: MutableMap<String, Any?>?) {
            delegate.onDPVideoPause(params)
        }

        override fun onDPVideoPlay(params: MutableMap<String, Any?>?) {
            delegate.onDPVideoPlay(params)
        }
    }

    /**
     * Decorates an IDPAdListener: most callbacks call the base implementation first and then the
     * delegate, and onDPAdShow additionally reports an impression with config.
     */
    class AdListenerProxy(
        var config: ContentConfig,
        var delegate: IDPAdListener
    ) : IDPAdListener() {

        override fun onDPAdClicked(params: MutableMap<String, Any?>?) {
            super.onDPAdClicked(params)
            delegate.onDPAdClicked(params)
        }

        override fun onDPAdFillFail(params: MutableMap<String, Any?>?) {
            super.onDPAdFillFail(params)
            delegate.onDPAdFillFail(params)
            params?.let {
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + it
            }
        }

        override fun onDPAdPlayComplete(params: MutableMap<String, Any?>?) {
            super.onDPAdPlayComplete(params)
            delegate.onDPAdPlayComplete(params)
        }

        override fun onDPAdPlayContinue(params: MutableMap<String, Any?>?) {
            super.onDPAdPlayContinue(params)
            delegate.onDPAdPlayContinue(params)
        }

        override fun onDPAdPlayPause(params: MutableMap<String, Any?>?) {
            super.onDPAdPlayPause(params)
            delegate.onDPAdPlayPause(params)
        }

        override fun onDPAdPlayStart(params: MutableMap<String, Any?>?) {
            super.onDPAdPlayStart(params)
            delegate.onDPAdPlayStart(params)
        }

        override fun onDPAdRequest(params: MutableMap<String, Any?>?) {
            super.onDPAdRequest(params)
            params?.let {
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + it
            }
        }

        override fun onDPAdRequestFail(
            code: Int,
            message: String?,
            params: MutableMap<String, Any?>?
        ) {
            super.onDPAdRequestFail(code, message, params)
            delegate.onDPAdRequestFail(code, message, params)
            params?.let {
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + it +
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + code +
                    lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + message
            }
        }

        override fun onDPAdRequestSuccess(params: MutableMap<String, Any?>?) {
            super.onDPAdRequestSuccess(params)
            delegate.onDPAdRequestSuccess(params)
            params?.let {
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())
                lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()) + it
            }
        }

        /**
         * super runs before delegate, matching the other overrides, and the impression event is
         * sent only after both have returned.
         */
        override fun onDPAdShow(params: MutableMap<String, Any?>?) {
            super.onDPAdShow(params)
            delegate.onDPAdShow(params)
            EventTracker
                .createBuilder(lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withContent(config.also {
                    // also returns the same config object after mutating it, so the sourceId
                    // assignment persists on the shared instance. A missing key or a non-String
                    // value makes as? yield null, which leaves sourceId unchanged. For example, a
                    // String id of "abc" sets config.sourceId to "abc" for this event and for
                    // later item-click events from the paired news proxy.
                    params?.run {
                        (this[lil11lll.li1llI1ll(byteArrayOf(), byteArrayOf())] as? String)?.let { id -> it.sourceId = id }
                    }
                })
                .send()
        }
    }
}
