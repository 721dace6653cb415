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
}
