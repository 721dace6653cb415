/*
 * Loads an ad from a primary source and an optional secondary source at the same time, and reports
 * one outcome (loaded, no fill or timeout) to an AdCallback. loadAd wraps the caller's callback in
 * one internal AdListener that both sources' load callbacks feed, and shared atomic flags record
 * which source loaded or failed. The caller starts the timers with startTimeouts: a shorter delay
 * opens the window in which a loaded secondary may be reported, and the longer timeout reports
 * onAdTimeout unless a load was reported first. showOnActivity then shows the loaded ad,
 * preferring the secondary when its eCPM is higher, and schedules its release.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DualAdLoader {

    public final String logTag = StringDecoder.解码(new byte[]{}, new byte[]{});

    /**
     * Seconds read lazily from SplashTimeoutConfig by getCachedTimeout; -1 means not read yet.
     */
    private int cachedTimeout = -1;
    /**
     * Stays -1 until onDelayElapsed or onTimeout stores its delay in whole seconds; the
     * secondary's success path compares it with computeTimeoutMillis to decide whether the wait
     * window has already opened.
     */
    private final AtomicInteger elapsedSeconds = new AtomicInteger(-1);
    /**
     * Set once callback.onAdLoaded has been delivered; onAdLoaded and onTimeout both check it
     * under lock, so the caller never gets both loaded and timeout.
     */
    private final AtomicBoolean loadFinished = new AtomicBoolean(false);
    /**
     * True once the primary source loaded; onAdFailed and showOnActivity read it to know the
     * primary is usable.
     */
    private final AtomicBoolean callbackNotified = new AtomicBoolean(false);

    private AdComponent primaryAd;
    private AdComponent secondaryAd;
    private AdComponent currentAd;
    private AdListener listener;
    /**
     * True once the secondary source loaded; lets it be reported after the delay and be chosen for
     * showing.
     */
    private final AtomicBoolean allowFallback = new AtomicBoolean(false);
    private final AtomicBoolean primaryFailed = new AtomicBoolean(false);
    private final AtomicBoolean secondaryFailed = new AtomicBoolean(false);
    /**
     * Set only by onTimeout; once true, the listener's onAdLoaded returns early, so a load that
     * arrives after the timeout is not reported.
     */
    private final AtomicBoolean primaryLoaded = new AtomicBoolean(false);
    /**
     * Guards the check-and-set of loadFinished and primaryLoaded so the loaded and timeout
     * outcomes cannot both go through.
     */
    private final Object lock = new Object();
    private final AtomicBoolean hasSecondary = new AtomicBoolean(false);

    /**
     * Holds both the delay and the timeout runnables, so one cancelTimeouts call removes both.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the post-show release; several primary callbacks clear it.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    private AdCallback callback;

    /**
     * Starts both sources loading at once, the secondary only when secondaryInput is set; callback
     * is read when each event arrives and events are dropped while it is null, and the timers run
     * only after startTimeouts is called.
     */
    public void loadAd(
            @NonNull Context activity,
            @NonNull String primaryInput,
            @Nullable String secondaryInput,
            @NonNull ViewGroup container) {
        // One listener shared by both sources; it turns their events into calls on callback using
        // the shared flags.
        this.listener = new AdListener() {
            public boolean clicked = false;

            @Override
            public void onAdResult(boolean result) {
                notifyListener(result);
            }

            /**
             * 统一处理监听事件分发
             */
            private void notifyListener(boolean result) {

                StringDecoder.解码(new byte[]{}, new byte[]{});

                StringDecoder.解码(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onAdResult(result);
                }
            }

            @Override
            public void onAdClosed() {

                StringDecoder.解码(new byte[]{}, new byte[]{});

                StringDecoder.解码(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            // onAdShown, onAdHidden and onAdResult all end in callback.onAdResult, passing whether
            // the source's ad is still available.
            @Override
            public void onAdShown(boolean result) {
                notifyListener(result);
            }

            @Override
            public void onAdHidden(boolean result) {
                notifyListener(result);
            }

            // An impression from either source reaches the caller as callback.onAdClicked2.
            @Override
            public void onAdCompleted() {
                if (callback != null) {
                    callback.onAdClicked2();
                }
            }

            @Override
            public void onAdClicked() {
                clicked = true;
            }

            // With two sources, no fill is reported only after both failed; if one failed while
            // the other had already loaded, that loaded ad is reported now. While the other source
            // is still pending nothing is reported, leaving its own callback or the timers to
            // decide.
            @Override
            public void onAdFailed(String error) {
                if (hasSecondary.get()) {
                    if (primaryFailed.get() && secondaryFailed.get()) {

                        StringDecoder.解码(new byte[]{}, new byte[]{});

                        String logMessage = StringDecoder.解码(new byte[]{}, new byte[]{}) + error;

                        cancelTimeouts();

                        if (callback != null) {
                            callback.onAdNoFill();
                        }
                        return;
                    }

                    // Example: the primary fails after the secondary loaded (allowFallback true),
                    // so the secondary is reported as loaded at once, without waiting for the
                    // delay.
                    if (callbackNotified.get() || allowFallback.get()) {
                        cancelTimeouts();

                        onAdLoaded();
                    }
                    return;
                }

                // Without a secondary, the primary's failure alone means no fill.
                if (primaryFailed.get()) {

                    StringDecoder.解码(new byte[]{}, new byte[]{});

                    String logMessage = StringDecoder.解码(new byte[]{}, new byte[]{}) + error;

                    cancelTimeouts();

                    if (callback != null) {
                        callback.onAdNoFill();
                    }
                }
            }

            // Reports loaded at most once: returns if the timeout already fired, otherwise cancels
            // both timers and sets loadFinished after the callback, so a second load report is
            // ignored; with a null callback nothing is marked finished.
            @Override
            public void onAdLoaded() {
                synchronized (lock) {
                    if (primaryLoaded.get()) {
                        return;
                    }

                    cancelTimeouts();
                    if (callback != null && !loadFinished.get()) {

                        StringDecoder.解码(new byte[]{}, new byte[]{});

                        StringDecoder.解码(new byte[]{}, new byte[]{});

                        callback.onAdLoaded();
                        loadFinished.set(true);
                    }
                }
            }
        };

        // A null or empty secondaryInput leaves hasSecondary false, so failures are judged on the
        // primary alone.
        if (!TextUtils.isEmpty(secondaryInput)) {
            hasSecondary.set(true);
        }

        this.loadPrimary(activity, primaryInput, container, listener);

        if (hasSecondary.get()) {
            this.loadSecondary(activity, secondaryInput, container, listener);
        }
    }

    /**
     * Builds a preloading request carrying adId as its JSON data, creates the ad through the
     * shared provider and starts it; each callback updates callbackNotified or primaryFailed
     * before notifying the listener, so the listener reads current flags.
     */
    private void loadPrimary(Context context, String adId, ViewGroup container, @NonNull AdListener listener) {

        AdRequest request = new AdRequest();
        request.setContext(context);
        request.setJsonData(adId);
        request.setContainer(container);
        request.setPreload(true);
        request.setTag(StringDecoder.解码(new byte[]{}, new byte[]{}));

        primaryAd = ComponentManager.Companion.getInstance().getAdProvider()
                .createAd(request, new AdLoadCallback() {
                    @Override
                    public void onAdLoadSuccess() {

                        StringDecoder.解码(new byte[]{}, new byte[]{});

                        StringDecoder.解码(new byte[]{}, new byte[]{});
                        // Set before notifying so a later secondary failure finds the primary
                        // marked loaded and reports it.
                        callbackNotified.set(true);
                        listener.onAdLoaded();
                    }

                    // True only when the ad exists, has info, and the provider reports its source
                    // type available.
                    private boolean isAdAvailable() {
                        return primaryAd != null
                                && primaryAd.getAdInfo() != null
                                && ComponentManager.Companion.getInstance().getAdProvider()
                                .isAvailable(primaryAd.getAdInfo().getSourceType());
                    }

                    @Override
                    public void onAdLoadFailed(String error) {

                        StringDecoder.解码(new byte[]{}, new byte[]{});

                        String logMessage = StringDecoder.解码(new byte[]{}, new byte[]{}) + error;
                        delayHandler.removeCallbacksAndMessages(null);
                        // Must be set before onAdFailed so the both-failed and primary-only checks
                        // see it.
                        primaryFailed.set(true);
                        listener.onAdFailed(error);
                    }

                    // Validation, check and expiry-check events each cancel a pending release
                    // before reporting availability.
                    @Override
                    public void onAdValidated() {
                        delayHandler.removeCallbacksAndMessages(null);
                        listener.onAdShown(isAdAvailable());
                    }

                    @Override
                    public void onAdCheckResult() {
                        delayHandler.removeCallbacksAndMessages(null);
                        listener.onAdResult(isAdAvailable());
                    }

                    @Override
                    public void onAdExpiredCheck() {
                        delayHandler.removeCallbacksAndMessages(null);
                        listener.onAdHidden(isAdAvailable());
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                        StringDecoder.解码(new byte[]{},
                                new byte[]{});

                        StringDecoder.解码(new byte[]{}, new byte[]{});
                        listener.onAdCompleted();
                    }

                    @Override
                    public void onAdClick() {
                        listener.onAdClicked();
                    }

                    // An error clears the pending release and reaches the caller as onAdClosed.
                    @Override
                    public void onAdError(StatusInfo error) {
                        super.onAdError(error);
                        delayHandler.removeCallbacksAndMessages(null);

                        StringDecoder.解码(new byte[]{}, new byte[]{});

                        String logMessage = StringDecoder.解码(new byte[]{},
                                new byte[]{}) + error.getMessage()
                                + StringDecoder.解码(new byte[]{}, new byte[]{});

                        listener.onAdClosed();
                    }
                });

        String logMessage = StringDecoder.解码(new byte[]{}, new byte[]{})
                + adId
                + StringDecoder.解码(new byte[]{}, new byte[]{});

        // Started after primaryAd is assigned, so callbacks fired during loading can read it.
        startAd(primaryAd);
    }

    /**
     * Same request setup as loadPrimary, but a success is held back until the delay window opens,
     * and these callbacks never touch delayHandler.
     */
    private void loadSecondary(Context context, String adId, ViewGroup container, AdListener listener) {

        AdRequest request = new AdRequest();
        request.setContext(context);
        request.setJsonData(adId);
        request.setContainer(container);
        request.setPreload(true);
        request.setTag(StringDecoder.解码(new byte[]{}, new byte[]{}));

        secondaryAd = ComponentManager.Companion.getInstance().getAdProvider().createAd(request, new AdLoadCallback() {

            @Override
            public void onAdLoadSuccess() {

                StringDecoder.解码(new byte[]{},
                        new byte[]{});

                StringDecoder.解码(new byte[]{}, new byte[]{});
                // Marks the secondary as showable before deciding whether to report it now.
                allowFallback.set(true);

                // Example with a 3000 ms window: before onDelayElapsed runs, elapsedSeconds is -1,
                // so -1000 >= 3000 fails and onDelayElapsed reports it later; once 3 is stored,
                // 3000 >= 3000 holds and the load is reported at once.
                if ((elapsedSeconds.get() * 1000) >= computeTimeoutMillis()) {
                    listener.onAdLoaded();
                }
            }

            private boolean isAdAvailable() {
                return secondaryAd != null && secondaryAd.getAdInfo() != null
                        && ComponentManager.Companion.getInstance().getAdProvider()
                                .isAvailable(secondaryAd.getAdInfo().getSourceType()
                                );
            }

            @Override
            public void onAdValidated() {
                listener.onAdShown(isAdAvailable());
            }

            @Override
            public void onAdCheckResult() {
                listener.onAdResult(isAdAvailable());
            }

            @Override
            public void onAdExpiredCheck() {
                listener.onAdHidden(isAdAvailable());
            }

            @Override
            public void onAdLoadFailed(String error) {

                StringDecoder.解码(new byte[]{}, new byte[]{});

                String logMessage = StringDecoder.解码(new byte[]{}, new byte[]{}) + error;
                // Set before notifying so onAdFailed can tell whether both sources failed.
                secondaryFailed.set(true);
                listener.onAdFailed(error);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

                StringDecoder.解码(new byte[]{},
                        new byte[]{});

                StringDecoder.解码(new byte[]{}, new byte[]{});
                listener.onAdCompleted();
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
            }
        });

        String logMessage = StringDecoder.解码(new byte[]{}, new byte[]{}) + adId;

        startAd(secondaryAd);
    }

    /**
     * Each component gets preloadAd before loadAd.
     */
    private void startAd(AdComponent component) {
        component.preloadAd();
        component.loadAd();
    }

    /**
     * Restarts both timers: onDelayElapsed fires 10 ms before the shorter window, so it runs ahead
     * of onTimeout even when both windows are equal, and onTimeout fires after the configured
     * timeout. A window of zero or less skips the delay step.
     */
    public void startTimeouts() {
        cancelTimeouts();

        StringDecoder.解码(new byte[]{}, new byte[]{});

        // Read once so the posted runnable reports the same value it was scheduled with.
        int timeout = ConfigCache2.getInstance().getTimeout();
        int primaryTimeout = computeTimeoutMillis();
        if (primaryTimeout > 0) {
            timeoutHandler.postDelayed(() -> onDelayElapsed(primaryTimeout), primaryTimeout - 10);
        }

        timeoutHandler.postDelayed(() -> onTimeout(timeout), timeout);
    }

    /**
     * Returns the smaller of the cached seconds in milliseconds and the configured millisecond
     * timeout. Example: 3 s and 5000 ms give 3000; 6 s and 5000 ms give 5000.
     */
    private int computeTimeoutMillis() {
        int threshold = getCachedTimeout() * 1000;
        int configTimeout = ConfigCache2.getInstance().getTimeout();
        return threshold >= configTimeout ? configTimeout : threshold;
    }

    /**
     * Opens the window for the secondary: stores the elapsed seconds so a later secondary success
     * reports at once, and reports an already loaded secondary now. It runs only if no load report
     * cancelled the timers first.
     */
    private void onDelayElapsed(int timeoutMillis) {

        String logMessage = StringDecoder.解码(new byte[]{},
                new byte[]{})

                + timeoutMillis

                + StringDecoder.解码(new byte[]{},
                        new byte[]{});

        // Integer division keeps whole seconds, so 3000 ms stores 3.
        elapsedSeconds.set(timeoutMillis / 1000);

        if (allowFallback.get()) {
            listener.onAdLoaded();
        }
    }

    /**
     * Reports a timeout unless a load was already reported; primaryLoaded is set under the same
     * lock so a load arriving afterwards is dropped.
     */
    private void onTimeout(int timeoutMillis) {
        // A secondary that loads after this passes the window check, but the listener then drops
        // it because primaryLoaded is set.
        elapsedSeconds.set(timeoutMillis / 1000);

        String logMessage = StringDecoder.解码(new byte[]{}, new byte[]{})

                + elapsedSeconds.get()

                + StringDecoder.解码(new byte[]{}, new byte[]{});

        synchronized (lock) {
            if (loadFinished.get()) {
                return;
            }
            primaryLoaded.set(true);

            StringDecoder.解码(new byte[]{},
                    new byte[]{});

            if (callback != null) {
                callback.onAdTimeout();
            }
        }
    }

    /**
     * Releases whichever ad showOnActivity chose; id is the seconds value the release was
     * scheduled with.
     */
    private void onAdExpired(int id) {

        String logMessage = StringDecoder.解码(new byte[]{}, new byte[]{}) + id + StringDecoder.解码(new byte[]{}, new byte[]{});
        if (currentAd != null) {
            currentAd.release();
        }
    }

    /**
     * Each reference is nulled after release, so a second call does nothing.
     */
    public void destroy() {
        if (primaryAd != null) {
            primaryAd.release();
            primaryAd = null;
        }
        if (secondaryAd != null) {
            secondaryAd.release();
            secondaryAd = null;
        }
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * Removes both timer runnables; the release pending on delayHandler is unaffected.
     */
    public void cancelTimeouts() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Picks the primary if it loaded, replaced by the secondary when only the secondary loaded or
     * its eCPM is strictly higher. The chosen ad is resumed with the activity, shown with its own
     * request and released after the configured number of seconds; with no ad, any pending release
     * is cancelled.
     */
    public void showOnActivity(Activity activity) {

        // Reset so an earlier choice never carries over.
        currentAd = null;

        if (callbackNotified.get()) {
            currentAd = primaryAd;
        }

        if (allowFallback.get()) {
            if (currentAd == null) {
                currentAd = secondaryAd;

                String logMessage = StringDecoder.解码(new byte[]{}, new byte[]{}) + computeTimeoutMillis() + StringDecoder.解码(new byte[]{},
                        new byte[]{});
            } else {
                // Example: primary 2.0 and secondary 3.5 picks the secondary; equal values keep
                // the primary.
                double ecpm1 = currentAd.getAdInfo().getEcpm();
                double ecpm2 = secondaryAd.getAdInfo().getEcpm();

                String logMessage = StringDecoder.解码(new byte[]{}, new byte[]{})
                        + ecpm1
                        + StringDecoder.解码(new byte[]{}, new byte[]{}) + ecpm2;
                // Prefer the secondary ad when it pays more
                if (ecpm2 > ecpm1) {
                    currentAd = secondaryAd;

                    StringDecoder.解码(new byte[]{},
                            new byte[]{});
                }
            }
        }

        if (currentAd != null) {
            currentAd.resumeWithActivity(activity);
            currentAd.showAd(activity, currentAd.getRequest());

            String adPlaceId = currentAd.getRequest() != null ? currentAd.getRequest().getJsonData() : "";

            String logMessage = StringDecoder.解码(new byte[]{}, new byte[]{}) + adPlaceId;

            // -1 turns the release off; any other value is taken as seconds and multiplied by
            // 1000L, so the product is a long and cannot overflow int.
            int expiredMills = ConfigCache2.getInstance().getCachedTimeoutValue();
            if (expiredMills != -1) {
                // Only the newest release stays pending.
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.postDelayed(() -> onAdExpired(expiredMills), expiredMills * 1000L);
            } else {

                StringDecoder.解码(new byte[]{},
                        new byte[]{});
            }
        } else {
            delayHandler.removeCallbacksAndMessages(null);

            StringDecoder.解码(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Reads the config once and keeps it; if the config itself returns -1, it is read again on
     * each call.
     */
    public int getCachedTimeout() {
        if (cachedTimeout == -1) {
            this.cachedTimeout = SplashTimeoutConfig.getInstance().getTimeout();
        }
        return this.cachedTimeout;
    }

    public AdComponent getCurrentAd() {
        return currentAd;
    }

    /**
     * Outcomes for the caller; onAdLoaded and onAdTimeout exclude each other through lock, and
     * onAdNoFill follows when every started source failed.
     */
    public interface AdCallback {

        void onAdClicked2();

        void onAdResult(boolean result);

        void onAdClosed();

        void onAdNoFill();

        void onAdTimeout();

        void onAdLoaded();
    }

    /**
     * Event funnel that both sources' load callbacks call, implemented inside loadAd.
     */
    public interface AdListener {

        void onAdResult(boolean result);

        void onAdClosed();

        void onAdShown(boolean result);

        void onAdHidden(boolean result);

        void onAdCompleted();

        void onAdClicked();

        void onAdFailed(String error);

        void onAdLoaded();
    }

    /**
     * JSON-mapped settings holding a timeout and a userGroup string of joined group names.
     */
    public static class AdConfig {

        @JSONField(name = "timeout")
        public int timeout;

        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * Splits userGroup on the separator returned by StringDecoder.解码, which String.split
         * treats as a regular expression; returns null when userGroup is null.
         */
        public String[] getUserGroups() {
            if (this.userGroup != null) {
                return this.userGroup.split(StringDecoder.解码(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

}
