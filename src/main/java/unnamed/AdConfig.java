/*
 * Holds the ad settings: two enable flags and a list of ad positions, each with ad ids, a
 * PositionConfigBean and a position type. AdPosition.toAdRequest turns one position into a
 * PositionConfigHolder, and toString joins its fields into one string.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class AdConfig {
    public boolean isEnabled;
    public boolean isEnabledForAll;
    public List<AdPosition> positions;

    public static class AdPosition {
        public List<String> adIds;
        public PositionConfigBean config;
        public int positionType;
        /**
         * Wraps the position's own config in a new holder and stores positionType on that same
         * config object. The caller's isEnabled flag becomes the holder's enabled field. config
         * must be non-null, or the setAdPositionType call throws.
         */
        public PositionConfigHolder toAdRequest(boolean isEnabled) {
            long start = System.currentTimeMillis();
            PositionConfigHolder bean = new PositionConfigHolder();
            bean.setConfig(config);
            // Writes into the shared bean, not a copy, so the position type stays on this
            // position's config after the call.
            config.setAdPositionType(positionType);
            bean.enabled = isEnabled;
            long cost = System.currentTimeMillis() - start;
            // The timing message prints only if the elapsed milliseconds exceed this constant.
            if (cost > 1715240145568L) {
                System.out.println(cost
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return bean;
        }

        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            // Builds the text as config, positionType and adIds, in that order, each set between
            // lil11lll.li1llI1ll pieces.
            String result = lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{}) + config + lil11lll.li1llI1ll(new byte[]{},
                    new byte[]{}) + positionType + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adIds
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if (cost > 1715240145568L) {
                System.out.println(cost
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
