package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdSlotManager {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int MAX_CACHE_SIZE = 256;
    private static final int BATCH_SIZE = 16;
    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_BIDDING2 = 2;
    private static final int FLAG_CALLBACK = 4;
    private static final int FLAG_BIDDING = 8;
    private static final int FLAG_FAILED = 0x20;
    private static final int FLAG_BIT_64 = 0x40;
    private static final int FLAG_BIT_128 = 0x80;
    private static final int FLAG_BID_WIN = 512;
    private static final int FLAG_FALLBACK = 1024;
    private static final int FLAG_CACHED = 2048;
    public static long DEFAULT_TIMEOUT_MS = 5000L;
    private final String positionId2;
    private int positionType;
    private String positionTypeName;
    private AdLayer adCallback;
    private AdCache adDisplayer;
    private AdLoader cachedLoader;
    private long lastLoadTime;
    private long elapsedStart;
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private boolean autoRefresh;
    private long lastLoadTime2;
    private String adSlot;
    private Context appContext;
    public String positionId;
    private List<AdListener2> adBeans = new CopyOnWriteArrayList<AdListener2>();
    private final String slotKey;

    // Receives the position config and starts loading the slot with it
    public static class FailureCallback implements AdCallback3 {
        private final String posKey;
        private final AdSlotManager outer;

        FailureCallback(String posKey, AdSlotManager outer) {
            this.posKey = posKey;
            this.outer = outer;
        }

        @Override
        public void onPositionConfig(PositionConfigBean bean) {
            long startTime = System.currentTimeMillis();
            if (outer == null || outer.isLoading()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145743L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                if (getCallback(outer) != null) {
                    getCallback(outer).onPositionConfig(bean);
                }
                setAdUnitId(outer, bean.getVAdPosId());
                setLoadUptimeMillis(outer, bean.getAdPositionType());
                setRequestId(outer, bean.getAdPositionTypeName());
                getReporter(outer).recordConfig(bean, posKey);
                if (outer.isCompleted() || outer.hasFlag1024()) {
                    outer.positionId = String.valueOf(bean.getAdPositionType());
                } else {
                    outer.positionId = outer.getPositionKey2();
                }
                if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                    AppLog.info(EventReporter3.logTag, outer.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdConfigManager.getInstance().forceEnable();
                }
                if (outer.isEnabled()) {
                    if (!TextUtils.isEmpty(getAdSourceTag(outer))) {
                        if (AdRequestQueue.getInstance().enqueueRequest(getAdSourceTag(outer), outer)) {
                            AppLog.verboseChunked(getTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSourceTag(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715240145743L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            AppLog.verboseChunked(getTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSourceTag(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    AdLoader loader = fetchLoader(outer, bean, false);
                    if (loader != null) {
                        startLoadStatic(outer, bean, loader, posKey);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145743L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                if (outer.hasFlag8() && getCachedLoader(outer) != null) {
                    putLoaderConfig(outer, bean, getCachedLoader(outer));
                    AppLog.verboseChunked(getTag(outer), getSlotId(outer) + " " + getAdSourceTag(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145743L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (outer.hasFlag128() && fetchLoader(outer, bean, true) != null) {
                    AppLog.debugChunked(getTag(outer), getSlotId(outer) + " " + getAdSourceTag(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getReporter(outer).recordCachedBean(bean);
                    if (getListener(outer) != null) {
                        getListener(outer).onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145743L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                getReporter(outer).recordBean(bean);
                int adPositionType = bean.getAdPositionType();
                int paramsPosition = AdConfigManager.getInstance().getAdSource(adPositionType).position;
                TaskRecord taskRecord = outer.getOrCreateSlot(posKey);
                long deadline = taskRecord.getTimestamp();
                if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                    ProductRecord productRecord = ProductRecord.fromBean(bean);
                    productRecord.setOwnerHash(outer.hashCode());
                    EventReporter3.applyPositionLimits(productRecord, bean);
                    productRecord.setPosKey(posKey);
                    productRecord.setSlotId(getSlotId(outer));
                    productRecord.setDeadline(SystemClock.uptimeMillis());
                    if (outer.hasFlag4()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isCompleted()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag1024()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isReady()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag512()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag2048()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else{
                        productRecord.setIcon(bean.isConfigFromCache()
                                ? StringDecoder.decode(new byte[]{5}, new byte[]{})
                                : StringDecoder.decode(new byte[]{4}, new byte[]{}));
                    }
                    productRecord.setVisible(bean.isConfigFromCache());
                    if (outer.isCompleted()) {
                        productRecord.setDuration(getLastLoadTime(outer));
                    } else {
                        productRecord.setDuration(SystemClock.uptimeMillis());
                    }
                    productRecord.setIndex3(0);
                    productRecord.setElapsedTime(paramsPosition);
                    productRecord.setFlags(outer.getFlagsAsBinary());
                    if (getRequestConfig(outer) != null) {
                        productRecord.setPayload(getRequestConfig(outer).getPayload());
                    }
                    EventReporter3.reportDetailed(productRecord);
                    AppLog.verboseChunked(getTag(outer), getSlotId(outer) + " " + getAdSourceTag(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils2.runOnMainThreadImmediate(() -> failWithBean(bean));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145743L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    long spinTime = SystemClock.uptimeMillis();
                    taskRecord.setSerial(spinTime);
                    ProductRecord productRecord = ProductRecord.fromBean(bean);
                    productRecord.setPosKey(posKey);
                    productRecord.setSlotId(getSlotId(outer));
                    productRecord.setMaxItems(bean.getFillAdTargetNum());
                    productRecord.setDeadline(spinTime);
                    if (outer.hasFlag4()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isCompleted()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag1024()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isReady()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag512()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag2048()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    else {
                    productRecord.setIcon(bean.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsedTime = paramsPosition;
                    productRecord.setElapsedTime(elapsedTime);
                    productRecord.setVisible(bean.isConfigFromCache());
                    productRecord.setLocked(bean.isUsePresetCache());
                    productRecord.setMessage3(bean.getUseLocalStgReason());
                    productRecord.setFlags(outer.getFlagsAsBinary());
                    if (getRequestConfig(outer) != null) {
                        productRecord.setPayload(getRequestConfig(outer).getPayload());
                    }
                    productRecord.setPrice(outer.getPrice());
                    EventReporter3.applyPositionLimits(productRecord, bean);
                    taskRecord.setOwner(productRecord);
                    productRecord = ProductRecord.fromBean(bean);
                    EventReporter3.applyPositionLimits(productRecord, bean);
                    productRecord.setPosKey(posKey);
                    productRecord.setOwnerHash(outer.hashCode());
                    productRecord.setSlotId(getSlotId(outer));
                    productRecord.setDeadline(deadline);
                    if (outer.hasFlag4()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isCompleted()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag1024()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.isReady()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag512()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (outer.hasFlag2048()) {
                        productRecord.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    else {
                    productRecord.setIcon(bean.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{5}, new byte[]{})
                            : StringDecoder.decode(new byte[]{4}, new byte[]{}));
                    }
                    productRecord.setVisible(bean.isConfigFromCache());
                    productRecord.setMessage3(bean.getUseLocalStgReason());

                    if (outer.isCompleted()) {
                        productRecord.setDuration(getLastLoadTime(outer));
                    } else {
                        productRecord.setDuration(SystemClock.uptimeMillis());
                    }
                    productRecord.setIndex3(0);
                    productRecord.setElapsedTime(elapsedTime);
                    productRecord.setFlags(outer.getFlagsAsBinary());
                    if (getRequestConfig(outer) != null) {
                        productRecord.setPayload(getRequestConfig(outer).getPayload());
                    }
                    EventReporter3.reportDetailed(productRecord);
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementName(outer));
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer));
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getCpAdPosId());
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getAdPosName());
                    outer.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getStgId());
                    AppLog.debugChunked(getTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getPlacementName(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.debugChunked(getTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getPlacementName(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
                    buildLoaderChain(outer, posKey, bean);
                    if (getChain(outer) == null) {
                        AppLog.error(getTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementName(outer)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ThreadUtils2.runOnMainThreadImmediate(() -> reportFailure());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145743L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        notifyLoadStep(outer, posKey);
                        AppLog.debugChunked(getTag(outer), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer));
                        setPreloadEnabled(outer, false);
                        getChain(outer).onRelease();
                        int batchSize = outer.countLoaderChain();
                        getMainHandler(outer).removeCallbacksAndMessages(null);
                        Handler handler = getMainHandler(outer);
                        handler.postDelayed(() -> {
                            long delayStart = System.currentTimeMillis();
                            advanceState(outer);
                            long delayElapsed = System.currentTimeMillis() - delayStart;
                            if (delayElapsed > 1715240145743L) {
                                System.out.println(delayElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }, getChain(outer).getTimeout() * batchSize);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145743L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
            }
        }
    }

}
