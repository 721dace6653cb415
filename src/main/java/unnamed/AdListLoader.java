/*
 * Turns a position's config items into ad candidates, sorts them by descending eCPM, gives them
 * dense ranks, asks AdChainBuilder for one loader per candidate, and returns the candidates that
 * got a loader. loadAsync runs buildAdItems, sortAds, rankByEcpm and loadAdLoaders in that order
 * on a background thread, then posts the result to the main thread. The order matters because
 * bindLoader copies each candidate's rank onto its loader, so ranking must finish before loaders
 * are created. The log tag and prefix, the position config and the context object are shared by
 * all of these steps.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 读取广告位配置，按 eCPM 排序并为每个配置项创建广告加载器
 */
public class AdListLoader implements AdListProvider {
    /**
     * Both stay null until setLogInfo is called, and a null prefix is joined into messages as the
     * text "null".
     */
    public String logPrefix;
    public String logTag;

    /**
     * Passed on as LoadRequest.secondaryChain by buildParams.
     */
    public boolean biddingEnabled;

    /**
     * 广告位配置
     */
    public PositionConfigBean positionConfig;
    /**
     * Supplies the slot id, app context, host, request spec, priority and ad key to loading, and
     * receives every created loader through addLoader.
     */
    public AdLayer adContext;
    public RequestConfig adStrategy;

    /**
     * Stores the references without null checks; the log fields are left unset here.
     */
    public AdListLoader(AdLayer adContext, PositionConfigBean positionConfig, RequestConfig adStrategy, boolean biddingEnabled) {
        this.biddingEnabled = biddingEnabled;
        this.positionConfig = positionConfig;
        this.adContext = adContext;
        this.adStrategy = adStrategy;
    }

    /**
     * 在后台线程加载广告，并通过回调返回结果
     */
    @Override
    public void loadAsync(final @MainThread ResultCallback4<List<AdCandidate>> callback) {
        long startTime = System.currentTimeMillis();
        // All loading runs off the caller's thread, so loadAsync returns before the callback
        // fires.
        ThreadUtils2.runInBackground(() -> {
            loadAdsAndCallback(callback);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告并在主线程回调结果
     */
    private void loadAdsAndCallback(ResultCallback4<List<AdCandidate>> callback) {
        long startTime = System.currentTimeMillis();
        AppLog.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Sorting must come before ranking because rankByEcpm only compares each price with the
        // one before it, so equal prices have to be next to each other.
        List<AdCandidate> adList = buildAdItems();
        List<AdCandidate> sortedAds = sortAds(adList, new EcpmComparator());
        List<AdCandidate> adsToLoad = rankByEcpm(sortedAds);
        AppLog.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adsToLoad.size());
        // Loader creation also runs on the background thread; only the callback is moved to the
        // main thread.
        List<AdCandidate> loadedAds = loadAdLoaders(adsToLoad);
        // The list posted here is unmodifiable and is empty when the config has no items or no
        // loader could be created.
        ThreadUtils2.runOnMainThreadImmediate(() -> {
            long callbackStart = System.currentTimeMillis();
            callback.onResult(loadedAds);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1715240145703L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // 耗时检查，超过阈值时输出耗时
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by loadAdLoaders with the final list; it writes one debug line using the current tag
     * and prefix.
     */
    public void logResult(List<AdCandidate> runtime) {
        long startTime = System.currentTimeMillis();
        AppLog.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按 eCPM 计算排名，价格相同的广告排名相同
     */
    @Override
    public List<AdCandidate> rankByEcpm(List<AdCandidate> sortValue) {
        long startTime = System.currentTimeMillis();
        // The rank starts at 0 and the previous price at -999, so the first item moves the rank to
        // 1 unless its own price is -999. With prices 5.0, 5.0 and 3.0, the ranks are 1, 1 and 2:
        // ranks are dense and ties share a rank.
        int rank = 0;
        double lastPrice = -999D;
        // Items are changed in place and the same list is returned. A NaN price never equals the
        // previous price, so every NaN item gets a new rank.
        for (AdCandidate item : sortValue) {
            double price = item.item.getEcpmPrice();
            if (lastPrice != price) {
                rank++;
            }
            item.index = rank;
            if (AppLog.isEnabled()) {
                AppLog.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.item.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + rank);
            }
            lastPrice = price;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sortValue;
    }

    /**
     * 构建广告项列表
     */
    @Override
    public List<AdCandidate> buildAdItems() {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> result = new ArrayList<>();
        // A null or empty config gives an empty list. Otherwise there is one candidate per config
        // item, in config order, with duplicates kept.
        ArrayList<PositionConfigBean.PositionConfigItem> adItems = positionConfig.getAdConfig();
        if (adItems != null && adItems.size() > 0) {
            for (PositionConfigBean.PositionConfigItem adItem : adItems) {
                AdCandidate candidate = new AdCandidate();
                candidate.item = adItem;
                result.add(candidate);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setPositionConfig(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        // Only the reference is swapped; buildAdItems and buildParams read the new config the next
        // time they run.
        this.positionConfig = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将广告加载器与广告项关联
     */
    public void bindLoader(AdCandidate candidate, final AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Copies the rank set by rankByEcpm, so a candidate that was never ranked passes its
        // default index to the loader.
        loader.rank = candidate.index;
        candidate.loader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLogInfo(String tag, String prefix) {
        long startTime = System.currentTimeMillis();
        this.logPrefix = prefix;
        this.logTag = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to AdChainBuilder.tryLoadItem. When no loader comes back, a non-empty failure
     * message is logged. The result is returned in both cases, so the caller can still read its
     * handled flag.
     */
    public AdChainBuilder.LoadResult createLoadResult(PositionConfigBean.PositionConfigItem item, AdStrategyConfig2.PositionAdTypeConfig adConfig, AdChainBuilder.LoadRequest params, @Nullable AdPlatformFilter checker) {
        long startTime = System.currentTimeMillis();
        AdChainBuilder.LoadResult result;
        result = AdChainBuilder.tryLoadItem(params, item, adConfig, checker);
        if (result.loader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145703L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (!TextUtils.isEmpty(result.message)) {
            AppLog.debugChunked(logTag, logPrefix + result.message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 为每个广告候选项创建广告加载器
     * 
     * 1. 构建加载参数
     * 2. 调用 AdChainBuilder 创建加载器
     * 3. 为创建成功的候选项绑定加载器并登记
     * 4. 输出调试信息
     * 
     * @param sortValue 已排序的广告候选项列表
     * @return 返回成功创建加载器的候选项列表（不可修改）
     */
    @Override
    public List<AdCandidate> loadAdLoaders(List<AdCandidate> sortValue) {
        long startTime = System.currentTimeMillis();
        AppLog.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        //定义广告加载所需的配置信息
        List<AdCandidate> loaded = new ArrayList<>();
        // The ad source config is looked up once per call by the context's priority and shared by
        // all candidates. The platform filter exists only in debug mode and is null otherwise.
        AdStrategyConfig2.PositionAdTypeConfig adConfig = AdConfigManager.getInstance().getAdSource(adContext.getPriority());
        AdPlatformFilter checker = AppManager.isDebugMode() ? new AdPlatformChecker() : null;
        // One tracker per call, keyed by the context's ad key; each loader created below is bound
        // to it.
        SourceTracker sourceTracker = new SourceTracker(adContext.getAdKey());
        //构建加载参数
        AdChainBuilder.LoadRequest params = buildParams();
        //遍历所有广告候选项，尝试加载每个广告
        boolean checkAd = false;
        for (AdCandidate sortWrapper : sortValue) {
            AdChainBuilder.LoadResult resp = createLoadResult(sortWrapper.item, adConfig, params, checker);
            // The handled flags are ORed together, so at most one toast is shown per call. It
            // appears if any item reported handled, even an item that got no loader.
            checkAd |= resp.handled;
            // Candidates without a loader are dropped, so the returned list keeps the sorted order
            // but may be shorter.
            if (resp.loader == null) continue;
            bindLoader(sortWrapper, resp.loader);
            loaded.add(sortWrapper);
            sourceTracker.bindSource(resp.loader);
            adContext.addLoader(resp.loader);
        }
        if (checkAd) {
            ToastUtils2.showToast(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (AppLog.isEnabled()) {
            if (loaded.size() > 0) {
                for (AdCandidate item : loaded) {
                    AppLog.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + item.item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.loader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.loader.rank
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }
            }
        }
        // An unmodifiable view, so callers cannot add or remove candidates.
        List<AdCandidate> result = Collections.unmodifiableList(loaded);
        logResult(result);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 创建并配置 AdChainBuilder 所需的请求参数
     * 
     * @return 返回包含广告位上下文信息的 LoadRequest 对象
     */
    public AdChainBuilder.LoadRequest buildParams() {
        long startTime = System.currentTimeMillis();
        AdChainBuilder.LoadRequest params = new AdChainBuilder.LoadRequest();
        // Copies the context's slot, app context and host onto the request. The listener comes
        // from requestSpec.getData() and the timeout from requestSpec.getTimestamp().
        params.sceneId = this.adContext.slotId;
        params.secondaryChain = this.biddingEnabled;
        params.context = adContext.appContext;
        params.positionConfig = positionConfig;
        params.adSession = adContext.host;
        params.listener = adContext.requestSpec.getData();
        params.timeout = adContext.requestSpec.getTimestamp();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * 按 eCPM 降序排序广告（始终使用 EcpmComparator）
     */
    @Override
    public List<AdCandidate> sortAds(List<AdCandidate> adItems, Comparator<AdCandidate> comparator) {
        long startTime = System.currentTimeMillis();
        // Sorts the given list in place and returns it. Collections.sort is stable, so candidates
        // with equal eCPM keep their config order.
        Collections.sort(adItems, new EcpmComparator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adItems;
    }

    /**
     * 广告 eCPM 降序比较器（高 eCPM 优先）
     */
    public static final class EcpmComparator implements Comparator {
        /**
         * Raw Comparator: each argument is cast to AdCandidate, and any other type throws
         * ClassCastException.
         */
        @Override
        public int compare(Object obj1, Object obj2) {
            long startTime = System.currentTimeMillis();
            int result;
            AdCandidate sortWrapper1 = (AdCandidate) obj1;
            AdCandidate sortWrapper2 = (AdCandidate) obj2;
            result = compareEcpm(sortWrapper1, sortWrapper2);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145703L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int compareEcpm(AdCandidate item1, AdCandidate item2) {
            long startTime = System.currentTimeMillis();
            double price1 = item1.item.getEcpmPrice();
            double price2 = item2.item.getEcpmPrice();
            // Both prices are read before the identity check, so a null item fails even when it is
            // compared with itself.
            if (item1 == item2) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145703L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // The arguments are swapped to give descending order. For example, 8.0 against 2.0
            // gives Double.compare(2.0, 8.0) = -1, so the 8.0 candidate comes first. Because
            // Double.compare ranks NaN above every number, NaN prices sort to the front.
            int result = Double.compare(price2, price1);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145703L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

}
