package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告请求主控类
 * 负责构建广告加载链、选择加载器并执行广告展示
 */
@SuppressWarnings("ALL")
public class AdRequest5 {

    /**
     * 请求追踪ID
     */
    private String requestId;

    /**
     * 日志标签
     */
    private String logTag;

    /**
     * 上下文对象
     */
    private Context appContext;

    private AdSourcePool adSourcePool;

    /**
     * 当前广告加载链，由 AdChainBuilder 构建
     */
    private AdCallback3 adCallback;

    /**
     * 广告事件监听器，加载失败时通过它分发错误
     */
    private CompositeAdListener adListener;

    /**
     * 广告请求配置
     */
    private AdSession requestConfig;

    /**
     * 广告配置持有者
     */
    private StringHolder adConfig;

    /**
     * 广告位的 VAdPosId
     */
    private String adSlot;

    /**
     * 标志位存储，通过位运算存储多种状态
     */
    private int flags = 0;

    private AdCache adDisplayer;

    /**
     * 并发安全的映射表，按 key 存储 TaskRecord
     */
    private final Map<String, TaskRecord> loadersByKey = new ConcurrentHashMap<>();

    /**
     * 媒体ID
     */
    private final String mediaId;

    private final AdRequestController2 cacheStore;

    /**
     * 广告位ID
     */
    private final String positionId2;

    /**
     * 广告位类型名称
     */
    private String positionTypeName;

    /**
     * 广告位类型
     */
    private int positionType;

    /**
     * 广告开始请求时的开机时长（毫秒），用于计算请求耗时
     */
    private long elapsedStart;

    /**
     * 自动刷新标识，开启时直接复用当前加载器
     */
    private boolean autoRefresh;

    /**
     * 预加载标识
     */
    private boolean isPreloadRequest;

    private long lastLoadTime2;

    private boolean loading;

    /**
     * 是否已选出加载器并开始展示
     */
    private boolean fallbackEnabled = false;

    /**
     * 当前使用的广告加载器
     */
    private AdLoader currentLoader = null;

    private static final int FLAG_BIDDING2 = 2;

    private static final int FLAG_FAILED = 32;

    private static final int FLAG_BIT_64 = 64;

    private static final int FLAG_BIT_128 = 128;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void invokeLoadAd(AdRequest5 adRequest5, Activity activity, int adType, PositionConfigBean bean) {
        adRequest5.loadAd(activity, adType, bean);
    }

    public static AdSession getRequestConfig(AdRequest5 adRequest5) {
        return adRequest5.requestConfig;
    }

    public static boolean setAutoRefresh(AdRequest5 adRequest5, boolean autoRefresh) {
        adRequest5.autoRefresh = autoRefresh;
        return autoRefresh;
    }

    public static AdLoader invokeSelectLoader(AdRequest5 adRequest5, PositionConfigBean bean, boolean flag) {
        return adRequest5.selectLoader(bean, flag);
    }

    /**
     * 构建广告加载链
     *
     * @param str                场景标识
     * @param positionConfigBean 广告位配置实体
     */
    private void prepareRequest(String str, PositionConfigBean positionConfigBean) {
        if (positionConfigBean.getAdConfig() == null && !positionConfigBean.isBidStrategy()) {
            return;
        }
        if (this.adCallback != null) {
            if (AppManager.isDebugMode()) {
                AdLoader findAvailableLoader = getCurrentLoader();
                if (findAvailableLoader != null && !findAvailableLoader.isUsed() && !this.isPreloadRequest) {
                    AppLog.error(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.error(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            this.isPreloadRequest = false;
            this.adCallback.release();
        }
        long jUptimeMillis = SystemClock.uptimeMillis() - this.elapsedStart;
        boolean z = isReady2() || hasFlag4() || isTimeout() || isCompleted() || hasFlag1024();
        AdChainBuilder.LoadRequest loadRequest = new AdChainBuilder.LoadRequest();
        loadRequest.sceneId = str;
        loadRequest.mediaId = this.mediaId;
        loadRequest.secondaryChain = z;
        loadRequest.context = this.appContext;
        loadRequest.adSession = this;
        loadRequest.positionConfig = positionConfigBean;
        loadRequest.listener = this.adConfig;
        loadRequest.timeout = jUptimeMillis;
        this.adCallback = AdChainBuilder.buildAdChain(loadRequest);
    }

    public static long getLastLoadTime(AdRequest5 adRequest5) {
        return adRequest5.lastLoadTime2;
    }

    /**
     * 重建广告请求（复用配置）
     *
     * @return 新的 AdRequest5 实例，复用原有配置信息
     */
    public static AdRequest5 recreate(AdRequest5 adRequest5) {
        Context context = adRequest5.appContext;
        if (context == null) {
            context = AppManager.getApplication();
        }
        if (adRequest5.requestConfig != null) {
            adRequest5.requestConfig.reset();
        }
        return new AdRequest5(context, adRequest5.adConfig, adRequest5.requestConfig);
    }

    public static String getLogTag(AdRequest5 adRequest5) {
        return adRequest5.logTag;
    }

    /**
     * 执行广告加载
     *
     * @param activity 当前Activity
     * @param adType   广告类型标识
     * @param bean     广告位配置实体
     */
    private void loadAd(Activity activity, int adType, PositionConfigBean bean) {
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.adCallback != null) + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.autoRefresh + StringDecoder.decode(new byte[]{}, new byte[]{}) + this);
        if (isLoading() || this.flags == 0 || bean == null) {
            return;
        }
        AdLoader findAvailableLoader = getCurrentLoader();
        if (this.autoRefresh && findAvailableLoader != null) {
            this.fallbackEnabled = true;
            this.currentLoader = findAvailableLoader;
            requestAd2(activity, adType);
            return;
        }
        this.adSlot = bean.getVAdPosId();
        this.positionType = bean.getAdPositionType();
        this.positionTypeName = bean.getAdPositionTypeName();
        findAvailableLoader = loadBestAd();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader);
        if (findAvailableLoader == null || findAvailableLoader.isUsed() || shouldSkipLoader(bean, findAvailableLoader)) {
            reportRequest(bean, adType);
            if (this.adListener != null) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.setSize(701);
                pageInfo.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.adListener.onAdFailed(pageInfo);
                return;
            }
            return;
        }
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getAdStyle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.isFromCache() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestId);
        if (findAvailableLoader.isFromCache()) {
            // 缓存的加载器需要生成新的展示用加载器
            findAvailableLoader = findAvailableLoader.createShowLoader(activity, this, this.requestConfig, this.requestId, this.adListener);
            if (findAvailableLoader != null && this.adCallback != null) {
                findAvailableLoader.bindCallback(this.adCallback);
            }
        }
        if (findAvailableLoader != null) {
            this.cacheStore.markRequestTime(this, this.positionId2, this.requestId);
            this.fallbackEnabled = true;
            this.currentLoader = findAvailableLoader;
            String slotId = this.adCallback != null ? this.adCallback.getSlotId() : getChainName();
            EventReporter3.sendStringPair(this.positionId2, slotId);
            findAvailableLoader.show(activity, adType, true);
            TaskRecord orCreateSlot = getOrCreateSlot(slotId);
            if (orCreateSlot != null && orCreateSlot.getRunning()) {
                bindAd(bean);
                return;
            }
            return;
        }
        reportRequest(bean, adType);
        if (this.adListener != null) {
            PageInfo pageInfo2 = new PageInfo();
            pageInfo2.setSize(701);
            pageInfo2.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.adListener.onAdFailed(pageInfo2);
        }
    }

    /**
     * 检查指定标志位是否已设置
     *
     * @param flag 要检查的标志位
     * @return 标志位已设置返回true，否则返回false
     */
    private boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }

    /**
     * 释放指定加载器资源
     *
     * @param loader 需要释放资源的广告加载器实例
     */
    private void releaseLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        loader.cancel();
        loader.destroy();
    }

    /**
     * 清除所有状态标志位
     */
    private void reset2() {
        this.flags = 0;
    }

    /**
     * 获取上下文
     *
     * @return 上下文实例
     */
    public static Context getContext(AdRequest5 adRequest5) {
        return adRequest5.appContext;
    }

    /**
     * 获取广告事件监听器
     *
     * @return 广告事件监听器
     */
    public static CompositeAdListener getListener(AdRequest5 adRequest5) {
        return adRequest5.adListener;
    }

}
