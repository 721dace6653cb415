/*
 * Chooses and builds an ad loader for one placement request. The vendor name from the request
 * controller and the ad type from the position config decide which class is created. Every
 * candidate gets the same six arguments, so the loader receives the context, controller, config,
 * listener, callback session and module name unchanged. Callers get null whenever no pairing
 * matches and must check for it.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory4 {
    public static AdLoader createLoader(Context context,
                                        AdBaseController request,
                                        PositionConfigBean.PositionConfigItem config,
                                        AdListener2 listener,
                                        AdCallback3 session,
                                        String moduleName) {

        AdLoader source = null;
        String vendor = request != null ? request.getVendorName() : "";
        // A null config gives -1, which matches no case, so the factory then returns null.
        int adType = config != null ? config.getAdType() : -1;

        // Only one vendor name is recognised here; for any other vendor the switch is skipped and
        // null is returned.
        if (vendor.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            // Nine ad types have a loader. Types 6 and 8, anything above 11, and anything below 1
            // fall through with none; for example adType 8 leaves source null.
            switch (adType) {
                case 1:
                    source = new KsRewardVideoAdImpl(context, request, config, listener, session, moduleName);
                    break;

                case 2:
                    source = new FullScreenVideoAdapter(context, request, config, listener, session, moduleName);
                    break;

                case 3:
                    source = new KsNativeAdLoader(context, request, config, listener, session, moduleName);
                    break;

                case 4:
                    source = new KsFeedAdAdapter(context, request, config, listener, session, moduleName);
                    break;

                case 5:
                    source = new KsDrawAdController(context, request, config, listener, session, moduleName);
                    break;

                case 7:
                    source = new KsSplashAdWrapper(context, request, config, listener, session, moduleName);
                    break;

                case 9:
                    source = new KsInterstitialAdImpl(context, request, config, listener, session, moduleName);
                    break;

                case 10:
                    source = new FullScreenVideoAdSource(context, request, config, listener, session, moduleName);
                    break;

                case 11:
                    source = new InteractionAd(context, request, config, listener, session, moduleName);
                    break;
            }
        }

        return source;
    }
}
