/*
 * Wraps an ad loader from the component provider, adding a load timeout, a one-shot tip view and
 * dialog shown when the ad is displayed, and debug switches that simulate results instead of
 * loading. Three of the constructors install an AdListenerWrapper as the loader's callback, and
 * setAdListener sets one on the request instead. loadWithTimeout starts the load and posts
 * onLoadTimeout on the handler. The wrapper's onAdLoaded and onAdFailed cancel that post and use
 * the shared timedOut flag to drop the first result that arrives late. The show methods store tip
 * and dialogConfig, which onAdDisplayed consumes and then clears.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.web.view.webdialog.Dialog2;

public class AdController2 {

    /**
     * Every load, show, pause and release call goes through this loader; it is fixed at
     * construction.
     */
    private final AdComponent loader;
    /**
     * Stays null after the request-only constructor until setAdListener runs; the private
     * simulators check for null and then do nothing.
     */
    private AdListenerWrapper listenerWrapper;

    public AdController2(AdRequest request) {
        loader = ComponentManager.Companion.getInstance().getAdProvider().createLoader(request);
    }

    /**
     * Each call builds a fresh loader that is not kept by any controller, so only its preload
     * effect remains; t is in milliseconds, and t <= 0 preloads at once on the caller's thread.
     */
    public static void preloadDelayed(final AdRequest request, int t) {
        if (t > 0) {
            MainThreadRunner.postDelayed(() ->
                    ComponentManager.Companion.getInstance().getAdProvider().createLoader(request).preloadAd(), t);
        } else {
            ComponentManager.Companion.getInstance().getAdProvider().createLoader(request).preloadAd();
        }
    }

    /**
     * Only preloads through this controller's loader, and only while AppSettings2 reports itself
     * available; otherwise it does nothing.
     */
    public void dismissIfShown() {
        if (AppSettings2.getInstance().isAvailable()) {
            loader.preloadAd();
        }
    }

    public AdInfo2 getAdData() {
        return loader.getAdInfo();
    }

    /**
     * Each callback runs the superclass handler and then forwards to the client listener; as an
     * inner class it reads and clears the controller's handler, timedOut, tip and dialogConfig.
     */
    public class AdListenerWrapper extends AdCallback {
        private final AdCallback adListener;
        /**
         * Used only in onAdDisplayed, to read the request's JSON data.
         */
        private final AdComponent loader;

        public AdListenerWrapper(AdComponent loader, AdCallback adListener) {
            this.loader = loader;
            this.adListener = adListener;
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            adListener.onAdShowed();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            adListener.onAdClicked();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Cancels the pending timeout so it cannot report a failure after this real result.
            handler.removeCallbacksAndMessages(null);
            // A result arriving after our own timeout report is swallowed once
            if (timedOut) {
                // Example: with a 5000 ms timeout, onLoadTimeout reports failure at 5 s and sets
                // the flag; a load arriving at 6 s is dropped and the flag is reset, so later
                // results pass through again.
                timedOut = false;
            } else {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            adListener.onAdClosed();
        }

        @Override
        public void onAdExposure() {
            super.onAdExposure();
            adListener.onAdExposure();
        }

        @Override
        public void onAdFailed(String errorMsg) {
            super.onAdFailed(errorMsg);
            // Same timeout handling as onAdLoaded, so the client never gets both a timeout failure
            // and the late real failure.
            handler.removeCallbacksAndMessages(null);
            if (timedOut) {
                timedOut = false;
            } else {
                adListener.onAdFailed(errorMsg);
            }
        }

        @Override
        public void onAdSkipped() {
            super.onAdSkipped();
            adListener.onAdSkipped();
        }

        @Override
        public void onVideoFinished() {
            super.onVideoFinished();
            adListener.onVideoFinished();
        }

        @Override
        public void onAdDismiss() {
            super.onAdDismiss();
            adListener.onAdDismiss();
        }

        @Override
        public void onAdDisplayed() {
            super.onAdDisplayed();
            // Each display increments a stored count keyed by the request's JSON data, which the
            // slot-id constructors fill with the slot id; it is skipped when the request or the
            // data is null.
            if (loader.getRequest() != null &&
                    loader.getRequest().getJsonData() != null) {
                AppPrefs.INSTANCE.incrementCount(
                        loader.getRequest().getJsonData()
                );
            }
            // The tip is one-shot: it is cleared even when no top activity exists, so a later
            // display of this controller shows no stale tip.
            if (!TextUtils.isEmpty(tip)) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    AdTipView tipView = new AdTipView(activity);
                    // Reads the request through the outer controller, which returns the same
                    // loader's request that the wrapper holds.
                    tipView.setTip(
                            AdController2.this.getRequest().getJsonData(),
                            tip, null
                    );
                    tipView.show(
                            AdController2.this.getRequest()
                                    .getJsonData()
                    );
                }
                tip = null;
            }
            // Consumed once like the tip, and cleared whether or not a dialog could be shown.
            if (dialogConfig != null) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    new Dialog2(activity).show(dialogConfig);
                }
                dialogConfig = null;
            }
            // The client hears of the display only after the tip view and dialog have been
            // started.
            adListener.onAdDisplayed();
        }

        @Override
        public void onReward() {
            super.onReward();
            adListener.onReward();
        }

        @Override
        public void onAdError(StatusInfo status) {
            super.onAdError(status);
            adListener.onAdError(status);
        }
    }

    /**
     * Set by showWithConfig and showWithTip, then read and cleared by onAdDisplayed.
     */
    private String tip;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the controller, so
     * timeouts run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Set only by onLoadTimeout; cleared by the next real load result or by a new real load.
     */
    private boolean timedOut = false;
    /**
     * Set by showWithConfig or showWithDialog; showWithTip leaves any unconsumed value in place.
     */
    private Dialog2.Config dialogConfig = null;

    public void resumeAd() {
        loader.resume();
    }

    public AdRequest getRequest() {
        return loader.getRequest();
    }

    public void setAdListener(AdCallback adListener) {
        this.listenerWrapper = new AdListenerWrapper(
                loader, adListener);
        // Replaces any earlier wrapper; here the wrapper is registered on the request rather than
        // through loader.setCallback.
        loader.getRequest().setListener(listenerWrapper);
    }

    public void loadWithTimeout(long timeout) {
        // Clears any timeout still pending from an earlier load before this one starts.
        handler.removeCallbacksAndMessages(null);
        MediaStorePropertyStore ps = MediaStorePropertyStore.getInstance();
        // Debug switches replace the real load with a simulated result
        if (DebugConfig.isEnabled() && ps.get(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        ).equals(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ))) {
            // Simulated success: after 2 seconds showAd calls onAdLoaded, with no real load and no
            // timeout posted.
            MainThreadRunner.postDelayed(this::showAd, 2000);
        } else if (DebugConfig.isEnabled()
                && DramaDebug.isStoredFlagTrue()) {
            // A second debug flag simulates a failure after 2 seconds instead.
            MainThreadRunner.postDelayed(this::notifyFailed, 2000);
        } else {
            loader.loadAd();
            timedOut = false;
            // The timeout is in milliseconds and is cancelled by the wrapper when a real result
            // arrives first.
            handler.postDelayed(this::onLoadTimeout, timeout);
        }
    }

    public void load() {
        // Uses a fixed 5000 ms timeout.
        loadWithTimeout(5000L);
    }

    /**
     * Under the debug switch it skips the real show and reports a simulated display and close
     * after 1 ms; otherwise the tip and dialog config wait for onAdDisplayed.
     */
    public void showWithConfig(Activity activity,
                               String tip, Dialog2.Config dialogConfig) {
        handler.removeCallbacksAndMessages(null);
        if (DebugConfig.isEnabled() && MediaStorePropertyStore.getInstance().get(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))
                .equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))) {
            MainThreadRunner.postDelayed(this::closeLoader, 1);
        } else {
            this.tip = tip;
            this.dialogConfig = dialogConfig;
            loader.showAd(activity, loader.getRequest());
        }
    }

    public void show(Activity activity) {
        // Passes a null tip, so onAdDisplayed shows no tip view.
        showWithTip(activity, null);
    }

    public void showWithTip(Activity activity, String tip) {
        handler.removeCallbacksAndMessages(null);
        if (DebugConfig.isEnabled() && MediaStorePropertyStore.getInstance().get(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))
                .equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))) {
            MainThreadRunner.postDelayed(this::destroyLoader, 1);
        } else {
            this.tip = tip;
            loader.showAd(activity, loader.getRequest());
        }
    }

    /**
     * The text goes into a new dialog config, not the tip view; the tip field is left as it was,
     * and duration is set to -1 as given.
     */
    public void showWithDialog(Activity activity, String tip) {
        handler.removeCallbacksAndMessages(null);
        if (DebugConfig.isEnabled() && MediaStorePropertyStore.getInstance().get(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))
                .equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))) {
            MainThreadRunner.postDelayed(this::releaseLoader, 1);
        } else {
            Dialog2.Config dialogConfig = new Dialog2.Config();
            this.dialogConfig = dialogConfig;
            dialogConfig.duration = -1;
            dialogConfig.message = tip;
            loader.showAd(activity, loader.getRequest());
        }
    }

    public boolean isReady() {
        return loader.isAdReady();
    }

    /**
     * Builds a request from the context with the slot id stored as its JSON data, then attaches
     * the wrapper directly to the loader.
     */
    public AdController2(Context context, String slotId, AdCallback adListener) {
        AdRequest request = new AdRequest();
        request.setContext(context);
        request.setJsonData(slotId);
        this.loader = ComponentManager.Companion.getInstance().getAdProvider().createLoader(request);
        this.listenerWrapper = new AdListenerWrapper(loader, adListener);
        loader.setCallback(listenerWrapper);
    }

    /**
     * Same as the slot-id constructor, but also gives the request a container view group.
     */
    public AdController2(Context context, String slotId,
                         ViewGroup viewGroup, AdCallback adListener) {
        AdRequest request = new AdRequest();
        request.setContext(context);
        request.setJsonData(slotId);
        request.setContainer(viewGroup);
        this.loader = ComponentManager.Companion.getInstance().getAdProvider().createLoader(request);
        this.listenerWrapper = new AdListenerWrapper(loader, adListener);
        loader.setCallback(listenerWrapper);
    }

    public AdController2(AdRequest request, AdCallback adListener) {
        this.loader = ComponentManager.Companion.getInstance().getAdProvider().createLoader(request);
        this.listenerWrapper = new AdListenerWrapper(loader, adListener);
        loader.setCallback(listenerWrapper);
    }

    public void destroy() {
        loader.release();
    }

    public void cancel() {
        loader.stopAd();
    }

    public void pause() {
        loader.pause();
    }

    /**
     * The simulated load goes through the wrapper, so its timeout cancel and timedOut handling
     * still apply.
     */
    private void showAd() {
        if (listenerWrapper != null) {
            listenerWrapper.onAdLoaded();
        }
    }

    /**
     * Reports a display followed by a close; destroyLoader and closeLoader do the same for the
     * other show variants.
     */
    private void releaseLoader() {
        if (listenerWrapper != null) {
            listenerWrapper.onAdDisplayed();
            listenerWrapper.onAdClosed();
        }
    }

    private void destroyLoader() {
        if (listenerWrapper != null) {
            listenerWrapper.onAdDisplayed();
            listenerWrapper.onAdClosed();
        }
    }

    private void closeLoader() {
        if (listenerWrapper != null) {
            listenerWrapper.onAdDisplayed();
            listenerWrapper.onAdClosed();
        }
    }

    private void notifyFailed() {
        if (listenerWrapper != null) {
            listenerWrapper.onAdFailed(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
    }

    /**
     * Reports failure to the client first, then sets timedOut so that the next real result from
     * the loader is swallowed once.
     */
    private void onLoadTimeout() {
        if (listenerWrapper != null) {
            listenerWrapper.onAdFailed(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
        }
        timedOut = true;
    }
}
