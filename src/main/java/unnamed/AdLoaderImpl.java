/*
 * Adapts the bidding-ad base class for one ad position. The constructor hands its context,
 * controller, position config, listener, session and channel id straight to the superclass.
 * Preparing a load only reports a message and then marks preparation finished, without requesting
 * an ad here. The bid token comes from the TTAdSdk ad manager, built from the slot description the
 * superclass supplies.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class AdLoaderImpl extends AbstractCsjBiddingAd {
    public AdLoaderImpl(
            Context context, AdBaseController controller, PositionConfigBean.PositionConfigItem mPositionConfigItem, AdListener2 listener, AdCallback3 adSession,String channelId) {
        super(context, controller, mPositionConfigItem, listener, adSession,channelId);
    }

    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        reportMessage(StringCipher.decode(new byte[]{},new byte[]{}));
        // Preparation is completed right after the report, so no ad request is issued before
        // finishPrepare runs.
        finishPrepare();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145298L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return;
    }

    @Override
    public void show(Activity activity) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145298L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The slot passed to the SDK comes from buildAdSlot in the superclass, and whatever token
        // the SDK produces is handed back unchanged.
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145298L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
