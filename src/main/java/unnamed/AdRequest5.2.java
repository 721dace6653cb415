package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位请求
 */
public class AdRequest5 {

    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_BIDDING2 = 2;
    private static final int FLAG_CALLBACK = 4;
    private static final int FLAG_BIDDING = 8;
    private static final int BATCH_SIZE = 16;
    private static final int FLAG_FAILED = 32;
    private static final int FLAG_BIT_64 = 64;
    private static final int FLAG_BIT_128 = 128;
    private static final int FLAG_BIT_256 = 256;
    private static final int FLAG_BID_WIN = 512;
    private static final int FLAG_FALLBACK = 1024;
    private static final int FLAG_CACHED = 2048;
    @Deprecated
    public static final String LEGACY_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static long DEFAULT_TIMEOUT_MS = 5000L;
    private long requestTime;
    public String positionId;                 // 广告位置标识
    private AdListener4 adListener;
    private long elapsedStart;                // 请求开始时间（uptime）
    private AdContext adContext;
    private String requestId;                 // 加载任务请求ID
    private AdLoader cachedLoader;
    private AdCallback adCallback;            // 广告回调接口
    private String positionTypeName;          // 广告位置类型名称
    private String adSlot;                    // vAdPosId
    private long endTime;
    private int positionType;                 // 广告位置类型编码
    private boolean resultNotified = false;
    private Context appContext;               // 应用上下文
    private final String adSource;
    private final String positionId2;         // 广告位
    private AdConfig2 adConfig2;
    private String logTag;                    // 日志标识标签
    private final AtomicBoolean inProgress;   // 请求进行中标记
    private final AdCacheStore cacheStore;
    public volatile boolean adLoaded;         // 广告加载完成标记

    private void startLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdSdkState.isReady()) {
            AdCallback adCallback = this.adCallback;
            if (adCallback != null) {
                adCallback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isLoadBlocked()) {
            Logger.warn(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        adLoaded = false;
        resultNotified = false;
        GlobalAdConfig globalConfig = PositionConfigUtils.getGlobalConfig();
        List<String> disabledIds;
        if (globalConfig != null) {
            disabledIds = globalConfig.disabledPositionIds;
        } else {
            disabledIds = null;
        }
        // 广告位在停用列表中，直接失败
        if (disabledIds != null && disabledIds.size() > 0 && disabledIds.contains(positionId2)) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            Logger.error(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            AdCallback adCallback = this.adCallback;
            if (adCallback != null) {
                adCallback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        cacheStore.markLoadStart();
        if (isDeferredLoad()) {
            Logger.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId2);
            UsageReporter.getInstance().execute(() -> loadDeferred());
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isQueuedLoad()) {
            Logger.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId2);
            UsageReporter.getInstance().execute(() -> loadQueued());
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        elapsedStart = SystemClock.uptimeMillis();
        PositionConfigBean bean = PositionConfigUtils.getPositionConfig(positionId2);
        int bidStrategyType;
        if (bean != null) {
            bidStrategyType = bean.getBidStrategyType();
        } else {
            bidStrategyType = 0;
        }
        Logger.info(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadLabel()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + AdRequestParams.getStrategyName(bidStrategyType));
        String reqId = RequestTracker.newRequestId();
        requestId = reqId;
        if (isCacheSupported()) {
            RequestRecord record = new RequestRecord();
            record.setPositionId(positionId2);
            record.setRequestId(reqId);
            RequestTracker.record(record);
            if (bean != null) {
                adSlot = bean.getVAdPosId();
                positionType = bean.getAdPositionType();
                positionTypeName = bean.getAdPositionTypeName();
                cacheStore.attach(bean, reqId);
                positionId = resolvePositionId();
                if (!TextUtils.isEmpty(adSlot)) {
                    // 同一广告位已有请求在进行，加入等待
                    if (AdLoadingRegistry.getInstance().joinLoading(adSlot, this)) {
                        Logger.debug(logTag,
                                positionId2 + " " + adSlot + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715240145745L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                    Logger.debug(logTag,
                            positionId2 + " " + adSlot + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            if (!inProgress.compareAndSet(false, true)) {
                Logger.warn(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715240145745L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!ignoresReadyLoader()) {
                AdLoader loader = findReadyLoader();
                if (loader != null && !loader.isShown() && !isEcpmBelowLimit(bean, loader) && !AdLoaderFilter.isFiltered(loader)) {
                    Logger.warn(logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdCallback adCallback = this.adCallback;
                    if (adCallback != null) {
                        adCallback.onAdLoaded();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1715240145745L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
            String source = getAdConfig() != null ? getAdConfig().getSource() : null;
            cacheStore.setSource(source);
            if (bean != null) {
                adSlot = bean.getVAdPosId();
                positionType = bean.getAdPositionType();
                positionTypeName = bean.getAdPositionTypeName();
                AdLoader loader = selectAdLoader(bean, false);
                if (loader != null && !isEcpmBelowLimit(bean, loader)) {
                    loadWithLoader(bean, loader, reqId);
                    if (!AdRequestParams.isBiddingStrategy(bidStrategyType)) {
                        AdRequestParams params = AdRequestParams.newBuilder().withLabel(adSource).withName(positionId2).withTitle(reqId).withWeight(getPrice())
                                .withCount(getLoadResultCode()).withBidStrategyType(bidStrategyType).build();
                        AdConfigFetcher.getInstance(appContext).loadConfig(params);
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1715240145745L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
        }
        if (isReusingLoader() && bean != null) {
            adSlot = bean.getVAdPosId();
            positionType = bean.getAdPositionType();
            positionTypeName = bean.getAdPositionTypeName();
            positionId = resolvePositionId();
            AdLoader cachedLoader = this.cachedLoader;
            if (cachedLoader != null) {
                reuseLoader(bean, cachedLoader);
                Logger.debug(logTag,
                        positionId2 + " " + adSlot + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145745L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isBidCacheEnabled() && bean != null) {
            adSlot = bean.getVAdPosId();
            AdLoader loader = selectAdLoader(bean, true);
            if (loader != null && !isEcpmBelowLimit(bean, loader)) {
                Logger.info(logTag,
                        positionId2 + " " + adSlot + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                cacheStore.recordCacheHit(bean);
                AdCallback adCallback = this.adCallback;
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715240145745L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // 无可用缓存，发起新的配置请求
        Logger.debug(logTag,
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId2 + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        getRequestStats(reqId).setStartTime(SystemClock.uptimeMillis());
        AdRequestParams.Builder builder = AdRequestParams.newBuilder().withLabel(adSource).withName(positionId2).withTitle(reqId).withWeight(getPrice()).withCount(getLoadResultCode())
                .withBidStrategyType(bidStrategyType).withCallback(new FailureCallback(this, reqId));
        AdConfig2 config = adConfig2;
        AdRequestParams params = builder.withPreload(config != null && config.isPreload()).build();
        AdConfigFetcher.getInstance(appContext).loadConfig(params);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145745L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
