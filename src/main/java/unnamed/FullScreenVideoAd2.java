/*
 * Wraps a TTAdSdk full-screen video ad in the bidding ad base class so it can be bid on, loaded,
 * shown and destroyed like the other ad sources. prepareLoad asks the SDK to load an ad for the
 * slot from buildAdSlot, and the result comes back later through an anonymous load listener. On
 * success that listener stores the ad, applies its extras, attaches a download tracker and an
 * interaction listener, and then reports onAdLoaded. show(activity) re-attaches both listeners and
 * displays the stored ad, so it only does something after a successful load and before destroy.
 * The static accessors give the nested anonymous listeners their reads of the inherited listener,
 * tag, adKey, adName, application and extra fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Adapter between the TTAdSdk full-screen video API and the bidding base class: the base class
 * supplies buildAdSlot, getAdNative, applyExtras, dismiss, reportError and the shared fields, and
 * this class fills in loading, showing, the bid token and the source type.
 */
public class FullScreenVideoAd2 extends AbstractCsjBiddingAd {
    /**
     * Loaded SDK ad. It is null until onFullScreenVideoAdLoad stores it and again after destroy,
     * and show and getMediaExtraInfo both work on it. A failed load does not touch it, so it keeps
     * whatever an earlier successful load stored.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Interaction callbacks built once in the load callback and kept here so show can attach them
     * again before each display. Like fullScreenAd, it is null until the first successful load.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument straight to the bidding base class. The fields the accessors below
     * read (listener, tag, adKey, adName, application, extra) are inherited, not declared here.
     */
    public FullScreenVideoAd2(Context application, AdBaseController adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 listener, AdCallback3 extra, String tag) {
        super(application, adRequest, positionConfig, listener, extra, tag);
    }

    // Static accessors used by the anonymous listeners below.
    public static AdListener2 getListener(FullScreenVideoAd2 fullScreenVideoAd2) {
        // Each accessor in this group only reads one inherited field, or forwards one call, for
        // the given instance. Several differently named accessors return the same field. For
        // example, getCloseListener, getCloseCallback and getListener all return listener, so a
        // null check through one accessor guards the call made through another.
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Returns the inherited tag. It is used as the log tag for the load error path, as getLoadTag,
     * getCachedTag and the other tag accessors are for their callbacks.
     */
    public static String getErrorTag(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 getLoadListener(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Returns the inherited adKey. The load, show and error logs each read it through their own
     * accessor, but the value is the same.
     */
    public static String getLoadAdKey(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = fullScreenVideoAd2.adKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static String getClickTag(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getShowAdKey(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = fullScreenVideoAd2.adKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static AdListener2 getCloseListener(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public static AdListener2 getLoadedListener(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Returns the inherited application. onVideoComplete uses it to reach the ContextSingleton
     * instance, and getApplication does the same for onAdShow.
     */
    public static Application getCompleteApplication(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = fullScreenVideoAd2.application;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static String getCachedTag(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the inherited adName, which appears in the load log line after the ad key.
     */
    public static String getLoadAdName(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String name = fullScreenVideoAd2.adName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public static Application getApplication(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = fullScreenVideoAd2.application;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static String getLoadTag(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Forwards to the inherited dismiss. The load error callback calls it before reporting the
     * error.
     */
    public static void dismissAd(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAd2.dismiss();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getCloseCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public static AdListener2 getSkipCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public static AdListener2 getClickListener(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Forwards the already built error text to the inherited reportError. The text is assembled in
     * onError as the error code, a separator, then the message.
     */
    public static void reportError(FullScreenVideoAd2 fullScreenVideoAd2, String errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAd2.reportError(errorInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSkipTag(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getErrorAdName(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String name = fullScreenVideoAd2.adName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public static AdListener2 getShowListener(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public static AdListener2 getSkipListener(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public static String getShowAdName(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String name = fullScreenVideoAd2.adName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public static String getCompleteTag(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getShowTag(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 getShowCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Returns the inherited extra. onAdShow checks it for null through this accessor and then
     * reads its URL through getExtraInfo, which returns the same field.
     */
    public static AdCallback3 getExtra(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback3 adExtraInfo = fullScreenVideoAd2.extra;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adExtraInfo;
    }

    public static AdListener2 getCompleteListener(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public static AdListener2 getClickCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public static String getErrorAdKey(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = fullScreenVideoAd2.adKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static AdCallback3 getExtraInfo(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback3 adExtraInfo = fullScreenVideoAd2.extra;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adExtraInfo;
    }

    public static AdListener2 getCompleteCallback(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 l = fullScreenVideoAd2.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public static String getCloseTag(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Walks two nested fields of the loaded ad by reflection, then calls a no-argument method
        // on the inner object and casts the result to JSONObject. The field and method names come
        // from StringDecoder at run time. The signature allows any Throwable, so a reflection
        // failure or a result that is not a JSONObject goes to the caller. This depends on
        // fullScreenAd having been set by a load.
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down first, then the ad reference is dropped. After this, show
        // finds fullScreenAd null and does nothing until a new load stores another ad.
        super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Gets the bidding token from the SDK ad manager for the slot that buildAdSlot produces.
        // This is the same builder prepareLoad uses, so the token and the later load describe the
        // same slot. The boolean and the 8 are passed through unchanged.
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts an asynchronous load and returns at once. Exactly one of onError or
        // onFullScreenVideoAdLoad is expected to report the outcome, and the two cached callbacks
        // only log or do nothing.
        getAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The error log is built from the listener's toString, the ad key, the ad name,
                // the SDK error code and the message, joined by separators from StringDecoder.
                AppLog.error(FullScreenVideoAd2.getErrorTag(FullScreenVideoAd2.this),
                        toString() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + FullScreenVideoAd2.getErrorAdKey(FullScreenVideoAd2.this)
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + FullScreenVideoAd2.getErrorAdName(FullScreenVideoAd2.this)
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // The ad is dismissed before the error is reported, and no listener callback is
                // made on this path. Only the base class hears about the failure, through
                // reportError. fullScreenAd and interactionListener are left as they were.
                FullScreenVideoAd2.dismissAd(FullScreenVideoAd2.this);
                // The reported text concatenates the int code, a decoded separator and the
                // message. For errorCode 20001 and message m, it reads "20001", then the
                // separator, then m.
                FullScreenVideoAd2.reportError(FullScreenVideoAd2.this,
                        errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1715240145323L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.info(FullScreenVideoAd2.getLoadTag(FullScreenVideoAd2.this),
                        toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + FullScreenVideoAd2.getLoadAdKey(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + FullScreenVideoAd2.getLoadAdName(FullScreenVideoAd2.this));
                // The ad must be stored before the next line, because applyExtras reads its extras
                // through this field.
                fullScreenAd = ad;
                // This uses the SDK ad's own getMediaExtraInfo map, not this class's reflective
                // getMediaExtraInfo override, and hands it to the base class's applyExtras.
                applyExtras(fullScreenAd.getMediaExtraInfo());

                // 设置下载监听器
                fullScreenAd.setDownloadListener(new AppDownloadTracker());

                // Every callback in this listener logs under its own tag accessor and then
                // forwards to the shared listener only when that listener is non-null. onAdShow
                // and onVideoComplete also update the ContextSingleton for the application.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLog.info(FullScreenVideoAd2.getCloseTag(FullScreenVideoAd2.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The check covers both calls below, since all three accessors return the
                        // same listener. onAdDismissed is always delivered before onAdClosed.
                        if (FullScreenVideoAd2.getCloseListener(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getCloseCallback(FullScreenVideoAd2.this).onAdDismissed();
                            FullScreenVideoAd2.getListener(FullScreenVideoAd2.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis3;
                        if (elapsed > 1715240145299L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLog.info(FullScreenVideoAd2.getShowTag(FullScreenVideoAd2.this),
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}) + FullScreenVideoAd2.getShowAdKey(FullScreenVideoAd2.this)
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + FullScreenVideoAd2.getShowAdName(FullScreenVideoAd2.this));
                        // The show notification goes out first. The ContextSingleton update after
                        // it runs even when there is no listener.
                        if (FullScreenVideoAd2.getShowListener(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getShowCallback(FullScreenVideoAd2.this).onAdShow();
                        }
                        // Records the extra's URL on show, or the empty string when extra is null,
                        // so update always receives a non-null argument.
                        ContextSingleton.getInstance(FullScreenVideoAd2.getApplication(FullScreenVideoAd2.this))
                                .update(FullScreenVideoAd2.getExtra(FullScreenVideoAd2.this) != null ? FullScreenVideoAd2.getExtraInfo(FullScreenVideoAd2.this).getUrl() : "");
                        long elapsed = System.currentTimeMillis() - currentTimeMillis3;
                        if (elapsed > 1715240145299L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLog.info(FullScreenVideoAd2.getClickTag(FullScreenVideoAd2.this),
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // A click on the video bar is reported to the listener as a general
                        // onAdClicked.
                        if (FullScreenVideoAd2.getClickListener(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getClickCallback(FullScreenVideoAd2.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis3;
                        if (elapsed > 1715240145299L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLog.info(FullScreenVideoAd2.getSkipTag(FullScreenVideoAd2.this),
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // A skip is forwarded as onSkippedVideo. It does not also report a close,
                        // because onAdClose arrives as its own callback.
                        if (FullScreenVideoAd2.getSkipListener(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getSkipCallback(FullScreenVideoAd2.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis3;
                        if (elapsed > 1715240145299L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLog.info(FullScreenVideoAd2.getCompleteTag(FullScreenVideoAd2.this),
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // Completion is forwarded as onVideoFinish. The ContextSingleton sync
                        // after it runs whether or not a listener is set.
                        if (FullScreenVideoAd2.getCompleteListener(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getCompleteCallback(FullScreenVideoAd2.this).onVideoFinish();
                        }
                        ContextSingleton.getInstance(FullScreenVideoAd2.getCompleteApplication(FullScreenVideoAd2.this)).sync();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis3;
                        if (elapsed > 1715240145299L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                };
                // The listener is registered here so callbacks work even if the ad is shown some
                // other way. show also registers the same object again just before displaying.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded is reported last, after the ad, its extras and both listeners are in
                // place. A caller that calls show as soon as it is notified therefore finds
                // everything ready.
                if (FullScreenVideoAd2.getLoadListener(FullScreenVideoAd2.this) != null) {
                    FullScreenVideoAd2.getLoadedListener(FullScreenVideoAd2.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1715240145323L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The no-argument cached callback only logs. Caching does not change any state or
                // notify the listener.
                AppLog.info(FullScreenVideoAd2.getCachedTag(FullScreenVideoAd2.this),
                        toString() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1715240145323L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1715240145323L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The source type reported to the base class is INTERACTION.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void show(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing needs both a loaded ad and an activity. If either is null, the call returns
        // without showing and without notifying anyone.
        if (fullScreenAd != null && activity != null) {
            // Each show attaches a new download tracker and re-attaches the stored interaction
            // listener before the SDK displays the ad.
            fullScreenAd.setDownloadListener(new AppDownloadTracker());
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown in the GAME_GIFT_BONUS scene with null as the third argument, so the
            // scene name is the only scene detail passed.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145292L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
