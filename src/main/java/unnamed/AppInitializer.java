/*
 * Runs the app's startup sequence: storage, analytics, push logging, ad, session and tracking
 * services, mostly through service objects from ComponentManager. onStartup does the early setup.
 * initWithConfig stores the AdRequest3 config, pre-initialises the ad service and may go straight
 * into the full tracking setup. start runs that same setup later if it has not run yet. The shared
 * static started flag makes sure the full setup runs only once. It also means trackAppLaunch can
 * rely on mainConfig having been stored by initWithConfig.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInitializer {

    /**
     * Set from the lazy holder, so getInstance and InstanceHolder.getInstance return the same
     * object.
     */
    private static final AppInitializer instance = InstanceHolder.getInstance();
    private final Application application;
    /**
     * Static and shared by both initSensorsData entry points, start and initWithConfig, so the
     * full setup runs at most once per process.
     */
    private static boolean started = false;

    /**
     * Supplied by initWithConfig; both the ad preInit and init calls set its targetClass, so it
     * must be non-null before either runs.
     */
    private AdRequest3 mainConfig;

    private void initAnalytics() {
        UMConfigure.setLogEnabled(DebugConfig.isDebugMode());
        // The Umeng app key is read from manifest metadata, and the channel from ChannelUtils;
        // preInit only pre-registers, and full init happens later in initUmengSdk.
        String umengAppId = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelUtils.getChannel(application));
        UMConfigure.preInit(application, umengAppId, channel);
        //开启页面采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        StatsReporter2.getInstance(application).reportDeviceInfo();
    }

    private AppInitializer() {
        application = AppContextHolder.getApplication();
    }

    private void initSensorsData() {
        trackAppLaunch();
        // Order matters here: trackAppLaunch sends the launch event and initialises ads before
        // Umeng init and the service calls below.
        initUmengSdk();
        // User activity is reported only for a logged-in user (non-empty token) whose stored
        // settings are not expired.
        if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getAppService().getUserToken()) && !AppSettings2.getInstance().isExpired()) {
            ComponentManager.Companion.getInstance().getLaunchService().reportUserActive();
        }
        ComponentManager.Companion.getInstance().getLaunchService().openApp();
        ComponentManager.Companion.getInstance().getInitService().init();
        String deviceId = DeviceInfoBuilder.resolveDeviceId(AppContextHolder.getApplication());
        // The SensorsData distinct id is the application id, a decoded separator and the device id
        // joined together; start sets the same id again after enabling collection.
        SensorsDataAPI.sharedInstance().identify(AppConstants3.APPLICATION_ID + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        //扩展信息
        try {
            // Any failure while building or uploading the profile is caught, so the extra-service
            // initialisation below still runs.
            JSONObject properties = new JSONObject();
            // Also guards charAt on an empty id. For example, device id "x9F" takes last char 'F',
            // lowercased to 'f', which is then passed to CodeUtils.
            if (!TextUtils.isEmpty(deviceId)) {
                char charValue = deviceId.charAt(deviceId.length() - 1);
                char lowerCase = Character.toLowerCase(charValue);
                int toValue = CodeUtils.charValue(lowerCase);
                int computeCode = CodeUtils.computeCode(deviceId);
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lowerCase);
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toValue);
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), computeCode);
            }
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            SensorsTracker.uploadProfile(properties, true);
        } catch (Exception e) {

        }
        ComponentManager.Companion.getInstance().getExtraService().initialize(application);
        OverScroller overScroller = new OverScroller(AppContextHolder.getApplication());
    }

    private void initPushService() {
        PushConfig pushConfig = PushConfig.builder()
                .setFlag(false)
                .setTimeout(0)
                .setRetry(7)
                .setKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // Push library logging is switched on only in debug builds; isEnabled ignores the level
        // and tag.
        LogHelper.setCallback(new PushCallback(pushConfig) {
            @Override
            public boolean isEnabled(int logLevel, @Nullable String tag) {
                return DebugConfig.isDebugMode();
            }
        });
    }

    private void startMainActivity() {
        // Only in debug mode, a stored value from DeviceInfoBuilder, if non-empty, is handed to
        // the ad service as a debug override.
        if (DebugConfig.isDebugMode()) {
            String data = DeviceInfoBuilder.readStoredValue();
            if (!TextUtils.isEmpty(data)) {
                ComponentManager.Companion.getInstance().getAdService().setDebugValue(data);
            }
        }
        // The start state is true for preInit here; trackAppLaunch later sets it to false before
        // the full init.
        ComponentManager.Companion.getInstance().getAdService().setStartState(application, true);
        OptionFlags flags = new OptionFlags();
        flags.setCoreEnabled();
        mainConfig.targetClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getAdService().preInit(application, mainConfig);
        ComponentManager.Companion.getInstance().getSessionService().attach(application);
    }

    private void trackAppLaunch() {
        // Falls back to the build channel when no activity channel is recorded, so the launch
        // event always carries a channel value.
        String bindId = ComponentManager.Companion.getInstance().getAppService().getActivityChannel();
        if (TextUtils.isEmpty(bindId)) {
            bindId = ChannelUtils.getChannel(AppContextHolder.getApplication());
        }
        try {
            JSONObject attribute = new JSONObject();
            attribute.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bindId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), attribute);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ComponentManager.Companion.getInstance().getAdService().setStartState(application, false);

        mainConfig.targetClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getAdService().init(application, mainConfig);
        ComponentManager.Companion.getInstance().getDeviceService().collect(AppContextHolder.getApplication());
        // The session is reset after the device info is collected, as the last step of launch
        // tracking.
        resetSession();
    }

    private void initExtraModules() {
        ComponentManager.Companion.getInstance().getConfigService().fetchConfig();
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    private void initUmengSdk() {
        String channel = String.valueOf(ChannelUtils.getChannel(AppContextHolder.getApplication()));
        String appVersion = Integer.toString(AppUtils2.getAppVersionCode(AppContextHolder.getApplication(), AppContextHolder.getApplication().getPackageName()));
        String appNameVersion = AppUtils2.getAppVersionName(AppContextHolder.getApplication(), AppContextHolder.getApplication().getPackageName());
        // Debug builds report the configured int from AppSettings2, release builds report the
        // fixed constant; the same value goes to UMCrash and the debug log.
        String optSettingConst = Integer.toString(DebugConfig.isDebugMode() ? AppSettings2.getInstance().getConfiguredInt() : AppConstants3.settingInt01);
        String umengAppId = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UMConfigure.init(AppContextHolder.getApplication(), umengAppId, channel, UMConfigure.DEVICE_TYPE_PHONE, AppConstants3.settingText52);
        UMCrash.setAppVersion(appNameVersion, optSettingConst, appVersion);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // Every crash report gets a decoded prefix followed by optSettingConst.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + optSettingConst;
            }
        });
        DebugLogWriter.getInstance().reportDebugInfo(channel, appNameVersion, optSettingConst);
    }

    /**
     * Returns at once if initWithConfig or an earlier start has already run the full setup.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        AppSettings2.getInstance().setFlagTrue();
        initSensorsData();
        //开启数据采集
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // Identity is set again after data collection is enabled, using the same joined id as
        // initSensorsData.
        SensorsDataAPI.sharedInstance().identify(AppConstants3.APPLICATION_ID + StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfoBuilder.resolveDeviceId(AppContextHolder.getApplication()));
    }

    public void initWithConfig(AdRequest3 config) {
        mainConfig = config;
        ComponentManager.Companion.getInstance().getLaunchService().openApp();
        DisplayHelper.ensureInitialized(application);
        SensorsTracker.init(application);
        // Store preloading runs on a background thread, while the app-service preload is posted
        // back to the main thread.
        MainThreadRunner.runInBackground(() -> {
            MainThreadRunner.runOnMainThread(() -> ComponentManager.Companion.getInstance().getAppService().preload());
            PreferenceStore.preloadStores();
        });
        startMainActivity();
        try {
            JSONObject properties = new JSONObject();
            // The ad SDK version code and name become SensorsData super properties, so they are
            // attached to every later event.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getAdService().getSDKVersionCode());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getAdService().getSDKVersionName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {

        }
        // When the preference is already set, the full setup runs now and started is marked, so a
        // later start() does nothing.
        if (AppSettings2.getInstance().isPrefSet()) {
            started = true;
            initSensorsData();
        }
        initExtraModules();
    }

    public void onStartup() {
        //init storage first
        StorageManager.getInstance().init();
        initAnalytics();
        initPushService();
        AppLifecycleManager.getInstance().registerLifecycleCallbacks(application);
    }
    /**
     * Holder idiom: the instance is built when this class is first used, which the JVM class
     * initialisation makes thread-safe.
     */
    public static class InstanceHolder {

        private static final AppInitializer instance = new AppInitializer();

        private InstanceHolder() {}

        public static AppInitializer getInstance() {
            return instance;
        }
    }

    public void resetSession() {
        ComponentManager.Companion.getInstance().getSessionService().reset();
    }

}
