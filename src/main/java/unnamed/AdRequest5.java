package unnamed;

import android.app.Activity;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequest5 {
    private static final int FLAG_BID_WIN = 512;

    private static final int FLAG_BIDDING = 8;

    @Deprecated
    public static final String LEGACY_TEXT = StringCipher.decode(new byte[]{},
            new byte[]{});

    private final String positionId2;

    private AdCallback3 adSourcePool;

    private String requestId;

    private AdLayer adCallback;

    private boolean autoRefresh;

    private final Handler mainHandler;

    private final Map<String, TaskRecord> loadersByKey = new ConcurrentHashMap<>();

    private final AtomicBoolean inProgress;

    private AdLoader currentLoader = null;

    private AdLoader cachedLoader;

    private final AdRequestController2 cacheStore;

    private boolean statusFlag;

    private void bindAd(PositionConfigBean targetPos) {
        long timeStart = System.currentTimeMillis();
        if (currentLoader != null && adCallback != null) {
            currentLoader.liIll(adCallback);
            if (currentLoader.iliII1lii1() != null) {
                currentLoader.iI1lliii(currentLoader.iliII1lii1().liiIll());
            } else {
                AppLog.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                        StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                    StringCipher.decode(new byte[]{}, new byte[]{}) + currentLoader
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + adCallback);

        }
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader pickBetterLoader(AdLoader ldrA, AdLoader ldrB) {
        long timeStart = System.currentTimeMillis();
        if (ldrB == null) {
            long timeCost = System.currentTimeMillis() - timeStart;
            if (timeCost > 1715240145745L) {
                System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return ldrA;
        }
        if (ldrA == null) {
            long timeCost = System.currentTimeMillis() - timeStart;
            if (timeCost > 1715240145745L) {
                System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return ldrB;
        }
        double priceA = ldrA.ilIlI11i();
        double priceB = ldrB.ilIlI11i();
        if (priceA >= priceB) {
            long timeCost = System.currentTimeMillis() - timeStart;
            if (timeCost > 1715240145745L) {
                System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return ldrA;
        } else {
            long timeCost = System.currentTimeMillis() - timeStart;
            if (timeCost > 1715240145745L) {
                System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return ldrB;
        }
    }

    public static void putLoaderConfig(AdRequest5 args, String posId, PositionConfigBean cfg) {
        long timeStart = System.currentTimeMillis();
        args.prepareRequest(posId, cfg);
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void resetState() {
        long timeStart = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        inProgress.compareAndSet(true, false);
        autoRefresh = true;
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showAd(Activity hostAct, int showMode) {
        long timeStart = System.currentTimeMillis();
        if (!isLoading() && adCallback != null) {
            cacheStore.markRequestTime(this, positionId2, adCallback.getSlotId());
            EventReporter3.sendStringPair(positionId2, adCallback.getSlotId());
            adCallback.showAd(hostAct, showMode);
        }
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoader getCachedLoader(AdRequest5 ctx) {
        long timeStart = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return ctx.cachedLoader;
    }

    private AdLoader loadBestAd() {
        long timeStart = System.currentTimeMillis();
        AdLoader[] picks = AdLoaderSelector.selectBestLoaders(positionId2, this, null, true, false);
        AdLoader winnerLoader = null;
        if (picks != null && picks.length > 0) {
            winnerLoader = picks[0];
        }
        if (winnerLoader != null) {

            AppLog.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                    StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.Iii1ll()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.liilli1iI()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.IliII1Ii1l()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.lI11ii()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.ilIlI11i()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.lIlIIlIl()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + winnerLoader.I1IIii()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + requestId);

        }
        String posIdx = getAdPosName();
        AdLoader fallbackValid = null;
        AdLoader fallbackCached = null;
        if (posIdx != null) {
            fallbackCached = requestLoader(posIdx, requestId, 0);
            if (fallbackCached != null) {

                AppLog.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                        StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.Iii1ll()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.liilli1iI()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.IliII1Ii1l()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.lI11ii()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.ilIlI11i()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.lIlIIlIl()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + fallbackCached.I1IIii()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + requestId);

            }
            AdLoader secondCandidate = requestLoader(posIdx, requestId, 1);
            if (secondCandidate != null) {

                AppLog.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                        StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.Iii1ll()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.liilli1iI()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.IliII1Ii1l()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.lI11ii()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.ilIlI11i()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.lIlIIlIl()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + secondCandidate.I1IIii()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + requestId);

            }
            fallbackValid = secondCandidate;
        }
        // keep the higher-priced candidate; the selector's pick wins only when strictly higher
        if (fallbackValid != null && (fallbackCached == null || !(fallbackCached.ilIlI11i() > fallbackValid.ilIlI11i()))) {
            fallbackCached = fallbackValid;
        }
        if (fallbackCached != null && (winnerLoader == null || !(winnerLoader.ilIlI11i() > fallbackCached.ilIlI11i()))) {
            winnerLoader = fallbackCached;
        }

        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return winnerLoader;
    }

    private void postEvent(PageInfo info) {
        long timeStart = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadImmediate(() -> reportResult(info));
        long timeCost = System.currentTimeMillis() - timeStart;
        if (timeCost > 1715240145745L) {
            System.out.println(timeCost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

}
