package unnamed;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AbstractAdChain extends AdLayer implements Observer {
    private boolean fillPending;
    private AdLoader currentLoader;
    public AdFallbackChain adSource;

    public AdLayer delegate;
    public boolean autoReload, allowRetry, adCached;
    private boolean fallbackReady;
    private AdScheduler strategy;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onRelease() {
        pendingLoaders.clear();
        if (!strategy.isActive()) return;

        AdLoader loader = firstLoader;
        AppLog.info(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + (allowMultiple ? StringCodec.decode(new byte[]{}, new byte[]{}) : StringCodec.decode(new byte[]{}, new byte[]{})));

        while (loader != null) {
            String status = loader.isLoadSucceed() ? StringCodec.decode(new byte[]{}, new byte[]{}) :
                    (loader.isLoadFailed() ? StringCodec.decode(new byte[]{}, new byte[]{}) :
                            (loader.isLoading() ? StringCodec.decode(new byte[]{}, new byte[]{}) : StringCodec.decode(new byte[]{}, new byte[]{})));
            AppLog.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{})
                            + loader.getSourceType() + StringCodec.decode(new byte[]{}, new byte[]{})
                            + loader.getPositionId() + StringCodec.decode(new byte[]{}, new byte[]{})
                            + loader.getAdInfo().getName() + StringCodec.decode(new byte[]{}, new byte[]{})
                            + status + StringCodec.decode(new byte[]{}, new byte[]{}),
                    closed);
            loader.destroy();
            getSlotManager().onLoaderReleased(slotId);
            loader = loader.getNextLoader();
        }
        mainHandler.postDelayed(strategy.getRefreshTask(), timeout);
        new AdRequest5.ControllerApi(host).flush();
    }

    public void setParent(AdLayer adLayer) {
        this.delegate = adLayer;
    }

    @Override
    public void onAllLoadersDone() {
        if (allowMultiple) {
            evaluateState();
        } else if (adSource != null) {
            if (autoReload && (adSource.reporting || adSource.hasLoop())) {
                if (fillPending && adCached && peekLoader() != null) {
                    AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                    getSlotManager().onLoadFinished(slotId);
                } else if (fillPending && !fallbackReady) {
                    AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                } else if (allowRetry || hasLoop()) {
                    AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                    getSlotManager().onLoadFinished(slotId);
                } else {
                    AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            } else if (!autoReload) {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
        } else if (autoReload || allowRetry) {
            if (fillPending && adCached && peekLoader() != null) {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                getSlotManager().onLoadFinished(slotId);
            } else if (fillPending && !fallbackReady) {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
            } else if (allowRetry || hasLoop()) {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                getSlotManager().onLoadFinished(slotId);
            } else {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAd(AdLoader adLoader) {
        if (allowRetry) adLoader.setFloorEcpm(0.0);
        adLoader.prepare();
        activateLoader(adLoader);
        if (allowMultiple) handleLoader(adLoader);
        else onAdLoaded(adLoader);
        if (allowRetry) adLoader.setLoadMode(2);
    }

    public AdLayer getParent() {
        return delegate;
    }

    /** Picks the ready loader with the highest ecpm, looking at no more than 25 loaders of the chain. */
    public AdLoader findBestLoader() {
        AdLoader curr = firstLoader;
        AdLoader best = null;
        if (curr == null) return null;
        int counter;
        for (counter = 25; curr != null && counter > 0; counter--, curr = curr.getNextLoader()) {
            if (isLoaderReady(curr) && curr.loaded && curr.available) {
                if (best != null || curr.ecpm == null) {
                    Double ecpm = curr.ecpm;
                    if (ecpm == null || !(ecpm > best.ecpm)) continue;
                }
                best = curr;
            }
        }
        if (counter == 0 && AppLog.isEnabled()) {
            AppLog.debugWithThrowable(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        return best;
    }

    
    public void scheduleShow() {
        ThreadUtils2.runOnMainThread(() -> performShow(), false);
    }

    public void setStrategy(AdScheduler adScheduler) {
        this.strategy = adScheduler;
        this.needsRefresh = strategy instanceof AdRequestController || strategy instanceof AdLoadTask;
    }

}
