/*
 * fetchPrice never reports a price. For a loader whose status is 4 or 6 it records the loader in
 * AdStats, and it ignores null loaders and every other status.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 展示次数记录：每个展示过的广告按广告类型和广告源记入 {@link AdStats}（当天和累计），不上报。
 * 上报总展示次数的是 {@link AdImpressionCounter}。
 */
public class ImpressionCounter implements AdPriceSource {

    /**
     * Nothing to set up; the listener is not kept.
     */
    @Override
    public void init(AdPriceSource.EcpmListener listener) {
    }

    @Override
    public void fetchPrice(AdLoader adLoader, AdPriceSource.EcpmListener listener) {
        if (adLoader == null) {
            return;
        }
        int status = adLoader.getStatus();
        if (status == 6 || status == 4) {
            AdStats.getInstance().recordAdLoader(adLoader);
        }
    }

    @Override
    public int getPriority() {
        return 5;
    }
}
