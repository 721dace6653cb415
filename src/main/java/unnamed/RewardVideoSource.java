/*
 * Ad source that passes every constructor argument unchanged to BaseAdSource and reports its type
 * as AdSourceType.REWARD_VIDEO; all other behaviour comes from the base class.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoSource extends BaseAdSource {

    public RewardVideoSource(Context context, AdBaseController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdCallback3 adSession, String asId) {
        super(context, adController, positionConfigItem, adListener, adSession, asId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // A fixed constant, so the type never depends on the configuration item or session passed
        // in.
        final AdSourceType result = AdSourceType.REWARD_VIDEO;
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240145487L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }
}
