/*
 * Provides a loader that never produces an ad: each load logs the retry flag, records a failure
 * message built from the vendor name and ad platform, and then reports failure through
 * onLoadFailed. The constructor captures the vendor name and platform once, and it puts a
 * FallbackProvider in place of a null controller, so getAdConfig returns that substitute rather
 * than null. The source type it reports is the error type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {

    /**
     * Vendor name taken from the controller, or an empty string when the constructor receives a
     * null controller.
     */
    public String sourceName;
    public String adPlatform;
    public AdBaseController adConfig;

    /**
     * positionConfigBean must be non-null because getAdPlatform is called on it without a check.
     * sourceName is read from the original argument before the fallback substitution, so a null
     * controller gives an empty name rather than the fallback's vendor name.
     */
    public PlatformAdLoader(Context context, AdBaseController adConfig, PositionConfigBean.PositionConfigItem positionConfigBean, AdListener2 adListener, AdCallback3 adCallback, String adKey) {
        super(context, adConfig, positionConfigBean, adListener, adCallback, adKey);
        this.sourceName = adConfig != null ? adConfig.getVendorName() : "";
        this.adPlatform = positionConfigBean.getAdPlatform();
        this.adConfig = adConfig == null ? new FallbackProvider() : adConfig;
    }

    @Override
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.ERROR;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145704L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return type;
    }

    @Override
    public void doLoad() {
        long startTime = System.currentTimeMillis();
        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + allowRetry);
        setFailMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + allowRetry + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The fail message is set first so that it is already in place when the failure is
        // reported synchronously from within doLoad.
        onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145704L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityStart(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145704L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the controller the constructor stored, which is the FallbackProvider when none was
     * passed in.
     */
    @Override
    public AdBaseController getAdConfig() {
        long startTime = System.currentTimeMillis();
        AdBaseController config = this.adConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145704L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return config;
    }
}
