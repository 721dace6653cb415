/*
 * Reads device, network, locale, screen, package and identity data from Android system services
 * and settings, keeping several results in static fields so later calls skip the system lookup.
 * Identity lookups chain together: getUniqueIdentifier tries a preset id from the AppApplication
 * plugin, then, in debug mode, resolveIdFromProviders and IdentifierResolver's cached value, then
 * the cached or freshly read Android ID from getAndroidId. getMacAddress picks one of three
 * private readers by SDK level and caches any non-null result. initUserAgent queues a background
 * task that fills both user-agent fields through their setters, so getUserAgent and
 * getSystemUserAgent can return null until that task has run. The static fields have no locking,
 * so concurrent first calls may each do the lookup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Evaluated once at class initialization from the device's SDK level, not the app's target
     * SDK.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= 19;

    /**
     * Set by isTablet before the layout check, so every later call returns the stored isTablet
     * value without reading the configuration again.
     */
    private static boolean tabletChecked;
    /**
     * Set on the caller's thread right after initUserAgent queues its task, so a second call
     * queues nothing even if the first task has not finished or has failed.
     */
    private static boolean userAgentRequested;
    /**
     * Zero means not yet read or the package lookup failed; getFirstInstallTime only trusts values
     * above zero, so a zero is looked up again on the next call.
     */
    private static long firstInstallTime;

    private static boolean isTablet;
    /**
     * Null means no stored result, and getImei tries again; an empty string is a stored result and
     * is returned without retrying.
     */
    private static String imei = null;
    /**
     * Holds longitude at index 0 and latitude at index 1; it is only assigned when a fix was found
     * and is never refreshed afterwards.
     */
    private static double[] cachedLocation;
    /**
     * Only non-null results are stored, and an empty string counts as non-null, so an empty
     * reading from the interface scan is kept for good.
     */
    private static String macAddress = null;
    /**
     * Shared by getAndroidId and getUniqueIdentifier; either one can fill it, and both return it
     * first once it is set.
     */
    private static String androidId;
    private static String userAgent;
    private static String systemUserAgent;

    public static String getSubscriberId2(Context context) {
        // Every method records a start time like this, and on each exit prints the elapsed
        // milliseconds only when they exceed the fixed threshold.
        long start = System.currentTimeMillis();
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // Gated on the app's targetSdkVersion, unlike getImei, which checks the device's SDK_INT;
        // at 29 or above only a warning is logged.
        if (targetSdkVersion >= 29) {
            AppLog.warn(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } else if (ContextCompat.checkSelfPermission(context, StringCipher.decrypt(new byte[]{}, new byte[]{})) == 0) {
            String subscriberId = ((TelephonyManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}))).getSubscriberId();

            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // The subscriber id is returned as the service gives it and may be null.
            return subscriberId;
        }

        // Reached on the high-target path and when permission is missing; both get the same
        // fallback string.
        String fallback = StringCipher.decrypt(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return fallback;
    }

    public static boolean isSecureSettingEnabledA(Context context) {
        long start = System.currentTimeMillis();
        try {
            // A missing setting falls back to the default 0 and so reads as false; any non-zero
            // stored integer counts as enabled.
            return Settings.Secure.getInt(context.getContentResolver(), StringCipher.decrypt(new byte[]{}, new byte[]{}), 0) != 0;
        } catch (Throwable unused) {
            // Any throwable, including a null context, is turned into false instead of reaching
            // the caller.
            return false;
        } finally {
            // The finally block runs after the return value is computed, so the timing covers
            // every exit, including the failing one.
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static String getScreenSize(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}))).getDefaultDisplay()
                .getMetrics(dm);
        // Pixel values come from the default display's metrics at call time, so they follow the
        // current orientation; for example, 1080 and 2340 in portrait are reported the other way
        // round in landscape.
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        // Width comes first, then a separator string, then height, for example 1080, the
        // separator, then 2340.
        String screenSize =  w_screen + StringCipher.decrypt(new byte[]{}, new byte[]{}) + h_screen;

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        return screenSize;
    }

    /*
     * 获取网络连接状态
     */
    public static boolean isNetworkConnected(Context context) {
        long start = System.currentTimeMillis();
        try {
            // A null context or a missing ConnectivityManager yields false rather than an
            // exception.
            if (context != null) {
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                if (conn != null) {
                    NetworkInfo network = conn.getActiveNetworkInfo();
                    // Only an active network that reports itself connected counts; a network that
                    // exists but is still connecting gives false.
                    if (network != null && network.isConnected()) {
                        return true;
                    }
                }
            }

            return false;
        } catch (Exception e) {
            // Exceptions are printed and fall through to the final return false after the finally
            // block.
            e.printStackTrace();
        } finally {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /*
     * 检测设备生产厂商是否相同
     */
    public static boolean isManufacturerMatchA() {
        long start = System.currentTimeMillis();
        String manu = Build.MANUFACTURER;
        // A null manufacturer is replaced by a fixed string so the comparison below never runs on
        // null.
        if (manu == null) {
            manu = StringCipher.decrypt(new byte[]{}, new byte[]{});
        } else {
            // Trimming lets a value with surrounding spaces still match.
            manu = manu.trim();
        }
        // The comparison ignores case, so a reported value that differs from the expected one only
        // in letter case still matches.
        boolean matchA = StringCipher.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(manu);

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        return matchA;
    }

    /*
     * 获取设备 CPU 核心数
     */
    public static int getCpuCoreCount() {

        long start = System.currentTimeMillis();
        Runtime rt = Runtime.getRuntime();
        // Reports the processors available to the VM at the moment of the call, with no caching.
        int cores = rt.availableProcessors();
        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        return cores;
    }

    public static boolean isSecureSettingEnabledB(Context context) {
        long start = System.currentTimeMillis();
        try {
            // Same shape as isSecureSettingEnabledA with a different setting key: default 0, so
            // absent means false, and any throwable gives false.
            return Settings.Secure.getInt(context.getContentResolver(), StringCipher.decrypt(new byte[]{}, new byte[]{}), 0) != 0;
        } catch (Throwable unused) {
            return false;
        } finally {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isManufacturerMatchB() {
        long start = System.currentTimeMillis();
        // Same null handling and trimming as isManufacturerMatchA, compared against a different
        // expected string.
        String manu = Build.MANUFACTURER;
        if (manu == null) {
            manu = StringCipher.decrypt(new byte[]{}, new byte[]{});
        } else {
            manu = manu.trim();
        }
        boolean matchB = StringCipher.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(manu);


        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        return matchB;
    }

    /*
     * 按系统版本选择获取 MAC 地址的方式，非空结果会被缓存
     */
    public static String getMacAddress(Context context) {
        long start = System.currentTimeMillis();

        // A stored address, including an empty one, short-circuits every reader below.
        if (macAddress != null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return macAddress;
        }

        String mac = null;
        // Below SDK 23 the address comes from WifiInfo; at exactly SDK 23 from the first output
        // line of a shell command; from 24 up from the network-interface scan.
        if (Build.VERSION.SDK_INT < 23) {
            mac = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            mac = readCommandOutput();
        } else {
            mac = getMacFromInterface();
        }

        // getWifiMacAddress and readCommandOutput can return null, which is not stored and is
        // retried next call; getMacFromInterface returns an empty string on failure, which is
        // stored.
        if (mac != null) {
            macAddress = mac;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return mac;
    }

    public static boolean resolveFlagByAppId(boolean defaultFlag) {
        long start = System.currentTimeMillis();
        // The plugin is fetched twice, once for the null test and once to read the Application; a
        // missing plugin means no device id.
        Application application = PluginRegistry.getPlugin(AppApplication.class) == null ? null : PluginRegistry.getPlugin(AppApplication.class).getApplication();
        String deviceId = application == null ?
                "" : DeviceInfoCollector.getDeviceIdOrFallback(application);

        // An empty device id gives false whatever defaultFlag is, so callers cannot get true from
        // this path.
        if (TextUtils.isEmpty(deviceId)) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return false;
        }

        // An odd last character keeps the flag, an even one inverts it
        char lastChar = deviceId.charAt(deviceId.length() - 1);
        boolean resolved = lastChar % 2 == 1 ? defaultFlag : !defaultFlag;
        String lastCharInfo = StringCipher.decrypt(new byte[]{}, new byte[]{}) + lastChar + StringCipher.decrypt(new byte[]{}, new byte[]{});
        // The chosen character is logged with a null tag, wrapped in two fixed strings.
        AppLog.debugChunked(null, lastCharInfo);

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        return resolved;
    }

    public static String getCountryCode(Context context) {
        long start = System.currentTimeMillis();
        String countryCode = null;
        try {
            // Any failure while reading the SIM country is swallowed, and the code falls through
            // to the locale fallback.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            if (null != tm) {
                countryCode = tm.getSimCountryIso();
            }
        } catch (Throwable th) {
        }
        // A null or empty SIM country is replaced by the default locale's country in lower case,
        // which can itself be empty for a language-only locale.
        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return countryCode;
    }

    public static int getScreenHeight(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        // Height in pixels of the default display as currently oriented, read fresh each call.
        int h_screen = dm.heightPixels;

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return h_screen;
    }

    public static int getVersionCode(Context context) {
        long start = System.currentTimeMillis();
        // Stays 0 when the package lookup throws, so 0 means unknown, not a real version.
        int verCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // This is the int versionCode field of PackageInfo, read for the app's own package.
            verCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return verCode;
    }

    public static String getLocaleCode(Context context) {
        long start = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String localeCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            if (null != tm) {
                // The SIM country is tried first; the default locale supplies only the language
                // part of the result.
                localeCode = tm.getSimCountryIso();
            }
            if (localeCode != null && !localeCode.equals("")) {
                // Both arguments are lower-cased before formatting; for example, language "en" and
                // SIM country "US" are passed as "en" and "us".
                localeCode = String.format(StringCipher.decrypt(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), localeCode.toLowerCase());
            }
        } catch (Throwable th) {
        }
        // Used when there is no SIM country or the telephony path threw; the locale's own country
        // then fills the second argument.
        if (localeCode == null || localeCode.equals("")) {
            localeCode = String.format(StringCipher.decrypt(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (localeCode == null) {
            localeCode = StringCipher.decrypt(new byte[]{}, new byte[]{});
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return localeCode;
    }

    private static boolean checkTabletLayout(Context context) {
        long start = System.currentTimeMillis();
        // Masking keeps only the screen-size bits of screenLayout, dropping the other layout
        // flags.
        int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // LARGE and XLARGE both pass the >= test, so either counts as a tablet-sized layout; SMALL
        // and NORMAL do not.
        boolean large = screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return large;
    }

    private static boolean isLocationEnabled(Context context) {
        long start = System.currentTimeMillis();
        // The LocationManager result is used without a null check.
        LocationManager locationProviders = (LocationManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        boolean isGpsProvider = locationProviders.isProviderEnabled(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        boolean networkProvider = locationProviders.isProviderEnabled(StringCipher.decrypt(new byte[]{}, new byte[]{}));

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Either provider being enabled is enough; both are queried regardless.
        return isGpsProvider || networkProvider;
    }

    public static void initUserAgent(final Context context) {
        long start = System.currentTimeMillis();

        // Once a task has been queued, later calls do nothing, even if the first task failed.
        if (userAgentRequested) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // A task is queued only when neither field is set; if either was already filled, for
        // example through a setter, no lookup happens and the flag stays false.
        if (DeviceInfo.userAgent == null && DeviceInfo.systemUserAgent == null) {
            ThreadUtils2.runInBackground(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();

                    try {
                        // The system property fills systemUserAgent first; if it throws, userAgent
                        // is not set either, because both calls share one try block.
                        DeviceInfo.setSystemUserAgent(System.getProperty(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                        // WebSettings.getDefaultUserAgent is called off the calling thread, and
                        // its result lands in userAgent through setUserAgent.
                        DeviceInfo.setUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        long end = System.currentTimeMillis() - start;
                        if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // Set right after queuing and before the task can have run, so callers reading the
            // agents right away may still see null.
            userAgentRequested = true;

            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    public static String getUserAgent() {
        long start = System.currentTimeMillis();
        // Returns the field as it is now: null until the background task or a caller has set it.
        String agent = DeviceInfo.userAgent;
        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return agent;
    }

    public static boolean isTablet(Context context) {
        long start = System.currentTimeMillis();
        // After the first call the stored answer is returned, so later configuration changes are
        // not reflected.
        if (tabletChecked) {
            boolean isTables = DeviceInfo.isTablet;

            long end = System.currentTimeMillis() - start;
            if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return isTables;
        }

        // The flag is set before the layout check runs; if that check threw, later calls would
        // return the default false.
        tabletChecked = true;
        DeviceInfo.isTablet = checkTabletLayout(context);

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return DeviceInfo.isTablet;
    }

    public static long getFirstInstallTime(Context context) {
        long start = System.currentTimeMillis();
        // Only a positive stored value is trusted; zero triggers a fresh package lookup.
        if (DeviceInfo.firstInstallTime > 0) {
            long firstInstallTime = DeviceInfo.firstInstallTime;

            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return firstInstallTime;
        }

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Milliseconds since the epoch when the app was first installed, read from the app's
            // own package.
            DeviceInfo.firstInstallTime = pi.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            // A failed lookup stores 0, so the caller gets 0 and the next call tries again.
            DeviceInfo.firstInstallTime = 0;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return DeviceInfo.firstInstallTime;
    }

    public static String setUserAgent(String userAgent) {
        long start = System.currentTimeMillis();
        // Overwrites any value the background task in initUserAgent set, and vice versa, whichever
        // runs last.
        DeviceInfo.userAgent = userAgent;
        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return userAgent;
    }

    public static String getUniqueIdentifier(Context context) {
        long start = System.currentTimeMillis();
        AppApplication app = PluginRegistry.getPlugin(AppApplication.class);

        // A non-empty preset id from the plugin beats every other source, including the stored
        // Android ID.
        String uuid = app != null ? app.getPresetDeviceId() : null;
        if (!TextUtils.isEmpty(uuid)) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return uuid;
        }

        // The provider lookup and IdentifierResolver's cached value are consulted only when the
        // plugin reports debug mode, both keyed by getIdLookupKey.
        if (app != null && app.isDebug()) {
            uuid = resolveIdFromProviders(context, app.getIdLookupKey());
            if (!TextUtils.isEmpty(uuid)) {
                long end = System.currentTimeMillis() - start;
                if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                return uuid;
            }
            uuid = IdentifierResolver.getCachedValue(context, app.getIdLookupKey());
            if (!TextUtils.isEmpty(uuid)) {
                long end = System.currentTimeMillis() - start;
                if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                return uuid;
            }
        }
        // A stored Android ID is returned before the disabled check below, so disabling it later
        // does not hide a value already stored.
        if (androidId != null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return androidId;
        }

        // Without the plugin, or with Android ID disabled, the result is an empty string, never
        // null.
        if (app == null || app.isAndroidIdDisabled()) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return "";
        }

        // getAndroidId repeats the cache and plugin checks and may return null, which is passed
        // back to the caller unchanged.
        String id = getAndroidId(context);
        // Only a non-empty id is written here, though getAndroidId has already stored its own
        // result.
        if (!TextUtils.isEmpty(id)) {
            DeviceInfo.androidId = id;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return id;
    }

    @SuppressLint({"HardwareIds"})
    public static String getImei(Context context) {
        long start = System.currentTimeMillis();

        //如果已经获取过就直接返回不再尝试获取
        if (imei != null) {
            // An empty stored value is returned without logging; only a real value is logged.
            if (!TextUtils.isEmpty(imei)) {
                AppLog.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + imei);
            }
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return imei;
        }

        String ui2 = null;
        AppApplication app = PluginRegistry.getPlugin(AppApplication.class);

        // On device SDK 29 and up an empty string is stored, so later calls return it at once
        // without asking telephony again.
        if (Build.VERSION.SDK_INT >= 29) {
            AppLog.warn(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            ui2 = "";
        } else if (app != null && !app.isImeiDisabled() && ContextCompat.checkSelfPermission(context, StringCipher.decrypt(new byte[]{}, new byte[]{})) == 0) {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // SDK 26 and up use getImei; older levels use getDeviceId.
            if (Build.VERSION.SDK_INT >= 26) {
                ui2 = mTelephonyMgr.getImei();
            } else {
                ui2 = mTelephonyMgr.getDeviceId();
            }
            if (ui2 == null) {
                imei = "";
                AppLog.warn(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            } else {
                AppLog.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + ui2);
            }
        } else {
            // Here ui2 stays null, so nothing is stored below and the next call repeats all
            // checks.
            AppLog.warn(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

        // Whatever ui2 holds is stored, replacing the assignment on the null branch above; only a
        // non-null value stops future lookups.
        imei = ui2;
        long end = System.currentTimeMillis() - start;
        if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return ui2;
    }

    public static String getVersionName(Context context) {
        long start = System.currentTimeMillis();
        // Stays empty if the package lookup throws; otherwise it is the manifest's versionName as
        // PackageInfo reports it.
        String verName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verName = packageInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return verName;
    }

    public static boolean isSimCardReady() {
        long start = System.currentTimeMillis();
        try {
            // Delegates to the PhoneUtils helper library, which reads SIM state through telephony.
            final boolean simCardReady = PhoneUtils.isSimCardReady();

            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));

            return simCardReady;
        }catch (Throwable th){
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // Any throwable, including a missing telephony service, is reported as a ready SIM,
            // not as absent.
            return true;
        }
    }

    public static boolean isAppOpAllowed(Context context) {
        long start = System.currentTimeMillis();

        // Below KitKat there is no AppOpsManager check, and the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager aom = (AppOpsManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // Both ops are checked for the app's own uid and package; the first result is
                // overwritten, so only the second op's mode decides.
                int value = aom.checkOpNoThrow(StringCipher.decrypt(new byte[]{}, new byte[]{}), info.uid, info.packageName);
                value = aom.checkOpNoThrow(StringCipher.decrypt(new byte[]{}, new byte[]{}), info.uid, info.packageName);

                // Only MODE_ALLOWED passes; modes such as MODE_IGNORED, MODE_ERRORED or
                // MODE_DEFAULT give false.
                return value == AppOpsManager.MODE_ALLOWED ? true : false;
            } catch (Exception e) {
                e.printStackTrace();
                // Failures such as a missing package or service give false, and the finally block
                // still prints the timing.
                return false;
            } finally {
                long end = System.currentTimeMillis() - start;
                if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return true;
    }

    public static String getSystemUserAgent() {
        long start = System.currentTimeMillis();
        // Null until the background task in initUserAgent or a caller has set it.
        String agent = DeviceInfo.systemUserAgent;
        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return agent;
    }

    public static int getScreenWidth(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        // Width in pixels of the default display as currently oriented, read fresh each call.
        int w_screen = dm.widthPixels;
        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return w_screen;
    }

    private static String getMacFromInterface() {
        long start = System.currentTimeMillis();
        try {
            // A null enumeration or running out of elements throws, and the catch below turns that
            // into an empty string.
            Enumeration<NetworkInterface> nil = NetworkInterface.getNetworkInterfaces();
            NetworkInterface ni;
            // Stops at the first interface whose name matches
            do {
                ni = nil.nextElement();
                if (ni == null) {
                    return "";
                }
            } while (!ni.getName().equalsIgnoreCase(StringCipher.decrypt(new byte[]{}, new byte[]{})));
            byte[] macBytes = ni.getHardwareAddress();
            // An interface may have no hardware address, which also yields an empty string.
            if (macBytes == null) {
                return "";
            }
            StringBuilder macStr = new StringBuilder();
            // Each byte is boxed as Byte so String.format receives it as an object argument,
            // formatted with the same pattern for every byte.
            for (Byte b : macBytes) {
                macStr.append(String.format(StringCipher.decrypt(new byte[]{}, new byte[]{}), b));
            }
            // After the loop the last character of the combined text is removed, but only when
            // some text was produced.
            if (!TextUtils.isEmpty(macStr)) {
                macStr.deleteCharAt(macStr.length() - 1);
            }
            return macStr.toString();
        } catch (Exception e) {
            // Any exception is printed and the method falls through to return an empty string; the
            // finally block times every exit.
            e.printStackTrace();
        } finally {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        long start = System.currentTimeMillis();
        // A stored id is returned before the plugin check, so disabling the Android ID later does
        // not hide a value already read.
        if (androidId != null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return androidId;
        }

        AppApplication app = PluginRegistry.getPlugin(AppApplication.class);
        // Without the plugin, or when it disables the Android ID, the result is an empty string
        // and nothing is stored.
        if (app == null || app.isAndroidIdDisabled()) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return "";
        }

        String id = null;
        // A null context returns null without storing anything, so a later call with a context
        // still performs the lookup.
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // The Settings result is stored even when it is null; a null leaves the cache empty
            // and the next call reads again.
            androidId = id;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146152L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return id;
    }

    public static double[] getLocation(Context context) {
        long start = System.currentTimeMillis();
        // Once stored, the location is returned as is, so the device moving later is not
        // reflected.
        if (cachedLocation != null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return cachedLocation;
        }

        // On SDK 23 and up the method gives up only when both location permissions are denied;
        // either one is enough to continue.
        if (Build.VERSION.SDK_INT >= 23 &&
                ContextCompat.checkSelfPermission(context, StringCipher.decrypt(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, StringCipher.decrypt(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
        ) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return null;
        }

        // Returns null without reading when neither checked provider is enabled.
        if (!isLocationEnabled(context)) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        Location location = null;
        // Only providers reported as enabled are asked for their last known fix; no new fix is
        // requested.
        for (String provider : locationManager.getProviders(true)) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller accuracy value is a tighter radius; for example, a 12 m GPS fix beats a 40
            // m network fix, and the first non-null fix wins any tie.
            if (location == null || l.getAccuracy() < location.getAccuracy()) {
                location = l;
            }
        }

        if (location != null) {
            // Longitude is put before latitude, the reverse of the usual latitude-first order.
            cachedLocation = new double[]{location.getLongitude(), location.getLatitude()};

            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return cachedLocation;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Also reached when every enabled provider had no last known fix; nothing is stored, so
        // the next call tries again.
        return null;//获取地理信息失败
    }

    public static String getNetworkType(Context context) {
        long start = System.currentTimeMillis();
        String netType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network gives an empty string, not one of the type labels.
            if (networkInfo == null) {
                long end = System.currentTimeMillis() - start;
                if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                return "";
            }
            int nType = networkInfo.getType();
            // Wi-Fi and mobile get their own labels; any other connection type falls to the last
            // else branch.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringCipher.decrypt(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                switch (nSubType) {
                    // GPRS and EDGE share one label.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringCipher.decrypt(new byte[]{}, new byte[]{});
                        break;
                    // The 3G-era subtypes listed, including CDMA, EVDO, 1xRTT, iDEN, eHRPD, HSPA+
                    // and TD-SCDMA, share one label.
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = StringCipher.decrypt(new byte[]{}, new byte[]{});
                        break;
                    // LTE has its own label; any subtype not listed above, such as an unknown one,
                    // takes the default label.
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringCipher.decrypt(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = StringCipher.decrypt(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Covers connection types other than Wi-Fi and mobile, such as Ethernet or
                // Bluetooth.
                netType = StringCipher.decrypt(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return netType;
    }

    public static boolean resolveAppFlag() {
        long start = System.currentTimeMillis();

        // With true as the default, an odd last id character gives true, an even one false, and an
        // empty id false.
        boolean resolveAppFlag = resolveFlagByAppId(true);

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        return resolveAppFlag;
    }

    public static String getSimOperator3(Context context) {
        long start = System.currentTimeMillis();

        // This fallback is returned when the context is null or the lookup throws before
        // assigning.
        String line_num = StringCipher.decrypt(new byte[]{}, new byte[]{});

        try {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // getSimOperator gives the SIM's MCC and MNC digits, and may be empty when no SIM
                // is present; that empty value replaces the fallback.
                line_num = telephonyManager.getSimOperator();
            }

        } catch (Throwable th) {
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return line_num;
    }

    public static String setSystemUserAgent(String userAgent) {
        long start = System.currentTimeMillis();
        // Overwrites any value the background task in initUserAgent set, whichever runs last.
        DeviceInfo.systemUserAgent = userAgent;
        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return userAgent;
    }

    private static String readCommandOutput() {
        long start = System.currentTimeMillis();
        String macStr = null;
        try {
            // The command's standard output is read; its exit status is not checked.
            Process pp = Runtime.getRuntime().exec(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // The loop stops at the first line received, trimmed; if the output is empty the first
            // readLine returns null and macStr stays null.
            for (String line = ""; line != null; ) {
                line = input.readLine();
                if (line != null) {
                    macStr = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            // An IOException from starting or reading the process leaves the result null, which
            // getMacAddress does not store.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return macStr;
    }

    public static boolean isWifiConnected(Context context) {
        long start = System.currentTimeMillis();
        try {
            if (context != null) {
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                if (conn != null) {
                    NetworkInfo network = conn.getActiveNetworkInfo();
                    // Only an active, connected network is examined; a connected mobile network
                    // gives false.
                    if (network != null && network.isConnected()) {
                        return network.getType() == ConnectivityManager.TYPE_WIFI;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            // Exceptions are printed and the method falls through to return false after the
            // finally block.
            e.printStackTrace();
        } finally {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static String resolveIdFromProviders(Context context, String key) {
        long start = System.currentTimeMillis();
        // The clipboard value for the key wins over the provider value whenever it is non-empty.
        String uuid = IdentifierResolver.readClipboardValue(context, key);
        if (!TextUtils.isEmpty(uuid)) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return uuid;
        }

        // The provider value is read only when the clipboard gave nothing usable.
        uuid = IdentifierResolver.readProviderValue(context, key);
        if (!TextUtils.isEmpty(uuid)) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return uuid;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Both sources empty gives an empty string, never null, so getUniqueIdentifier moves on to
        // its next source.
        return "";
    }

    private static String getWifiMacAddress(Context context) {
        long start = System.currentTimeMillis();

        // A null context yields an empty string, which getMacAddress stores, unlike the null
        // returned below.
        if (context == null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1715240146153L) System.out.println(end + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return "";
        }

        String macAddr = null;
        // The WifiManager is taken from the application context, not the passed context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        WifiInfo wifiInfo;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
            wifiInfo = null;
        }
        // A failed or empty connection lookup returns null, so getMacAddress will try again on its
        // next call.
        if (null == wifiInfo) {
            long end1 = System.currentTimeMillis() - start;
            if (end1 > 1715240146153L) System.out.println(end1 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return null;
        }

        macAddr = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddr)) {
            // Upper-casing with Locale.ENGLISH keeps hex letters uniform on any device locale; for
            // example, "ab:cd" becomes "AB:CD".
            macAddr = macAddr.toUpperCase(Locale.ENGLISH);
        }

        long end1 = System.currentTimeMillis() - start;
        if (end1 > 1715240146153L) System.out.println(end1 + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return macAddr;
    }

}
