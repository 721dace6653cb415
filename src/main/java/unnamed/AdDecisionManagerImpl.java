/*
 * Decides whether an ad position may load. It maps an ad id to a numeric position type and matches
 * that type against a strategy config loaded in the background. init installs a fresh AdConfig at
 * once and then replaces it off the calling thread, so lookups made before the load ends see only
 * that new object's state. A position type comes first from AdPositionCache and otherwise from the
 * ad id lists in the config. getLoadDecision and getAdResult turn the matching AdPosition into a
 * PositionConfigHolder. Type 5 is gated by a persisted flag that markLoaded sets and
 * getLoadDecision reads, so that path can pass only until markLoaded records type 5.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class AdDecisionManagerImpl implements AdDecisionManager {

    /**
     * Shared instance, built on the first getInstance call and reused afterwards.
     */
    private static AdDecisionManager instance;
    /**
     * Volatile so that threads doing lookups see the object written by the background loadConfig.
     * It is null until init runs, and every lookup below treats null like a disabled config.
     */
    private volatile AdConfig config;
    private final PresetStrategyLoader configReader = new PresetStrategyLoader();
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key of the boolean in the process store that records that type 5 was loaded. markLoaded
     * writes it and shouldShowPrivacy reads it.
     */
    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean enabled = true;

    @Override
    public @NonNull PositionConfigHolder getLoadDecision(String positionId, boolean isMainProcess) {
        long startTime = System.currentTimeMillis();
        // One disabled holder serves both the non-main-process exit and the outcome where loading
        // is refused.
        PositionConfigHolder skipConfig = new PositionConfigHolder();
        skipConfig.enabled = false;
        if (!isMainProcess) {
            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return skipConfig;
        }
        int posType = getAdPositionType(positionId);
        boolean isPrizePos = posType == 5;
        // True only when Throttle.refreshPending is set and type 5 has not yet been marked loaded.
        // The position id plays no part.
        boolean alreadyLoaded = shouldShowPrivacy(positionId);
        boolean posExists = isPositionAvailable(posType);
        boolean shouldLoad = isPrizePos && alreadyLoaded && posExists;
        // findOrCreateItem is reached only after posExists has confirmed a matching entry. Its
        // fallback covers a config that another thread replaces in the meantime.
        PositionConfigHolder selected = shouldLoad ? findOrCreateItem(posType).toAdRequest(true) : skipConfig;
        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isPrizePos + StringDecoder.decode(new byte[]{}, new byte[]{}) + alreadyLoaded + StringDecoder.decode(new byte[]{}, new byte[]{}) + posExists);
        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), (shouldLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selected;
    }

    @Override
    public void markLoaded(String positionId, int type) {
        long startTime = System.currentTimeMillis();
        if (type == 5) {
            ProcessStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).putBoolean(flagKey, true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public @NonNull PositionConfigHolder getAdResult(String sid, int code) {
        long startTime = System.currentTimeMillis();
        int posType = code == 0 ? getAdPositionType(sid) : code;
        // Unlike getLoadDecision, there is no process or flag check here. The config only has to
        // be enabled and list the type.
        if (!hasPositionConfig(posType)) {
            PositionConfigHolder holder = new PositionConfigHolder();
            holder.enabled = false;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return holder;
        }
        PositionConfigHolder selected = findOrCreateItem(posType).toAdRequest(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selected;
    }

    @Override
    public void init(Context context) {
        long startTime = System.currentTimeMillis();
        long bgStart = System.currentTimeMillis();
        config = new AdConfig();
        ThreadUtils2.runInBackground(() -> loadConfig(context, bgStart));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAdAvailable(String s) {
        long startTime = System.currentTimeMillis();
        boolean available = isPositionAvailable(getAdPositionType(s));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    public static AdDecisionManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdDecisionManagerImpl();
        }
        AdDecisionManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A linear scan that stops at the first entry with the same type. It returns false when the
     * config is null or disabled.
     */
    private boolean hasPositionConfig(int type) {
        long startTime = System.currentTimeMillis();
        if (config == null || !config.isEnabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (AdConfig.AdPosition item : config.positions) {
            if (type == item.positionType) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145567L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * A cached PositionConfigBean takes priority over the config. A result of 0 means no match,
     * and it is also returned when the config is null or disabled. If an id is listed under
     * several positions, the first one in config order wins.
     */
    private int getAdPositionType(String adId) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean config = AdPositionCache.loadPositionConfig(adId);
        if (config != null) {
            int posType = config.getAdPositionType();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return posType;
        }
        if (this.config == null || !this.config.isEnabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        for (AdConfig.AdPosition item : this.config.positions) {
            // Positions without an id list are skipped rather than failing the scan.
            if (item.adIds == null) {
                continue;
            }
            for (String id : item.adIds) {
                if (id.equals(adId)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145567L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return item.positionType;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    private void loadConfig(Context context, long startTime) {
        long loadStart = System.currentTimeMillis();
        // Whatever loadStrategies returns, null included, replaces the object that init installed.
        // Lookups treat null as disabled.
        config = configReader.loadStrategies(context);
        // Logs the time since init's bgStart, which also covers the wait before the background
        // task started.
        AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - startTime));
        long elapsed = System.currentTimeMillis() - loadStart;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * adId is not used. The result is true only when a refresh is pending and type 5 has not yet
     * been marked loaded.
     */
    private boolean shouldShowPrivacy(String adId) {
        long startTime = System.currentTimeMillis();
        MMKV store = ProcessStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean alreadyLoaded = store.getBoolean(flagKey, false);
        boolean result = Throttle.refreshPending && !alreadyLoaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Never returns null. When no entry matches, or the config is null or disabled, a new
     * AdPosition with its default values is returned and is not added to the config.
     */
    private AdConfig.AdPosition findOrCreateItem(int type) {
        long startTime = System.currentTimeMillis();
        AdConfig.AdPosition found = null;
        if (config != null && config.isEnabled) {
            for (AdConfig.AdPosition item : config.positions) {
                if (type == item.positionType) {
                    found = item;
                    break;
                }
            }
        }
        if (found == null) {
            found = new AdConfig.AdPosition();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return found;
    }

    private boolean isPositionAvailable(int type) {
        long startTime = System.currentTimeMillis();
        // The enabled check repeats the one in hasPositionConfig, so the result equals
        // hasPositionConfig(type).
        boolean available = (config != null && config.isEnabled) && hasPositionConfig(type);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145567L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }
}
