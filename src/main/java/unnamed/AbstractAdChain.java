package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告负载器链基类。
 *
 * @see AdLayer
 */
public abstract class AbstractAdChain extends AdLayer implements Observer {

    /**
     * 检查加载链时最多遍历的结点数。
     */
    private static final int DELAY_LIMIT = 25;

    public static final int NO_RESULT = -1;

    /**
     * 广告负载已经加载好了的消息定义。
     */
    public static final int MSG_AD_LOADED = 1;

    /**
     * 主线程的消息处理器。
     */
    public final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());

    /**
     * 主线程上的消息处理器，收到 MSG_AD_LOADED 时记录该负载器已加载完成。
     */
    public final Handler loadResultHandler = new Handler(android.os.Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long ts = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_AD_LOADED:
                    AdLoader loader = (AdLoader) msg.obj;
                    getLoaderStates(AbstractAdChain.this).put(loader, true);
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getConfig().getName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                default:
                    break;
            }
            long end = System.currentTimeMillis();
            long span = end - ts;
            long mark = 1715240145672L;
            if (span > mark) {
                System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };
    public boolean collectLoaders;
    public AdLayer delegate;
    public boolean allowRetry;
    /**
     * 已安排执行下一个加载流程。
     */
    public boolean nextLoadStarted;
    /**
     * 广告源提供的首个负载器。
     */
    public AdLoader currentLoader;
    private AdScheduler strategy;
    /**
     * 广告源。
     */
    public AdFallbackChain adSource;
    private boolean finished2 = false;
    /**
     * 广告加载器状态。
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    private double lastEcpm = -1;
    public boolean fallbackEnabled2;
    private boolean fallbackReady;
    private boolean fillPending;
    private AdLoader cachedLoader;
    private AdLoader cacheableLoader;
    public boolean autoReload;
    public boolean isAborted = false;

    /**
     * @param config 广告请求配置。
     */
    public AbstractAdChain(RequestConfig config) {
        super(config);
    }

    /**
     * 设置广告源，并据此开始展示或加载。
     *
     * @param adSource 广告源
     */
    private void applyAdSource(AdFallbackChain adSource) {
        long ts = System.currentTimeMillis();
        this.adSource = adSource;
        this.autoReload = true;
        if (this.adSource == null) {
            fallbackEnabled2 = true;
        } else {
            this.currentLoader = this.adSource.getFirstLoader();
            fallbackEnabled2 = currentLoader == null;
        }
        if (hasLoop() || allowRetry) {
            if (allowMultiple) {
                scheduleShow();
            } else {
                scheduleLoad();
            }
        } else {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        }
        long end = System.currentTimeMillis();
        long span = end - ts;
        long mark = 1715240145673L;
        if (span > mark) {
            System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断广告加载链是否可以继续执行。
     * <p>
     * 从链头开始最多检查 DELAY_LIMIT 个结点，避免链表成环时死循环。
     *
     * @return 所检查的结点均已加载完成且未被标记时返回 true。
     */
    private boolean canContinueLoading() {
        long ts = System.currentTimeMillis();
        // 指向链头。
        AdLoader loader = this.firstLoader;
        int count = DELAY_LIMIT;
        while (loader != null && count > 0) {
            if (loader.loadFinished) {
                if (loader.aborted) {
                    long end = System.currentTimeMillis();
                    long span = end - ts;
                    long mark = 1715240145673L;
                    if (span > mark) {
                        System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                count--;
                loader = loader.next();
                continue;
            }
            // 上游结点尚未加载完成，不能够继续执行。
            long end = System.currentTimeMillis();
            long span = end - ts;
            long mark = 1715240145673L;
            if (span > mark) {
                System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (count == 0) {
            if (AppLog.isEnabled()) {
                AppLog.debugWithThrowable(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
            }
        }
        long end = System.currentTimeMillis();
        long span = end - ts;
        long mark = 1715240145673L;
        if (span > mark) {
            System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 释放当前负载器并加载下一个广告。
     */
    private void loadNextAd() {
        long ts = System.currentTimeMillis();
        AdLoader peekLoader = peekLoader();
        if (peekLoader != null) {
            if (peekLoader.isFailed() || peekLoader.isExpired()) {
                switchLoader(peekLoader, this.currentLoader);
            }
            peekLoader.release();
        }
        String loaderInfo = "";
        if (peekLoader != null) {
            loaderInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + peekLoader.getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + peekLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + peekLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo, closed);
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        onAllLoadersDone();
        requestFill(peekLoader);
        loaderInfo = "";
        peekLoader = peekLoader();
        if (peekLoader != null) {
            loaderInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + peekLoader.getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + peekLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + peekLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo, closed);

        ThreadUtils2.runOnMainThreadImmediate(() -> handleAdLoaded());
        this.nextLoadStarted = true;
        final AdSlotManager host = this.host;
        if (host != null) {
            host.saveResult(unitId);
        }
        peekLoader = peekLoader();
        String loaderId = "";
        if (peekLoader != null) {
            loaderId = peekLoader.getLoaderId();
        }
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        long end = System.currentTimeMillis();
        long span = end - ts;
        long mark = 1715240145672L;
        if (span > mark) {
            System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告已加载。
     *
     * @param loader 当前加载器。
     */
    private void notifyAdLoaded(AdLoader loader) {
        long ts = System.currentTimeMillis();
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long end = System.currentTimeMillis();
        long span = end - ts;
        long mark = 1715240145673L;
        if (span > mark) {
            System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
