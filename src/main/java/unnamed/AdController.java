/*
 * Wraps an AdSlotManager, built in the constructor, and exposes its ad requests, showing and state
 * through one controller. The constructor hands the manager a single forwarding listener that, for
 * each event it relays, calls the current single listener first and then every listener added
 * through addListener, so both kinds can change after construction. start and stop flip the
 * running flag and ask the shared AdPreloader2 instance to preload for this controller; when its
 * callback reports false, they post a loader reset or restart to the main thread. Most other
 * public methods pass one call straight to the manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdController {

    private final AdSlotManager loader;
    /**
     * Replaceable single target, read each time an event arrives, so setListener takes effect from
     * the next event; it may be null, which the forwarder checks before calling it.
     */
    private AdEventListener listener;
    /**
     * Set only by start and stop, before the preload result is known, so isRunning reflects the
     * last of those calls, not whether preloading succeeded.
     */
    private boolean running = false;

    /**
     * Copy-on-write, so the forwarder can iterate while addListener runs on another thread without
     * a ConcurrentModificationException; duplicates are kept, so adding the same listener twice
     * makes it receive each event twice, and this class offers no way to remove one.
     */
    private final List<AdEventListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Uses a fresh AdCallback3 and no initial listener.
     */
    public AdController(Context context, @NonNull StringHolder config) {
        this(context, config, new AdCallback3(), null);
    }

    public void start() {
        running = true;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String s1 = loader.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only a false result from the preloader triggers work here; a true result changes
        // nothing.
        AdPreloader2.getInstance().preload(this, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String s3 = AdController.this.loader.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String s3 = AdController.this.loader.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Posted through MainThreadRunner so the manager's reset runs on the main
                    // thread, whatever thread delivered the result.
                    MainThreadRunner.post(AdController.this.loader::resetFlagsWith128);
                }
            }
        });

    }


    public AdLoader getAdLoader() {
        return loader.getCurrentLoader();
    }

    public void show(Activity activity, AdCallback3 config) {
        loader.requestAdWithResult(activity, config);
    }


    public boolean isRunning() {
        return running;
    }


    /**
     * Only calls handleAdClosed on the manager; the running flag is left unchanged.
     */
    public void pause() {
        loader.handleAdClosed();
    }


    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Only posts the manager's init task; it neither clears the listeners nor changes running.
     */
    public void release() {
        loader.postInitTask();
    }

    /**
     * The same manager call that stop posts after a false preload result, but here it runs
     * directly on the calling thread.
     */
    public void cancel() {
        loader.restartLoading();
    }

    public void addListener(AdEventListener listener) {
        this.listeners.add(listener);
    }

    public void stop() {
        running = false;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String s1 = loader.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdPreloader2.getInstance().preload(this, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String s3 = AdController.this.loader.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String s3 = AdController.this.loader.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Unlike start, a false result here restarts loading instead of resetting
                    // flags.
                    MainThreadRunner.post(AdController.this.loader::restartLoading);
                }
            }
        });
    }

    /**
     * Only asks the manager to notify its listener; the listeners list held here is not emptied.
     */
    public void clear() {
        loader.notifyListener();
    }

    public AdCallback3 getConfig() {
        return loader.getAdCallback();
    }

    public void bindActivity(Activity current) {
        loader.loadAdForActivity(current);
    }

    public String getLoaderId() {
        return loader.getPositionKey();
    }

    /**
     * Passes -1 as the second argument to requestAd; show is the variant that also passes a
     * callback.
     */
    public void load(Activity activity) {
        loader.requestAd(activity, -1);
    }

    public AdSlotConfig2 getAdInfo() {
        return loader.getAdInfo();
    }

    /**
     * Only calls notifyLoaderLoaded; running and the listeners are untouched.
     */
    public void reset() {
        loader.notifyLoaderLoaded();
    }

    /**
     * Same as the full constructor with no initial listener.
     */
    public AdController(Context context, @NonNull StringHolder config, AdCallback3 sdkConfig) {
        this(context, config, sdkConfig, null);
    }

    /**
     * Builds the forwarding listener before the manager so it can be handed in; the listener reads
     * loader and the listener fields only when an event arrives.
     */
    public AdController(Context context, @NonNull StringHolder config, AdCallback3 sdkConfig, AdEventListener initialListener) {
        this.listener = initialListener;
        // Forwards every event to the current listener and to all added listeners
        AdEventListener adListener = new AdEventListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
                // Runs after the single listener, so that one always hears each relayed event
                // first.
                for (AdEventListener adEventListener : listeners) {
                    adEventListener.onAdShow();
                }
            }

            // onAdShowFailed, onEvent and onAdDataLoaded are not relayed to any listener.
            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onAdDismissed() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
                for (AdEventListener adListener : listeners) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onRewardFinish() {
                if (listener != null) {
                    listener.onRewardFinish();
                }
                for (AdEventListener adEventListener : listeners) {
                    adEventListener.onRewardFinish();
                }
            }


            @Override
            public void onError(PageInfo click) {
                if (listener != null) {
                    listener.onError(click);
                }
                for (AdEventListener adEventListener : listeners) {
                    adEventListener.onError(click);
                }
            }

            @Override
            public void onVideoFinish() {
                if (listener != null) {
                    listener.onVideoFinish();
                }
                for (AdEventListener adListener : listeners) {
                    adListener.onVideoFinish();
                }

            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
                for (AdEventListener adEventListener : listeners) {
                    adEventListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                for (AdEventListener adEventListener : listeners) {
                    adEventListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String error) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String s2 = AdController.this.loader.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (listener != null) {
                    listener.onAdFailed(error);
                }
                for (AdEventListener adListener : listeners) {
                    adListener.onAdFailed(error);
                }
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String s1 = AdController.this.loader.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (listener != null) {
                    listener.onAdLoaded();
                }
                for (AdEventListener adEventListener : listeners) {
                    adEventListener.onAdLoaded();
                }
            }

            @Override
            public void onEvent(PageInfo adInfo) {

            }

            @Override
            public void onAdDataLoaded(AdData2 adData) {

            }

            @Override
            public void onSkippedVideo() {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
                for (AdEventListener adEventListener : listeners) {
                    adEventListener.onSkippedVideo();
                }
            }
        };


        // Assigned last, once the forwarder exists; being final, this is the field's only
        // assignment.
        loader = new AdSlotManager(context, config, sdkConfig, adListener);
    }
}
