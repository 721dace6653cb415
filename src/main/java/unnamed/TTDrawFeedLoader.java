/*
 * Loads a single vertical draw-feed video ad through TTAdSdk and adapts it to the shared ad
 * pipeline. prepareLoad requests ads with buildAdSlot(), keeps the first result in drawFeedAd,
 * wraps it in CsjNativeAdWrapper, stores that as wrapper and calls onAdLoaded. On an error or an
 * empty result it calls cleanup and reportFailure instead. wrapAdResponse swaps the rendered
 * holder for a VideoDrawRender on the session's container. bindActivity and destroyAd act on
 * drawFeedAd, and getExtraInfo reads SDK internals by reflection. Static helpers let the anonymous
 * load listener reach the inherited listener, wrapper and tag fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 竖屏广告控制器
 */
public class TTDrawFeedLoader extends AbstractCsjBiddingAd {
    /**
     * Null until onDrawFeedAdLoad receives a non-empty list; bindActivity and getExtraInfo need it
     * to be set.
     */
    public TTDrawFeedAd drawFeedAd;

    public TTDrawFeedLoader(Context context, AdBaseController ctl,
                            PositionConfigBean.PositionConfigItem posConfig, AdListener2 listener,
                            AdCallback3 adSession, String pid) {
        super(context, ctl, posConfig, listener, adSession, pid);
    }

    /**
     * Follows drawFeedAd through two fields and then one no-argument method, each named by a
     * decoded string. The method's return value is taken as the JSONObject result. A missing
     * member or a null drawFeedAd throws, and throws Throwable passes that to the caller.
     */
    @Override
    public Object getExtraInfo() throws Throwable {

        // 获取真实的 extraInfo
        Object outerObject = ReflectUtils.reflect(drawFeedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();

        Object innerObject = ReflectUtils.reflect(outerObject)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();

        JSONObject extraInfo = ReflectUtils.reflect(innerObject)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        return extraInfo;
    }

    @Override
    public void destroyAd() {
        // The null check covers destroyAd being called before any successful load; the SDK ad is
        // destroyed before the base destroyAd runs.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroyAd();
    }

    @Override
    public String getBidToken() {
        // The bidding token is built from the same buildAdSlot() that prepareLoad uses.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
    }

    @Override
    public void prepareLoad() {
        TTAdNative adNative = createTtAdNative();
        adNative.loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error, cleanup runs before reportFailure. The failure text is the code, a
                // decoded separator and the SDK message; for example, code 20001 with message m
                // gives "20001" + separator + m.
                cleanupAfterError(TTDrawFeedLoader.this);
                failWithError(TTDrawFeedLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLog.info(getTag(TTDrawFeedLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                // A null list and an empty list are handled the same way: cleanup, then failure,
                // with no wrapper set and no onAdLoaded.
                if (null == list || list.isEmpty()) {
                    cleanupAfterEmpty(TTDrawFeedLoader.this);
                    failWithMessage(TTDrawFeedLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // 竖版广告Ad
                drawFeedAd = list.get(0);
                // Only element 0 is kept and any other ads are ignored. Its media extra info goes
                // to applyExtras, and video playback is marked interruptible.
                applyExtras(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);

                // The wrapper receives the loader's listener and the loader itself. It is stored
                // before onAdLoaded, so it already exists when listeners are notified.
                AdData2 wrapper = new CsjNativeAdWrapper(drawFeedAd, getListenerForWrap(TTDrawFeedLoader.this), TTDrawFeedLoader.this);
                setWrapper(TTDrawFeedLoader.this, wrapper);

                // With a null listener, the load still finishes with the wrapper set, just without
                // a callback.
                if (getListenerOrNull(TTDrawFeedLoader.this) != null) {
                    getListenerForCallback(TTDrawFeedLoader.this).onAdLoaded();
                }
            }
        });
    }

    /**
     * getListenerForWrap, getListenerOrNull and getListenerForCallback all return the same
     * inherited listener field.
     */
    public static AdListener2 getListenerForWrap(TTDrawFeedLoader ttDrawFeedLoader) {
        return ttDrawFeedLoader.listener;
    }


    /**
     * Stores the wrapper and returns that same object.
     */
    public static AdData2 setWrapper(TTDrawFeedLoader ttDrawFeedLoader, AdData2 wrapper) {
        ttDrawFeedLoader.wrapper = wrapper;
        return wrapper;
    }

    /**
     * failWithMessage and failWithError both just call reportFailure, and cleanupAfterError and
     * cleanupAfterEmpty both just call cleanup.
     */
    public static void failWithMessage(TTDrawFeedLoader ttDrawFeedLoader, String message) {
        ttDrawFeedLoader.reportFailure(message);
    }

    public static void cleanupAfterError(TTDrawFeedLoader ttDrawFeedLoader) {
        ttDrawFeedLoader.cleanup();
    }

    public static void failWithError(TTDrawFeedLoader ttDrawFeedLoader, String s) {
        ttDrawFeedLoader.reportFailure(s);
    }

    public static void cleanupAfterEmpty(TTDrawFeedLoader ttDrawFeedLoader) {
        ttDrawFeedLoader.cleanup();
    }

    public static String getTag(TTDrawFeedLoader ttDrawFeedLoader) {
        return ttDrawFeedLoader.tag;
    }

    public static AdListener2 getListenerOrNull(TTDrawFeedLoader ttDrawFeedLoader) {
        return ttDrawFeedLoader.listener;
    }

    public static AdListener2 getListenerForCallback(TTDrawFeedLoader ttDrawFeedLoader) {
        return ttDrawFeedLoader.listener;
    }

    /**
     * Keeps the super result when it is already a VideoDrawRender, when there is no session, or
     * when the session has no container; otherwise it returns a new VideoDrawRender built on that
     * container.
     */
    @Override
    public AdHolder wrapAdResponse(AdHolder view) {
        AdHolder adView = super.wrapAdResponse(view);
        if (adView instanceof VideoDrawRender) {
            return adView;
        }

        ViewGroup container;
        // If session is null, container is set to null and the test is true, so adView is
        // returned. Otherwise getContainer() is fetched and tested; for example, a session whose
        // container is null also returns adView.
        if (session == null ? (container = null) == null : (container = session.getContainer()) == null) {
            return adView;
        } else {
            // 创建竖版视频播放器
            VideoDrawRender drawRender = new VideoDrawRender(context, container);
            // Gradient colors are applied only when getSizes() is non-null, and the text color
            // only when getIndex() is nonzero, so an index of 0 leaves setTextColor uncalled.
            if (session.getSizes() != null) {
                drawRender.setGradientColors(session.getSizes());
            }
            if (session.getIndex() != 0) {
                drawRender.setTextColor(session.getIndex());
            }
            return drawRender;
        }
    }

    @Override
    public void bindActivity(Activity activity) {
        // A null activity skips the download binding, but finishBinding still runs.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        finishBinding();
    }
}
