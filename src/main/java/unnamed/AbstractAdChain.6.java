package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告链抽象类。
 */
public abstract class AbstractAdChain extends AdLayer implements Observer {

    private static final int DELAY_LIMIT = 25;

    private void handleAdLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = peekLoader();
        if (this.host != null && loader != null) {
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceType());
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType());
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId());
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.host.isEnabled2());
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
        }
        String sourceName = loader != null ? loader.getSourceName() : "";
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.closed);
        if (this.adListener != null) {
            this.adListener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleAdFailed() {
        long startTime = System.currentTimeMillis();
        if (this.host != null) {
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.closed);
        if (this.adListener != null) {
            this.adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void appendMessage(AdFallbackChain chain) {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = chain != null ? chain.getLogBuffer() : null;
        if (buffer != null) {
            this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.trace.append(buffer);
            this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handlePrice(double price) {
        long startTime = System.currentTimeMillis();
        this.lastEcpm = price;
        if (this.adCached) {
            AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145673L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.allowRetry) {
            AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145673L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!canShow()) {
            AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145673L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader bestLoader = findBestLoader();
        if (bestLoader != null) {
            if (bestLoader.getEcpm() >= price && price >= 0.0d) {
                AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                appendLoader(bestLoader);
                loadNextAd();
            } else {
                AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean autoReload;
    public boolean adCached;
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private double lastEcpm = -1.0;
    public boolean allowRetry;

    public AdLoader getPreloadedLoader() {
        long startTime = System.currentTimeMillis();
        if (this.finished && this.firstLoader != null) {
            AdLoader nextLoader = this.firstLoader.getNextLoader();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145672L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return nextLoader;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145672L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    @Override
    public void doLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.closed);
        this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getSourceName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getCodeId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.allowMultiple) {
            handleLoader(loader);
        } else {
            onAdLoaded(loader);
        }
        if (!this.allowRetry || this.autoReload) {
            onAllLoadersDone();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
