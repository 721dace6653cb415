/*
 * Builds an AdLoader for one ad position only when the controller's vendor matches a decoded
 * vendor name, and hands the construction to AdLoaderFactory3. It reads the vendor name and ad
 * type with null-safe defaults and logs them under a tag built around adPosId. Other vendors are
 * rejected with an error log and a null return; otherwise it logs whether the delegate produced a
 * loader. Callers must handle a null result from either path.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PrimaryAdLoaderFactory implements AdLoaderFactory {

    @Override
    public AdLoader createLoader(Context context,
                           AdBaseController adBaseController,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           AdListener2 adListener2,
                           AdCallback3 adSession,
                           String adPosId) {
        long startTime = System.currentTimeMillis();
        // A null controller yields an empty vendor name, so the equalsIgnoreCase call below cannot
        // throw. A null config item yields adType -1, which is then what the info and warn logs
        // show.
        String vendorName = adBaseController != null ? adBaseController.getVendorName() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        final String tag = StringDecoder.decode(new byte[] {}, new byte[] {}) + adPosId
            + StringDecoder.decode(new byte[] {}, new byte[] {});
        AppLog.info(tag, StringDecoder.decode(new byte[] {}, new byte[] {}) + vendorName
            + StringDecoder.decode(new byte[] {}, new byte[] {}) + adType);
        if (!vendorName.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            AppLog.error(tag, StringDecoder.decode(new byte[] {}, new byte[] {}) + vendorName
                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145481L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        AdLoader adLoader = AdLoaderFactory3.createLoader(context, adBaseController,
            positionConfigItem, adListener2,
            adSession, adPosId);
        // A null from AdLoaderFactory3 is only logged as a warning with the ad type, and it is
        // passed back to the caller unchanged.
        if (adLoader != null) {
            AppLog.info(tag, StringDecoder.decode(new byte[] {}, new byte[] {})
                + adLoader.getClass().getSimpleName());
        } else {
            AppLog.warn(tag, StringDecoder.decode(new byte[] {}, new byte[] {}) + adType
                + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145481L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adLoader;
    }
}
