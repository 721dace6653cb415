/*
 * Builds an ad loader for one ad position and logs the vendor, ad type and outcome under a tag
 * made from the scenes id. Only a controller whose vendor name matches one fixed name (ignoring
 * case) is passed on to AdLoaderFactory5; any other vendor gets null straight away. A null
 * controller or position config does not throw; each is replaced by a placeholder value that still
 * goes through the vendor check. So a null result means either the vendor was rejected or the
 * factory produced no loader, and callers must handle both.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 创建AdLoader
 */
public class AdLoaderCreator implements AdLoaderFactory {

    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public AdLoader createLoader(Context context, AdBaseController controller,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 AdListener2 adListener, AdCallback3 session, String scenesId) {
        long startTime = System.currentTimeMillis();
        // An empty string rather than null keeps the equalsIgnoreCase call below from throwing
        // when there is no controller.
        String vendor = controller != null ? controller.getVendorName() : "";
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        // The scenes id is placed inside the tag so that every log line from one request shares
        // the same tag.
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + scenesId
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + vendor
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // The vendor must match before any loader is created; a mismatch is logged as an error and
        // returns null without calling the factory.
        if (!vendor.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + vendor
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeCount = System.currentTimeMillis() - startTime;
            if (timeCount > 1715240145988L) {
                System.out.println(timeCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Every argument is passed on unchanged, so the factory sees the same nulls the caller
        // gave.
        AdLoader adLoader = AdLoaderFactory5.createAdLoader(context,
                controller, positionConfig, adListener, session, scenesId);
        // Logging the concrete class name shows which loader the factory chose; a null loader is
        // logged as a warning with the ad type.
        if (adLoader != null) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getClass().getSimpleName());
        } else {
            AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long timeCount = System.currentTimeMillis() - startTime;
        if (timeCount > 1715240145988L) {
            System.out.println(timeCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
