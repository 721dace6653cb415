/*
 * The app-information contract that modules read from the registered plugin. Most methods are
 * abstract getters the host implements. The defaults at the end derive device facts and id rules
 * from DeviceInfo, AppManager and those getters. Overriding an abstract getter therefore also
 * changes every default built on it; for example, getPlatformType feeds both getModeType and
 * getServerMode, and getTagList feeds getFilterList.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.List;

/**
 * What the app tells its modules about itself (implemented by {@link AppInfoProvider}, found through
 * {@link PluginRegistry}).
 */
public interface AppApplication extends Loggable {

    int getAppVersionCode();

    int getChannelId();

    String getAppName();

    String getMetaDataValue();

    Application getApplicationContext();

    String getAppKey();

    String getAppSecret();

    String getPackageName();

    String getAppChannel();

    String getDeviceId();

    int getBuildType();

    String getUserAgentLabel();

    String getLoginToken();

    String getRegionCode();

    String getLanguageCode();

    String getProductName();

    String getCountryCode();

    String getAccessKey();

    String getFallbackId();

    String getAnalyticsId();

    /** A page address the host sets to replace the one composed from its key and channel. */
    String getAltKey();

    /** The same for the second page. */
    String getSecondaryKey();

    String getTrackingId();

    String getSessionId();

    String getInstallId();

    String getRefererCode();

    String getCampaignId();

    String getPushToken();

    Float getDensityScale();

    String getOsVersion();

    String getBrandName();

    String getModelName();

    String getCarrierName();

    String getNetworkType();

    String getScreenSize();

    String getLocaleTag();

    String getTimeZoneId();

    String getAdvertiserId();

    String getOaidValue();

    String getImei();

    String getMacAddress();

    String getSerialNumber();

    String getBootMark();

    long getCacheTimeout();

    String getUpdateUrl();

    String getLogUrl();

    String getApiHost();

    String getCdnHost();

    String getSocketHost();

    String getWebViewUrl();

    String getPrivacyUrl();

    String getAgreementUrl();

    String getPlaceholder();

    String getFeedbackUrl();

    String getShareUrl();

    String getPayUrl();

    String getThemeName();

    String getFontName();

    String getIconName();

    int getImageQuality();

    String getSplashImage();

    String getBannerImage();

    String getLaunchActivity();

    String getMainActivity();

    String getSettingsActivity();

    String getLoginActivity();

    String getCrashReportKey();

    String getUpdateChannel();

    JSONObject getExtraInfo();

    boolean isEnabled();

    String getChannel();

    int getSDKVersionCode();

    boolean isServiceMissing();

    void reportEvent(String event, JSONObject jsonObject);

    String getOaid();

    String getUserId();

    boolean isDebugEnabled();

    boolean isOverseas();

    String getSubChannel();

    int getPlatformType();

    void initSdk(Context context, String string);

    boolean isInitializing();

    boolean isDebug();

    String getDeviceToken();

    String getRegion();

    boolean isSecureMode();

    String getChannelCode();

    void onConfigReceived(JSONObject config);

    List<String> getTagList();

    String getSignature();

    String getAccountId();

    String getProductId();

    String getCurChannel();

    Class<? extends ContextHolder> getReceiverClass();

    boolean isAgreed();

    // The device facts the device-information collector reads through this plugin (from DeviceInfo).

    default int getModeType() {
        // Mode and server mode both return the platform type, so they differ only if an
        // implementer overrides one of them.
        return getPlatformType();
    }

    default boolean isTablet() {
        // Each device default reads the Application from AppManager at call time and keeps no
        // result, so repeated calls repeat DeviceInfo's work.
        return DeviceInfo.isTablet(AppManager.getApplication());
    }

    default String getScreenInfo() {
        return DeviceInfo.getScreenSize(AppManager.getApplication());
    }

    default String getAndroidId() {
        return DeviceInfo.getAndroidId(AppManager.getApplication());
    }

    default double[] getLocation() {
        return DeviceInfo.getLocation(AppManager.getApplication());
    }

    default String getSubscriberId() {
        return DeviceInfo.getSubscriberId2(AppManager.getApplication());
    }

    default String getUserAgent() {
        return DeviceInfo.getUserAgent();
    }

    default boolean isSecureSettingEnabled() {
        return DeviceInfo.isSecureSettingEnabledA(AppManager.getApplication());
    }

    default String getSDKVersionName() {
        // The version name comes from SdkInitializer, not from the host's own getters.
        return SdkInitializer.getVersionName();
    }

    default List<String> getFilterList() {
        return getTagList();
    }

    default int getServerMode() {
        return getPlatformType();
    }

    // The device-id rules DeviceInfo reads through this plugin.

    /** The device id the host set in the configuration, if any. */
    default String getPresetDeviceId() {
        // Delegates to getDeviceToken, so a host that returns a token there also presets the
        // device id.
        return getDeviceToken();
    }

    /** The key a debug device id is looked up under: the app's package. */
    default String getIdLookupKey() {
        // Delegates to getProductId, so the lookup key follows whatever the host returns there.
        return getProductId();
    }

    /** Device ids are not read before the privacy policy is agreed. */
    default boolean isAndroidIdDisabled() {
        // Evaluated on every call, so agreeing to the policy lifts the block at once, and a later
        // refusal restores it.
        return !AppManager.isPrivacyAgreed();
    }

    default boolean isImeiDisabled() {
        // Follows the same consent rule as the Android id, checked on each call.
        return !AppManager.isPrivacyAgreed();
    }

    /** Reports an event, under the name the billing manager uses. */
    default void trackEvent(String event, JSONObject data) {
        // Forwards to reportEvent unchanged, so both names reach the same implementation.
        reportEvent(event, data);
    }
}
