/*
 * Adapts an SDK interstitial ad to the bidding base class. prepareLoad hands requestInterstitialAd
 * to runWhenReady; the SDK then answers through an anonymous load listener. On success that
 * listener stores the first ad, applies its media extras, builds and attaches an interaction
 * listener, and tells the shared AdListener2 the ad loaded. On an error or an empty result it
 * calls dismissAdSafely and then notifyLoadError. showAd and getAdInfo read the ad stored by that
 * callback, so they only work after a successful load. The anonymous listeners reach instance
 * state through the static helpers near the end rather than through the fields directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Every method measures its own run time and prints it only past a fixed threshold.
 */
public class KsInterstitialAdImpl extends KsBiddingAd {
    /**
     * Created anew on each successful load and kept here so that showAd can attach the same
     * instance again right before playing. It stays null until the first load succeeds.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    /**
     * Null until onInterstitialAdLoad receives a non-empty list, and replaced by each later
     * successful load. A null or empty result leaves whatever value was already here. showAd
     * checks it for null, but getAdInfo does not.
     */
    private KsInterstitialAd interstitialAd;

    /**
     * Sets no state of its own. Both fields stay null until a load succeeds, and every argument
     * goes to the base class unchanged.
     */
    public KsInterstitialAdImpl(Context context, AdBaseController adBaseController, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, AdCallback3 adSession, String adTag) {
        super(context, adBaseController, positionConfig, adListener, adSession, adTag);
    }

    /**
     * Does not send the request itself. It passes a method reference to runWhenReady, so when the
     * SDK call happens is up to that base method. This call returns without waiting for any SDK
     * result.
     */
    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        runWhenReady(this::requestInterstitialAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true whether or not an ad has been loaded. It cannot stand in for the null check
     * that showAd does on interstitialAd.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Gives the fixed INTERACTION source type. Nothing in the loaded ad changes the result.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Returns the first AdInfo of the loaded ad's template, or null when the template is null or
     * its adInfoList is empty. It throws NullPointerException if no ad has loaded yet, because
     * interstitialAd.getClass() is then called on null. It throws NoSuchFieldException if the SDK
     * class has no field with the decoded name, and ClassCastException if that field is not an
     * AdTemplate. All of these reach the caller through the declared Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The ad template is held in a private field of the SDK's ad object.
        Field declaredField = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without this, Field.get on a non-public field would throw IllegalAccessException.
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(interstitialAd);
        // Only index 0 is used. A template with three AdInfo entries yields the first one; an
        // empty list yields null rather than an IndexOutOfBoundsException. A null adInfoList is
        // not checked and would throw.
        AdInfo adInfo = (adTemplate == null || adTemplate.adInfoList.size() <= 0) ? null : adTemplate.adInfoList.get(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Builds the request from the base class's buildScene() and hands it to the SDK load manager
     * along with a listener. The method returns as soon as the request is passed on, and every
     * result arrives later through the listener's callbacks.
     */
    private void requestInterstitialAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String str) {
                long startTime = System.currentTimeMillis();
                AppLog.error(KsInterstitialAdImpl.getLoadErrorTag(KsInterstitialAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                KsInterstitialAdImpl.finishWithError(KsInterstitialAdImpl.this);
                KsInterstitialAdImpl.reportError(KsInterstitialAdImpl.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145448L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                long startTime = System.currentTimeMillis();
                AppLog.info(KsInterstitialAdImpl.getRequestResultTag(KsInterstitialAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145448L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                long startTime = System.currentTimeMillis();
                AppLog.info(KsInterstitialAdImpl.getLoadResultTag(KsInterstitialAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null list and an empty list both count as no fill and take the same path as
                // onError, except that the reported message is fixed text. The early return leaves
                // interstitialAd and interactionListener unchanged.
                if (list == null || list.size() == 0) {
                    KsInterstitialAdImpl.finishWithNoAd(KsInterstitialAdImpl.this);
                    KsInterstitialAdImpl.reportLoadError(KsInterstitialAdImpl.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145448L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept. With a list of two ads, index 1 is ignored and never
                // shown.
                KsInterstitialAdImpl.setInterstitialAd(KsInterstitialAdImpl.this, list.get(0));
                KsInterstitialAdImpl ksInterstitialAdImpl = KsInterstitialAdImpl.this;
                // This must come after setInterstitialAd, because the extras are read through
                // getInterstitialAd. Moved earlier, it would read null on a first load and throw,
                // or read the previous ad's extras.
                KsInterstitialAdImpl.this.applyServerExtras(KsInterstitialAdImpl.getInterstitialAd(ksInterstitialAdImpl).getMediaExtraInfo());
                // The listener is stored in the field first and attached below, so that showAd can
                // re-attach the very same instance later.
                KsInterstitialAdImpl.setAdInteractionListener2(KsInterstitialAdImpl.this, new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(KsInterstitialAdImpl.getAdClickTag(KsInterstitialAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdImpl.getClickCallback(KsInterstitialAdImpl.this) != null) {
                            KsInterstitialAdImpl.getClickCallbackRef(KsInterstitialAdImpl.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145448L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(KsInterstitialAdImpl.getAdShowTag(KsInterstitialAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdImpl.getAdShowCallback(KsInterstitialAdImpl.this) != null) {
                            KsInterstitialAdImpl.getAdShowCallbackRef(KsInterstitialAdImpl.this).onAdShow();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145448L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(KsInterstitialAdImpl.getAdClosedTag(KsInterstitialAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145448L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(KsInterstitialAdImpl.getPageDismissTag(KsInterstitialAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdImpl.getPageDismissCallback(KsInterstitialAdImpl.this) != null) {
                            KsInterstitialAdImpl.getAdClosedCallback(KsInterstitialAdImpl.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145448L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(KsInterstitialAdImpl.getSkippedAdTag(KsInterstitialAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdImpl.getSkippedCallbackRef(KsInterstitialAdImpl.this) != null) {
                            KsInterstitialAdImpl.getSkippedCallback(KsInterstitialAdImpl.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145448L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(KsInterstitialAdImpl.getVideoPlayStartTag(KsInterstitialAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145448L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(KsInterstitialAdImpl.getVideoPlayEndTag(KsInterstitialAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145448L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i2) {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(KsInterstitialAdImpl.getVideoPlayErrorTag(KsInterstitialAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145448L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Attaches the stored listener at load time. showAd attaches it again before each
                // show.
                KsInterstitialAdImpl.getInterstitialAd(KsInterstitialAdImpl.this).setAdInteractionListener(KsInterstitialAdImpl.getInteractionListener(KsInterstitialAdImpl.this));
                // onAdLoaded fires only after the ad is stored and its listener attached. A caller
                // that reacts by calling showAd right away therefore finds everything in place.
                if (KsInterstitialAdImpl.getLoadCallback(KsInterstitialAdImpl.this) != null) {
                    KsInterstitialAdImpl.getLoadCallbackRef(KsInterstitialAdImpl.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145448L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing ad or a null activity ends in notifyShowFailed with fixed text, and nothing is
     * shown. Otherwise the ad is played in the given activity with a default play config.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd == null || activity == null) {
            notifyShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145449L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().build();
        // Re-attaches the listener built at load time. If no ad had loaded, the early return above
        // would already have left the method.
        interstitialAd.setAdInteractionListener(this.interactionListener);
        // videoSoundMode 0 leaves the builder's default sound setting alone. 1 turns sound off,
        // since 1 != 1 is false. Any other value, such as 2, turns sound on.
        int i = this.videoSoundMode;
        if (i != 0) {
            build.setVideoSoundEnable(i != 1);
        }
        interstitialAd.showInterstitialAd(activity, build);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets the anonymous load listener write the private field. It returns its argument, so a null
     * argument clears the field and returns null.
     */
    public static KsInterstitialAd.AdInteractionListener setAdInteractionListener2(KsInterstitialAdImpl ksInterstitialAdImpl, KsInterstitialAd.AdInteractionListener adInteractionListener) {
        long startTime = System.currentTimeMillis();
        ksInterstitialAdImpl.interactionListener = adInteractionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInteractionListener;
    }

    /**
     * Like every get…Tag helper below, it returns the same tag field. The different names only
     * tell the call sites apart. A null instance throws NullPointerException.
     */
    public static String getAdClickTag(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        String tag = ksInterstitialAdImpl.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Each AdListener2 getter in this class, whether it ends in Callback or CallbackRef, returns
     * the same listener field. A null check done with one of them and a call done with another
     * therefore reach the same object.
     */
    public static AdListener2 getClickCallback(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ksInterstitialAdImpl.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the current ad, which is null before the first successful load.
     */
    public static KsInterstitialAd getInterstitialAd(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd interstitialAd = ksInterstitialAdImpl.interstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interstitialAd;
    }

    /**
     * Reads the same listener field as getClickCallback. The anonymous click handler uses it for
     * the actual call after checking with the other getter.
     */
    public static AdListener2 getClickCallbackRef(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ksInterstitialAdImpl.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used only to tag the log line for onAdShow; the result is identical to every other tag
     * getter.
     */
    public static String getAdShowTag(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        String tag = ksInterstitialAdImpl.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used as the null check before the show callback; it reads the same listener field as
     * getAdShowCallbackRef.
     */
    public static AdListener2 getAdShowCallback(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ksInterstitialAdImpl.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Checked just before onAdLoaded is sent, so a load with no listener set finishes silently
     * after storing the ad.
     */
    public static AdListener2 getLoadCallback(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ksInterstitialAdImpl.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the log tag for onError; the result is identical to every other tag getter.
     */
    public static String getLoadErrorTag(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        String tag = ksInterstitialAdImpl.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the log tag for onSkippedAd; the result is identical to every other tag getter.
     */
    public static String getSkippedAdTag(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        String tag = ksInterstitialAdImpl.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Passes the message to the base class's notifyLoadError. It does the same as reportLoadError
     * and is used on the SDK error path.
     */
    public static void reportError(KsInterstitialAdImpl ksInterstitialAdImpl, String str) {
        long startTime = System.currentTimeMillis();
        ksInterstitialAdImpl.notifyLoadError(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the log tag for onPageDismiss; the result is identical to every other tag getter.
     */
    public static String getPageDismissTag(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        String tag = ksInterstitialAdImpl.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Writes the ad field for the load listener and returns the same ad. It is the only place in
     * this class that sets interstitialAd.
     */
    public static KsInterstitialAd setInterstitialAd(KsInterstitialAdImpl ksInterstitialAdImpl, KsInterstitialAd ksInterstitialAd) {
        long startTime = System.currentTimeMillis();
        ksInterstitialAdImpl.interstitialAd = ksInterstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksInterstitialAd;
    }

    /**
     * Used for the actual onSkippedVideo call, after getSkippedCallbackRef has confirmed the same
     * field is non-null.
     */
    public static AdListener2 getSkippedCallback(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ksInterstitialAdImpl.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Passes the message to notifyLoadError, exactly as reportError does. It is used on the
     * empty-result path.
     */
    public static void reportLoadError(KsInterstitialAdImpl ksInterstitialAdImpl, String str) {
        long startTime = System.currentTimeMillis();
        ksInterstitialAdImpl.notifyLoadError(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Guards the onAdClosed call that onPageDismiss makes.
     */
    public static AdListener2 getPageDismissCallback(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ksInterstitialAdImpl.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used for the onAdLoaded call after getLoadCallback has returned non-null.
     */
    public static AdListener2 getLoadCallbackRef(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ksInterstitialAdImpl.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the log tag for onAdClosed; the result is identical to every other tag getter.
     */
    public static String getAdClosedTag(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        String tag = ksInterstitialAdImpl.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used for the onAdShow call after getAdShowCallback's check.
     */
    public static AdListener2 getAdShowCallbackRef(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ksInterstitialAdImpl.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used by onPageDismiss to send onAdClosed upward.
     */
    public static AdListener2 getAdClosedCallback(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ksInterstitialAdImpl.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns null until the first successful load builds a listener. The load callback calls it
     * only after setAdInteractionListener2, so the value it gets there is non-null.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener interactionListener = ksInterstitialAdImpl.interactionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interactionListener;
    }

    /**
     * Serves as the null check in onSkippedAd, while getSkippedCallback makes the call.
     */
    public static AdListener2 getSkippedCallbackRef(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ksInterstitialAdImpl.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Calls dismissAdSafely on the SDK error path. It does the same as finishWithNoAd, and both
     * run before the matching load-error report.
     */
    public static void finishWithError(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        ksInterstitialAdImpl.dismissAdSafely();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the log tag for the list received in onInterstitialAdLoad.
     */
    public static String getLoadResultTag(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        String tag = ksInterstitialAdImpl.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the log tag for onRequestResult.
     */
    public static String getRequestResultTag(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        String tag = ksInterstitialAdImpl.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Calls dismissAdSafely when the SDK returns a null or empty list, before reportLoadError is
     * called.
     */
    public static void finishWithNoAd(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        ksInterstitialAdImpl.dismissAdSafely();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the log tag for onVideoPlayEnd.
     */
    public static String getVideoPlayEndTag(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        String tag = ksInterstitialAdImpl.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the log tag for onVideoPlayError, whose two codes are only logged.
     */
    public static String getVideoPlayErrorTag(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        String tag = ksInterstitialAdImpl.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the log tag for onVideoPlayStart; the result is identical to every other tag
     * getter.
     */
    public static String getVideoPlayStartTag(KsInterstitialAdImpl ksInterstitialAdImpl) {
        long startTime = System.currentTimeMillis();
        String tag = ksInterstitialAdImpl.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
}
