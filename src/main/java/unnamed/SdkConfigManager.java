package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

public class SdkConfigManager {

    private static final SdkConfigManager INSTANCE = InstanceHolder.getInstance();

    private SdkConfig2 cachedConfig;

    private SdkConfigManager() {
    }

    public static class InstanceHolder {
        private static final SdkConfigManager INSTANCE = new SdkConfigManager();

        private InstanceHolder() {
        }

        public static SdkConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static SdkConfigManager getInstance() {
        return INSTANCE;
    }


    public SdkConfig2 getConfig(@NonNull AdRequest3 adRequest) {
        if (cachedConfig == null) {

            SdkConfig2.SdkConfigBuilder builder = new SdkConfig2.SdkConfigBuilder()
                    .requestMode(adRequest.requestMode)

                    .identityState(DeviceInfoBuilder.isIdentityBlank() ? 0 : (DeviceInfoBuilder.isIdentityUnset() ? 2 : 1))
                    .settingText12(AppConstants3.settingText12)
                    .settingText17(AppConstants3.settingText17)
                    .settingText18(AppConstants3.settingText18)
                    .secondarySettingText18(AppConstants3.settingText18)
                    .presetText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .settingText33(AppConstants3.settingText33)
                    .channel(ChannelUtils.getChannel(AppHelper.getApplication()))
                    .settingText56(AppConstants3.settingText56)
                    .settingInt03(AppConstants3.settingInt03)
                    .settingInt01(AppConstants3.settingInt01)
                    .appName(AppHelper.getApplication().getResources().getString(R.string.app_name))

                    .valueSupplier(() -> ComponentManager.Companion.getInstance().getComponent().getValue())
                    .settingText01(AppConstants3.settingText01)
                    .settingText38(AppConstants3.settingText38)
                    .settingText39(AppConstants3.settingText39)
                    .settingText40(AppConstants3.settingText40)
                    .settingText45(AppConstants3.settingText45)
                    .settingText46(AppConstants3.settingText46)
                    .settingText51(AppConstants3.settingText51)
                    .settingText28(AppConstants3.settingText28)

                    .metaDataValue(com.blankj.utilcode.util.MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .settingText52(AppConstants3.settingText52)

                    .presetLabel(StringDecoder.decode(new byte[]{}, new byte[]{}))

                    .requestTag(adRequest.requestTag)
                    .debugMode(DebugConfig.isDebug())

                    .enabled(true)
                    .eventReporterClass(EventReporter.class)

                    .allowedPackage(RestrictionChecker.isAllowedPackage())
                    .restrictedChannel(RestrictionChecker.isRestrictedChannel() ? 1 : 0)
                    .auxiliaryFlag(0)
                    .allowedPackages(RestrictionChecker.getAllowedPackages())

                    .adListener(new DefaultAdListener())
                    .requestExtra(adRequest.requestExtra)
                    .installSource(DeviceInfoUtils.getInstallSource(AppHelper.getApplication()))
                    .sourceLabel(PackageCheckUtil.getSourceLabel())
                    .logConfigs(buildLogConfigs(adRequest.logOptions))
                    ;
            // Failures while setting the app id are ignored
            try {
               builder.meteorAppId(AppConstants3.settingText58);
           } catch (Throwable e) {
           }
            cachedConfig = builder.build();
        }

        return cachedConfig;
    }

    private LogConfigE[] buildLogConfigs(OptionFlags opt) {
        if (opt == null) {
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        }

        List<LogConfigE> configList = new ArrayList<>();

        if (opt.isVisible()) {
            configList.add(LogConfigE.USER_TAG);
        }
        if (opt.isCancelable()) {
            configList.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
         if (opt.isDimBackground()) {
            configList.add(LogConfigE.AD_STATIST_LOG);
        }
         if (opt.isFullscreen()) {
            configList.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
         if (opt.isAnimated()) {
            configList.add(LogConfigE.AD_LOAD);
        }
         if (opt.isShadow()) {
            configList.add(LogConfigE.HIGH_ECPM);
        }
         if (opt.isClipped()) {
            configList.add(LogConfigE.NET_REQUEST);
        }
         if (opt.isLightStatusBar()) {
            configList.add(LogConfigE.INNER_SENSORS_DATA);
        }
         if (opt.isWindControl()) {
            configList.add(LogConfigE.WIND_CONTROL);
        }
         if (opt.isTouchOutside()) {
            configList.add(LogConfigE.BEHAVIOR);
        }
         if (opt.isFocusable()) {
            configList.add(LogConfigE.AD_SOURCE);
        }
         if (opt.isKeepScreenOn()) {
            configList.add(LogConfigE.PUSH);
        }
         if (opt.isVibrate()) {
            configList.add(LogConfigE.AD_LOADER_INTERCEPT);
        }

        return configList.toArray(new LogConfigE[0]);
    }

}
