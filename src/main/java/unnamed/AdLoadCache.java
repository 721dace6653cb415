/*
 * Keeps per-placement, per-platform load intervals and the time each ad loader last loaded, so
 * callers can tell whether a loader is still inside its cooldown. updateConfig rebuilds the
 * interval table from a strategy config, and getLoadInterval looks up seconds by the loader's
 * position type and source name. recordLoadTime stamps a loader key with
 * SystemClock.elapsedRealtime(), and isWithinLoadInterval compares the time since that stamp
 * against the interval. The two static maps are shared by every caller, and a key must be recorded
 * before any check can report it as within its interval.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

public class AdLoadCache {

    // 广告场景 -> (广告平台 -> 平台限制配置)
    private static final Map<String, Map<String, AdStrategyConfig2.PlatformLimit>> configs = new HashMap<>();

    /**
     * @param adLoader 广告加载器
     * @param printLog 是否打印日志
     * @return 限制间隔秒数，无配置时为 null
     */
    public static Integer getLoadInterval(AdLoader adLoader, boolean printLog) {
        long s = System.currentTimeMillis();
        // When no placement has any entry, returns null at once without reading the loader's
        // position or platform.
        if (isConfigEmpty()) {
            if (printLog) {
                AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey());
            }
            long cost = (System.currentTimeMillis() - s);
            if (cost > 1715240145695L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The int position type becomes its decimal string, for example 5 becomes "5", so config
        // keys must be written the same way to match.
        String adPositionType = String.valueOf(adLoader.getAdPositionType());
        String platform = adLoader.getAdSource().getName();
        boolean limitedBidding = false;
        // Either bidding mode counts, so a real-time bidding loader is held to the same rule as a
        // plain bidding one.
        if (adLoader.isBidding() || adLoader.isRealtimeBidding()) {
            limitedBidding = true;
        }
        Map<String, AdStrategyConfig2.PlatformLimit> map = configs.get(adPositionType);
        // A placement present with no platform entries is treated the same as an absent placement.
        if (map == null || map.size() == 0) {
            if (printLog) {
                AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey());
            }
            long cost = (System.currentTimeMillis() - s);
            if (cost > 1715240145695L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            AdStrategyConfig2.PlatformLimit platformLimit = map.get(platform);
            if (platformLimit == null) {
                if (printLog) {
                    AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey());
                }
                long cost = (System.currentTimeMillis() - s);
                if (cost > 1715240145695L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            } else {
                // A bidding loader gets an interval only if the platform entry opts in through
                // limitedBidding; non-bidding loaders always get the entry's limitedTime.
                if (!platformLimit.limitedBidding && limitedBidding) {
                    if (printLog) {
                        AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey());
                    }
                    long cost = (System.currentTimeMillis() - s);
                    if (cost > 1715240145695L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                } else {
                    if (printLog) {
                        AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformLimit.limitedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName());
                    }
                    Integer res = platformLimit.limitedTime;
                    long cost = (System.currentTimeMillis() - s);
                    if (cost > 1715240145695L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return res;
                }
            }
        }
    }

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Loader key to the elapsedRealtime value from its last recordLoadTime call; entries are
     * overwritten and never removed here.
     */
    private static final Map<String, Long> loadTimes = new HashMap<>();

    /**
     * Returns true when the loader key was recorded and the time since then is at most the
     * configured interval.
     */
    public static boolean isWithinLoadInterval(AdLoader adLoader) {
        long s = System.currentTimeMillis();
        String key = adLoader.getLoaderKey();
        Long lastClickTime = loadTimes.get(key);
        // An unrecorded key is never within an interval, so the first load of each loader is
        // always allowed.
        if (lastClickTime == null) {
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = (System.currentTimeMillis() - s);
            if (cost > 1715240145695L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Integer limit = getLoadInterval(adLoader, true);
        long limitTime = 0;
        // With no interval configured the limit stays 0, so the result is true only if zero
        // milliseconds have passed; the long multiply keeps large second counts from overflowing
        // int.
        if (limit != null) {
            // 转成毫秒单位
            limitTime = limit * 1000L;
        }
        long elapsedTime = SystemClock.elapsedRealtime() - lastClickTime;
        // Example: limit 30 gives 30000 ms; a stamp taken 12000 ms ago gives 12000 <= 30000, so
        // true, and 31000 ms ago gives false.
        boolean within = elapsedTime <= limitTime;
        AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + within);
        long cost = (System.currentTimeMillis() - s);
        if (cost > 1715240145695L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return within;
    }

    /**
     * Call after each load so isWithinLoadInterval can measure from it; both use elapsedRealtime,
     * which is unaffected by wall-clock changes.
     */
    public static void recordLoadTime(AdLoader adLoader) {
        long s = System.currentTimeMillis();
        String key = adLoader.getLoaderKey();
        loadTimes.put(key, SystemClock.elapsedRealtime());
        long cost = (System.currentTimeMillis() - s);
        if (cost > 1715240145695L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void updateConfig(AdStrategyConfig2 config) {
        long s = System.currentTimeMillis();
        // 清空旧数据
        AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing happens before the null check, so a null config or a null limits list leaves no
        // intervals at all.
        configs.clear();
        if (config != null && config.impressionLimits != null) {
            // 初始化新数据
            for (AdStrategyConfig2.ImpressionLimit il : config.impressionLimits) {
                Map<String, AdStrategyConfig2.PlatformLimit> tmp = new HashMap<>();
                // Duplicate platform names within one placement keep the last entry.
                for (AdStrategyConfig2.PlatformLimit pl : il.platformLimits) {
                    tmp.put(pl.limitedPlatform, pl);
                }
                AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + il.adPositionType);
                // A repeated position type replaces the map built for its earlier entry.
                configs.put(il.adPositionType, tmp);
            }
        }
        long cost = (System.currentTimeMillis() - s);
        if (cost > 1715240145695L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks whether a load interval is configured for the loader, without logging.
     */
    public static boolean hasConfig(AdLoader adLoader) {
        long s = System.currentTimeMillis();
        // Returns true only on the same lookup path that yields a non-null interval, including the
        // bidding opt-in rule.
        Integer interval = getLoadInterval(adLoader, false);
        boolean res = interval != null;
        long cost = (System.currentTimeMillis() - s);
        if (cost > 1715240145695L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    private static boolean isConfigEmpty() {
        long s = System.currentTimeMillis();
        // Checks the whole table, not a single placement.
        boolean res = configs.size() == 0;
        long cost = (System.currentTimeMillis() - s);
        if (cost > 1715240145695L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
