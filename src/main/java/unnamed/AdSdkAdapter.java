/*
 * Adapts the KsAdSDK ad library to the AdBaseController contract. The controller asks canHandle
 * which ad types it serves. onInitialize reads ids and keys from SdkConfig2, builds a KsAdSDK
 * SdkConfig, starts the library, and calls markReady only after init. logStatus passes the enabled
 * flag both to the base class and into KsAdSDK's personal recommendation setting. A
 * KsCustomController created during init supplies device identifiers from DeviceInfo and the app
 * preferences while denying phone state, installed package and OAID access. Every method brackets
 * its work with two millisecond clock reads and prints the elapsed time only when it exceeds a
 * fixed constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

/** 快手广告SDK适配器 */
public class AdSdkAdapter extends AdBaseController {

    @Override
    public boolean canHandle(int adType) {
        // The start and end reads bracket the work, and the difference x is compared with a fixed
        // constant, so the print runs only for a larger gap. For example, a 3 ms call returns
        // result without printing.
        long s = System.currentTimeMillis();
        // Only types 1 and 2 are accepted, so any other value, including 0 or a negative one,
        // yields false.
        boolean result = adType == 1
                || adType == 2;
        long e = System.currentTimeMillis();
        long x = e - s;
        if (x > 1715240145437L)

        {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getVendorName() {
        long s = System.currentTimeMillis();

        // The vendor name is produced by StringDecoder on each call rather than held in a field.
        String s2 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long e = System.currentTimeMillis();
        long x = e - s;
        if (x > 1715240145437L)

        {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s2;
    }

    @Override
    public boolean isCompatible(int adType) {
        long s = System.currentTimeMillis();

        long e = System.currentTimeMillis();
        long x = e - s;
        if (x > 1715240145437L)

        {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false for every adType, independent of canHandle, so types 1 and 2 are still
        // reported as not compatible.
        return false;
    }

    @Override
    public void logStatus(boolean enabled) {
        long s = System.currentTimeMillis();
        // The base class receives the flag first, and then KsAdSDK is told whether personalised
        // recommendation is allowed, so both follow the same value.
        super.logStatus(enabled);
        KsAdSDK.setPersonalRecommend(enabled);
        long e = System.currentTimeMillis();
        long x = e - s;
        if (x > 1715240145437L)

        {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInitialize(Context context, SdkConfig2 config) {
        long s = System.currentTimeMillis();
        String tag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // 获取关键参数
        String appName = config.getAppName();
        // The key comes from getBackupTitle and may be null, in which case it is replaced with an
        // empty string when passed to the builder.
        String appKey = config.getBackupTitle();
        String appWebKey = config.getAppWebKey();

        // 尝试多种方式获取appId
        if (TextUtils.isEmpty(appName)) {
            // When the configured name is empty, the first entry of the list looked up by tag
            // becomes the id. A null or empty list leaves it empty.
            List<String> candidates = config.getSourceList(tag);
            if (candidates != null && !candidates.isEmpty()) {
                appName = candidates.get(0);
            }
        }

        // If the id is still empty after the fallback, an error is logged and the method returns
        // before KsAdSDK.init and markReady, so the adapter is not marked ready.
        if (TextUtils.isEmpty(appName)) {
            AppLog.error(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long e = System.currentTimeMillis();
            long x = e - s;
            if (x > 1715240145437L)

            {
                System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // appName serves as the KsAdSDK appId, while the display name comes from
        // getShareTitleResolved. The debug flag follows isAppKeyEnabled, and notifications are
        // always shown.
        KsAdSDK.init(
                context,
                new SdkConfig.Builder()
                        .appId(appName)
                        .appName(config.getShareTitleResolved())
                        .showNotification(true)
                        .debug(config.isAppKeyEnabled())
                        .appKey(appKey != null ? appKey : "")
                        .appWebKey(appWebKey != null ? appWebKey : "")
                        .customController(new KsCustomController() {
                            @Override
                            public String getImei() {
                                long s = System.currentTimeMillis();
                                // Identifiers are read through the captured context each time the
                                // SDK asks, rather than cached at init.
                                String s2 = DeviceInfo.getImei(context);
                                long e = System.currentTimeMillis();
                                long x = e - s;
                                if (x > 1715240145437L)

                                {
                                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return s2;
                            }

                            @Override
                            public String getOaid() {
                                long s = System.currentTimeMillis();
                                // The OAID comes from the app-wide preferences object returned by
                                // AppManager.
                                String s2 = AppManager.getPreferences().getOaid();
                                long e = System.currentTimeMillis();
                                long x = e - s;
                                if (x > 1715240145437L)

                                {
                                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return s2;
                            }

                            @Override
                            public String getAndroidId() {
                                long s = System.currentTimeMillis();
                                String s2 = DeviceInfo.getAndroidId(context);
                                long e = System.currentTimeMillis();
                                long x = e - s;
                                if (x > 1715240145437L)

                                {
                                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return s2;
                            }

                            @Override
                            public boolean canUsePhoneState() {
                                long s = System.currentTimeMillis();

                                long e = System.currentTimeMillis();
                                long x = e - s;
                                if (x > 1715240145437L)

                                {
                                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // Returning false tells KsAdSDK it may not read phone state. The
                                // two overrides below deny installed package listing and OAID use
                                // the same way.
                                return false;
                            }

                            @Override
                            public boolean canReadInstalledPackages() {
                                long s = System.currentTimeMillis();

                                long e = System.currentTimeMillis();
                                long x = e - s;
                                if (x > 1715240145437L)

                                {
                                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return false;
                            }

                            @Override
                            public boolean canUseOaid() {
                                long s = System.currentTimeMillis();

                                long e = System.currentTimeMillis();
                                long x = e - s;
                                if (x > 1715240145437L)

                                {
                                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return false;
                            }
                        })
                        .build()
        );
        // Marks the adapter ready only once init has returned. The empty-id path above returns
        // before reaching this call.
        markReady();
        long e = System.currentTimeMillis();
        long x = e - s;
        if (x > 1715240145437L)

        {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
