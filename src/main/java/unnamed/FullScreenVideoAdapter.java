/*
 * Wraps a Kuaishou SDK full-screen video ad as one bidding ad source in the app's ad layer.
 * prepareLoad hands requestKsAd to runWhenReady. The SDK's load callback then stores the first
 * returned ad in mFullScreenVideoAd, applies its media extras and tells the shared AdListener2
 * that the ad loaded; errors and empty results go to handleLoadEmpty and reportFailure instead.
 * showAd needs a loaded ad: it attaches an interaction listener that logs each playback event
 * under positionId and forwards most of them to adListener, then starts playback. The static
 * helpers read or write the adapter's fields for the anonymous callback classes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Relies on KsBiddingAd for positionId, adListener, runWhenReady, buildScene, applyServerExtras,
 * handleLoadEmpty and reportFailure. This class adds only the SDK ad object and the load and show
 * wiring around it.
 */
public class FullScreenVideoAdapter extends KsBiddingAd {


    /**
     * Null until a load callback delivers a non-empty list, and replaced by each later successful
     * load. showAd checks it for null, but getAdInfo dereferences it directly, so getAdInfo must
     * only be called after a load has stored an ad.
     */
    private KsFullScreenVideoAd mFullScreenVideoAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener mAdInteractionListener;

    /**
     * Passes every argument straight to KsBiddingAd; nothing is requested from the SDK until
     * prepareLoad runs.
     */
    public FullScreenVideoAdapter(Context context, AdBaseController adNetwork, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdCallback3 adSession, String adTag) {
        super(context, adNetwork, positionConfigItem, adListener, adSession, adTag);
    }

    /**
     * Reports ready whether or not a load has finished; showAd makes its own null and isAdEnable
     * check before playing.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Finds a declared field on the runtime class of the stored ad, whose name comes from
     * lil11lll.li1llI1ll, and returns its value cast to AdInfo. getDeclaredField searches only
     * that exact class, not its superclasses. A field declared higher up therefore raises
     * NoSuchFieldException, and a value that is not an AdInfo raises ClassCastException; both
     * propagate through throws Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the SDK's internal ad info through reflection
        Field adInfoField = mFullScreenVideoAd.getClass().getDeclaredField(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        // Lifts Java access checks so get can read the field even if it is not public; without
        // this a non-public field raises IllegalAccessException.
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(mFullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return adInfo;
    }

    /**
     * Hands requestKsAd to runWhenReady instead of calling it directly, so the request runs
     * whenever the parent allows it. The outcome arrives later through the SDK listener built in
     * requestKsAd, never as a return value from this method.
     */
    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        runWhenReady(() -> requestKsAd());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Like isReady, always answers true and does not look at mFullScreenVideoAd.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Must follow a successful load; each call installs a fresh interaction listener on the
     * current ad before playing it.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // All three conditions must hold. Otherwise the method returns without showing anything
        // and without calling any listener, so a caller waiting for onAdShow or onAdClosed
        // receives no event.
        if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) asks the SDK for portrait playback.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The listener is set before showFullScreenVideoAd so that events from the very start
            // of playback reach it.
            mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    // Logs the click at info level under the adapter's positionId before notifying
                    // the app listener.
                    AppLog.info(getClickPositionId(FullScreenVideoAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    // getClickListener and getAdClickedListener both return adapter.adListener, so
                    // this null check guards the very object that is called next.
                    if (getClickListener(FullScreenVideoAdapter.this) != null) {
                        getAdClickedListener(FullScreenVideoAdapter.this).onAdClicked();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145442L) {
                        System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    // Dismissal is logged under positionId, the same id every other callback here
                    // uses.
                    AppLog.info(getDismissPositionId(FullScreenVideoAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    // Both callbacks go to the same adListener, onAdDismissed first and then
                    // onAdClosed, and both are skipped together when adListener is null.
                    if (getCloseListener(FullScreenVideoAdapter.this) != null) {
                        getDismissListener(FullScreenVideoAdapter.this).onAdDismissed();
                        getAdClosedListener(FullScreenVideoAdapter.this).onAdClosed();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145442L) {
                        System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onSkippedVideo() {
                    long startTime = System.currentTimeMillis();
                    // A skip is logged and forwarded as onSkippedVideo; it does not also raise
                    // onVideoFinish.
                    AppLog.info(getSkipPositionId(FullScreenVideoAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    // As with the other events, the check and the call both resolve to
                    // adapter.adListener.
                    if (getSkipListener(FullScreenVideoAdapter.this) != null) {
                        getVideoSkipListener(FullScreenVideoAdapter.this).onSkippedVideo();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145442L) {
                        System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    // Natural end of playback is logged and then reported as onVideoFinish.
                    AppLog.info(getVideoEndPositionId(FullScreenVideoAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    if (getVideoEndListener(FullScreenVideoAdapter.this) != null) {
                        // getVideoEndListener and getPlayEndListener return the same field, so a
                        // null adListener skips the call.
                        getPlayEndListener(FullScreenVideoAdapter.this).onVideoFinish();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145442L) {
                        System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    long startTime = System.currentTimeMillis();
                    // Logs the SDK error code and extra value joined by lil11lll strings. Nothing
                    // is forwarded to adListener, so a playback error shows up only in the log.
                    AppLog.info(getVideoErrorPositionId(FullScreenVideoAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + errorCode + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145442L) {
                        System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    // Start of video playback is the point where the app listener is told the ad
                    // was shown.
                    AppLog.info(getVideoStartPositionId(FullScreenVideoAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    if (getVideoStartListener(FullScreenVideoAdapter.this) != null) {
                        // onAdShow fires when the video starts, not when showFullScreenVideoAd is
                        // called.
                        getPlayStartListener(FullScreenVideoAdapter.this).onAdShow();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145442L) {
                        System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }

                }
            });
            // Runs after the listener is attached; the activity passed here was checked for null
            // above.
            mFullScreenVideoAd.showFullScreenVideoAd(activity, config);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Builds a fresh scene from the parent's buildScene builder on every call and asks the SDK
     * load manager for full-screen video ads. The result comes back asynchronously through the
     * listener below.
     */
    private void requestKsAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Load failures are logged at error level with the SDK code and message.
                AppLog.error(getAdPositionId(FullScreenVideoAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + code + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                // The error path first calls handleLoadEmpty, the same step as an empty result,
                // and then reports the code and message, joined by a lil11lll string, through
                // reportFailure.
                notifyLoadError(FullScreenVideoAdapter.this);
                reportLoadError(FullScreenVideoAdapter.this, code + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145442L) {
                    System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                AppLog.error(getLoadPositionId(FullScreenVideoAdapter.this), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                // Only the first element is used. A list whose first entry is null counts as empty
                // even if later entries hold ads: for example, [null, ad] takes the else branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // Overwrites any ad stored by an earlier load, so a later showAd plays the
                    // newest one.
                    setFullScreenVideoAd(FullScreenVideoAdapter.this, list.get(0));
                    // Extras are applied before onAdLoaded fires, so the parent already holds them
                    // when the app reacts to the load.
                    applyServerExtras(getFullScreenVideoAd(FullScreenVideoAdapter.this).getMediaExtraInfo());
                    // getLoadListener and getLoadedListener both return adapter.adListener; with a
                    // null listener the ad is still stored but nobody is told.
                    if (getLoadListener(FullScreenVideoAdapter.this) != null) {
                        getLoadedListener(FullScreenVideoAdapter.this).onAdLoaded();
                    }
                } else {
                    // Same two steps as onError, but the failure message is a fixed lil11lll
                    // string rather than an SDK code and message.
                    notifyLoadEmpty(FullScreenVideoAdapter.this);
                    reportLoadFailure(FullScreenVideoAdapter.this, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145442L) {
                    System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145442L) {
                    System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Called from onError; it does exactly what notifyLoadEmpty does, a single handleLoadEmpty
     * call.
     */
    public static void notifyLoadError(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.handleLoadEmpty();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Passes the message to the parent's reportFailure, the same step as reportLoadFailure.
     */
    public static void reportLoadError(FullScreenVideoAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.reportFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the ad it was given, so a caller can store and use it in one expression; a null ad
     * is stored as is.
     */
    public static KsFullScreenVideoAd setFullScreenVideoAd(FullScreenVideoAdapter adapter, KsFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        adapter.mFullScreenVideoAd = ad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return ad;
    }

    /**
     * Returns adapter.adListener, used to deliver onAdLoaded after a successful load.
     */
    public static AdListener2 getLoadedListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Reads back the ad just stored by setFullScreenVideoAd, used to fetch its media extras.
     */
    public static KsFullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        KsFullScreenVideoAd ad = adapter.mFullScreenVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return ad;
    }

    /**
     * Returns the same adapter.adListener; the load callback uses it as the null check before
     * onAdLoaded.
     */
    public static AdListener2 getLoadListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Called for a null or empty result list; it runs the same handleLoadEmpty step as
     * notifyLoadError.
     */
    public static void notifyLoadEmpty(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.handleLoadEmpty();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Used on the empty-result path to report the fixed failure message through reportFailure.
     */
    public static void reportLoadFailure(FullScreenVideoAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.reportFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns adapter.adListener, the object that receives onAdShow at video start.
     */
    public static AdListener2 getPlayStartListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns adapter.adListener, the receiver of onAdClicked.
     */
    public static AdListener2 getAdClickedListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns adapter.adListener, the receiver of onAdDismissed.
     */
    public static AdListener2 getDismissListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns adapter.adListener; onPageDismiss uses it only for the null check.
     */
    public static AdListener2 getCloseListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns adapter.adListener; onSkippedVideo uses it only for the null check.
     */
    public static AdListener2 getSkipListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns adapter.adListener, the receiver of onAdClosed, which is called right after
     * onAdDismissed.
     */
    public static AdListener2 getAdClosedListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns adapter.adListener; onAdClicked uses it only for the null check.
     */
    public static AdListener2 getClickListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns adapter.adListener; onVideoPlayStart uses it only for the null check.
     */
    public static AdListener2 getVideoStartListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns adapter.positionId, which tags the load error log.
     */
    public static String getAdPositionId(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }

    /**
     * Returns adapter.adListener, the receiver of onVideoFinish.
     */
    public static AdListener2 getPlayEndListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns adapter.positionId for the click log line.
     */
    public static String getClickPositionId(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }

    /**
     * Returns adapter.adListener; onVideoPlayEnd uses it only for the null check.
     */
    public static AdListener2 getVideoEndListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns adapter.positionId for the playback-start log line.
     */
    public static String getVideoStartPositionId(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }

    /**
     * Returns adapter.positionId for the dismissal log line.
     */
    public static String getDismissPositionId(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }

    /**
     * Returns adapter.adListener, the receiver of onSkippedVideo.
     */
    public static AdListener2 getVideoSkipListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns adapter.positionId for the skip log line.
     */
    public static String getSkipPositionId(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }

    /**
     * Returns adapter.positionId for the playback-end log line.
     */
    public static String getVideoEndPositionId(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }

    /**
     * Returns adapter.positionId for the playback-error log line, the only output that error
     * produces.
     */
    public static String getVideoErrorPositionId(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }

    /**
     * Returns adapter.positionId for the log line written when the load callback delivers a
     * result.
     */
    public static String getLoadPositionId(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145443L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }
}
