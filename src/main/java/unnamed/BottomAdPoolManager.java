/*
 * Keeps each ad position type's cache topped up to a configured minimum, and retries after a fixed
 * delay when a pass leaves any type short. setConfig or updateHighEcpmConfig store the config and
 * rebuild the set of position types. loadPool, or reloadConfig ahead of it, then flattens the
 * config into a mutable list that refreshPool walks one item at a time. fetchNextItem either skips
 * the head item or starts one load, and the load listener's success or failure callback releases
 * the in-flight count and resumes the walk with the same list. When the list runs out,
 * scheduleFillIfNeeded checks every type again and may post onDelayElapsed to the main thread,
 * which calls reloadConfig; poolValid and delayPending make loadPool return while a walk or a
 * delayed retry is under way.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 底部广告池管理类
 * 按配置检查各广告位的缓存数量，不足时补充加载广告，并支持延时重试
 */
public class BottomAdPoolManager {
    private static final String TAG = erAdviceCancelCallback.line17(new byte[]{}, new byte[]{});
    /**
     * Single instance, created eagerly and returned by getInstance; the constructor is private, so
     * no other instance can be made.
     */
    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();

    // 广告填充重试延迟时间（毫秒）
    private static final int retryDelayMs = 30000;
    // 广告缓存预留缓冲位
    private static final int extraSlots = 2;
    // 默认重试上限
    public static final int DEFAULT_SLOT_COUNT = 2;

    /**
     * Replaced as a whole by setConfig or updateHighEcpmConfig; it is null until one of them runs,
     * and loadPool does nothing while it is null.
     */
    private BottomAdPoolConfig config;// 底部广告池配置信息
    /**
     * Set by scheduleDelayed and cleared in onDelayElapsed; while it is true, loadPool returns
     * early, so a direct load cannot start a second walk alongside the pending retry.
     */
    private boolean delayPending = false;  // 是否已安排延时重试任务
    /**
     * Counts consecutive retries; scheduleRetry increments it and resets it to 0 on reaching
     * retryLimit, and scheduleFillIfNeeded resets it once no type is short.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0); // 当前重试次数
    /**
     * Guards every access to inFlightCounts, whose keys are String.valueOf(positionType), so type
     * 5 is stored under "5": isSlotFull takes the read lock, and incrementCount and decrementCount
     * take the write lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(); // 保护在途请求计数的读写锁
    /**
     * Rebuilt by collectPositionTypes from the success entries only; scheduleFillIfNeeded and
     * updateHighEcpmConfig iterate it, so types that appear only among error entries are never
     * rechecked after a pass.
     */
    private final Set<Integer> positionTypes = new HashSet<>(); // 广告位类型集合
    /**
     * Only ever raised, and only by updateHighEcpmConfig; setConfig leaves it unchanged.
     */
    private int retryLimit = DEFAULT_SLOT_COUNT;// 重试次数上限
    // 当前仍在请求中的广告数（按广告位分组）
    private final Map<String, Integer> inFlightCounts = new HashMap<>();
    /**
     * True from the moment refreshPool receives a non-empty list until it receives an empty one,
     * that is, for the length of one walk; loadPool refuses to start while it is true.
     */
    private final AtomicBoolean poolValid = new AtomicBoolean(false);
    // 私有构造，单例
    private BottomAdPoolManager() {
    }
    /**
     * 延迟到点时执行的代码
     * 重新加载配置
     */
    private void onDelayElapsed() {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // Cleared before reloadConfig runs; otherwise loadPool would see its own pending retry and
        // return without loading anything.
        delayPending = false;
        AppLog.debugChunked(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        // Goes through reloadConfig rather than loadPool, so an expired high-eCPM config is
        // fetched again before the retry walk starts.
        reloadConfig();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查池是否有效
     * @return 池是否有效
     */
    private boolean isPoolValid() {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // Reads the flag that refreshPool sets; loadPool uses it to avoid starting a second walk.
        boolean res = poolValid.get();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 刷新广告池
     * 列表非空则继续加载下一项，否则检查是否需要延时重试
     *
     */
    private void refreshPool(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // An empty or null list ends the walk: the flag is cleared so loadPool may start again,
        // and scheduleFillIfNeeded decides whether a delayed retry is needed.
        if (items == null || items.isEmpty()) {
            poolValid.set(false);
            AppLog.debugChunked(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            scheduleFillIfNeeded();
        } else {
            // Marked valid before fetchNextItem runs, so a loadPool call arriving during the walk
            // is turned away.
            poolValid.set(true);
            // Handles only the head of the list; the walk continues by recursion through
            // refreshPool when the item is skipped, or from the load listener when the item is
            // requested.
            fetchNextItem(items);
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展平配置对象
     * 合并成功和错误配置
     *
     * @param cfg 原始配置对象
     * @return 展平后的配置项列表
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> flattenConfig(
            BottomAdPoolConfig cfg) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // A LinkedList because fetchNextItem removes the head on every step and the same instance
        // is shared with the load callbacks; the config's own lists are copied into it and are not
        // modified.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> flat = new LinkedList<>();
        // Success entries come first, then error entries; a null or empty list on either side adds
        // nothing, so when both are missing the result is empty and loadPool logs and stops.
        if (cfg.poolConfigs != null && !cfg.poolConfigs.isEmpty()) {
            flat.addAll(cfg.poolConfigs);
        }
        if (cfg.errorPoolConfigs != null && !cfg.errorPoolConfigs.isEmpty()) {
            flat.addAll(cfg.errorPoolConfigs);
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
        return flat;
    }

    /**
     * 安排重试
     * 如果达到最大重试次数则重置计数并返回
     * 否则增加计数并安排延迟重试
     */
    private void scheduleRetry() {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // Counts this attempt before comparing; with retryLimit 5, attempts 1 to 4 post a delayed
        // retry and the fifth stops.
        int count = retryCount.incrementAndGet();
        // Giving up resets the counter to 0 and posts nothing, so further refills wait for an
        // outside call to loadPool or reloadConfig.
        if (count >= retryLimit) {
            AppLog.warn(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + retryLimit + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            retryCount.set(0);
        } else {
            // Also sets delayPending, which blocks loadPool until the delay elapses.
            scheduleDelayed(retryDelayMs);
            AppLog.debugChunked(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + count + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + retryLimit);
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取下一个项目并处理
     * 不需要补充或在途请求已足够时跳过该项并继续刷新池
     * 否则从池中取出一个项目并加载广告
     */
    private void fetchNextItem(final List<BottomAdPoolConfig.BottomAdPoolConfigItem> itemList) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // Precondition: the list is non-empty; refreshPool calls this method only after checking
        // that.
        final BottomAdPoolConfig.BottomAdPoolConfigItem item = itemList.get(0);
        final int positionType = item.getAdPositionType();
        final String poolId = item.getAdPoolId();
        AppLog.debugChunked(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + poolId + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + positionType);
        // Same key form that incrementCount, decrementCount and isSlotFull use for inFlightCounts.
        final String slotKey = String.valueOf(positionType);
        boolean needFill = needsFill(positionType);
        // Skips when the cache already holds the minimum, or when enough requests are already in
        // flight to reach it; for example, with minimum 2 and 1 cached, 0 in flight leads to a
        // request, while 2 in flight skips even though the cache holds only 1.
        if (!needFill || isSlotFull(slotKey, positionType)) {
            String reason = !needFill ? erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) : erAdviceCancelCallback.line17(new byte[]{}, new byte[]{});
            AppLog.info(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + reason + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + poolId + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + positionType);
            // Removing the item before recursing is what makes the walk advance; each skipped item
            // adds one nested refreshPool and fetchNextItem call.
            itemList.remove(item);
            refreshPool(itemList);
        } else {
            // Counted before the load starts, so isSlotFull sees it for later items of the same
            // type; the listener releases it on both success and failure.
            incrementCount(slotKey);
            StringHolder pid = new StringHolder(poolId);
            // The anonymous listener captures itemList, slotKey, poolId and positionType, so the
            // next step runs on the same list once this load finishes.
            AdSlotManager slot = new AdSlotManager(
                    AppManager.getApplication(),
                    pid,
                    new AdCallback3(),
                    new NoOpAdListener() {
                        @Override
                        public void onAdLoaded() {
                            // 用于计算代码执行耗时，单位毫秒
                            long start = System.currentTimeMillis();
                            super.onAdLoaded();
                            // Releases the in-flight count before resuming, so a later item of the
                            // same type is judged on the cache count rather than on this finished
                            // request.
                            releaseCount(BottomAdPoolManager.this, slotKey);
                            AppLog.info(erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}), erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + poolId + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + positionType);
                            // Resumes the walk with the remaining items; no further item is
                            // requested until one of these two callbacks fires.
                            refreshPoolOf(BottomAdPoolManager.this, itemList);
                            long end = System.currentTimeMillis();
                            long cost = end - start;
                            if(cost > 1715240145699L){
                                System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdFailed(String message) {
                            // 用于计算代码执行耗时，单位毫秒
                            long start = System.currentTimeMillis();
                            super.onAdFailed(message);
                            // Failure is handled exactly like success: the count is released and
                            // the walk continues, and the failed item, already removed, is not
                            // retried in this walk.
                            releaseCount(BottomAdPoolManager.this, slotKey);
                            AppLog.info(erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}), erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + poolId + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + positionType);
                            refreshPoolOf(BottomAdPoolManager.this, itemList);
                            long end = System.currentTimeMillis();
                            long cost = end - start;
                            if(cost > 1715240145699L){
                                System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
            // Hands the config item itself to the slot as its load parameters.
            slot.setLoadParams(new BottomAdItemHolder(item));
            // Removes the head so that the callback's refreshPool sees the next item.
            itemList.remove(item);
            AppLog.info(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + poolId + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + positionType);
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 延时执行逻辑
     * 支持延迟重试
     */
    private void scheduleDelayed(long delayMs) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // Set before posting, so isDelayPending stays true for the whole wait until onDelayElapsed
        // clears it.
        delayPending = true;
        // Runs onDelayElapsed on the main thread after delayMs, which is 30000 ms when called from
        // scheduleRetry.
        ThreadUtils2.postDelayedMain(() -> onDelayElapsed(), delayMs);
        AppLog.debugChunked(TAG, erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + delayMs / 1000 + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否已安排延时重试任务
     * @return 是否已安排延时重试任务
     */
    private boolean isDelayPending() {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // Plain read of the flag that scheduleDelayed sets and onDelayElapsed clears.
        boolean res = delayPending;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 获取当前缓存中指定广告位的缓存数量
     *
     * @param positionType 广告位类型
     * @return 缓存广告数量
     */
    private int queryCachedCount(int positionType) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // Counts the cached loaders stored under the position type as a string key, so type 5 is
        // looked up as "5".
        int count = AdCacheManager2.getSecondaryFactory().countLoaders(String.valueOf(positionType), false);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * 判断给定广告位类型补充广告是否需要
     * @param positionType 广告位类型
     * @return 是否需要补充广告
     */
    private boolean needsFill(int positionType) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        int cur = queryCachedCount(positionType);
        int min = getMinCacheCount(positionType);
        // A type counts as short only when strictly below its minimum; for example, 2 cached with
        // minimum 2 is not short, and a type with minimum 0 (unconfigured or error-only) is short
        // only if the count is below zero.
        boolean need = cur < min;
        AppLog.debugChunked(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + positionType + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + cur + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + min + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + need);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
        return need;
    }

    /**
     * 检查给定广告位的在途请求是否已达到最小缓存数量
     * @param slotKey 广告位对应的slot key
     * @param positionType 广告位类型
     * @return 广告位是否已满
     */
    private boolean isSlotFull(String slotKey, int positionType) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        try{
            lock.readLock().lock();
            // A missing key counts as zero in-flight requests.
            int inflight = inFlightCounts.containsKey(slotKey) ? inFlightCounts.get(slotKey) : 0;
            int total = inflight;
            // Only in-flight requests are compared with the minimum here; cached ads are checked
            // separately by needsFill.
            return total >= getMinCacheCount(positionType);
        }finally {
            lock.readLock().unlock();
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1715240145700L) {
                System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 减少指定广告位的在飞广告数量
     * @param slotKey 广告位对应的slot key
     */
    private void decrementCount(String slotKey) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Precondition: incrementCount has already run for this key, since a missing key
            // yields a null Integer here; the result is floored at 0, so an extra release cannot
            // push the count negative.
            int current = Math.max(0, inFlightCounts.get(slotKey) - 1);
            inFlightCounts.put(slotKey, current);
        }finally {
            lock.writeLock().unlock();
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1715240145700L) {
                System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 增加指定广告位的在飞广告数量
     * @param slotKey 广告位对应的slot key
     */
    private void incrementCount(String slotKey) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // The first request for a key starts at 1 and later ones add 1, so 2 becomes 3.
            Integer current = inFlightCounts.get(slotKey);
            if (current != null) {
                current = current + 1;
            } else {
                current = 1;
            }
            inFlightCounts.put(slotKey, current);
        }finally {
            lock.writeLock().unlock();
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1715240145700L) {
                System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 高ecpm相关逻辑
     * @return 高ecpm配置是否过期
     */
    private boolean isHighEcpmEnabled() {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // Returns true when the preloader reports the cached high-eCPM config as expired;
        // reloadConfig then fetches it again before loading.
        HighEcpmPositionConfigBean cache = AdPositionCache.loadHighEcpmConfig();
        boolean expired = AdPoolPreloader.getInstance().isConfigExpired(cache);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * 收集广告位类型
     * 从配置中提取有效的广告位信息
     *
     * @param cfg 底部广告池配置对象
     */
    private void collectPositionTypes(BottomAdPoolConfig cfg) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> pools = cfg.poolConfigs;
        // Cleared first, so types dropped from the new config stop being checked; only success
        // entries contribute, and error entries are left out.
        positionTypes.clear();
        if (pools != null) {
            for (PositionConfigBean pool : pools) {
                int positionType = pool.getAdPositionType();
                // Duplicate types across entries collapse into one set member.
                positionTypes.add(positionType);
                AppLog.debugChunked(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + positionType);
            }
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定广告位类型的期望缓存最小数量
     *
     * @param positionType 广告位类型
     * @return 期望缓存最小数量，未配置时为0
     */
    private int getMinCacheCount(int positionType) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // The first success entry with a matching type wins, so it takes precedence over any error
        // entry of the same type.
        if (config != null && config.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : config.poolConfigs) {
                if (positionType == item.getAdPositionType()) {
                    int res = item.minCacheAdCount;
                    AppLog.debugChunked(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + positionType + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + res);
                    long end = System.currentTimeMillis();
                    long cost = end - start;
                    if (cost > 1715240145700L) {
                        System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                    }
                    return res;
                }
            }
        }
        // A type found only among error entries gets a minimum of 0, with a warning naming its
        // pool id and error message.
        if (config != null && config.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem e : config.errorPoolConfigs) {
                if (positionType == e.getAdPositionType()) {
                    AppLog.warn(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + e.getAdPoolId() + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + e.errorMsg + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    long cost = end - start;
                    if (cost > 1715240145700L) {
                        System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                    }
                    return 0;
                }
            }
        }
        AppLog.debugChunked(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + positionType + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
        // Unconfigured types also get 0, which needsFill treats as nothing to fill.
        return 0;
    }

    /**
     * 刷新指定管理器的广告池
     *
     * @param manager 广告池管理器实例
     * @param list 待加载的配置项列表
     */
    public static void refreshPoolOf(BottomAdPoolManager manager, List list) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // Used by the load listener in fetchNextItem to resume the walk; the raw List is passed
        // through unchanged.
        manager.refreshPool(list);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 释放指定广告位的在飞广告数量
     *
     * @param manager 广告池管理器实例
     * @param slotKey 广告位对应的slot key
     */
    public static void releaseCount(BottomAdPoolManager manager,
                                    String slotKey) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // Used by the load listener to release the count that fetchNextItem took for this key.
        manager.decrementCount(slotKey);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取单例
     *
     * @return 底部广告池管理单例实例
     */
    public static BottomAdPoolManager getInstance() {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        BottomAdPoolManager res = INSTANCE;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 安排填充逻辑
     * 如果所有广告位都不需要补充则重置重试计数
     * 否则安排重试
     */
    private void scheduleFillIfNeeded() {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        AppLog.debugChunked(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        boolean shortage = false;
        // Every type is checked without stopping at the first shortage, so needsFill logs a line
        // for each type.
        for (Integer pos : positionTypes) {
            if (needsFill(pos)) {
                shortage = true;
            }
        }
        if (shortage) {
            // A single short type triggers a retry of the whole config, not just of that type.
            scheduleRetry();
        } else {
            AppLog.info(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            // A pass with no shortage clears the retry count, so the next shortage starts again
            // from attempt 1.
            retryCount.set(0);
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重新加载配置
     * 高ecpm配置过期时先拉取，再加载广告池
     */
    public void reloadConfig() {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        if (isHighEcpmEnabled()) {
            AppLog.warn(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            // Both outcomes of the fetch lead to loadPool, so a failed fetch still loads with
            // whatever config is already held.
            AdPoolPreloader.getInstance().fetchItems(new BiddingCallback() {
                public void onResult(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    // 用于计算代码执行耗时，单位毫秒
                    long start = System.currentTimeMillis();
                    // The fetched items are not used here; loadPool works from the config already
                    // stored.
                    loadPool();
                    long end = System.currentTimeMillis();
                    long cost = end - start;
                    if(cost > 1715240145699L){
                        System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    // 用于计算代码执行耗时，单位毫秒
                    long start = System.currentTimeMillis();
                    // Unchecked cast of the result to the item list before forwarding it to
                    // onResult.
                    this.onResult((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) data);
                    long end = System.currentTimeMillis();
                    long cost = end - start;
                    if(cost > 1715240145699L){
                        System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String msg) {
                    // 用于计算代码执行耗时，单位毫秒
                    long start = System.currentTimeMillis();
                    loadPool();
                    long end = System.currentTimeMillis();
                    long cost = end - start;
                    if(cost > 1715240145699L){
                        System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Config not expired, so the pool loads straight away.
            loadPool();
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 更新高ecpm配置数据
     * @param cfg 新的高ecpm配置数据
     */
    public void updateHighEcpmConfig(HighEcpmPositionConfigBean cfg) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // A null config is ignored and the current one stays in place.
        if (cfg == null) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1715240145700L) {
                System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Replaces any config set through setConfig with the bottom-pool parts of the high-eCPM
        // config.
        this.config = new BottomAdPoolConfig(cfg.bottomAdPoolConfigs, cfg.errorBottomAdPoolConfigs);
        AppLog.debugChunked(TAG, erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        collectPositionTypes(config);
        for (Integer pos : positionTypes) {
            // For example, minimums 1 and 3 give candidates 3 and 5, so retryLimit becomes 5
            // unless it was already higher; it is never lowered.
            int need = getMinCacheCount(pos) + extraSlots;
            retryLimit = Math.max(retryLimit, need);
        }

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断指定广告类型是否允许展示广告
     *
     * @param selfAdPositionId 广告位id
     * @param positionConfigBean 广告位配置bean
     * @return boolean true为允许展示广告 false为不允许
     */
    public boolean isAdAllowed(String selfAdPositionId, PositionConfigBean positionConfigBean){
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        AdStrategyConfig2 adConfig = AdPositionCache.loadAdConfig();
        // A missing position config, a missing strategy config or an empty base list falls through
        // to the warning at the end, and the ad is allowed.
        if(positionConfigBean != null &&
                adConfig != null &&
                adConfig.basePoolConfigList != null &&
                adConfig.basePoolConfigList.size() != 0){
            // The dump is built only in debug mode and only for logging; it does not affect the
            // result.
            if(AppManager.isDebugMode()) {
                // ===== dump basePoolConfigList =====
                StringBuilder sb = new StringBuilder();
                sb.append(erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                for (AdStrategyConfig2.BasePoolConfig cfg : adConfig.basePoolConfigList) {
                    sb.append(erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}))
                            .append(cfg.adType)
                            .append(erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));

                    if (cfg.positionId != null) {
                        for (String pid : cfg.positionId) {
                            sb.append(pid).append(erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                        }
                    }
                    sb.append(erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                }

                AppLog.debugChunked(TAG, sb.toString());
                // ===== dump end =====
            }
            // Holds the position type, which is compared with each base entry's adType.
            int isAllow = positionConfigBean.getAdPositionType();
            for(AdStrategyConfig2.BasePoolConfig basePoolConfigItem : adConfig.basePoolConfigList){
                // Only the first base entry with a matching adType decides; later entries with the
                // same adType are never examined.
                if(isAllow == basePoolConfigItem.adType){
                    if(basePoolConfigItem.positionId != null && !basePoolConfigItem.positionId.isEmpty()){
                        // A non-empty id list acts as a block list: the ad is allowed unless
                        // selfAdPositionId appears in it.
                        boolean result = !basePoolConfigItem.positionId.contains(selfAdPositionId);

                        AppLog.debugChunked(TAG, erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + selfAdPositionId + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + isAllow + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + result);
                        long end = System.currentTimeMillis();
                        long cost = end - start;
                        if(cost > 1715240145700L){
                            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }else{
                        AppLog.debugChunked(TAG, erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + isAllow + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        long cost = end - start;
                        if(cost > 1715240145700L){
                            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
                        }
                        // An entry with no ids allows every position of that type.
                        return true;
                    }
                }
            }

            AppLog.debugChunked(TAG, erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}) + isAllow + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long cost = end - start;
            if(cost > 1715240145700L){
                System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            }
            // No base entry for this type means no restriction.
            return true;
        }

        AppLog.warn(TAG, erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long cost = end - start;
        if(cost > 1715240145700L){
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 加载广告池
     * 加载广告池配置并刷新广告池
     */
    public void loadPool() {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        // No config has arrived yet from setConfig or updateHighEcpmConfig, so there is nothing to
        // load.
        if (config == null) {
            AppLog.warn(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1715240145700L) {
                System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A walk is already running and will finish through its load callbacks.
        if (isPoolValid()) {
            AppLog.warn(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1715240145700L) {
                System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A delayed retry is pending and will reload by itself when it fires.
        if (isDelayPending()) {
            AppLog.warn(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1715240145700L) {
                System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A fresh list on each call, so removals during the walk never touch the stored config.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items =
                flattenConfig(config);
        // An empty config does not go through refreshPool, so no retry is scheduled and poolValid
        // stays false.
        if (!items.isEmpty()) {
            refreshPool(items);
        } else {
            AppLog.warn(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置配置信息，并收集广告位类型
     * 配置为空时直接返回
     * @param cfg 底部广告池配置信息
     */
    public void setConfig(BottomAdPoolConfig cfg) {
        // 用于计算代码执行耗时，单位毫秒
        long start = System.currentTimeMillis();
        if (cfg == null) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1715240145700L) {
                System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Replaces the config but does not recompute retryLimit; only updateHighEcpmConfig raises
        // it.
        this.config = cfg;
        AppLog.debugChunked(TAG,erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        collectPositionTypes(cfg);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1715240145700L) {
            System.out.println(cost + erAdviceCancelCallback.line17(new byte[]{}, new byte[]{}));
        }
    }
}
