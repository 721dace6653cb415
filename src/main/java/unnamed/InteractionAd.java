/*
 * An ad loader that takes all of its construction and loading from KsNativeAdLoader, reports its
 * source type as INTERACTION, and binds an Activity through the inherited attachActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class InteractionAd extends KsNativeAdLoader {
    public InteractionAd(Context context1, AdBaseController controller, PositionConfigBean.PositionConfigItem entity, AdListener2 listener1, AdCallback3 session1, String slotIdentity) {
        super(context1, controller, entity, listener1, session1, slotIdentity);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // A fixed constant, so every instance reports the same type whatever config item it was
        // built from.
        AdSourceType returnFromINTERACTION = AdSourceType.INTERACTION;
        long endTime = System.currentTimeMillis();
        long executTime = endTime - startTime;
        if(executTime > 1715240145442l){
            System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
        }
        return returnFromINTERACTION;
    }

    @Override
    public void bindActivity(Activity activity1) {
        long startTime = System.currentTimeMillis();
        // Hands the Activity to the inherited attachActivity and adds nothing else.
        attachActivity(activity1);
        long endTime = System.currentTimeMillis();
        long executTime = endTime - startTime;
        if(executTime > 1715240145442l){
            System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
        }
    }
}
