/*
 * Wraps an ad loader with a creation timestamp and an in-use flag, and decides whether the loader
 * has expired and how loaders sort against each other. The timestamp comes from
 * SystemClock.elapsedRealtime() in createNow or from the caller in create, and the constructor
 * writes it back into the loader as its cache time. isLoaderExpired relies on that stored cache
 * time to rebuild a wrapper later. isExpired picks a TTL from the loader, or from a shared config
 * when forced, and then may recheck against the ad slots. compareLoaders orders loaders by group,
 * priority, creation time, status and load order for sorted collections.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * 定时加载器类
 * 表示单个AdLoader，包含创建时间和使用状态。
 */
public class TimedLoader implements Comparable {
    /**
     * The wrapped loader; compareLoaders tests it by reference, so two wrappers around the same
     * loader compare as 0.
     */
    public final AdLoader loader;
    /**
     * Base time for isExpired and getRemainingTime, which subtract it from
     * SystemClock.elapsedRealtime(), so any value passed to create must come from that same clock.
     */
    private final long createdAt;
    /**
     * Changed only through setInUse and read through isInUse; neither ordering nor expiry reads
     * it.
     */
    private boolean inUse;
    /**
     * Log tag for the debugChunked calls in isExpired; it ends with the loader's position id.
     */
    private final String tag;

    /**
     * Private, so instances come only from create; every construction also sets the loader's cache
     * time to createdAt, which mutates the shared loader.
     */
    private TimedLoader(AdLoader loader, long createdAt) {
        this.loader = loader;
        this.createdAt = createdAt;
        loader.setCacheTime(createdAt); // 设置加载器的时间戳
        this.inUse = false;
        this.tag = StringDecryptor.decrypt(new byte[]{}, new byte[]{})+loader.getPositionId();
    }

    /**
     * A loader counts as ready only when it is non-null and its status is exactly 0; a null loader
     * gives false rather than throwing.
     */
    private boolean isReady(AdLoader loader) {
        // Every method times itself with wall-clock millis and prints the duration with a
        // StringDecryptor suffix only above the fixed threshold; this never changes the returned
        // value.
        long functionStartTime = System.currentTimeMillis();
        boolean result = loader != null && loader.getStatus() == 0;
        long functionDuration = System.currentTimeMillis() - functionStartTime;
        if (functionDuration > 1715240145715L) {
            System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Plain factory around the private constructor, so it carries the same side effect of writing
     * createdAt into the loader.
     */
    public static TimedLoader create(AdLoader loader, long createdAt) {
        long functionStartTime = System.currentTimeMillis();
        TimedLoader result = new TimedLoader(loader, createdAt);
        long functionDuration = System.currentTimeMillis() - functionStartTime;
        if (functionDuration > 1715240145715L) {
            System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stamps with elapsedRealtime, which counts from boot including deep sleep and is not moved by
     * wall-clock changes.
     */
    public static TimedLoader createNow(AdLoader loader) {
        long functionStartTime = System.currentTimeMillis();
        TimedLoader result = create(loader, SystemClock.elapsedRealtime());
        long functionDuration = System.currentTimeMillis() - functionStartTime;
        if (functionDuration > 1715240145715L) {
            System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A null loader, or one whose cache time is still 0, is reported as not expired, so loaders
     * never wrapped are never treated as stale here.
     */
    public static boolean isLoaderExpired(AdLoader loader) {
        long functionStartTime = System.currentTimeMillis();
        if (loader == null || loader.getCacheTime() == 0) {
            long functionDuration = System.currentTimeMillis() - functionStartTime;
            if (functionDuration > 1715240145715L) {
                System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Rebuilds a wrapper from the stored cache time; the constructor writes that same value
        // back, so the loader's cache time is unchanged.
        boolean result = create(loader, loader.getCacheTime()).isExpired();
        long functionDuration = System.currentTimeMillis() - functionStartTime;
        if (functionDuration > 1715240145715L) {
            System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only flips the flag.
     */
    public void setInUse(boolean inUse) {
        long functionStartTime = System.currentTimeMillis();
        this.inUse = inUse;
        long functionDuration = System.currentTimeMillis() - functionStartTime;
        if (functionDuration > 1715240145715L) {
            System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int compareTo(Object obj) {
        long functionStartTime = System.currentTimeMillis();
        TimedLoader otherLoader = (TimedLoader) obj;
        int result = compareLoaders(otherLoader);
        long functionDuration = System.currentTimeMillis() - functionStartTime;
        if (functionDuration > 1715240145715L) {
            System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Ordering, where -1 puts this first: the same loader gives 0; loaders sharing any one of the
     * three groups go by higher priority, then earlier createdAt. Otherwise, if neither is ready,
     * they go by lower status, then lower load order, then hash code. If at least one is ready,
     * priority alone decides.
     */
    public int compareLoaders(TimedLoader other) {
        long functionStartTime = System.currentTimeMillis();
        
        // 1. 首先判断两个加载器是否相同（引用比较）
        if (this.loader == other.loader){
            // Same loader instance on both sides, so the wrappers count as equal.
            long functionDuration = System.currentTimeMillis() - functionStartTime;
            if (functionDuration > 1715240145715L) {
                System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        
        // 2. 判断两个加载器是否属于同一分组
        if (this.loader.isInPrimaryGroup() && other.loader.isInPrimaryGroup() ||  this.loader.isInSecondaryGroup() && other.loader.isInSecondaryGroup() || this.loader.isInTertiaryGroup() && other.loader.isInTertiaryGroup()) {
            // 2.1 比较优先级（priority数值越大优先级越高）
            if (this.loader.getPriority() > other.loader.getPriority()) {
                // Shared group and this loader has the larger priority, for example 5 against 3,
                // so it sorts ahead with -1.
                long functionDuration = System.currentTimeMillis() - functionStartTime;
                if (functionDuration > 1715240145715L) {
                    System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                return -1; // 当前加载器优先级更高，排在前面
            } else if (this.loader.getPriority() < other.loader.getPriority()) {
                // Shared group and the other loader has the larger priority, so this one sorts
                // after it.
                long functionDuration = System.currentTimeMillis() - functionStartTime;
                if (functionDuration > 1715240145715L) {
                    System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                return 1;  // 另一个加载器优先级更高，排在后面
            } else {
                // 2.2 优先级相同时，比较创建时间（先创建的优先）
                int result = this.createdAt <= other.getCreatedAt() ? -1 : 1;
                // Equal priority: a createdAt of 1000 against 2000 gives -1, so the older wrapper
                // goes first; equal timestamps also give -1 because of the <=.
                long functionDuration = System.currentTimeMillis() - functionStartTime;
                if (functionDuration > 1715240145715L) {
                    System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } else {
            // 3. 两个加载器都未处于ready状态
            if (!isReady(this.loader) && !isReady(other.loader)) {
                // 3.1 比较状态码（状态码越小排在越前）
                if (this.loader.getStatus() < other.loader.getStatus()) {
                    // No shared group and neither loader is ready; a lower status code sorts
                    // first, for example status 1 against 2 gives -1.
                    long functionDuration = System.currentTimeMillis() - functionStartTime;
                    if (functionDuration > 1715240145715L) {
                        System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                } else if (this.loader.getStatus() > other.loader.getStatus()) {
                    long functionDuration = System.currentTimeMillis() - functionStartTime;
                    if (functionDuration > 1715240145715L) {
                        System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return 1;
                }
                // 3.2 状态相同时，比较加载顺序
                if (this.loader.getLoadOrder() < other.loader.getLoadOrder()) {
                    // Statuses are equal, so the smaller load order goes first.
                    long functionDuration = System.currentTimeMillis() - functionStartTime;
                    if (functionDuration > 1715240145715L) {
                        System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                } else if (this.loader.getLoadOrder() > other.loader.getLoadOrder()) {
                    long functionDuration = System.currentTimeMillis() - functionStartTime;
                    if (functionDuration > 1715240145715L) {
                        System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return 1;
                } else {
                    // 3.3 仍相同时，比较哈希码
                    int result = Integer.compare(this.loader.hashCode(), other.loader.hashCode());
                    // Status and load order both tie; Integer.compare on the loaders' hashCode
                    // values breaks the tie, and equal hash codes give 0.
                    long functionDuration = System.currentTimeMillis() - functionStartTime;
                    if (functionDuration > 1715240145715L) {
                        System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            }
            // 4. 至少一个处于ready状态的情况
            else {
                // 4.1 比较优先级
                if (this.loader.getPriority() >= other.loader.getPriority()) {
                    // Groups differ and at least one loader is ready; a priority that is greater
                    // or equal gives -1, so on equal priority this loader goes first.
                    long functionDuration = System.currentTimeMillis() - functionStartTime;
                    if (functionDuration > 1715240145715L) {
                        System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                } else {
                    // The other loader has the strictly higher priority.
                    long functionDuration = System.currentTimeMillis() - functionStartTime;
                    if (functionDuration > 1715240145715L) {
                        System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return 1;
                }
            }
        }
    }

    /**
     * The TTL in minutes is the config's bidCacheTime when the loader is ready, force is enabled
     * and a config loads. Otherwise it is loader.getExpireMinutes(). A ready loader that has
     * outlived that TTL may then be rechecked against its own expire minutes if a slot accepts it.
     */
    public boolean isExpired() {
        long functionStartTime = System.currentTimeMillis();
        // Readiness is read once and decides both the TTL source and whether the slot recheck
        // below runs.
        boolean ready = isReady(loader);
        // 检查加载的广告是否超时
        int ttlMinutes = ready && AdConfigManager.getInstance().isForceEnabled()
                ?(AdPositionCache.loadAdConfig() != null ?AdPositionCache.loadAdConfig().bidCacheTime : loader.getExpireMinutes()): loader.getExpireMinutes();
        // Milliseconds since createdAt on the elapsedRealtime clock.
        long elapsedTime = SystemClock.elapsedRealtime() - createdAt;
        // The >= means an age exactly equal to the TTL already counts as expired, and a TTL of 0
        // expires at once; for example, 10 minutes is 600000 ms.
        boolean expiredL = elapsedTime >= TimeUnit.MINUTES.toMillis(ttlMinutes);
        // Debug log of position id, source id, this wrapper's hex hash code, readiness, age in
        // seconds and the chosen TTL.
        AppLog.debugChunked(tag, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + Integer.toHexString(hashCode()) + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + ready + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + elapsedTime / 1000L + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + ttlMinutes + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // Read once for the state checks below; the recheck at 212 reads it again when there is no
        // parent slot.
        AdSlotManager adSlotManagerLoader = loader.getAdSlotManager();
        // 已过期且处于ready状态
        if (expiredL && ready){
            // Set only inside the expired-and-ready branch, and only from canAcceptLoader on one
            // slot.
            boolean hasHigherPriority;
            // 没有广告位或广告位处于任一特殊状态时，只检查父广告位
            if (adSlotManagerLoader == null || adSlotManagerLoader.hasFlag4() || adSlotManagerLoader.isLoading() || adSlotManagerLoader.hasFlag1024() || adSlotManagerLoader.isReady() || adSlotManagerLoader.hasFlag512() || adSlotManagerLoader.hasFlag2048()){
                // With no slot, or a slot in any of the listed states, only the parent slot is
                // asked; with no parent the result is false, so the loader stays expired.
                hasHigherPriority = loader.getParentAdSlotManager() != null && loader.getParentAdSlotManager().canAcceptLoader(loader);
                AppLog.debugChunked(tag, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + hasHigherPriority);
            } else {
                // 优先检查父广告位，没有父广告位时检查当前广告位
                AdSlotManager slotToCheck = loader.getParentAdSlotManager() != null ? loader.getParentAdSlotManager() : loader.getAdSlotManager();
                // The slot to ask is the parent when present, else the loader's own slot; if that
                // is null too, the result is false.
                hasHigherPriority = slotToCheck != null && slotToCheck.canAcceptLoader(loader);
                AppLog.debugChunked(tag, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + hasHigherPriority);
            }
            // On acceptance, expiry is recomputed with the loader's own minutes. For example, with
            // bidCacheTime 10, expireMinutes 30 and an age of 15 minutes, the result flips from
            // expired to not expired. When the config TTL was not used, ttlMinutes already equals
            // expireMinutes, so the answer stays the same.
            if (hasHigherPriority){
                // 改用加载器自身的过期时间重新判断
                int ttlMinutes2 = loader.getExpireMinutes();
                expiredL = elapsedTime >= TimeUnit.MINUTES.toMillis(ttlMinutes2);
                AppLog.debugChunked(tag, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + loader.getPositionId()+ StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + loader.getSourceId()+ StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + ttlMinutes2 + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + expiredL);
            }else{
                // Not accepted, so expiredL stays true and the config-based TTL is logged.
                AppLog.debugChunked(tag, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + loader.getPositionId()+ StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + loader.getSourceId()+ StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + ttlMinutes + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        // 已过期
        else if (expiredL){
            // Expired but not ready: there is no slot recheck and the result stays true.
            AppLog.debugChunked(tag, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + loader.getPositionId()+ StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + loader.getSourceId()+ StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + ttlMinutes + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        long functionDuration = System.currentTimeMillis() - functionStartTime;
        if (functionDuration > 1715240145715L) {
            System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        // Only the final expiredL is returned; isExpired changes no field.
        return expiredL;
    }

    /**
     * Uses only getExpireMinutes, never the config bidCacheTime, so it can disagree with
     * isExpired. For example, 10 minutes with an age of 4 minutes gives 360000 ms, and the result
     * is clamped at 0 once past.
     */
    public long getRemainingTime() {
        long functionStartTime = System.currentTimeMillis();
        long elapsedTime = SystemClock.elapsedRealtime() - createdAt;
        // The 60L makes the product a long, so large minute values are not multiplied in int
        // arithmetic.
        long result = Math.max(0, loader.getExpireMinutes() * 60L * 1000 - elapsedTime);
        long functionDuration = System.currentTimeMillis() - functionStartTime;
        if (functionDuration > 1715240145715L) {
            System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Read by compareLoaders for the equal-priority tiebreak on the other wrapper.
     */
    public long getCreatedAt() {
        long functionStartTime = System.currentTimeMillis();
        long result = createdAt;
        long functionDuration = System.currentTimeMillis() - functionStartTime;
        if (functionDuration > 1715240145715L) {
            System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only the flag last set by setInUse; false from construction.
     */
    public boolean isInUse() {
        long functionStartTime = System.currentTimeMillis();
        boolean result = inUse;
        long functionDuration = System.currentTimeMillis() - functionStartTime;
        if (functionDuration > 1715240145715L) {
            System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String toString() {
        // Joins display name, status, load order, source id, source type, priority and the slot's
        // position key, which is left empty when the loader has no slot manager.
        long functionStartTime = System.currentTimeMillis();
        String result = StringDecryptor.decrypt(new byte[]{}, new byte[]{})+ loader.getDisplayName() +
                StringDecryptor.decrypt(new byte[]{}, new byte[]{})+ loader.getStatus() + StringDecryptor.decrypt(new byte[]{}, new byte[]{})+ loader.getLoadOrder() +
                StringDecryptor.decrypt(new byte[]{}, new byte[]{})+ loader.getSourceId() +StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceType() +StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + loader.getPriority() + '}'+StringDecryptor.decrypt(new byte[]{}, new byte[]{})+(loader.getAdSlotManager() == null ? "" : loader.getAdSlotManager().getPositionKey2())+StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        long functionDuration = System.currentTimeMillis() - functionStartTime;
        if (functionDuration > 1715240145715L) {
            System.out.println(functionDuration + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
