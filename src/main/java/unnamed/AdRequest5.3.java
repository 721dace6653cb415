package unnamed;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告请求控制实体
 */
public class AdRequest5 {
    private static final int BATCH_SIZE = 1 << 4;
    public static long DEFAULT_TIMEOUT_MS = 5000;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});


    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_BIDDING2 = 1 << 1;
    private static final int FLAG_CALLBACK = 1 << 2;
    private static final int FLAG_FALLBACK = 1 << 10;
    private static final int FLAG_CACHED = 1 << 11;

    private final String slotKey;
    private final String positionId2;
    private long elapsedStart;
    private final AtomicBoolean inProgress;
    private String adSlot;
    private String requestId;
    private int flags = 0;

    private List<AdListener2> adBeans = new CopyOnWriteArrayList<>();
    private boolean autoRefresh;
    private long endTime;
    private long lastLoadTime2;

    private AdCallback3 requestConfig;
    private Context appContext;
    private AdListener4 adListener;
    private AdStateHolder stateHolder;
    private AdSourcePool adSourcePool;
    private AdCallback adCallback;
    private AdExtraInfo extraInfo;
    private String logTag;
    private int requestMode;
    private AdTracker tracker;
    private final AdCacheStore cacheStore;

    private void startLoad(PositionConfigBean positionConfig, AdLoader loader, String strategyTag) {
        long a;
        long b = System.currentTimeMillis();
        AdParams adParams = new AdParams();
        adParams.setHandler(this);
        adParams.setTitle(positionId2);
        adParams.setSettings(adListener);
        adParams.setContext(appContext);
        adParams.setCallback(requestConfig);
        adParams.setDescription(positionConfig.getStgId());
        adParams.setSize(positionConfig.getAdPositionType());
        adParams.setLabel(strategyTag);
        adParams.setVersion(loader.getLoadMode() == 0 ? 0 : 1);
        AdRequest5 lastInstance = loader.getAdRequest();
        if (lastInstance != null) {
            lastInstance.isLoading = true;
            if (lastInstance.hasFlag4() || lastInstance.isCompleted()) {
                if (lastInstance.isCompleted()) {
                    //复用原始配置
                    loader.getReportEvent().setModuleId(positionConfig.getModuleId());
                    loader.getReportEvent().setDescription(positionConfig.getModuleName());
                    loader.getReportEvent().setAdPosName(positionConfig.getAdPosName());
                    loader.getReportEvent().setAdPositionType(positionConfig.getAdPositionType());
                    loader.getReportEvent().setAdPositionTypeName(positionConfig.getAdPositionTypeName());
                }
            } else {
                //未完成状态
                if (positionConfig.isLocalCacheConfig()) {
                    loader.getReportEvent().setIcon(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    loader.getReportEvent().setIcon(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }
        adCallback = AdRequestController3.createChain(adParams, loader);
        isLoading = true;
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getAdSource().getSourceId());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLayerIndex());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getCacheState());
        cacheStore.applyCachedStrategy(positionConfig);
        adCallback.load();
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private final AtomicBoolean cancelled = new AtomicBoolean();

    private void loadAsync() {
        long a;
        long b = System.currentTimeMillis();
        TaskRunner.runOnMainThreadImmediate(() -> dispatchResult());
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoadWithLoader(PositionConfigBean positionConfig, AdLoader loader) {
        long a;
        long b = System.currentTimeMillis();
        AdParams adParams = new AdParams();
        adParams.setHandler(this);
        adParams.setTitle(positionId2);
        adParams.setSettings(adListener);
        adParams.setContext(appContext);
        adParams.setCallback(requestConfig);
        adParams.setDescription(positionConfig.getStgId());
        adParams.setSize(positionConfig.getAdPositionType());
        adParams.setVersion(loader.getLoadMode() == 0 ? 0 : 1);
        adParams.setLabel(loader.getStrategyTag());
        adCallback = AdRequestController3.createChain(adParams, loader);
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getAdSource().getSourceId());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLayerIndex());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getCacheState());
        cacheStore.applyAutoStrategy(positionConfig);
        adCallback.load();
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void dispatchAsyncTask() {
        long a;
        long b = System.currentTimeMillis();
        TaskRunner.runOnMainThreadImmediate(() -> dispatchLoadResult());
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告id
     */
    public static String setAdUnitId(AdRequest5 adRequest, String adId) {
        long a;
        long b = System.currentTimeMillis();
        adRequest.adSlot = adId;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    /**
     * 获取广告回调接口。
     *
     * @return {@link AdSourcePool}
     */
    public static AdSourcePool getCallback(AdRequest5 adRequest) {
        long a;
        long b = System.currentTimeMillis();
        AdSourcePool callback = adRequest.adSourcePool;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * 获取广告行为上报。
     *
     * @return {@link AdCacheStore}
     */
    public static AdCacheStore getReporter(AdRequest5 adRequest) {
        long a;
        long b = System.currentTimeMillis();
        AdCacheStore reporter = adRequest.cacheStore;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    private void reportChainState(String adPositionId) {
        long a;
        long b = System.currentTimeMillis();
        AdCallback chain = adCallback;
        boolean isLinkedChain = chain instanceof ChainedLoaderNode;
        boolean hasMulti = false;
        //单链|多链
        boolean hasSingle = false;
        while (chain != null) {
            if (chain.countLoaders() < 2) {
                //单链
                if (!hasSingle) {
                    hasSingle = true;
                }
            } else {
                //多链
                if (!hasMulti) {
                    hasMulti = true;
                }
            }
            if (hasSingle
                    && hasMulti) {
                break;
            }
            chain = chain.getNextLayer();
        }
        String report;
        if (hasMulti) {
            //多链
            report = isLinkedChain ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            //单链
            report = isLinkedChain ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        getOrCreateSlot(adPositionId).setLabel(report);
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private AdLoader cachedLoader;
    private boolean isLoading;
    
    
    private void dispatchResult() {
        long a;
        long b = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String adId = AdIdRecorder.getDeviceInfo();
            getOrCreateSlot(adId).setTimestamp(endTime);
            if (highEcpmItem.isSuccess()) {
                new FailureCallback(this, adId).onPositionConfig(highEcpmItem);
            } else {
                new FailureCallback(this, adId).log(-1, highEcpmItem.errorMsg);
            }
        } else {
            AdListener4 listener = adListener;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static boolean isAutoRefresh(AdRequest5 adRequest) {
        long a;
        long b = System.currentTimeMillis();
        boolean refresh = adRequest.autoRefresh;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refresh;
    }

    /**
     * 获取广位id
     */
    public static String getSlotId(AdRequest5 adRequest) {
        long a;
        long b = System.currentTimeMillis();
        String s = adRequest.positionId2;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static void startCachedLoad(AdRequest5 request, PositionConfigBean config, AdLoader loader) {
        long a;
        long b = System.currentTimeMillis();
        request.startLoadWithLoader(config, loader);
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void finishLoad(AdRequest5 request) {
        long a;
        long b = System.currentTimeMillis();
        request.resetState();
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void unregister() {
        long a;
        long b = System.currentTimeMillis();
        inProgress.compareAndSet(true, false);
        if (!autoRefresh) {
            AdCacheManager.getInstance().notifyRequestFailed(this);
        }
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void startLoadStatic(AdRequest5 request, PositionConfigBean config, AdLoader loader, String tag) {
        long a;
        long b = System.currentTimeMillis();
        request.startLoad(config, loader, tag);
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportRequest(PositionConfigBean configBean, int requestType) {
        long a;
        long b = System.currentTimeMillis();
        AdReportEvent event = new AdReportEvent();
        if (requestConfig != null) {
            event.setSessionId(requestConfig.getSessionId());
            event.setPositionId(positionId2);
            event.setRequestSessionId(requestConfig.getSessionId());
            event.setPayload(requestConfig.getPayload());
        }
        if (configBean == null) {
            configBean = PositionConfigs.getPositionConfig(positionId2);
        }
        if (configBean != null) {
            event.setCpAdPosId(configBean.getCpAdPosId());
            event.setVAdPosId(configBean.getVAdPosId());
            event.setVadPosName(configBean.getVadPosName());
            event.setAdPosName(configBean.getAdPosName());
            event.setAdPositionType(configBean.getAdPositionType());
            event.setAdPositionTypeName(configBean.getAdPositionTypeName());
            event.setTag(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            event.setFormat(String.valueOf(requestType));
            event.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
            event.setStgId(configBean.getStgId());
            event.setUrl4(configBean.getStgName());
            event.setAuthor(configBean.getCrowdId());
            event.setModuleId(configBean.getModuleId());
            event.setDescription(configBean.getModuleName());
            event.setPriority2(configBean.getEcpmLimit());
            event.setLogTag(logTag);
        }
        AdIdRecorder.sendReport(event, getDataRecord(), 701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void reportResult(AdResponse event) {
        long a;
        long b = System.currentTimeMillis();
        cacheStore.onLoadResult(this, getCurrentLoader(), event);
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addFlags(int flag) {
        long a;
        long b = System.currentTimeMillis();
        flags |= flag;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 填充广位状态
     */
    private void fillReportState(AdReportEvent info, AdNode record) {
        long a;
        long b = System.currentTimeMillis();
        info.setHint(record.getHint());
        if (hasFlag4()) {
            info.setReadyState(3);
        } else if (isCompleted()) {
            info.setReadyState(4);
        } else if (isReady2()
                || isTimeout()) {
            if (isReady()) {
                info.setReadyState(1);
            } else if (hasFlag512()) {
                info.setReadyState(2);
            } else if (hasFlag2048()) {
                info.setReadyState(2);
            } else {
                info.setReadyState(0);
            }
        } else {
            info.setReadyState(0);
        }
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 事件上报
     */
    public static void handleResult(AdRequest5 request, AdResponse event) {
        long a;
        long b = System.currentTimeMillis();
        request.postEvent(event);
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCallback getChain(AdRequest5 request) {
        long a;
        long b = System.currentTimeMillis();
        AdCallback adCallback = request.adCallback;
        a = System.currentTimeMillis();
        if (a - b > 1715240145745L) {
            System.out.println((a - b)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }
}
