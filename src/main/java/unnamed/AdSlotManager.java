package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdSlotManager {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    // ============ Constants ============
    public static long DEFAULT_TIMEOUT_MS = 5000L;
    private static final int MAX_CACHE_SIZE = 256;
    private static final int BATCH_SIZE = 16;
    // ============ Core Fields ============
    private Context appContext;
    private AdSession requestConfig;
    private final Handler mainHandler;

    private final AdRequestController2 cacheStore;
    private final String placementName;
    private final String positionId2;
    public String positionId;
    public volatile boolean adLoaded;
    private final AtomicBoolean inProgress;
    private final AtomicBoolean cancelled = new AtomicBoolean();

    // ============ Bitmask Flags ============
    private int flags = 0;
    private static final int FLAG_ENABLED = 0x01;
    private static final int FLAG_BIDDING2 = 0x02;
    private static final int FLAG_CALLBACK = 0x04;
    private static final int FLAG_BIDDING = 0x08;
    private static final int FLAG_FAILED = 0x20;
    private static final int FLAG_BIT_64 = 0x40;
    private static final int FLAG_BIT_128 = 0x80;
    private static final int FLAG_BID_WIN = 0x200;
    private static final int FLAG_FALLBACK = 0x400;
    private static final int FLAG_CACHED = 0x800;
    // ============ State Fields ============
    private long elapsedStart;
    private long lastLoadTime;
    private long lastLoadTime2;
    private boolean autoRefresh;
    private boolean fallbackEnabled = false;
    private boolean isPreloadRequest;
    private int positionType;
    private String requestId;
    private String positionTypeName;
    private String adSlot;
    // ============ Data Fields ============
    private StringHolder adConfig;
    private String logTag;
    private BottomAdItemHolder adSession;
    private DeviceRecord adConfig2;
    private CompositeAdListener adListener;
    private StringBuilder logBuilder;
    private final Map<String, TaskRecord> loadersByKey = new ConcurrentHashMap<>();
    private List<AdListener2> adBeans = new CopyOnWriteArrayList<>();
    private LoadCallbackHub adCallback;
    private AdCallback3 adSourcePool;
    private boolean isLoading;
    private long requestStartTime;
    private AdLoader cachedLoader;
    private AdCache adDisplayer;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private AdLoader currentLoader = null;

    // ============ Constructors ============

    public AdSlotManager(Context context, @NonNull StringHolder positionConfig) {
        this(context, positionConfig, null, null);
    }
    // ============ Load Result Processing ============


    private void dispatchLoadResult() {
        long __st = System.currentTimeMillis();
        AppLog.debugChunked(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdItemHolder stashed = adSession;
        if (stashed != null && stashed.getItem() != null) {
            String requestId = EventReporter3.getDeviceInfo();
            getOrCreateSlot(requestId).setTimestamp(SystemClock.uptimeMillis());
            if (stashed.getItem().isSuccess()) {
                new FailureCallback(this, requestId).onPositionConfig(stashed.getItem());
            } else {
                new FailureCallback(this, requestId).log(-1, stashed.getItem().errorMsg);
            }
        } else {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyLoadStep(AdSlotManager mgr, String status) {
        long __st = System.currentTimeMillis();
        mgr.reportChainState(status);
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ============ Loader Selection ============

    private AdLoader selectAdLoader(PositionConfigBean config, boolean isForBottom) {
        long __st = System.currentTimeMillis();
        String instpcaRejectCode = getPositionKey2();
        String eventTime = getCount();
        String priorityToken = getPriorityString();
        boolean staleBidTask = false;
        if (getAdCallback() != null && getAdCallback().isReady()) {
            staleBidTask = true;
        }
        AdLoader bidLoader = null;
        if (!staleBidTask && AdPoolPreloader.getInstance().shouldLoadPosition(positionId2, config)) {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            bidLoader = AdPoolManager.getPrimaryFactory().fetchLoader(eventTime, false);
            if (bidLoader != null) {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + bidLoader.getSourceInfo());
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + bidLoader.getEcpm());
            } else {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPoolPreloader.getInstance().startPositionLoad(eventTime);
            }
        } else {
            if (staleBidTask) {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        AdLoader poolLoader = AdPoolManager.getTertiaryFactory().fetchPoolLoader(priorityToken, getPositionKey(), getSlotId(), false);
        boolean infoMigAlready = AdPoolManager.getTertiaryFactory().hasPoolLoader(instpcaRejectCode, priorityToken);
        if (poolLoader != null) {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + poolLoader.getSourceInfo());
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + poolLoader.getEcpm());
        } else {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdLoader cacheLoader = null;
        if (config.isEnableCache()) {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            cacheLoader = AdPoolManager.getHcFactory().fetchCacheLoader(instpcaRejectCode);
            if (cacheLoader != null) {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoader.getSourceInfo());
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoader.getEcpm());
            } else {
                AppLog.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdLoader chosenLoader = pickBetterLoader(cacheLoader, pickBetterLoader(bidLoader, poolLoader));
        if (bidLoader == null && cacheLoader == null && !infoMigAlready) {
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            chosenLoader = null;
        }
        if (chosenLoader != null) {
            if (bidLoader != null && chosenLoader != bidLoader) {
                bidLoader.getStatRecord().setBidEcpm(bidLoader.getEcpm());
                double aniMinSdk = chosenLoader.getEcpm();
                bidLoader.getStatRecord().setWinEcpm(aniMinSdk);
            }
            AppLog.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + chosenLoader.getSourceInfo());
            if (!isForBottom) {
                chosenLoader.markUsed();
            }
            if (chosenLoader.isFromPrimaryPool()) {
                positionId = eventTime;
            }
            if (chosenLoader.isFromTertiaryPool()) {
                positionId = priorityToken;
            }
            positionId = instpcaRejectCode;

            long __e = System.currentTimeMillis() - __st;
            if (__e > 1715240145745L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return chosenLoader;
        } else {
            long __e = System.currentTimeMillis() - __st;
            if (__e > 1715240145745L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    // ============ Lifecycle ============

    private void cancelLoad() {
        long __st = System.currentTimeMillis();
        AppLog.debugChunked(logTag,
                this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        cancelled.set(true);
        if (adListener != null) {
            adListener.setListener(null);
        }
        AdLoader cacheStore = getCurrentLoader();
        if (cacheStore != null) {
            AdRequestQueue queue = AdRequestQueue.getInstance();
            if (!queue.canRequest(this)) {
                AppLog.debugChunked(logTag,
                        this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (cacheStore.canRelease()) {
                AppLog.debugChunked(logTag,
                        this + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheStore);
                releaseLoader(cacheStore);
            }
        }
        appContext = null;
        requestConfig = null;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String setRequestId(AdSlotManager mgr, String filterAddr) {
        long __st = System.currentTimeMillis();
        mgr.positionTypeName = filterAddr;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filterAddr;
    }

    public static String getPlacementName(AdSlotManager mgr) {
        long __st = System.currentTimeMillis();
        String cachedAdapterConfig = mgr.placementName;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedAdapterConfig;
    }

    public static int setLoadUptimeMillis(AdSlotManager mgr, int loaderIndex) {
        long __st = System.currentTimeMillis();
        mgr.positionType = loaderIndex;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderIndex;
    }

    private void handleLoadTimeout(AdLoader loader) {
        long __st = System.currentTimeMillis();
        cacheStore.startLoadFlow(this);
        if (inProgress.get()) {
            postEvent(new PageInfo(500,
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setPreloadRequest(AdSlotManager mgr, boolean isPreload) {
        long __st = System.currentTimeMillis();
        mgr.isPreloadRequest = isPreload;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isPreload;
    }

    public static String getAdSourceTag(AdSlotManager mgr) {
        long __st = System.currentTimeMillis();
        String adNetworkEnum = mgr.adSlot;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNetworkEnum;
    }

    public static Handler getMainHandler(AdSlotManager mgr) {
        long __st = System.currentTimeMillis();
        Handler adSourcePoolNull = mgr.mainHandler;
        long __e = System.currentTimeMillis() - __st;
        if (__e > 1715240145745L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourcePoolNull;
    }

}
