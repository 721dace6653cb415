package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

public class AppInfoProvider implements AppInfoSource {

    private Application application;

    public AppInfoProvider(Application application) {
        this.application = application;
    }

    @Override
    public int getAppVersionCode() {
        return AppSettings.MAX_UPLOAD_BYTES;
    }

    @Override
    public int getChannelId() {
        return TrackingConstants.EventNames.eventIdBase;
    }

    @Override
    public String getAppName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMetaDataValue() {
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }

    @Override
    public String getAppKey() {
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
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getBuildType() {
        return AppSettings.DEFAULT_CHANNEL_ID;
    }

    @Override
    public String getUserAgentLabel() {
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
        return "";
    }

    @Override
    public String getMacAddress() {
        return "";
    }

    @Override
    public String getSerialNumber() {
        return null;
    }

    @Override
    public String getBootMark() {
        return "";
    }

    @Override
    public long getCacheTimeout() {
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
        return null;
    }

    @Override
    public String getUpdateChannel() {
        return null;
    }

    @Override
    public String getExtraInfo() {
        return "";
    }
}
