/*
 * Wraps a KsAdSDK splash-screen ad so the ad controller can load it, show it and hear about its
 * events. prepareLoad hands loadSplashAd to the inherited runWhenSdkReady. The load callback
 * either stores the returned KsSplashScreenAd in splashAd and tells adListener it loaded, or marks
 * the ad failed and reports an error. show then builds the ad's view and adds it to the session
 * container. The view's interaction callbacks turn SDK events into adListener calls. The many
 * static helpers only read or write the inherited LOG_TAG, adListener and splashAd, or call
 * notifyFailed and reportLoadError, on behalf of the anonymous callback classes. show does nothing
 * until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

/**
 * Bidding-capable splash ad; every SDK callback runs through the anonymous listeners below and
 * reaches shared state only through the static helpers.
 */
public class KsSplashAdWrapper extends KsBiddingAd {
    /**
     * Null until onSplashScreenAdLoad receives a non-null ad. It is written only through
     * setSplashAd, and show and getAdInfo both read it.
     */
    private KsSplashScreenAd splashAd;

    /**
     * All arguments go straight to KsBiddingAd; this class adds no state at construction, so
     * splashAd starts null.
     */
    public KsSplashAdWrapper(Context context, AdBaseController adBaseController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, AdCallback3 adSession, String str) {
        super(context, adBaseController, positionConfigItem, adListener2, adSession, str);
    }

    /**
     * Lets the load callback read back the ad it has just stored, so it can take that ad's media
     * extra info.
     */
    public static KsSplashScreenAd getSplashAd(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        KsSplashScreenAd splashAd = wrapper.splashAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAd;
    }

    /**
     * Each tagFor helper returns the same inherited LOG_TAG; the names only separate call sites,
     * here the onError log line.
     */
    public static String tagForLoadError(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.LOG_TAG;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used by onSkippedAd before it reports the skip as a close.
     */
    public static String tagForSkip(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.LOG_TAG;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Marks the load failed when the SDK returns a null ad; reportLoadErrorOnEmpty is always
     * called right after it.
     */
    public static void notifyFailedOnEmpty(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.notifyFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each listener helper reads adListener at call time, so a listener set after loading is still
     * seen by later callbacks; this one is invoked for onAdShow.
     */
    public static AdListener2 listenerForShowStart(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener that gets onAdLoaded, called only after listenerForLoadCheck found it
     * non-null.
     */
    public static AdListener2 listenerForLoaded(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same notifyFailed call as notifyFailedOnEmpty, used from the SDK's onError path before the
     * error is reported.
     */
    public static void notifyFailedOnError(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.notifyFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the message on unchanged; onError builds it as the error code and message joined by a
     * fixed string.
     */
    public static void reportLoadErrorOnError(KsSplashAdWrapper wrapper, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.reportLoadError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listener that receives onAdClosed when the user skips, the same call a normal show end
     * makes.
     */
    public static AdListener2 listenerForSkip(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Reports the fixed message used when the SDK delivers a null ad; no error code is included in
     * this case.
     */
    public static void reportLoadErrorOnEmpty(KsSplashAdWrapper wrapper, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.reportLoadError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Non-null test before onAdShow; the matching invocation reads the field again through
     * listenerForShowStart.
     */
    public static AdListener2 listenerForShowStartCheck(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the load-result log line, written for both null and non-null ads before the null
     * check.
     */
    public static String tagForLoadResult(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.LOG_TAG;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Non-null test before forwarding a click; the call itself goes through listenerForClick.
     */
    public static AdListener2 listenerForClickCheck(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Overwrites any earlier ad and returns the one given, so a second successful load replaces
     * what show will use.
     */
    public static KsSplashScreenAd setSplashAd(KsSplashAdWrapper wrapper, KsSplashScreenAd splashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.splashAd = splashAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAd;
    }

    /**
     * Tag for the line logged when the SDK reports the show has ended.
     */
    public static String tagForShowEnd(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.LOG_TAG;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Guards the skip forwarding, so with no listener a skip is only logged.
     */
    public static AdListener2 listenerForSkipCheck(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the show-error log; show errors produce a log line and no listener call.
     */
    public static String tagForShowError(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.LOG_TAG;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null test that decides whether a successful load notifies anyone; the ad is stored either
     * way.
     */
    public static AdListener2 listenerForLoadCheck(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Guards the onAdClosed call made at show end.
     */
    public static AdListener2 listenerForShowEndCheck(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the click log line.
     */
    public static String tagForClick(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.LOG_TAG;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Listener receiving onAdClosed when the show ends normally.
     */
    public static AdListener2 listenerForShowEnd(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Listener receiving onAdClicked.
     */
    public static AdListener2 listenerForClick(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the show-start log line.
     */
    public static String tagForShowStart(KsSplashAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.LOG_TAG;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    // Reads the ad template held by the SDK's splash ad through reflection.
    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // getDeclaredField looks only at fields declared on splashAd's runtime class, not its
        // superclasses. A missing field throws NoSuchFieldException, and a null splashAd throws
        // NullPointerException here; both pass out through the throws clause.
        Field declaredField = splashAd.getClass()
                .getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Lets get read the field whatever its access modifier.
        declaredField.setAccessible(true);
        // A field holding anything other than an AdTemplate fails this cast with
        // ClassCastException.
        AdTemplate adTemplate = (AdTemplate) declaredField.get(splashAd);
        // Only the first entry is used: a template whose list has two infos yields index 0, and a
        // null template or an empty list yields null.
        AdInfo adInfo = adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Loading is not started directly; loadSplashAd is handed to the inherited
        // runWhenSdkReady, and prepareLoad returns without any ad in hand.
        runWhenSdkReady(() -> loadSplashAd());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests one splash ad for the scene built by the inherited createSceneBuilder; results come
     * back only through the listener passed in.
     */
    private void loadSplashAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The log line and the reported error both carry the numeric code followed by the
                // SDK message.
                AppLog.error(KsSplashAdWrapper.tagForLoadError(KsSplashAdWrapper.this),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Failure is marked before the error is reported, the same order the null-ad path
                // uses.
                KsSplashAdWrapper.notifyFailedOnError(KsSplashAdWrapper.this);
                KsSplashAdWrapper.reportLoadErrorOnError(KsSplashAdWrapper.this,
                        code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145447L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int count) {
                // The reported count is ignored; success and failure are decided only in
                // onSplashScreenAdLoad and onError.
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145447L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                // The ad is appended through string concatenation, so a null ad is logged as well.
                AppLog.info(KsSplashAdWrapper.tagForLoadResult(KsSplashAdWrapper.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + ad);
                // A null ad counts as a failure, with the same two steps as onError. The early
                // return leaves splashAd as it was, including any ad stored by an earlier load.
                if (ad == null) {
                    KsSplashAdWrapper.notifyFailedOnEmpty(KsSplashAdWrapper.this);
                    KsSplashAdWrapper.reportLoadErrorOnEmpty(KsSplashAdWrapper.this,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715240145447L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                // The ad is stored before onAdLoaded fires, so a listener that calls show from
                // onAdLoaded finds splashAd set.
                KsSplashAdWrapper.setSplashAd(KsSplashAdWrapper.this, ad);
                KsSplashAdWrapper wrapper = KsSplashAdWrapper.this;
                // Media extra info is copied into inherited state on every successful load, taken
                // from the ad just stored.
                wrapper.setMediaExtraInfo(KsSplashAdWrapper.getSplashAd(wrapper).getMediaExtraInfo());
                // With no listener the load still succeeds silently: the ad stays stored and show
                // can still use it.
                if (KsSplashAdWrapper.listenerForLoadCheck(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.listenerForLoaded(KsSplashAdWrapper.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145447L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Before a successful load this returns without reporting anything.
        if (splashAd != null) {
            // Both the session and its container must be non-null; otherwise the ad is silently
            // not attached.
            AdCallback3 session = container;
            if (session != null && session.getContainer() != null) {
                // The container is read again from the field rather than from the local session
                // variable.
                attachSplashView(activity, container.getContainer());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachSplashView(Activity activity, ViewGroup viewGroup) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call builds a fresh view. The listener maps SDK events: click goes to onAdClicked,
        // show start to onAdShow, and both show end and skip to onAdClosed.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                // Logged before the listener check, so clicks are logged even with no listener.
                AppLog.info(KsSplashAdWrapper.tagForClick(KsSplashAdWrapper.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdWrapper.listenerForClickCheck(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.listenerForClick(KsSplashAdWrapper.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145447L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(KsSplashAdWrapper.tagForShowEnd(KsSplashAdWrapper.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdWrapper.listenerForShowEndCheck(KsSplashAdWrapper.this) != null) {
                    // A normal end and a skip both arrive as onAdClosed, so adListener cannot tell
                    // them apart.
                    KsSplashAdWrapper.listenerForShowEnd(KsSplashAdWrapper.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145447L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The code and message are only logged; adListener receives neither a close nor a
                // failure for a show error.
                AppLog.info(KsSplashAdWrapper.tagForShowError(KsSplashAdWrapper.this),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145447L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(KsSplashAdWrapper.tagForShowStart(KsSplashAdWrapper.this),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (KsSplashAdWrapper.listenerForShowStartCheck(KsSplashAdWrapper.this) != null) {
                    // Reported once per onAdShowStart event from the SDK; this class keeps no flag
                    // against repeats.
                    KsSplashAdWrapper.listenerForShowStart(KsSplashAdWrapper.this).onAdShow();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145447L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145447L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145447L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145447L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long currentTimeMillis = System.currentTimeMillis();
                // A skip is logged under its own tag, then forwarded as a close.
                AppLog.info(KsSplashAdWrapper.tagForSkip(KsSplashAdWrapper.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdWrapper.listenerForSkipCheck(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.listenerForSkip(KsSplashAdWrapper.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145447L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // A null view leaves the container unchanged and reports no failure.
        if (view != null) {
            // The view is appended after any children the container already has.
            viewGroup.addView(view);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145447L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
