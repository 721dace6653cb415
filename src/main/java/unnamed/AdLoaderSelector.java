/*
 * Chooses cached ad loaders for a position by pooling candidates from four factories reached
 * through AdCacheManager2. Each factory is consulted only when its own gate passes:
 * AdPoolPreloader, AdConfigManager, the position config's cache flag, or BottomAdPoolManager.
 * selectBestLoader narrows the candidates to the single highest-eCPM loader, while
 * selectBestLoaders ranks them in a TreeSet of AdLoaderComparator and returns a pair. Both then
 * weigh the winner against the caller's current loader, search, by price and, on a price tie, by
 * getLoaderPriorityRank; they return no replacement when a swap is not worth it, and otherwise
 * call markUsed on the chosen loader unless avoidSearch is set. listLoaderInfos collects the same
 * pools into one sorted list of AdSourceInfo.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Every member is static and the class has no fields, so all state lives in the factories, caches
 * and managers it calls.
 */
public class AdLoaderSelector {

    /**
     * 查询最合适的Loader（整合所有工厂的最优缓存）
     *
     * @param slot   广告请求参数
     * @param search 用于比较是否有必要更新缓存的Loader，可为null
     */
    @Nullable
    public static AdLoader selectBestLoader(
            @NonNull String positionKey,
            @NonNull AdSlotManager slot,
            @Nullable final AdLoader search,
            boolean canPreferNotLoader,
            boolean avoidSearch
    ) {
        // Start time and threshold for the elapsed-time printout repeated before every return; it
        // prints only when a return takes longer than timeout milliseconds.
        long startTime = System.currentTimeMillis();
        long timeout = 1715240145704L;
        // -1 stands for no current loader, so the price test below accepts any winner whose eCPM
        // is -1 or more.
        final double searchPrice = search != null ? search.getEcpm() : -1;

        // 拿到所有需要请求的广告对象
        PositionConfigBean config = AdPositionCache.getPositionConfig(positionKey);
        // Each factory is keyed by a different slot value: primary by count, tertiary by priority
        // string plus position key and slot id, source by the second position key, secondary by
        // request index.
        String key2 = slot.getPositionKey2();
        String count = slot.getCount();
        String priority = slot.getPriorityString();
        String requestIndex = slot.getRequestIndex();
        String moduleName = slot.getModuleName();

        // l0 comes from the primary factory, l1 from the tertiary, l2 from the source and l3 from
        // the secondary; each stays null when its gate is closed or its factory returns nothing.
        AdLoader l0 = null;
        AdLoader l1 = null;
        AdLoader l2 = null;
        AdLoader l3 = null;

        // The position config may be null here and is passed to the gate as is.
        if (AdPoolPreloader.getInstance().shouldLoadPosition(positionKey, config)) {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            // Three of the four single-loader calls get a trailing true; the secondary factory
            // call takes no such flag.
            l0 = AdCacheManager2.getPrimaryFactory().getOrCreateLoader(count, search, canPreferNotLoader, true);
            if (l0 != null) {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l0.getSourceName());
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l0.getEcpm());
            } else {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // The tertiary factory is gated only by the global ad switch, not by anything about this
        // position.
        if (AdConfigManager.isAdEnabled()) {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            l1 = AdCacheManager2.getTertiaryFactory().obtainLoader(priority, positionKey, slot.getSlotId(), search, canPreferNotLoader, true);
            if (l1 != null) {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l1.getSourceName());
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l1.getEcpm());
            } else {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // A null config closes this gate, so a position without config never draws from the source
        // factory.
        if (null != config && config.isEnableCache()) {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            l2 = AdCacheManager2.getSourceFactory().getLoaderWithOptions(key2, search, canPreferNotLoader, true);
            if (l2 != null) {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l2.getSourceName());
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l2.getEcpm());
            } else {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        if (BottomAdPoolManager.getInstance().isAdAllowed(positionKey, config)) {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            l3 = AdCacheManager2.getSecondaryFactory().obtainLoader(requestIndex, search, canPreferNotLoader);
            if (l3 != null) {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l3.getSourceName());
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l3.getEcpm());
            } else {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        // 取ECPM最高的Loader
        l2 = pickHigherEcpm(l2, pickHigherEcpm(l0, pickHigherEcpm(l3, l1)));

        // l2 now holds the overall winner. pickHigherEcpm keeps its first argument on equal eCPM,
        // so the nesting sets the tie order source (l2), primary (l0), secondary (l3), tertiary
        // (l1); e.g. l0=5, l1=5, l3=4, l2=null gives pick(l3,l1)=l1, pick(l0,l1)=l0,
        // pick(null,l0)=l0.
        if (l2 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > timeout) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return null; // 暂时没有缓存
        }

        // 定价结果的最终判定
        if (l2 == search) {
            // Identity check: the winner is the caller's own loader object, so there is nothing to
            // replace and null is returned without markUsed.
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > timeout) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return null; // 相同结果
        }

        // Read once and reused for the log, the price test and the tie test.
        final double newPrice = l2.getEcpm();

        AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l2.getDescription() +
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l2.getSourceName() +
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + newPrice);

        // With canPreferNotLoader set and the current loader still inside its load interval per
        // AdLoadCache, the price and priority checks are skipped and the winner replaces it even
        // at a lower eCPM.
        if (canPreferNotLoader && search != null && AdLoadCache.isWithinLoadInterval(search)) {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + newPrice);
        } else {
            // 价格低于当前Loader时不替换
            if (newPrice < searchPrice) {
                // Example: a winner at 3.0 against a current loader at 4.0 returns null, keeping
                // the current loader.
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + newPrice
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + searchPrice
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > timeout) {
                    System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // 价格相同：比较优先级
            if (newPrice == searchPrice) {
                // Equal eCPM: the winner must rank strictly higher than the current loader. A null
                // search ranks -1, so any winner passes; a current non-SDK loader (10) against an
                // SDK winner (at most 9) keeps the current one.
                int newPriority = getLoaderPriorityRank(l2);
                int oldPriority = getLoaderPriorityRank(search);
                if (oldPriority >= newPriority) {
                    AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + newPrice +
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l2.getSourceName() +
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + search.getSourceName() +
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > timeout) {
                        System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }
        }
        // Every non-null return passes through here, so unless avoidSearch is true the returned
        // loader has always had markUsed called.
        if (!avoidSearch) {
            l2.markUsed();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > timeout) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return l2;
    }

    /**
     * Null-tolerant maximum by eCPM: returns the other argument when one is null, null when both
     * are, and first on a tie.
     */
    private static AdLoader pickHigherEcpm(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        long timeout = 1715240145704L;
        if (null == second) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > timeout) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return first;
        }
        if (null == first) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > timeout) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return second;
        }
        // 真正的两个对象需要比较
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > timeout) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return first.getEcpm() >= second.getEcpm() ? first : second;
    }

    /**
     * 查询最合适的两个Loader
     *
     * @param slot   请求参数
     * @param search 用于比较是否有必要更新缓存的Loader，可为null
     */
    @NonNull
    public static AdLoader[] selectBestLoaders(
            @NonNull String positionKey,
            @NonNull AdSlotManager slot,
            @Nullable final AdLoader search,
            boolean canPreferNotLoader,
            boolean avoidSearch
    ) {
        long startTime = System.currentTimeMillis();
        long timeout = 1715240145704L;
        // Same -1 sentinel as in selectBestLoader, with the same effect on the price test.
        final double searchPrice = search != null ? search.getEcpm() : -1;

        // 拿到所有需要请求的广告对象
        PositionConfigBean config = AdPositionCache.getPositionConfig(positionKey);
        // Same per-factory keys as selectBestLoader, but each factory returns an array of loaders.
        String key2 = slot.getPositionKey2();
        String count = slot.getCount();
        String priority = slot.getPriorityString();
        String requestIndex = slot.getRequestIndex();
        String moduleName = slot.getModuleName();

        // Only index 0 of each array is logged; a null array or null entries are skipped when
        // ranking.
        AdLoader[] l0 = null;
        AdLoader[] l1 = null;
        AdLoader[] l2 = null;
        AdLoader[] l3 = null;

        if (AdPoolPreloader.getInstance().shouldLoadPosition(positionKey, config)) {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            l0 = AdCacheManager2.getPrimaryFactory().getLoaders(count, search, canPreferNotLoader);
            if (l0 != null && l0[0] != null) {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l0[0].getSourceName());
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l0[0].getEcpm());
            } else {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        if (AdConfigManager.isAdEnabled()) {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            l1 = AdCacheManager2.getTertiaryFactory().getLoaders(priority, positionKey, slot.getSlotId(), search, canPreferNotLoader);
            if (l1 != null && l1[0] != null) {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l1[0].getSourceName());
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l1[0].getEcpm());
            } else {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        if (null != config && config.isEnableCache()) {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            l2 = AdCacheManager2.getSourceFactory().getLoaderArray(key2, search, canPreferNotLoader);
            if (l2 != null && l2[0] != null) {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l2[0].getSourceName());
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l2[0].getEcpm());
            } else {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        if (BottomAdPoolManager.getInstance().isAdAllowed(positionKey, config)) {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            l3 = AdCacheManager2.getSecondaryFactory().findLoaders(requestIndex, search, canPreferNotLoader);
            if (l3 != null && l3[0] != null) {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l3[0].getSourceName());
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + l3[0].getEcpm());
            } else {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        // The ordering comes from AdLoaderComparator. A TreeSet drops any element that compares
        // equal to one already present, so the add order l2, l0, l3, l1 decides which of two
        // equally ranked loaders stays.
        NavigableSet<AdLoaderComparator> treeSet = new TreeSet<>();
        addLoaders(treeSet, l2);
        addLoaders(treeSet, l0); // 预请求工厂参与排序
        addLoaders(treeSet, l3);
        addLoaders(treeSet, l1);
        // backup is the first-ranked candidate, taken before search is added, so the caller's
        // loader can be backup only if a factory returned that same object.
        AdLoaderComparator c2 = treeSet.isEmpty() ? null : treeSet.first();
        AdLoader backup = c2 != null ? c2.loader : null;

        // search is a single AdLoader, so varargs wraps it in a one-element array and a null
        // search is skipped by the loop; if it compares equal to a candidate already present it is
        // not added.
        addLoaders(treeSet, search);
        // advance is the element ranked just after backup, which may now be search itself or the
        // next factory candidate; it is null when backup is null or nothing ranks after it.
        AdLoaderComparator c3 = (c2 != null && !treeSet.isEmpty()) ? treeSet.higher(c2) : null;
        AdLoader advance = (c3 != null) ? c3.loader : null;

        // Slot 0 holds the replacement and stays null on every early return; slot 1 holds the
        // runner-up.
        AdLoader[] adLoaders = new AdLoader[2];
        adLoaders[0] = null;
        adLoaders[1] = advance;


        if (backup == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > timeout) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            // No candidate from any factory: the result is [null, null], since advance is also
            // null when backup is.
            return adLoaders;
        }

        // The best candidate is the caller's own loader, so no replacement is returned, only
        // advance.
        if (backup == search) {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > timeout) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return adLoaders;
        }


        // Same price and priority tests as selectBestLoader, applied to backup.
        final double newPrice = backup.getEcpm();

        AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + backup.getDescription() +
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + backup.getSourceName() +
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + newPrice);

        // Inside the load interval with canPreferNotLoader set, backup replaces search regardless
        // of price.
        if (canPreferNotLoader && search != null && AdLoadCache.isWithinLoadInterval(search)) {
            AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + newPrice);
        } else {
            // 价格低于当前Loader时不替换
            if (newPrice < searchPrice) {
                AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + newPrice
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + searchPrice
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

                // A candidate cheaper than the current loader is not used as a replacement but is
                // returned in slot 1 in place of advance.
                adLoaders[1] = backup;

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > timeout) {
                    System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return adLoaders;
            }

            // 价格相同：比较优先级
            if (newPrice == searchPrice) {
                int newPriority = getLoaderPriorityRank(backup);
                int oldPriority = getLoaderPriorityRank(search);
                // On a price tie where the current loader ranks at least as high, the result is
                // [null, advance].
                if (oldPriority >= newPriority) {
                    AppLog.debugChunked(moduleName, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + newPrice +
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + backup.getSourceName() +
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + search.getSourceName() +
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > timeout) {
                        System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return adLoaders;
                }
            }
        }
        // Only the replacement in slot 0 is marked used; advance never is.
        if (!avoidSearch) {
            backup.markUsed();
        }

        adLoaders[0] = backup;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > timeout) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return adLoaders;
    }

    /**
     * 查询最合适的Loader
     *
     * @param slot   广告请求参数
     * @param search 用于比较是否有必要更新缓存的Loader，可为null
     */
    @Nullable
    public static AdLoader selectLoader(
            @NonNull String positionKey,
            @NonNull AdSlotManager slot,
            @Nullable final AdLoader search,
            boolean canPreferNotLoader) {
        long startTime = System.currentTimeMillis();
        long timeout = 1715240145704L;
        // Passes avoidSearch as false, so any loader this returns has been marked used.
        AdLoader adLoader = selectBestLoader(positionKey, slot, search, canPreferNotLoader, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > timeout) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * 价格相同时用于比较的优先级，值越大越优；null返回-1
     */
    private static int getLoaderPriorityRank(@Nullable AdLoader c2) {
        long startTime = System.currentTimeMillis();
        long timeout = 1715240145704L;

        // Null ranks below every real loader, so on a price tie any winner beats an absent current
        // loader.
        if (c2 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > timeout) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        boolean pseudoAd = c2.isPseudoAd();
        boolean hbFail = c2.isBiddingFailed();
        boolean interactionFail = c2.isInteractionFailed();
        boolean isSdk = c2.isSdk();
        boolean isTotal = isSdk && !pseudoAd && !hbFail && !interactionFail;

        // Ranks: non-SDK 10, SDK with no flag set 9, then the first flag found in order pseudo ad
        // 8, bidding failed 7, interaction failed 6. Example: an SDK loader that is both pseudo
        // and bidding-failed gets 8 because pseudoAd is checked first.
        int rank;
        if (c2.isSdk() == false) {

            rank = 10;

        } else if (isTotal) {

            rank = 9;

        } else if (pseudoAd) {

            rank = 8;

        } else if (hbFail) {

            rank = 7;

        } else if (interactionFail) {

            rank = 6;

        } else {

            rank = 0;

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > timeout) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return rank;

    }


    /**
     * Unlike the selectors, this lists every cached loader in the open pools, with no price
     * filter, no comparison with a current loader and no markUsed.
     */
    @NonNull
    public static List<AdSourceInfo> listLoaderInfos(@NonNull String positionKey, int index) {
        long startTime = System.currentTimeMillis();
        long timeout = 1715240145704L;

        PositionConfigBean pp = AdPositionCache.getPositionConfig(positionKey);
        String key = pp != null ? pp.getVAdPosId() : null;
        // TextUtils.isEmpty covers a null config as well as a null or empty id, falling back to
        // the raw position key.
        if (TextUtils.isEmpty(key)) {
            key = positionKey;
        }

        // The other three pools are keyed by the index alone as a decimal string; e.g. index 2
        // reads each of them under key "2".
        String tertiaryKey = String.valueOf(index);
        String primaryKey = String.valueOf(index);
        String secondaryKey = String.valueOf(index);

        List<AdSourceInfo> results = new ArrayList<>();

        // The same four gates as in the selectors, evaluated once before any pool is read.
        boolean i0 = AdPoolPreloader.getInstance().shouldLoadPosition(positionKey, pp);
        boolean i1 = AdConfigManager.isAdEnabled();
        boolean i2 = pp != null && pp.isEnableCache();
        boolean i3 = BottomAdPoolManager.getInstance().isAdAllowed(positionKey, pp);

        // Pools are appended in the order source, primary, secondary, tertiary.
        if (i2) {
            Set<TimedLoader> l2 = AdCacheManager2.getSourceFactory().getPool(key, true);
            addCachedLoaders(results, l2);
        }
        if (i0) {
            Set<TimedLoader> l0 = AdCacheManager2.getPrimaryFactory().getPool(primaryKey, true);
            addCachedLoaders(results, l0);
        }
        if (i3) {
            Set<TimedLoader> l3 = AdCacheManager2.getSecondaryFactory().getPool(secondaryKey, true);
            addCachedLoaders(results, l3);
        }
        if (i1) {
            Set<TimedLoader> l1 = AdCacheManager2.getTertiaryFactory().getPool(tertiaryKey, true);
            addCachedLoaders(results, l1);
        }

        // Collections.sort is stable, so loaders that ValueComparator ranks equal keep the pool
        // order above.
        Collections.sort(results, new ValueComparator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > timeout) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return results;
    }

    /**
     * A null array, as when a factory was gated out, adds nothing; null entries inside an array
     * are skipped.
     */
    private static void addLoaders(Collection<AdLoaderComparator> collection, AdLoader... loaders) {
        long startTime = System.currentTimeMillis();
        long timeout = 1715240145704L;
        if (loaders != null) {
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0; i < loaders.length; i++) {
                AdLoader c = loaders[i];
                if (c == null) continue;
                collection.add(new AdLoaderComparator(c));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > timeout) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps each entry's loader in a new AdSourceInfo in the set's iteration order; a null or
     * empty set returns early and leaves results unchanged.
     */
    private static void addCachedLoaders(List<AdSourceInfo> results, Set<TimedLoader> loaders) {
        long startTime = System.currentTimeMillis();
        long timeout = 1715240145704L;
        if (loaders == null || loaders.size() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > timeout) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Iterator<TimedLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            TimedLoader timedLoader = iterator.next();
            results.add(new AdSourceInfo(timedLoader.loader));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > timeout) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return;
    }
}
