/*
 * Chooses and builds the ad loader for one ad slot. createLoader compares the controller's vendor
 * name with a single decoded value and, on a match, maps the config's numeric ad type to a loader
 * class. Every loader gets the same six constructor arguments. The method returns null when the
 * vendor does not match or the type has no case.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂类。
 */
public class AdLoaderFactory3 {

    public static AdLoader createLoader(Context context, AdBaseController adBook, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, AdCallback3 adSession, String placementId) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null inputs fall back to an empty vendor and type -1, so a missing controller or config
        // yields null rather than throwing here.
        String vendorAndType = adBook != null ? adBook.getVendorName() : "";
        int adTypeId = configItem != null ? configItem.getAdType() : -1;

        AdLoader adLoader = null;
        // Only this one vendor value leads to any loader; for any other vendor adLoader stays
        // null.
        if (vendorAndType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Types without a case, for example 1, 2, 4 or -1 from a null config, leave adLoader
            // null.
            switch (adTypeId) {
                case 13:
                    adLoader = new RewardVideoSource(context, adBook, configItem, listener, adSession, placementId);
                    break;
                case 3:
                    adLoader = new NativeExpressAdWrapper(context, adBook, configItem, listener, adSession, placementId);
                    break;
                case 11:
                    adLoader = new NativeAdLoader(context, adBook, configItem, listener, adSession, placementId);
                    break;
                case 6:
                    adLoader = new BaseAdSource(context, adBook, configItem, listener, adSession, placementId);
                    break;
                case 7:
                    adLoader = new GdtNativeAdAdapter(context, adBook, configItem, listener, adSession, placementId);
                    break;
                case 8:
                    adLoader = new TencentSplashAdapter(context, adBook, configItem, listener, adSession, placementId);
                    break;
                case 9:
                    adLoader = new InterstitialAdWrapper(context, adBook, configItem, listener, adSession, placementId);
                    break;
                case 10:
                    adLoader = new GdtBannerAdapter(context, adBook, configItem, listener, adSession, placementId);
                    break;
                case 12:
                    adLoader = new GdtInterstitialAdapter(context, adBook, configItem, listener, adSession, placementId);
                    break;
                case 22:
                    adLoader = new SplashAd2(context, adBook, configItem, listener, adSession, placementId);
                    break;
                case 23:
                    adLoader = new GdtInterstitialAd(context, adBook, configItem, listener, adSession, placementId);
                    break;
            }
        }
        // The time since entry is printed with a decoded suffix only when it exceeds the fixed
        // threshold; the returned loader does not depend on it.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145496L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
