/*
 * Answers a broad set of app, device and configuration queries for consumers of AppInfoSource.
 * Most answers come from static AppManager accessors, its preferences and app config,
 * PrivacyPolicyManager and AdPositionCache, and the rest are fixed values such as empty strings,
 * null, 600000 or 100. Only getApplicationContext uses the Application passed to the constructor,
 * while setApplication forwards to ApplicationHolder. Several getters dereference
 * AppManager.getAppConfig() directly, so the app config must be set before they are called;
 * getUserId and getDeviceToken instead return null when it is absent. Events and remote config
 * entries are forwarded to EventReporter3.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;
import android.content.Context;
import java.util.List;
import org.json.JSONObject;

public class AppInfoProvider extends ApplicationHolder implements AppInfoSource, AppApplication {

    /**
     * Set once by the constructor and read only by getApplicationContext; setApplication does not
     * change it.
     */
    private Application application;

    public AppInfoProvider(Application application) {
        this.application = application;
    }

    @Override
    public int getAppVersionCode() {
        long time = System.currentTimeMillis();
        // The context comes from AppManager, not from the application field of this instance.
        Context context = AppManager.getApplication();
        // In debug builds a configured version code overrides the installed one
        if (this.isDebug()) {
            // The configured value is parsed as an int, so a non-numeric string throws
            // NumberFormatException out of this method. For example, "42" returns 42, while "0" or
            // a negative value falls through to the installed version code.
            String configured = ReflectBridge.readConfigString();
            if (configured != null && Integer.parseInt(configured) > 0) {
                int result = Integer.parseInt(configured);
                long cost = System.currentTimeMillis() - time;
                if (cost > 1715240145821L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        // Reads the version code of the app's own package through AppUtils3; this is the path in
        // non-debug mode and whenever no positive configured value exists.
        int versionCode = AppUtils3.getVersionCode(context, context.getPackageName());
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    @Override
    public int getChannelId() {
        long time = System.currentTimeMillis();
        String channelId = AppManager.getAppConfig().getChannelId();
        // TextUtils.isEmpty treats null and "" alike, so either gives 0. Any other value must
        // parse as an int, so "12" gives 12, while "abc" throws NumberFormatException to the
        // caller.
        int result = TextUtils.isEmpty(channelId) ? 0 : Integer.parseInt(channelId);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppName() {
        long time = System.currentTimeMillis();
        // Requires AppManager.getPreferences() to be non-null; the name is read from the
        // preferences object as is.
        String result = AppManager.getPreferences().getAppName();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getMetaDataValue() {
        // Reads an application-level manifest meta-data entry through MetaDataUtils, keyed by a
        // name from StringDecoder.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }

    @Override
    public String getAppKey() {
        // Returns a constant from StringDecoder; the key, secret, package, channel, token, region,
        // language, product, country, access key and fallback id getters follow the same pattern.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getPackageName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppChannel() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceId() {
        long time = System.currentTimeMillis();
        // The result is whatever AppManager.getAppVersion returns for the application context;
        // nothing is derived here.
        String result = AppManager.getAppVersion(AppManager.getApplication());
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getBuildType() {
        // Returns the shared constant AppSettings.DEFAULT_CHANNEL_ID rather than a value of its
        // own.
        return AppSettings.DEFAULT_CHANNEL_ID;
    }

    @Override
    public String getUserAgentLabel() {
        // The check is made on an empty literal, which TextUtils.isEmpty reports as empty, so the
        // result is getFallbackId().
        boolean empty = TextUtils.isEmpty("");
        if (empty) {
            return getFallbackId();
        }
        return "";
    }

    @Override
    public String getLoginToken() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getRegionCode() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getLanguageCode() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getProductName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getCountryCode() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAccessKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFallbackId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAnalyticsId() {
        return "";
    }

    @Override
    public String getAltKey() {
        return "";
    }

    @Override
    public String getSecondaryKey() {
        return "";
    }

    @Override
    public String getTrackingId() {
        return "";
    }

    @Override
    public String getSessionId() {
        return "";
    }

    @Override
    public String getInstallId() {
        return "";
    }

    @Override
    public String getRefererCode() {
        return "";
    }

    @Override
    public String getCampaignId() {
        return "";
    }

    @Override
    public String getPushToken() {
        return "";
    }

    @Override
    public Float getDensityScale() {
        // Returns a boxed null, so a caller that unboxes this Float to a float gets a
        // NullPointerException unless it checks first.
        return null;
    }

    @Override
    public String getOsVersion() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getModelName() {
        return "";
    }

    @Override
    public String getCarrierName() {
        return "";
    }

    @Override
    public String getNetworkType() {
        return "";
    }

    @Override
    public String getScreenSize() {
        return "";
    }

    @Override
    public String getLocaleTag() {
        return "";
    }

    @Override
    public String getTimeZoneId() {
        return "";
    }

    @Override
    public String getAdvertiserId() {
        return "";
    }

    @Override
    public String getOaidValue() {
        return "";
    }

    @Override
    public String getImei() {
        long time = System.currentTimeMillis();
        // The value comes from AppManager.getDeviceModel(); no device identifier is read here.
        String result = AppManager.getDeviceModel();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getMacAddress() {
        return "";
    }

    @Override
    public String getSerialNumber() {
        // Returns null, unlike most neighbouring getters, which return an empty string; callers
        // must null-check before using it.
        return null;
    }

    @Override
    public String getBootMark() {
        return "";
    }

    @Override
    public long getCacheTimeout() {
        // 600000 ms, which is ten minutes.
        return 600000L;
    }

    @Override
    public String getUpdateUrl() {
        return "";
    }

    @Override
    public String getLogUrl() {
        return "";
    }

    @Override
    public String getApiHost() {
        return "";
    }

    @Override
    public String getCdnHost() {
        return "";
    }

    @Override
    public String getSocketHost() {
        return "";
    }

    @Override
    public String getWebViewUrl() {
        return "";
    }

    @Override
    public String getPrivacyUrl() {
        return "";
    }

    @Override
    public String getAgreementUrl() {
        return "";
    }

    @Override
    public String getPlaceholder() {
        return "";
    }

    @Override
    public String getFeedbackUrl() {
        return "";
    }

    @Override
    public String getShareUrl() {
        return "";
    }

    @Override
    public String getPayUrl() {
        return "";
    }

    @Override
    public String getThemeName() {
        return "";
    }

    @Override
    public String getFontName() {
        return "";
    }

    @Override
    public String getIconName() {
        return "";
    }

    @Override
    public int getImageQuality() {
        return 100;
    }

    @Override
    public String getSplashImage() {
        return "";
    }

    @Override
    public String getBannerImage() {
        return "";
    }

    @Override
    public String getLaunchActivity() {
        return "";
    }

    @Override
    public String getMainActivity() {
        return "";
    }

    @Override
    public String getSettingsActivity() {
        return "";
    }

    @Override
    public String getLoginActivity() {
        return "";
    }

    @Override
    public String getCrashReportKey() {
        // Returns null, as does getUpdateChannel below, so callers cannot rely on a non-null
        // string from these two.
        return null;
    }

    @Override
    public String getUpdateChannel() {
        return null;
    }

    @Override
    public JSONObject getExtraInfo() {
        long time = System.currentTimeMillis();
        // Passes AppManager.getExtraInfo() through without changing it.
        JSONObject result = AppManager.getExtraInfo();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        long time = System.currentTimeMillis();
        // Enabled means the privacy policy has been agreed, as reported by the
        // PrivacyPolicyManager singleton.
        boolean result = PrivacyPolicyManager.getInstance().isPrivacyAgreed();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getChannel() {
        long time = System.currentTimeMillis();
        String result = AppManager.getPreferences().getChannel();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getSDKVersionCode() {
        long time = System.currentTimeMillis();
        // A fixed value of 30042; nothing is read at run time.
        int result = 30042;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isServiceMissing() {
        long time = System.currentTimeMillis();
        // True while AppManager has no app config. In that state, the getters that call
        // getAppConfig() without a check, such as getChannelId, isDebugEnabled, getRegion,
        // getAccountId and getReceiverClass, throw NullPointerException.
        boolean result = AppManager.getAppConfig() == null;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void reportEvent(String event, JSONObject jsonObject) {
        long time = System.currentTimeMillis();
        // Hands the event name and JSON payload unchanged to EventReporter3.sendJson2.
        EventReporter3.sendJson2(event, jsonObject);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getOaid() {
        long time = System.currentTimeMillis();
        // The result is AppManager.getChannelCode().
        String result = AppManager.getChannelCode();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getUserId() {
        long time = System.currentTimeMillis();
        // getAppConfig() is called twice; a missing config yields null instead of an exception.
        String result = AppManager.getAppConfig() != null ? AppManager.getAppConfig().getUserId() : null;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isDebugEnabled() {
        long time = System.currentTimeMillis();
        // Throws NullPointerException when the app config is unset; isServiceMissing reports that
        // state.
        boolean result = AppManager.getAppConfig().isDebugEnabled();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isOverseas() {
        long time = System.currentTimeMillis();
        // Uses AppManager.isPrivacyAgreed(), a different source from the PrivacyPolicyManager
        // check in isEnabled.
        boolean result = AppManager.isPrivacyAgreed();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getSubChannel() {
        long time = System.currentTimeMillis();
        String result = "";
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getPlatformType() {
        long time = System.currentTimeMillis();
        // The result is AppManager.getAppMode().
        int result = AppManager.getAppMode();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void initSdk(Context context, String string) {
        long time = System.currentTimeMillis();
        // Forwards both arguments to IntentExtrasHelper.dispatchPayload; nothing else is set up
        // here.
        IntentExtrasHelper.dispatchPayload(context, string);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isInitializing() {
        long time = System.currentTimeMillis();
        boolean result = AppManager.isInitializing();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setApplication(Application application) {
        long time = System.currentTimeMillis();
        // Stores the application in ApplicationHolder, not in this class's own field, so
        // getApplicationContext keeps returning the constructor argument.
        super.setApplication(application);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isDebug() {
        long time = System.currentTimeMillis();
        // getAppVersionCode reads this to decide whether a configured version code may override
        // the installed one.
        boolean result = AppManager.isDebugMode();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getDeviceToken() {
        long time = System.currentTimeMillis();
        // Returns null when the app config is absent, the same as getUserId.
        String result = AppManager.getAppConfig() != null ? AppManager.getAppConfig().getDeviceToken() : null;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getRegion() {
        long time = System.currentTimeMillis();
        // Needs a non-null app config, or it throws NullPointerException.
        String result = AppManager.getAppConfig().getRegion();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSecureMode() {
        long time = System.currentTimeMillis();
        // The result is AppManager.isNormalMode().
        boolean result = AppManager.isNormalMode();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getChannelCode() {
        long time = System.currentTimeMillis();
        // The result is AppManager.getUserAgent().
        String result = AppManager.getUserAgent();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onConfigReceived(JSONObject config) {
        long time = System.currentTimeMillis();
        // config must be non-null. The settings type is a fixed string, and the key and value are
        // copied from two entries of config. optString returns an empty string for a missing
        // entry, so a config without them is still reported, just with empty fields.
        SdkSettings settings = new SdkSettings();
        settings.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        settings.key = key;
        settings.value = value;
        EventReporter3.sendBeanReport(settings);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getTagList() {
        long time = System.currentTimeMillis();
        List<String> tags = null;
        // When no ad strategy is cached, tags stays null and only a debug line is logged, so
        // callers must handle a null list.
        AdStrategyConfig2 strategyConfig = AdPositionCache.loadAdConfig();
        if (strategyConfig == null) {
            AppLog.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            tags = strategyConfig.filterEventList;
            // The log line is a fixed prefix followed by the tags as rendered by joinList.
            AppLog.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.joinList(tags));
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tags;
    }

    /**
     * Builds a log string from a fixed prefix, then each element followed by a separator, then a
     * suffix. A null or empty list yields just the prefix and suffix. For [a, b] the order is
     * prefix, a, separator, b, separator, suffix, so the last element is also followed by a
     * separator.
     */
    private String joinList(List<?> list) {
        long time = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (list != null && list.size() > 0) {
            for (Object item : list) {
                builder.append(item);
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String string = builder.toString();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public String getSignature() {
        long time = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAccountId() {
        long time = System.currentTimeMillis();
        // Needs a non-null app config, like getRegion.
        String result = AppManager.getAppConfig().getAccountId();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getProductId() {
        long time = System.currentTimeMillis();
        // The result is AppManager.getProductId().
        String result = AppManager.getProductId();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getCurChannel() {
        long time = System.currentTimeMillis();
        // Requires AppManager.getPreferences() to be non-null.
        String result = AppManager.getPreferences().getCurChannel();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145820L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Class<? extends ContextHolder> getReceiverClass() {
        long time = System.currentTimeMillis();
        // Needs a non-null app config; the class comes directly from the config.
        Class<? extends ContextHolder> result = AppManager.getAppConfig().getReceiverClass();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isAgreed() {
        long time = System.currentTimeMillis();
        // Starts true and becomes false unless a cached strategy exists with uploadMarkStatus
        // exactly 1. For example, status 0 or 2, or no cached strategy, gives false.
        boolean result = true;
        AdStrategyConfig2 strategyConfig = AdPositionCache.loadAdConfig();
        if (strategyConfig == null) {
            AppLog.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Picks one of two labels, and only the debug log uses it; the result is decided by
            // the check below.
            String uploadStatus = strategyConfig.uploadMarkStatus == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + uploadStatus);
        }
        if (strategyConfig == null || strategyConfig.uploadMarkStatus != 1) {
            result = false;
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240145821L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
