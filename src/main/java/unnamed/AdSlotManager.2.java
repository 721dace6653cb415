package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 广告管理器
 */
public class AdSlotManager {
    private boolean isShowing;
    public String positionId;
    private boolean isLoading;
    private AdWeightInfo adConfig2;
    private AdRequestTracker requestTracker;
    private StringBuilder logBuilder;
    private AdLayer adCallback;
    private AdLoader showingLoader;
    private AdCache adDisplayer;
    private int positionType;
    private int loadCount = 0;
    private boolean fallbackEnabled = false;
    private AdLoader fallbackLoader = null;
    private Context appContext;
    private final String positionId2;
    private AdSession requestConfig;
    private String logTag;
    private final AdRequestStore cacheStore;

    public int countLoaderChain() {
        long a = System.currentTimeMillis();
        AdLayer layer = adCallback;
        if (layer instanceof AbstractAdChain) {
            layer = ((AbstractAdChain) layer).getParent();
        }
        int count = 0;
        while (layer != null) {
            layer = layer.getNextLayer();
            count++;
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public boolean hasFlag128() {
        long a = System.currentTimeMillis();
        boolean result = hasFlag(128);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void resetAndReload() {
        long a = System.currentTimeMillis();
        reset2();
        addFlags(512);
        addFlags(32);
        requestAd();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasReadyAd() {
        long a = System.currentTimeMillis();
        boolean result = getCurrentLoader() != null && getCurrentLoader().isReady();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Deprecated
    public void notifyListener() {
        long a = System.currentTimeMillis();
        if (AppManager.isDebugMode()) {
            Toast.makeText(appContext, EncodedStrings.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        cacheStore.onFailure(requestConfig != null ? requestConfig.getSessionId() : null);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getStrategyCount(String strategyId) {
        long a = System.currentTimeMillis();
        int result = getOrCreateSlot(strategyId).getPriority();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void loadAdInActivity(final Activity activity, final int i, AdSession adConfig2) {
        long a = System.currentTimeMillis();
        if (adConfig2 != null) {
            this.requestConfig = adConfig2;
        }
        ThreadUtils2.runOnMainThreadImmediate(() -> showAd(activity, i));
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasFlag512() {
        long a = System.currentTimeMillis();
        boolean result = hasFlag(512);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean shouldRefresh() {
        long a = System.currentTimeMillis();
        boolean result = false;
        AdLayer layer = adCallback;
        if (layer == null) {
            long b = System.currentTimeMillis() - a;
            if (b > 1715240145745L) {
                System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (layer.canLoad()) {
            AdLoader loader = getCurrentLoader(); // 获取当前加载器
            result = !isEcpmBelowLimit(null, loader);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdRequestInfo getDataRecord() {
        long a = System.currentTimeMillis();
        AdRequestInfo result = cacheStore.getRequestInfo();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void restartLoading() {
        long a = System.currentTimeMillis();
        AppLog.debugChunked(logTag, this + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        reset2();
        addFlags(1);
        requestAd();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAdForActivity(final Activity activity) {
        long a = System.currentTimeMillis();
        loadAdInActivity(activity, -1, null);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStrategyValue(String strategyId, int value) {
        long a = System.currentTimeMillis();
        getOrCreateSlot(strategyId).setRetryCount(value);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyLoaderLoaded() {
        long a = System.currentTimeMillis();
        AdLoader loader = getCurrentLoader();
        handleLoadTimeout(loader);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasFlag16() {
        long a = System.currentTimeMillis();
        boolean result = hasFlag(16);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Double getPrice() {
        long a = System.currentTimeMillis();
        if (adConfig2 == null) {
            long b = System.currentTimeMillis() - a;
            if (b > 1715240145744L) {
                System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double result = adConfig2.getWeight();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145744L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void restartCycle() {
        long a = System.currentTimeMillis();
        reset2();
        addFlags(2);
        requestAd();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cacheLoader(final String requestIndex, final AdLoader adLoader) {
        long a = System.currentTimeMillis();
        getAdSource().put(requestIndex, adLoader);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasFlag2048() {
        long a = System.currentTimeMillis();
        boolean result = hasFlag(2048);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void clearPendingFlag() {
        long a = System.currentTimeMillis();
        addFlags(16);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdCache getAdSource() {
        long a = System.currentTimeMillis();
        if (adDisplayer != null) {
            long b = System.currentTimeMillis() - a;
            if (b > 1715240145745L) {
                System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return adDisplayer;
        }
        if (isCompleted()) {
            adDisplayer = AdPoolManager.createZbFactory(positionId);
        } else if (hasFlag1024()) {
            adDisplayer = AdPoolManager.createYbFactory(positionId);
        } else {
            adDisplayer = AdPoolManager.createUbFactory(positionId);
        }
        AdCache result = adDisplayer;
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdSlotConfig2 getAdInfo() {
        long a = System.currentTimeMillis();
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            AdSlotConfig2 result = loader.getSlotConfig();
            long b = System.currentTimeMillis() - a;
            if (b > 1715240145745L) {
                System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public boolean isPositionEnabled(String strategyId) {
        long a = System.currentTimeMillis();
        boolean result = getOrCreateSlot(strategyId).getVisible();
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145744L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoader getCurrentLoader() {
        long a = System.currentTimeMillis();
        AdLoader loader = null;
        AdLayer layer = adCallback;
        if (layer != null) {
            loader = layer.peekLoader();
        }
        if (loader != null) {
            AppLog.info(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                    EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderTag()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderState()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderPrice()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderFlags()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderSource()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderConfig()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + loader.getLoaderId()
                    + EncodedStrings.decode(new byte[]{}, new byte[]{}) + adCallback.getSlotId());
        }

        if (fallbackEnabled && (loader == null || loader.needsReload())) {
            loader = loadBestAd();
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public boolean hasFlag4() {
        long a = System.currentTimeMillis();
        boolean result = hasFlag(4);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getLogText() {
        long a = System.currentTimeMillis();
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        String result = (logBuilder.toString());
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPriorityString() {
        long a = System.currentTimeMillis();
        String result = String.valueOf(positionType);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setPositionEnabled(String strategyId, boolean enabled) {
        long a = System.currentTimeMillis();
        getOrCreateSlot(strategyId).getOwner().setEnabled(enabled);
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled2() {
        long a = System.currentTimeMillis();
        boolean result = isLoading;
        long b = System.currentTimeMillis() - a;
        if (b > 1715240145744L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取满足条件的加载器
     *
     * @return
     */
    public AdLoader selectBestLoader(boolean isLoadCommSourceDirect, boolean requesting) {
        long a = System.currentTimeMillis();
        String slotCode = getPositionKey2();
        String diamondIndex = getCount();
        String positionKey2 = getPriorityString();
        String requestIndex = getRequestIndex();

        List<AdLoader> candidateLoaders = new ArrayList<AdLoader>();
        if (isLoadCommSourceDirect) {
            AdLoader loader = AdPoolManager.getPrimaryFactory().getLoader(diamondIndex, requesting);
            candidateLoaders.add(loader);
        }
        AdLoader loader = AdPoolManager.getTertiaryFactory().getLoader(positionKey2, getPositionKey(), getSlotId(), requesting);
        candidateLoaders.add(loader);

        loader = AdPoolManager.getHcFactory().getLoader(slotCode, requesting);
        candidateLoaders.add(loader);

        PositionConfigBean positionBean = AdPositionCache.getPositionConfig(this.positionId2);

        // 只有允许底层池子请求时才加入底层池子的加载器
        if (BottomAdPoolManager.getInstance().isAdAllowed(this.positionId2, positionBean)) {
            loader = AdPoolManager.getSecondaryFactory().getLoader(requestIndex);
            candidateLoaders.add(loader);
        }

        // 按优先级排序
        Collections.sort(candidateLoaders, new LoaderPriorityComparator());

        // 取排序后的第一个加载器
        loader = candidateLoaders.get(0);

        long b = System.currentTimeMillis() - a;
        if (b > 1715240145745L) {
            System.out.println(b + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

}
