/*
 * Builds a FrameLayout holding a CpuAdView and relays the view's status callbacks to the loading
 * listener, the event trackers, ActivityLifecycleTimer and the config's optional ad listener.
 * createView must run first: it creates the container and calls loadAd, which builds the view,
 * requests data and attaches it. Before that, cpuAdView is null, so pause, resume, reload and
 * destroy do nothing and handleBackKey returns false. The pendingImpression flag, raised on each
 * load, makes the next content impression send one extra event.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.Map;

/**
 * Hosts a Baidu {@link CpuAdView} inside a {@link FrameLayout} and forwards its callbacks
 * to the loading listener, the event trackers and the configured ad listener.
 */
public final class CpuAdContainer implements AdViewProvider {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ContentRequestConfig config;

    private FrameLayout container;

    private CpuAdView cpuAdView;

    /**
     * True from loadAd until the first content impression clears it, so the extra event goes out
     * once per load.
     */
    private boolean pendingImpression;

    private LoadingListener loadingListener;

    public CpuAdContainer(ContentRequestConfig config) {
        this.config = config;
    }

    public ContentRequestConfig getConfig() {
        return config;
    }

    private void loadAd(Context context) {
        // Raised before the view exists so the first content impression of this load finds it set.
        pendingImpression = true;
        CpuAdView.CpuAdViewInternalStatusListener listener
                = new CpuAdView.CpuAdViewInternalStatusListener() {

            @Override
            public void onAdImpression(String msg) {
                // Reports loading state 4, the same value onContentImpression reports; the
                // listener is optional and skipped when unset.
                if (loadingListener != null)
                    loadingListener.changeLoading(4);
                LogUtils.recordMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                AdConfig6 adConfig = getConfig().getAdConfig();
                if (adConfig != null) {
                    adConfig.onAdImpression(msg);
                }
            }

            @Override
            public void onContentImpression(String msg) {

                if (loadingListener != null)
                    loadingListener.changeLoading(4);
                LogUtils.recordMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // msg is read as an impression count: "3" sends three events, while a null or
                // non-numeric msg such as "abc" falls back to 1.
                int count = 1;
                try {
                    count = Integer.parseInt(msg);
                } catch (Exception e) {
                    count = 1;
                }

                // The first impression after loading is reported once more on its own
                if (isPendingImpression()) {
                    EventTracker.createBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withContent(getConfig().getContentConfig())
                            .send();
                    // Cleared right after sending, so later impressions of the same load skip the
                    // extra event.
                    setPendingImpression(false);
                }

                // A zero or negative parsed count, e.g. "-2", runs the loop zero times and sends
                // no per-impression event.
                for (int index = 0; index < count; index++)
                    EventTracker.createBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withContent(getConfig().getContentConfig())
                            .send();
                AdConfig6 adConfig = getConfig().getAdConfig();
                if (adConfig != null) {
                    adConfig.onContentImpression(msg);
                }
            }

            @Override
            public void onContentClick() {
                LogUtils.recordMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventTracker.createBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withContent(getConfig().getContentConfig()).send();
                // Both click kinds store the content config here, but only content clicks also
                // send a tracker event.
                ActivityLifecycleTimer.setContentConfig(getConfig().getContentConfig());
                AdConfig6 adConfig = getConfig().getAdConfig();
                if (adConfig != null) {
                    adConfig.onContentClick();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.recordMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                ActivityLifecycleTimer.setContentConfig(getConfig().getContentConfig());
                AdConfig6 adConfig = getConfig().getAdConfig();
                if (adConfig != null) {
                    adConfig.onAdClick();
                }
            }

            // Landing-page exit and status callbacks are deliberately left without handling.
            @Override
            public void onExitLp() {

            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {

            }

            @Override
            public void loadDataError(String msg) {
                LogUtils.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // A load failure reports error code 0 to the loading listener before the message
                // is forwarded.
                if (loadingListener != null)
                    loadingListener.changeError(0);
                AdConfig6 adConfig = getConfig().getAdConfig();
                if (adConfig != null) {
                    adConfig.loadDataError(msg);
                }
            }
        };

        // The listener captures this container, so each callback reads loadingListener and config
        // as they are when it fires, not when the view was built.
        cpuAdView = new CpuAdView(context, config.getSourceId(), config.getChannelId(),
                config.buildCpuWebAdRequestParam(), listener);
        cpuAdView.requestData();
        if (container != null)
            container.addView(cpuAdView);
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public boolean setPendingImpression(boolean pendingImpression) {
        this.pendingImpression = pendingImpression;
        return pendingImpression;
    }

    public boolean isPendingImpression() {
        return pendingImpression;
    }

    public LoadingListener getLoadingListener() {
        return loadingListener;
    }

    public void pause() {
        if (cpuAdView != null) {
            cpuAdView.onPause();
        }
    }

    public void resume() {
        if (cpuAdView != null) {
            cpuAdView.onResume();
        }
    }

    public CpuAdView getCpuAdView() {
        return cpuAdView;
    }

    /**
     * Requests data on the existing view without raising pendingImpression again, so a reload
     * sends no extra first-impression event.
     */
    public void reload() {
        if (cpuAdView != null) {
            cpuAdView.requestData();
        }
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Short-circuits to false when no view exists; otherwise the view's own answer is
        // returned.
        return cpuAdView != null && cpuAdView.onKeyBackDown(keyCode, event);
    }

    public void destroy() {
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
    }

    public View createView(Context context) {
        // Each call makes a new container and, through loadAd, a new CpuAdView, replacing those
        // held in the fields.
        container = new FrameLayout(context);
        loadAd(context);
        return container;
    }

    @Override
    public void setLoading(LoadingListener loading) {
        this.loadingListener = loading;
    }
}
