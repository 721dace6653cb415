package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequest5 {
    private final static int FLAG_READY = 0x4;
    private final static int FLAG_BLOCK = 0x8;

    private final AtomicBoolean cancelled = new AtomicBoolean();
    public volatile boolean adLoaded;

    private String requestId;
    private final String positionId2;
    private String adSlot;
    private String logTag;

    private final AdCacheStore cacheStore;
    // one tracker per key, created on first lookup
    private final Map<String, AdRequestTracker> loadersByKey = new ConcurrentHashMap<>();

    private AdCallback adCallback;
    private AdListener4 adListener;
    private int positionType;

    private final Handler mainHandler;

    private LoadErrorHelper errorHelper;

    private AdCallback3 requestConfig;
    private AdLoader currentLoader = null;
    private AdListener adDisplayer;

    private boolean isPreloadRequest;
    private AdLoader cachedLoader;
    private int flags = 0;
    private StringBuilder logBuilder;

    public boolean hasFlag8() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(FLAG_BLOCK);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getFlagsAsBinary() {
        long startTime = System.currentTimeMillis();
        String binary = Integer.toBinaryString(flags);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return binary;
    }

    public long getCacheAgeMillis(String str) {
        long startTime = System.currentTimeMillis();
        long requestStartTime = this.cacheStore.getRequestStartTime(str);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return requestStartTime;
    }

    public boolean hasFlag4ForCode() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(FLAG_READY);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean hasFlag1024() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(1024);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setAdId(String str) {
        long startTime = System.currentTimeMillis();
        this.requestId = str;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145744L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getLoadStatus() {
        long startTime = System.currentTimeMillis();
        int type = this.positionType;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return type;
    }

    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean value = this.cancelled.get();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public AdRequestTracker getOrCreateSlot(String str) {
        long startTime = System.currentTimeMillis();
        AdRequestTracker tracker;
        if (this.loadersByKey.containsKey(str)) {
            tracker = this.loadersByKey.get(str);
        } else {
            tracker = new AdRequestTracker();
            tracker.setVisible(ConfigManager.getInstance().isVisible(this.positionId2));
            this.loadersByKey.put(str, tracker);
        }
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tracker;
    }

    public void postInitTask() {
        long startTime = System.currentTimeMillis();
        TaskRunner.runOnMainThread(() -> cancelLoad(), false);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void incrementRequestCount(String str) {
        long startTime = System.currentTimeMillis();
        AdRequestTracker slot = getOrCreateSlot(str);
        slot.setPriority(slot.getPriority() + 1);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getPositionKey2() {
        long startTime = System.currentTimeMillis();
        String key = TextUtils.isEmpty(this.logTag) ? this.positionId2 : this.logTag;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return key;
    }

    public boolean isEcpmBelowLimit(PositionConfigBean bean, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null || !loader.isBidding()) {
            long callTime = System.currentTimeMillis() - startTime;
            if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (bean == null) bean = PositionConfigProvider.getPositionConfig(this.positionId2);
        double bidEcpmLimit = -1.0d;
        if (bean != null) bidEcpmLimit = bean.getBidEcpmLimit();
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidEcpmLimit);
        boolean belowLimit = loader.getEcpm() < bidEcpmLimit;
        long callTime2 = System.currentTimeMillis() - startTime;
        if (callTime2 > 1715240145745L) System.out.println(callTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return belowLimit;
    }

    public BaseAdListener getAdListener() {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener4 = this.adListener;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener4;
    }

    public AdCallback getConfig() {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = this.adCallback;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adCallback;
    }

    public AdLoader getPendingLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = this.currentLoader;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adLoader;
    }

    public int getLoadResultCode() {
        long startTime = System.currentTimeMillis();
        if (hasFlag4ForCode()) {
            long callTime = System.currentTimeMillis() - startTime;
            if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 2;
        } else if (hasFlag4()) {
            long callTime2 = System.currentTimeMillis() - startTime;
            if (callTime2 > 1715240145745L) System.out.println(callTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 3;
        } else if (isReady()) {
            long callTime3 = System.currentTimeMillis() - startTime;
            if (callTime3 > 1715240145745L) System.out.println(callTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 4;
        } else if (hasFlag512()) {
            long callTime4 = System.currentTimeMillis() - startTime;
            if (callTime4 > 1715240145745L) System.out.println(callTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 5;
        } else if (hasFlag1024()) {
            long callTime5 = System.currentTimeMillis() - startTime;
            if (callTime5 > 1715240145745L) System.out.println(callTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 6;
        } else if (hasFlag2048()) {
            long callTime6 = System.currentTimeMillis() - startTime;
            if (callTime6 > 1715240145745L) System.out.println(callTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 7;
        } else {
            long callTime7 = System.currentTimeMillis() - startTime;
            if (callTime7 > 1715240145745L) System.out.println(callTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
    }

    public void handleAdClosed() {
        long startTime = System.currentTimeMillis();
        AdListener4 listener = this.adListener;
        if (listener != null) listener.onAdClosed();
        AdLoader loader = getCurrentLoader();
        if (loader != null && loader.needsRelease()) releaseLoader(loader);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdLoader requestLoader(String str, String str2, int i) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getAdSource().findLoader(str, str2, i);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return loader;
    }

    public String getSlotExtra(String str) {
        long startTime = System.currentTimeMillis();
        String label = getOrCreateSlot(str).getLabel();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return label;
    }

    public void resetFlagsWith512() {
        long startTime = System.currentTimeMillis();
        reset2();
        addFlags(512);
        addFlags(2);
        requestAd();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void resetFlagsWith2048() {
        long startTime = System.currentTimeMillis();
        reset2();
        addFlags(2048);
        addFlags(2);
        requestAd();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void resetFlagsWith32() {
        long startTime = System.currentTimeMillis();
        reset2();
        addFlags(32);
        requestAd();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdCallback3 getAdCallback() {
        long startTime = System.currentTimeMillis();
        AdCallback3 adCallback3 = this.requestConfig;
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adCallback3;
    }

    public void resetFlagsWith256() {
        long startTime = System.currentTimeMillis();
        reset2();
        addFlags(256);
        addFlags(2);
        requestAd();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void resetFlagsWith128() {
        long startTime = System.currentTimeMillis();
        reset2();
        addFlags(2);
        addFlags(128);
        requestAd();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void incrementImpressionCount(String str) {
        long startTime = System.currentTimeMillis();
        AdRequestTracker slot = getOrCreateSlot(str);
        slot.setLimit(slot.getLimit() + 1);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void applyLoaderToSlot(String str, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdReportEvent owner = loader.getReportEvent();
        AdReportEvent owner2 = getOrCreateSlot(str).getOwner();
        if (owner2 != null) {
            owner2.setLegacyName(owner.getLegacyName());
            owner2.setCategory(owner.getCategory());
            owner2.setTag(owner.getTag());
            owner2.setUrl2(owner.getUrl2());
            owner2.setAmount(owner.getAmount());
            owner2.setScale3(owner.getScale3());
            owner2.setChecked(owner.isChecked());
        }
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void applySlotParams(String str, AdParams2.PlatformConfig platformConfig) {
        long startTime = System.currentTimeMillis();
        if (platformConfig == null) {
            long callTime = System.currentTimeMillis() - startTime;
            if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdReportEvent owner = getOrCreateSlot(str).getOwner();
        if (owner != null) {
            owner.setName2(platformConfig.address);
            owner.setLocale(platformConfig.snippet);
            owner.setWeight(platformConfig.radius);
            owner.setRatioValue(platformConfig.latitude);
            owner.setRegion(platformConfig.name);
            owner.setLevel2(2);
            if (owner.getIndex() > 0) {
                owner.setLevel2(owner.getIndex());
            } else {
                owner.setLevel2(2);
            }
            BidParams.BidData bidData = platformConfig.match;
            if (bidData != null) {
                owner.setLevel(bidData.getPriority());
                owner.setHeaderRange(platformConfig.match.getRows(), platformConfig.match.getColumns());
            }
        }
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isSlotEnabled(String str) {
        long startTime = System.currentTimeMillis();
        boolean running = getOrCreateSlot(str).getRunning();
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return running;
    }

    public void requestAd2(Activity activity, int i) {
        long startTime = System.currentTimeMillis();
        loadAdInActivity(activity, i, null);
        long callTime = System.currentTimeMillis() - startTime;
        if (callTime > 1715240145745L) System.out.println(callTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
