/*
 * Turns a position's ad configuration into a list of ad candidates and binds them to loaders on
 * top of AdListLoader. buildAdItems walks each config item and looks up a placement result for its
 * platform through findPlaceResult, which falls back to a default key in the host's loadResults
 * map. It then matches dimensions with AdParams2.findNearest, drops items priced below the
 * placement's lower bound, and collects the rest. bindLoader hands each candidate's placement and
 * dimensions to its AdLoader after the superclass binding, and logResult also records the selected
 * count in PrefType. The remaining overrides pass straight through to the superclass.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 广告列表加载(排序和异步加载)的管理类
 */
public class AdSortingManager extends AdListLoader {
    /**
     * The same chain given to the superclass constructor; its loadResults map is the shared state
     * read by findPlaceResult while candidates are built.
     */
    public AdFallbackChain host;

    public AdSortingManager(AdFallbackChain host,
                            PositionConfigBean positionConfigBean,
                            RequestConfig todayAdRequestCount,
                            boolean enableRequestPriority) {
        super(host, positionConfigBean, todayAdRequestCount, enableRequestPriority);
        this.host = host;
    }

    @Override
    public void logResult(List<AdCandidate> selectedAds) {
        long elapsedTime = System.currentTimeMillis();
        super.logResult(selectedAds);
        // Stored under PrefType.AD_COUNT only after the superclass has logged the result. An empty
        // selection records 0.
        PrefType.getInstance().recordValue(PrefType.AD_COUNT, selectedAds.size());
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1715240145696L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public List rankByEcpm(List list) {
        long elapsedTime = System.currentTimeMillis();
        List<AdCandidate> result = super.rankByEcpm(list);
        elapsedTime = System.currentTimeMillis() - elapsedTime;
        if (elapsedTime > 1715240145697L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    /*
    根据广告平台查找对应的放置结果，平台不存在时使用默认键
     */
    public AdParams2.PlaceResult findPlaceResult(String adPlatform) {
        long startTime = System.currentTimeMillis();
        // The test uses containsKey rather than a null result from get. A platform present in the
        // map with a null value is therefore kept and yields null, instead of switching to the
        // fallback key.
        if (!host.loadResults.containsKey(adPlatform)){
            adPlatform = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        }
        AdParams2.PlaceResult placeResult = host.loadResults.get(adPlatform);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145696L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return placeResult;
    }

    /**
     * 遍历广告配置列表，提取广告配置项并查找对应的放置结果。
     * 如果找到有效的放置结果，创建一个新的 AdCandidate 对象，设置其放置结果、配置项和尺寸，并将其添加到广告项列表中。
     * 返回包含所有广告项的列表。
     */
    @Override
    public List<AdCandidate> buildAdItems() {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> adItems = new ArrayList<>();
        // positionConfig comes from the superclass and is replaced through setPositionConfig. A
        // null or empty ad config list skips the loop and returns an empty list.
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = positionConfig.getAdConfig();
        if (adConfigs != null && adConfigs.size() > 0) {
            for (PositionConfigBean.PositionConfigItem configItem : adConfigs) {
                double ecpmPrice = configItem.getEcpmPrice();
                AdParams2.PlaceResult placeResult = findPlaceResult(configItem.getAdPlatform());
                Report.Dimensions dimensions = null;
                if (placeResult != null) {
                    // Dimensions are looked up only when a placement exists. A non-null dimensions
                    // value therefore guarantees a non-null placeResult, which the branch below
                    // relies on.
                    dimensions = AdParams2.findNearest(ecpmPrice, placeResult);
                }
                if (dimensions != null) {
                    // ecpm 低于放置结果的下限时跳过该配置
                    if (placeResult.latitude > 0 && ecpmPrice < placeResult.latitude) {
                        AppLog.warn(logTag, logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                + configItem.getAdId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placeResult.radius
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + ecpmPrice
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placeResult.latitude
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        continue;
                    }

                    // bindLoader later reads placeResult and dimensions from this candidate, so
                    // both must be set before it is added.
                    AdCandidate adCandidate = new AdCandidate();
                    adCandidate.placeResult = placeResult;
                    adCandidate.item = configItem;
                    adCandidate.dimensions = dimensions;
                    adItems.add(adCandidate);
                    // The isEnabled check avoids building the long message string when logging is
                    // off.
                    if (AppLog.isEnabled()) {
                        AppLog.info(logTag, logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + configItem.getAdId()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + configItem.getAdPlatform()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + ecpmPrice
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placeResult.radius
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + dimensions.getWidth()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + dimensions.getDepth()
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // No candidate is created on either path. Either the platform and the fallback
                    // key gave no placement, or a placement was found but findNearest returned no
                    // dimensions; both cases only log a warning.
                    if (placeResult == null) {
                        if (AppLog.isEnabled()) {
                            AppLog.warn(logTag, logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + configItem.getAdId()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + configItem.getAdPlatform()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + ecpmPrice
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + configItem.getAdPlatform()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        if (AppLog.isEnabled()) {
                            AppLog.warn(logTag, logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + configItem.getAdId()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + configItem.getAdPlatform()
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + ecpmPrice
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placeResult.radius
                                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145696L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        // No sorting happens here, so adItems keeps the order of the config list, minus the
        // skipped items.
        return adItems;
    }

    @Override
    public void setPositionConfig(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        super.setPositionConfig(config);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145697L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * 将候选项的放置结果和尺寸信息传递给 AdLoader 实例
     */
    @Override
    public void bindLoader(AdCandidate candidate, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The superclass binding runs first, so the placement and dimensions from applyPlaceResult
        // are applied after whatever the superclass sets on the loader.
        super.bindLoader(candidate, loader);
        loader.applyPlaceResult(candidate.placeResult, candidate.dimensions);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145696L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setLogInfo(String tag, String info) {
        long startTime = System.currentTimeMillis();
        super.setLogInfo(tag, info);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145697L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadAsync(@MainThread ResultCallback4 listener) {
        long startTime = System.currentTimeMillis();
        super.loadAsync(listener);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145697L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public List loadAdLoaders(List candidates) {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> result = super.loadAdLoaders(candidates);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145697L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public List sortAds(List candidates, Comparator comparator) {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> result = super.sortAds(candidates, comparator);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145697L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }
}
