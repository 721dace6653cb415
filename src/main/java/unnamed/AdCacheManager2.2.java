package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

public class AdCacheManager2 {
    private static final String LOG_TAG = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

    public static final int DEFAULT_EXPIRY_MINUTES = 10;
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    public static final int MILLIS_PER_SECOND = 1000;

    private static void logEntries(HashMap<Integer, TimedLoader> entries) {
        long time = System.currentTimeMillis();
        if (entries.size() > 0) {
            for (Integer positionId : entries.keySet()) {
                TimedLoader entry = entries.get(positionId);
                AdLoader loader = entry != null ? entry.loader : null;
                if (null != loader) {
                    String type = loader.isVideo() ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : loader.isInterstitial() ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
                    AppLog.debugChunked(LOG_TAG, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + type + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdSourceName() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
                }
            }
        } else {
            AppLog.debugChunked(LOG_TAG, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        long e = System.currentTimeMillis() - time;
        if (e > 1715240145552L) {
            System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void logEntriesWithTiming(HashMap entries) {
        long s = System.currentTimeMillis();
        logEntries(entries);
        long e = System.currentTimeMillis() - s;
        if (e > 1715240145552L) {
            System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    private final AdResultListener listener;
    private final Filter filter;
    private final AdSource source;

    public AdCacheManager2(AdResultListener listener) {
        this.listener = listener;

        // 过滤器链：每个过滤器先交给下一个过滤器判断，通过后再做自身检查
        Filter filter = null;
        filter = new ExpiryFilter(filter);
        filter = new MinPriceFilter(filter);
        filter = new ValidFilter(filter);
        this.filter = filter;

        AdSource primarySource = new PrimarySource();
        AdSource secondarySource = new SecondarySource();
        this.source = new CompositeSource(primarySource, secondarySource);
    }

    /**
     * 查询指定位置的缓存广告，并通过回调返回结果
     *
     * @param adPositionId 位置标识
     * @param callback     查询结果回调
     */
    @WorkerThread
    public void loadAd(final int adPositionId, final LoadCallback callback) {
        long time = System.currentTimeMillis();
        HashMap<Integer, TimedLoader> result = source.query(filter, false);
        final TimedLoader entry = result.get(adPositionId);
        if (entry == null) {
            AppLog.debugChunked(LOG_TAG, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adPositionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    callback.onResult(null);
                    long e = System.currentTimeMillis() - time;
                    if (e > 1715240145552L) {
                        System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    callback.onResult(new AdStrategyConfig(entry.loader.getPositionId(), entry.loader.getEcpm(), entry.getRemainingTime()));
                    long e = System.currentTimeMillis() - time;
                    if (e > 1715240145552L) {
                        System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long e = System.currentTimeMillis() - time;
        if (e > 1715240145552L) {
            System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询缓存(剔除正在使用的广告)，并将结果交给监听器
     */
    @WorkerThread
    public void refreshCache() {
        long time = System.currentTimeMillis();
        HashMap<Integer, TimedLoader> entries = source.query(filter, true);
        if (listener != null) {
            if (entries == null) {
                entries = new HashMap<>();
            }
            listener.onCacheRefreshed(entries);
        }
        long e = System.currentTimeMillis() - time;
        if (e > 1715240145552L) {
            System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public interface Filter {
        boolean accept(TimedLoader entry);
    }

    public static abstract class BaseFilter implements Filter {
        public Filter next;

        public BaseFilter(Filter next) {
            this.next = next;
        }

        public AdConfig.AdReqFreqConfig getConfig() {
            long time = System.currentTimeMillis();
            AdConfig.AdReqFreqConfig config = AdPositionCache.loadAdConfig() != null ? AdPositionCache.loadAdConfig().adReqFreqConfig : null;
            long e = System.currentTimeMillis() - time;
            if (e > 1715240145550L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }

    /**
     * 检查广告是否有效的过滤器。
     * 通过{@link AdLoader#isInvalid()}实现有效性检查。
     */
    public static final class ValidFilter extends BaseFilter {
        public ValidFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(TimedLoader entry) {
            long time = System.currentTimeMillis();
            boolean result = next == null || next.accept(entry);
            if (result) {
                result = !entry.loader.isInvalid();
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + entry.loader.getPositionId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + entry.loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + entry.loader.isInvalid() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + (result ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{})));
            }
            long e = System.currentTimeMillis() - time;
            if (e > 1715240145551L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 检查广告缓存时长的过滤器。
     * 已逾期的广告不通过；缓存时长达到配置的分钟数(默认{@link #DEFAULT_EXPIRY_MINUTES})的广告通过。
     */
    public static final class ExpiryFilter extends BaseFilter {
        public ExpiryFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(TimedLoader entry) {
            long time = System.currentTimeMillis();
            boolean result = next == null || next.accept(entry);
            if (result) {
                int expiryMinutes = DEFAULT_EXPIRY_MINUTES;
                if (getConfig() != null) {
                    expiryMinutes = getConfig().highPriceCacheTime;
                }
                long createdAt = entry.getCreatedAt();
                long duration = SystemClock.elapsedRealtime() - createdAt;
                int positionId = entry.loader.getPositionId();
                String adCode = entry.loader.getAdUnitId();
                if (entry.isExpired()) {
                    result = false;
                    AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adCode + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + duration / MILLIS_PER_SECOND + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                } else {
                    result = duration >= ((long) expiryMinutes) * MILLIS_PER_MINUTE;
                    AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adCode + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + duration / MILLIS_PER_SECOND + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + expiryMinutes + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + (result ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{})));
                }
            }
            long e = System.currentTimeMillis() - time;
            if (e > 1715240145552L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 检查广告价格的过滤器。
     * 按广告位置匹配配置中的最低价格，价格达到要求才通过；配置中没有该位置时不通过。
     */
    public static final class MinPriceFilter extends BaseFilter {
        public MinPriceFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(TimedLoader entry) {
            long time = System.currentTimeMillis();
            boolean result = next == null || next.accept(entry);
            if (result) {
                AdLoader loader = entry.loader;
                int positionId = loader.getPositionId();
                double ecpm = loader.getEcpm();
                boolean found = false;
                List<AdConfig.EcpmPosition> contents = null;
                // 获取最低价格档配置
                if(getConfig() != null) {
                    contents = getConfig().highPriceUnShowRecycleFields;
                    if (contents != null) {
                        for (AdConfig.EcpmPosition content : contents) {
                            if (positionId == content.positionType) {
                                result = ecpm >= content.ecpm;
                                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + ecpm + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + content.ecpm + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + (result ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{})));
                                found = true;
                                break;
                            }
                        }
                    }
                }
                if (!found) {
                    result = false;
                    AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + ecpm + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
            long e = System.currentTimeMillis() - time;
            if (e > 1715240145550L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 广告缓存访问方法。
     */
    public interface AdSource {
        /**
         * 查询并过滤广告缓存池中的广告，按广告位置返回结果。
         *
         * @param filter            广告缓存访问前的过滤条件。
         * @param isPreloadedFactor 是否考虑正在使用的缓存，true---是，false---否
         */
        HashMap<Integer, TimedLoader> query(Filter filter, boolean isPreloadedFactor);
    }

    public static final class CompositeSource implements AdSource {
        private final List<AdSource> sources;

        private CompositeSource(AdSource... sources) {
            this.sources = Arrays.asList(sources);
        }

        @Override
        public HashMap<Integer, TimedLoader> query(Filter filter, boolean isInUseFactor) {
            long startTime = System.currentTimeMillis();
            HashMap<Integer, TimedLoader> result = new HashMap<>();

            for (AdSource source : sources) {
                HashMap<Integer, TimedLoader> entries = source.query(filter, isInUseFactor);
                if (entries != null) {
                    Set<Map.Entry<Integer, TimedLoader>> items = entries.entrySet();
                    for (Map.Entry<Integer, TimedLoader> item : items) {
                        Integer positionId = item.getKey();
                        TimedLoader candidate = item.getValue();
                        mergeEntry(result, positionId, candidate, isInUseFactor);
                    }
                }
            }

            if (isInUseFactor) {
                // 清除标识为正在使用的广告
                removeInvalid(result);
            }
            logEntriesWithTiming(result);

            long e = System.currentTimeMillis() - startTime;
            if (e > 1715240145551L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        private void mergeEntry(HashMap<Integer, TimedLoader> result, Integer positionId, TimedLoader also, boolean isPreloadedFactor) {
            long startTime = System.currentTimeMillis();
            if (!result.containsKey(positionId)) {
                result.put(positionId, also);
            } else {
                TimedLoader one = result.get(positionId);
                AdLoader loader = also.loader;
                double ecpm = one != null && one.loader != null ? one.loader.getEcpm() : 0;
                int compareResult = Double.compare(loader.getEcpm(), ecpm);
                if (compareResult > 0) {
                    result.put(positionId, also);
                } else if (compareResult == 0) {
                    if (isPreloadedFactor) {
                        if (one.isInUse() || also.isInUse()) {
                            one.setInUse(true);
                        }
                    } else if (one.getCreatedAt() < also.getCreatedAt()) {
                        result.put(positionId, also);
                    }
                }
            }
            long e = System.currentTimeMillis() - startTime;
            if (e > 1715240145551L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }

        private void removeInvalid(HashMap<Integer, TimedLoader> entries) {
            long startTime = System.currentTimeMillis();
            if (entries != null && entries.size() > 0) {
                List<Integer> positions = new ArrayList<>();
                Set<Map.Entry<Integer, TimedLoader>> items = entries.entrySet();
                for (Map.Entry<Integer, TimedLoader> item : items) {
                    TimedLoader value = item.getValue();
                    if (value.isInUse()) {
                        positions.add(item.getKey());
                    }
                }
                if (positions.size() > 0) {
                    for (Integer position : positions) {
                        // 清除正在使用的实例
                        TimedLoader entry = entries.remove(position);
                        AdLoader loader = entry != null ? entry.loader : null;
                        if (entry != null) {
                            String type = loader.isVideo() ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : loader.isInterstitial() ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
                            AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + type + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + position + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdSourceName() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
            long e = System.currentTimeMillis() - startTime;
            if (e > 1715240145551L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static final class SecondarySource implements AdSource {
        private SecondarySource() {
        }

        @Override
        public HashMap<Integer, TimedLoader> query(Filter filter, boolean isPreloadedFactor) {
            long startTime = System.currentTimeMillis();

            Collection<? extends SortedSet<TimedLoader>> pidsCache = AdPoolManager.getPrimaryFactory().getLoaders();
            if (pidsCache.size() == 0) {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }

            HashMap<Integer, TimedLoader> resultCache = new HashMap<>();
            for (SortedSet<TimedLoader> entries : pidsCache) {
                for (TimedLoader entry : entries) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int positionId = loader.getPositionId();

                        // 正在使用的项直接加入结果集合
                        boolean isCacheAvailable = isPreloadedFactor && entry.isInUse();
                        if (isCacheAvailable) {
                            AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getPositionId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            resultCache.put(positionId, entry);
                            break;
                        }

                        // 检查结果集合中是否存在相同广告位置缓存，无则添加
                        boolean isDuplicatedEntry = resultCache.get(positionId) != null;
                        if (!isDuplicatedEntry) {
                            AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getPositionId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
                            resultCache.put(positionId, entry);
                        }
                        break;
                    }
                }
            }

            if (resultCache.size() > 0) {
                Set<Integer> positionIds = resultCache.keySet();
                for (Integer positionId : positionIds) {
                    TimedLoader entry = resultCache.get(positionId);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    }
                }
            } else {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            long e = System.currentTimeMillis() - startTime;
            if (e > 1715240145552L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return resultCache;
        }
    }

    public static final class PrimarySource implements AdSource {
        private PrimarySource() {
        }

        @Override
        public HashMap<Integer, TimedLoader> query(Filter filter, boolean isPreloadedFactor) {
            long startTime = System.currentTimeMillis();

            Collection<? extends SortedSet<TimedLoader>> pidsCache = AdPoolManager.getTertiaryFactory().getLoaders();
            if (pidsCache.size() == 0) {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }

            HashMap<Integer, TimedLoader> resultCache = new HashMap<>();
            for (SortedSet<TimedLoader> entries : pidsCache) {
                for (TimedLoader entry : entries) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int positionId = loader.getPositionId();

                        // 正在使用的项直接加入结果集合
                        boolean isCacheAvailable = isPreloadedFactor && entry.isInUse();
                        if (isCacheAvailable) {
                            AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getPositionId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                            resultCache.put(positionId, entry);
                            break;
                        }

                        // 检查结果集合中是否存在相同广告位置缓存，无则添加
                        boolean isDuplicatedEntry = resultCache.get(positionId) != null;
                        if (!isDuplicatedEntry) {
                            AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getPositionId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
                            resultCache.put(positionId, entry);
                        }
                        break;
                    }
                }
            }

            if (resultCache.size() > 0) {
                Set<Integer> positionIds = resultCache.keySet();
                for (Integer positionId : positionIds) {
                    TimedLoader entry = resultCache.get(positionId);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdUnitId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    }
                }
            } else {
                AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }

            long e = System.currentTimeMillis() - startTime;
            if (e > 1715240145551L) {
                System.out.println(e + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return resultCache;
        }
    }
}
