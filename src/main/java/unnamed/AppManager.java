/*
 * Static hub for the app's shared state, filled once by init. It registers the Application with
 * AppContextHolder, stores the SdkConfig2, puts the cache monitor switch on the bus and starts the
 * ad configuration. The other methods read that state or lazily built install preferences, or pass
 * through to the process, privacy, session, device and analytics helpers. Before init, the config
 * getters return null, and the mode and debug answers fall back to 0 and false.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point of the app's shared state: the Application (registered through {@link AppContextHolder}),
 * the SDK configuration handed over by {@link #init}, this install's preferences, and device facts.
 */
public class AppManager {

    private static SdkConfig2 appConfig;
    private static InstallStore preferences;
    private static boolean initializing;
    private static boolean initialized;

    protected AppManager() {
    }

    /**
     * The two flags bracket the work: if a step throws, initializing stays true and initialized
     * stays false. The method is synchronized, so concurrent calls run one after the other, and
     * the later call's config replaces the earlier one.
     */
    public static synchronized void init(Application application, SdkConfig2 config) {
        initializing = true;
        // The first Application registered wins; an Application passed here later is ignored.
        if (AppContextHolder.getApplication() == null) {
            AppContextHolder.setApplication(application);
        }
        appConfig = config;
        new CacheMonitorSwitcher().registerToBus();
        AdConfigManager.getInstance().init();
        initializing = false;
        initialized = true;
    }

    public static Application getApplication() {
        return AppContextHolder.getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static SdkConfig2 getAppConfig() {
        return appConfig;
    }

    public static SdkConfig2 getConfig() {
        return appConfig;
    }

    /**
     * getAppConfig, getConfig and getInstance are three names for the same stored config.
     */
    public static SdkConfig2 getInstance() {
        return appConfig;
    }

    /**
     * The store is built once, on the first call, from the registered Application and kept for the
     * process, so the Application should already be registered by then.
     */
    public static synchronized InstallStore getPreferences() {
        if (preferences == null) {
            preferences = new InstallStore(getApplication());
        }
        return preferences;
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebugMode() {
        return appConfig != null && appConfig.isDebugMode();
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    public static int getAppMode() {
        // Example: with no config the mode is 0, so isNormalMode answers true before init.
        return appConfig != null ? appConfig.getSceneId() : 0;
    }

    public static boolean isNormalMode() {
        return getAppMode() == 0;
    }

    public static boolean isMainProcess(Application application) {
        return ProcessUtils.isMainProcess();
    }

    public static boolean isPrivacyAgreed() {
        return PrivacyPolicyManager.getInstance().isPrivacyAgreed();
    }

    public static boolean isLoggedIn() {
        return SessionManager.getInstance().loggedIn;
    }

    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getUserAgent() {
        return DeviceInfo.getUserAgent();
    }

    public static String getAppVersion(Context context) {
        return AppUtils2.getAppVersionName(context, context.getPackageName());
    }

    /** The OAID this install stored, or empty when none was obtained. */
    public static String getChannelCode() {
        String oaid = getPreferences().getOaid();
        return oaid == null ? "" : oaid;
    }

    public static String getProductId() {
        return getApplication().getPackageName();
    }

    /**
     * If a JSONException occurs, the keys put before it stay and the object is still returned. A
     * null channel leaves the channel key out, because JSONObject.put removes a key when given a
     * null value.
     */
    public static JSONObject getExtraInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("channel", getPreferences().getChannel());
            info.put("version", getAppVersion(getApplication()));
            info.put("model", getDeviceModel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}
