/*
 * Process-wide singleton that lazily builds one SDK configuration from the first ad request it
 * receives and returns that same cached object afterwards. getConfig gathers values from
 * AppConstants3, device and channel helpers, restriction checks and app resources into a
 * SdkConfig2 builder. buildLogConfigs turns the request's option flags into the log categories to
 * enable. The cache is never cleared, so the request fields read on the first successful call
 * (mode, tag, extra and log options) stay fixed for the rest of the process.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

public class SdkConfigManager {

    /**
     * Takes the holder's instance, so both getInstance methods return the same object.
     */
    private static final SdkConfigManager INSTANCE = InstanceHolder.getInstance();

    /**
     * Null until a getConfig call completes its build, then kept for the life of the process.
     */
    private SdkConfig2 cachedConfig;

    private SdkConfigManager() {
    }

    /**
     * Holder idiom: the instance is created when this class is first initialized, which the JVM
     * does only once.
     */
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


    /**
     * Later calls ignore their adRequest and return the cached config, so a different request mode
     * or tag has no effect after the first build.
     */
    public SdkConfig2 getConfig(@NonNull AdRequest3 adRequest) {
        if (cachedConfig == null) {

            // identityState is 0 when the identity is blank, 2 when it is unset, and 1 otherwise.
            // restrictedChannel is 1 or 0. secondarySettingText18 receives the same value as
            // settingText18. The valueSupplier lambda queries the component manager each time it
            // is invoked, not once here.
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
                    .sourceLabel(DeviceInfoUtils.getSourceLabel())
                    .logConfigs(buildLogConfigs(adRequest.logOptions))
                    ;
            // Failures while setting the app id are ignored
            try {
               // Any Throwable, including errors, is swallowed here, so the build below runs
               // whether or not the app id was set.
               builder.meteorAppId(AppConstants3.settingText58);
           } catch (Throwable e) {
           }
            // This is the only assignment that fills the cache. If anything in the builder chain
            // above throws, the field stays null and the next call tries again.
            cachedConfig = builder.build();
        }

        return cachedConfig;
    }

    /**
     * A null options object yields only AD_LOAD and AD_SOURCE. Otherwise each true flag adds one
     * category in a fixed order, and all flags false gives an empty array. For example, options
     * with only animated and focusable set produce [AD_LOAD, AD_SOURCE], the same as null.
     */
    private LogConfigE[] buildLogConfigs(OptionFlags opt) {
        if (opt == null) {
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        }

        List<LogConfigE> configList = new ArrayList<>();

        if (opt.getVisible()) {
            configList.add(LogConfigE.USER_TAG);
        }
        if (opt.getCancelable()) {
            configList.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
         if (opt.getDimBackground()) {
            configList.add(LogConfigE.AD_STATIST_LOG);
        }
         if (opt.getFullscreen()) {
            configList.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
         if (opt.getAnimated()) {
            configList.add(LogConfigE.AD_LOAD);
        }
         if (opt.getShadow()) {
            configList.add(LogConfigE.HIGH_ECPM);
        }
         if (opt.getClipped()) {
            configList.add(LogConfigE.NET_REQUEST);
        }
         if (opt.getLightNavBar()) {
            configList.add(LogConfigE.INNER_SENSORS_DATA);
        }
         if (opt.getClickable()) {
            configList.add(LogConfigE.WIND_CONTROL);
        }
         if (opt.getTouchOutside()) {
            configList.add(LogConfigE.BEHAVIOR);
        }
         if (opt.getFocusable()) {
            configList.add(LogConfigE.AD_SOURCE);
        }
         if (opt.getKeepScreenOn()) {
            configList.add(LogConfigE.PUSH);
        }
         if (opt.getVibrate()) {
            configList.add(LogConfigE.AD_LOADER_INTERCEPT);
        }

        // Passing a zero-length array lets toArray allocate one of exactly the right size.
        return configList.toArray(new LogConfigE[0]);
    }

}
