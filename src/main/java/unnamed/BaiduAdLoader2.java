/*
 * Plugs a Baidu loader into the shared feed ad source: the constructor passes every argument
 * unchanged to TTFeedAdSource, and showing an ad delegates to its internal show routine.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class BaiduAdLoader2 extends TTFeedAdSource {

    public BaiduAdLoader2(Context context, AdBaseController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 loadListener, AdCallback3 adRequest, String preAdType) {
        super(context, adController, positionConfigItem, loadListener, adRequest, preAdType);
    }

    @Override
    public void showAd(Activity activity) {
        showAdInternal(activity);
    }
}
