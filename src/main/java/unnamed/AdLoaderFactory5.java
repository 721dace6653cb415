/*
 * Builds the ad loader for one ad placement from the vendor name on the controller and the ad type
 * in the position config. Only when the vendor name equals one decoded constant is the ad type
 * mapped to a concrete loader class. Each loader is built with the same six arguments, passed
 * through unchanged. Any other vendor, or a type with no case, yields null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory5 {
    /**
     * Returns null rather than throwing when no loader fits, so callers must null-check the
     * result; proxy and positionConfigItem may both be null.
     */
    public static AdLoader createAdLoader(final Context context, final AdBaseController proxy, final PositionConfigBean.PositionConfigItem positionConfigItem, final AdListener2 adListener, final AdCallback3 session, final String s) {
        final long currentTimeMillis = System.currentTimeMillis();
        String vendorName;
        // A null proxy becomes an empty vendor name, so the equals call below always has a
        // non-null receiver.
        if (proxy != null) {
            vendorName = proxy.getVendorName();
        } else {
            vendorName = "";
        }
        // -1 marks a missing config and matches no case, so a null positionConfigItem always ends
        // with a null loader, whichever vendor branch runs.
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        AdLoader adLoader;
        // Only the one supported vendor gets a loader; the ad type picks which one
        if (vendorName.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
            // Some types share a loader class: 6 and 11 both build the reward video source, and 4
            // and 12 both build the native feed loader, while 3 and 13 use two different feed ad
            // classes; type 1 or below and anything above 15 reach default.
            switch (adType) {
                case 2:
                    adLoader = new BaiduSplashAdapter(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 3:
                    adLoader = new BaiduFeedAd2(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 4:
                    adLoader = new BaiduNativeFeedLoader(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 5:
                    adLoader = new BaiduNativeFeedAd(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 6:
                    adLoader = new RewardVideoAdSource(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 7:
                    adLoader = new BaiduAdLoader(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 8:
                    adLoader = new NativeFeedAdLoader(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 9:
                    adLoader = new BaiduExpressFeedAd(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 10:
                    adLoader = new BaiduExpressInterstitial(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 11:
                    adLoader = new RewardVideoAdSource(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 12:
                    adLoader = new BaiduNativeFeedLoader(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 13:
                    adLoader = new BaiduFeedAd(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 14:
                    adLoader = new BaiduFullScreenVideoAd(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                case 15:
                    adLoader = new SplashAd3(context, proxy, positionConfigItem, adListener, session, s);
                    break;
                default:
                    adLoader = null;
                    break;
            }
        } else {
            // For any other vendor the ad type is never examined.
            adLoader = null;
        }
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // The loader is only constructed here; no method on it is called before it is returned.
        return adLoader;
    }
}
