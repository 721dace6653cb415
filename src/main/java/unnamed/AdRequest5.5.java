package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * AdRequest5 是广告请求类，管理加载状态标志位、监听器链以及广告位配置的获取与加载。
 */
public class AdRequest5 {

    // 标志字段（位掩码定义）
    private static final int FLAG_ENABLED = 1 << 0;
    private static final int FLAG_BIDDING2 = 1 << 1;
    private static final int FLAG_CALLBACK = 1 << 2;
    private static final int FLAG_BIDDING = 1 << 3;
    private static final int FLAG_BIT_64 = 1 << 6;
    private static final int FLAG_BIT_128 = 1 << 7;
    private static final int FLAG_FAILED = 1 << 5;
    private static final int FLAG_FALLBACK = 1 << 10;
    private static final int FLAG_CACHED = 1 << 11;
    @Deprecated
    public static final String LEGACY_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private List<AdListener2> adBeans = new CopyOnWriteArrayList<>();
    private AdConfig2 adConfig2;
    private AdCallback3 requestConfig;
    private AdCallback adCallback;
    private AdListener4 adListener;
    private AdSourcePool adSourcePool;
    private final String positionId2;
    private String requestId;
    private String logTag;
    private String adSlot;
    public String positionId;
    private int positionType;
    private AdConfig3 adConfig;
    public volatile boolean adLoaded;
    private int flags = 0;     // 标志位集合
    private long lastLoadTime;
    private boolean autoRefresh;
    private long endTime;
    private AdLoader currentLoader = null;
    private String positionTypeName;
    private AdLoader cachedLoader;

    /**
     * 清除指定标志位。
     *
     * @param flag 要清除的标志位
     */
    private void clearStateFlags(int flag) {
        flags &= ~flag;
    }

    /**
     * 对指定请求调用 reset2()。
     */
    public static void advanceState(AdRequest5 adRequest) {
        adRequest.reset2();
    }

    /**
     * 获取广告槽位 ID。
     */
    public String getSlotId() {
        return adSlot;
    }

    /**
     * 获取广告位唯一标识。
     */
    public String getPositionKey() {
        return positionId2;
    }

    /**
     * 获取广告请求索引（字符串形式）。
     */
    public String getRequestIndex() {
        return String.valueOf(positionType);
    }

    /**
     * 判断广告请求是否已启用。
     * 启用状态由 FLAG_ENABLED 位标识。
     */
    public boolean isEnabled() {
        return hasFlag(FLAG_ENABLED);
    }

    /**
     * 判断广告是否已准备好展示。
     * 就绪状态由值为 256 的标志位标识。
     */
    public boolean isReady() {
        return hasFlag(256);
    }

    /**
     * 判断广告是否已完成加载并回调。
     * 完成状态由 FLAG_BIT_64 位标识。
     */
    public boolean isCompleted() {
        return hasFlag(FLAG_BIT_64);
    }

    /**
     * 设置广告 Loader，并更新内部状态标志后触发请求流程。
     */
    public void setCurrentLoader(AdLoader cachedLoader) {
        this.beginUpdate();
        this.addFlags(FLAG_BIDDING);
        this.cachedLoader = cachedLoader; // 设置 Loader
        this.triggerRequest();// 触发广告请求流程
    }

    /**
     * 判断是否允许添加新的 Loader。
     * 实际由 adCallback 执行判断，未设置时返回 false。
     */
    public boolean canAcceptLoader(AdLoader loader) {
        if (adCallback != null) {
            return adCallback.isFirstLoader(loader);
        }
        return false;
    }

    /**
     * 获取广告模块名称（日志标识名）。
     */
    public String getModuleName() {
        return logTag;
    }

    /**
     * 判断广告加载链中的每一层是否都处于空闲状态。
     */
    public boolean areLoadersReady() {
        AdCallback layer = adCallback;
        // 遍历广告加载链表中的每一层
        while (layer != null) {
            if (!layer.isIdle()) {
                return false;
            }
            layer = layer.getNextLayer();
        }
        return true;
    }

    /**
     * 获取当前 Loader 的加载信息。
     * 若无 Loader，则返回 null。
     */
    public AdRequest2 getLoaderInfo() {
        AdLoader loader = getCurrentLoader();
        return loader != null ? loader.getRequestInfo() : null;
    }

    /**
     * 设置 AdConfig2，并更新内部状态标志后触发请求流程。
     */
    public void setStatusListener(AdConfig2 adConfig2) {
        beginUpdate();
        this.addFlags(FLAG_CALLBACK);
        this.adConfig2 = adConfig2;
        this.triggerRequest();// 触发广告请求
    }

    /**
     * 在指定 Activity 中请求广告。
     * 若广告位配置尚不可用，则通过 adSourcePool 等待配置回调。
     */
    public void requestAd(Activity activity, int countdownSeconds) {
        // 防止重复请求
        if (isLoading() || flags == 0) {
            return;
        }
        PositionConfigBean positionConfigBean = PositionConfigs.getPositionConfig(positionId2);
        if (positionConfigBean == null) {
            adSourcePool = new AdSourcePool() {
                @Override
                public void onPositionConfig(PositionConfigBean config) {
                    AdRequest5.loadWithConfig(AdRequest5.this, activity, countdownSeconds, config);
                }

                @Override
                public void log(int adId, String info) {
                    if (AdRequest5.getListener(AdRequest5.this) != null) {
                        AdResponse adInfo = new AdResponse();
                        adInfo.setSize(adId);
                        adInfo.setTitle(info);
                        AdRequest5.getListener(AdRequest5.this).onAdError(adInfo);
                    }
                }
            };
            if (autoRefresh) {
                Logger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId2);
                adSourcePool.log(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId2);
            }
        } else {
            Logger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId2);
            loadAd(activity, countdownSeconds, positionConfigBean);
        }
    }

    /**
     * 请求广告，并指定结果监听器。
     *
     * @param activity 当前 Activity
     * @param outerLoaderListener 指定广告监听器
     */
    public void requestAdWithResult(Activity activity, AdCallback3 outerLoaderListener) {
        loadAdInActivity(activity, -1, outerLoaderListener);
    }

    /**
     * 获取当前广告链名称。
     */
    public String getChainName() {
        return requestId;
    }

    /**
     * 构建内部使用的 AdListener4，包装给定监听器与已添加的监听器列表。
     *
     * @param adConfig2 开发者提供的广告事件监听器
     */
    public void startLoadTask(AdListener2 adConfig2) {
        adListener = new AdListener4(adConfig2, adBeans) {
            // 在主线程任务中通知缓存存储
            private void notifyCacheStore() {
                AdCacheStore store = AdRequest5.getCacheStore(AdRequest5.this);
                AdRequest5 request = AdRequest5.this;
                store.onLoadCached(request, request.getCurrentLoader());
            }

            // 收到错误信息
            @Override
            public void onAdError(AdResponse adInfo) {
                AdReporter.reportSourceInfo(AdRequest5.getReportId(AdRequest5.this), adInfo);
                AdRequest5.handleResult(AdRequest5.this, adInfo);
                super.onAdError(adInfo);
            }

            @Override
            public void onAdEvent() {
                AdReporter.reportEvent(AdRequest5.getReportId(AdRequest5.this));
                TaskRunner.runOnMainThreadImmediate(() -> notifyCacheStore());
                super.onAdEvent();
            }

            // 广告关闭事件
            @Override
            public void onAdClosed() {
                AdRequest5.setPreloadRequest(AdRequest5.this, true);
                super.onAdClosed();
            }

            // 广告加载失败
            @Override
            public void onAdFailed(String message) {
                Logger.debugChunked(AdRequest5.getTag(AdRequest5.this), AdRequest5.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AdRequest5.this.isEnabled()) {
                    AdReporter.reportPositionEvent(AdRequest5.getReportId(AdRequest5.this), message);
                }
                AdRequest5.finishLoad(AdRequest5.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(message)) {
                    AdRequest5.this.adLoaded = true;
                }
                super.onAdFailed(message);
            }

            // 广告加载成功
            @Override
            public void onAdLoaded() {
                AdLoader loader = AdRequest5.this.getCurrentLoader();
                Logger.debugChunked(AdRequest5.getTag(AdRequest5.this), AdRequest5.this + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader != null ? loader.getIndex() : -1));
                if (AdRequest5.this.isEcpmBelowLimit(null, loader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                if (AdRequest5.this.isEnabled()) {
                    AdReporter.reportLoaderInfo(AdRequest5.getReportId(AdRequest5.this), AdRequest5.this.getCurrentLoader());
                }
                AdRequest5.finishLoad(AdRequest5.this);
                super.onAdLoaded();
                if (AdRequest5.this.isLoading() && loader != null && !loader.isConsumed() && !loader.isInvalid() && loader.getCacheType() != 0) {
                    if (AdRequest5.this.isCompleted()) {
                        AdCacheManager2.getPrimaryFactory().putLoader(AdRequest5.this.positionId, loader);
                    } else {
                        AdCacheManager2.getHcFactory().addLoader(AdRequest5.this.positionId, loader);
                    }
                }
            }
        };
    }

    /**
     * 添加一个广告事件监听器到监听器列表。
     *
     * @param adEventListener 开发者设置的广告事件监听器
     */
    public void addListener(AdListener2 adEventListener) {
        adBeans.add(adEventListener);
    }

}
