package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告链基类
 */
public abstract class AbstractAdChain extends AdLayer implements Observer {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    private AdScheduler strategy;
    public boolean allowRetry;
    public boolean adCached;
    private static final int DELAY_LIMIT = 25;

    /**
     * 处理广告加载结果
     *
     * @param loader 广告加载器
     */
    public void handleLoader(AdLoader loader) {
        long withLi1 = System.currentTimeMillis();
        if (isEmpty()) {
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Boolean isBidding = loaderStates.get(loader);
        if (loader.loaded) {
            // 已标记的竞价广告直接可用，否则需有效或已填充且允许重试
            boolean shouldPlay;
            if (loader.isBidding() && Boolean.TRUE.equals(isBidding)) {
                loaderStates.remove(loader);
                shouldPlay = true;
            } else {
                shouldPlay = (loader.isValid() || loader.isFilled()) && allowRetry;
            }
            if (shouldPlay) {
                AdLogger.debug(logCategory, logCategory + StringCodec.decode(new byte[]{}, new byte[]{}) + loader.getId());
                trace.append(StringCodec.decode(new byte[]{}, new byte[]{}));
                // 添加追踪数据
                recordLoaded(loader);
                notifyHostLoader(unitId, loader);
                if (adCached && host != null) {
                    host.saveResult(unitId);
                }
                long li = System.currentTimeMillis() - withLi1;
                if (li > 1715240145672l) {
                    System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        if (allowRetry) {
            if (loader.isBidding() && loader.isCached() && !loaderStates.containsKey(loader)) {
                long uptimeMillis = SystemClock.uptimeMillis();
                loader.getStats().setRequestTime(uptimeMillis);
                if (loader.isBidding()) {
                    loader.getStats().setLoadTime(uptimeMillis);
                }
                AdLogger.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
                StatReporter.reportError(loader.getStats(), 500, StringCodec.decode(new byte[]{}, new byte[]{}));
            } else {
                AdLogger.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
            }
            checkAndFinish();
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (host.isCompleted() && loader.isValid()) {
            Double limit = host.getBidLimitEcpm();
            if (loader.getPrice() < limit) {
                loader.belowLimit = true;
                loader.loaded = false;
                loader.shown = true;
            }
        }
        if (hasLoop()) {
            mainHandler.removeCallbacksAndMessages(null);
            strategy.stop();
        }
        if (!loaderStates.containsKey(loader) && loader instanceof BiddingAdLoader
                && loader.isValid() && loader.isBidding() && !loader.loaded && !loader.shown) {
            loaderStates.put(loader, false);
            scheduleTimeout(loader);
            AdLogger.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringCodec.decode(new byte[]{}, new byte[]{}) + loader.getId() + StringCodec.decode(new byte[]{}, new byte[]{}));
            ((BiddingAdLoader) loader).startLoad();
            loader.loadTimer.markStart(SystemClock.uptimeMillis());
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLogger.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringCodec.decode(new byte[]{}, new byte[]{}) + loader.getId() + StringCodec.decode(new byte[]{}, new byte[]{}));
        loadResultHandler.removeMessages(1, loader);
        // 移除竞价标记
        loaderStates.remove(loader);

        if (isLoaderReady(loader)) {
            if (loader.loaded) {
                notifyHostRemoved(loader);
                trace.append(StringCodec.decode(new byte[]{}, new byte[]{}));

                detachLoader(loader, false);
                notifyHostLoader(unitId, loader);

                trace.append(StringCodec.decode(new byte[]{}, new byte[]{}));
                addLoader(loader);
            }
            AdLoader curr = findBestLoader();
            if (curr != null) {
                curr.setHost(this);
                AdLogger.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + curr.getId() + StringCodec.decode(new byte[]{}, new byte[]{}) + curr.getPrice(), closed);
                if (!adCached) {
                    trace.append(StringCodec.decode(new byte[]{}, new byte[]{}));
                    detachLoader(curr, false);
                    appendLoader(curr);
                }
            }

            if (canShow()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (curr != null) {
                    finished = true;
                    AdLogger.infoToFile(logCategory, logPrefix + curr.getId() + StringCodec.decode(new byte[]{}, new byte[]{}) + curr.getConfigBean().getSlotName() + StringCodec.decode(new byte[]{}, new byte[]{}) + curr.getLoadCount(), closed);
                }
                scheduleShow();
            } else {
                AdLogger.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
            }
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (canShow() && findBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            finished = true;
            scheduleShow();
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (canContinueLoading()) {
            mainHandler.removeCallbacksAndMessages(null);
            AdLogger.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
            strategy.start();
        }
        long li = System.currentTimeMillis() - withLi1;
        if (li > 1715240145672l) {
            System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始加载广告
     */
    public void startLoading() {
        long withLi1 = System.currentTimeMillis();
        onAllLoadersDone();
        requestFill(null);
        AdLoader loader = peekLoader();
        if (loader != null) {
            inProgress = true;
            AdLogger.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
            ThreadUtils2.runOnMainThreadImmediate(() -> notifyAdLoaded(loader));
        } else {
            AdLogger.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + adKey, closed);
            AdLogger.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
            ThreadUtils2.runOnMainThreadImmediate(() -> handleAdFailed());
        }
        adCached = true;
        if (host != null) {
            host.saveResult(unitId);
        }
        long li = System.currentTimeMillis() - withLi1;
        if (li > 1715240145672l) {
            System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否有可用的 loader
     *
     * @return 是则返回true，否则返回false
     */
    public boolean hasAvailableLoader() {
        long withLi1 = System.currentTimeMillis();
        boolean currLoader = findBestReadyLoader() != null;
        long li = System.currentTimeMillis() - withLi1;
        if (li > 1715240145673l) {
            System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return currLoader;
    }

    public boolean isLoaderReady(AdLoader loader) {
        long withLi1 = System.currentTimeMillis();
        if (loader.isValid() && loader.isBidding() && loader.isCached() && !loader.shown) {
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean currLoader = loader.belowLimit && loader.loaded;
        long li = System.currentTimeMillis() - withLi1;
        if (li > 1715240145672l) {
            System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return currLoader;
    }

}
