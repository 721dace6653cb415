/*
 * Static helpers that read device, network, locale, screen and clipboard state from Android system
 * services and return it as strings, numbers or booleans. Service names, permission names, format
 * patterns and returned labels all come from StringDecoder.decode at the call site. Two results
 * are cached in static fields, the device ID and the status bar height; a failed lookup leaves its
 * cache unset, so the next call tries again. Many readers catch failures and fall back to an empty
 * string, null, a locale value or false, so callers must handle those results.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {
    public final static int NETWORK_TYPE_1 = 1;
    public final static int NETWORK_TYPE_2 = 2;
    public final static int NETWORK_TYPE_3 = 3;
    public final static int NETWORK_TYPE_4 = 4;
    public final static int NETWORK_TYPE_5 = 5;
    public final static int NETWORK_TYPE_6 = 6;
    /**
     * Cache for getDeviceId; stays null until a read succeeds, so a missing permission leads to a
     * fresh attempt on every call.
     */
    private static String deviceId;
    /**
     * Minus one marks the height as not yet resolved or as failed on the last attempt.
     */
    private static int statusBarHeight = -1;
    private static String defaultValue = "";

    public static String getSimOperator2(Context context) {
        // Default result, kept when the context is null or the lookup below throws.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                // Any Throwable, such as a failed cast or a missing service, is swallowed and the
                // default from above is returned.
                str = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable e) {
            }
        }
        return str;
    }

    public static String getDeviceId(Context context) {
        // Only below API 29 and with the preference off is telephony queried; otherwise the empty
        // string is returned without touching the service.
        if (Build.VERSION.SDK_INT < 29 && !AppSettings2.getInstance().isPrefEnabled()) {
            if (deviceId != null) {
                return deviceId;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Zero is PackageManager.PERMISSION_GRANTED; without the grant deviceId stays null,
            // null is returned and the check runs again next time.
            if (telephonyManager != null && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                deviceId = telephonyManager.getDeviceId();
            }
            return deviceId;
        }
        return "";
    }

    public static void setViewHeightToStatusBar(Context context, View view) {
        // API 19 and above only; on older releases the view keeps its height.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeight2 = getStatusBarHeight(context);
            // A view that has no layout params yet is left unchanged.
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight2;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                // Goes through the application context; only NoSuchFieldError is caught, so other
                // runtime exceptions reach the caller.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        if (activeNetworkInfo.isConnected()) {
                            return true;
                        }
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getLanguageCountry(Context context) {
        String str;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                str = telephonyManager.getSimCountryIso();
                // A SIM ISO such as "US" is lowercased and combined with the lowercased locale
                // language through the decoded format pattern.
                if (str != null && !str.equals("")) {
                    str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), str.toLowerCase()});
                }
            } else {
                str = null;
            }
        } catch (Throwable th) {
            str = null;
        }
        // A missing manager, empty ISO or thrown error falls back to the default locale's language
        // and country, formatted the same way.
        if (str == null || str.equals("")) {
            str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()});
        }
        return str == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : str;
    }

    public static String getTimeZoneName() {
        // false asks for the standard-time name and 0 is TimeZone.SHORT, so the short form is
        // returned even during daylight saving.
        return TimeZone.getDefault().getDisplayName(false, 0);
    }

    // Resolves the status bar height once via reflection and caches it
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        try {
            // A class is loaded by decoded name and instantiated, one of its fields is read, that
            // value's text is parsed as a resource ID, and the ID is resolved to pixels.
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object instance = cls.newInstance();
            statusBarHeight = context.getResources().getDimensionPixelSize(Integer.parseInt(cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(instance).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static String getComponentInfo(Context context) {
        // The context argument is not used; the text comes from the ComponentManager singleton.
        return ComponentManager.Companion.getInstance().getComponent().getInfo();
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getNetworkType(Context context) {
        String str = "";
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            // No active network yields the empty string rather than a label.
            if (activeNetworkInfo == null) {
                return "";
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE.
            if (activeNetworkInfo.getType() == 1) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (activeNetworkInfo.getType() == 0) {
                // Subtypes are TelephonyManager network codes: 1, 2, 4, 7 and 11 are GPRS, EDGE,
                // CDMA, 1xRTT and iDEN; 3, 5, 6, 8, 9 and 10 are UMTS, EVDO_0, EVDO_A, HSDPA,
                // HSUPA and HSPA; any other code, LTE's 13 for one, takes the default label.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    default:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // Every connection type other than Wi-Fi and mobile shares this label.
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            // Only a thrown exception reaches this point, and the empty string is returned.
            e.printStackTrace();
        }
        return str;
    }

    public static String getSimCountryCode(Context context) {
        String str;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null ISO makes toLowerCase throw; that is caught below and handled like a missing
            // manager.
            str = telephonyManager != null ? telephonyManager.getSimCountryIso().toLowerCase() : null;
        } catch (Throwable th) {
            str = null;
        }
        if (str == null || str.equals("")) {
            return Locale.getDefault().getCountry().toLowerCase();
        }
        return str;
    }

    public static int getNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when no matching resource exists, giving a height of 0;
        // otherwise the same lookup is repeated to read the pixel size.
        if (context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static void requestPermission(Activity activity) {
        // Runtime permissions exist from API 23; the request is made only while the check reports
        // not granted, with request code 0.
        if (activity != null && Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            ActivityCompat.requestPermissions(activity, new String[]{}, 0);
        }
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        // Width and height in pixels joined by a decoded separator, e.g. 1080 and 2340 around that
        // separator.
        return displayMetrics.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayMetrics.heightPixels;
    }

    private static String getSystemProperty(String str, String str2) {
        try {
            Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The method is invoked with cls as receiver, which a static method ignores; any
            // reflective failure returns the caller's default str2.
            return (String) cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{String.class, String.class}).invoke(cls, new Object[]{str, str2});
        } catch (Exception e) {
            return str2;
        }
    }

    public static CharSequence getClipboardText(Context context) {
        CharSequence charSequence = null;
        try {
            // Null is returned when the clipboard holds no text or the lookup throws.
            charSequence = ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return charSequence;
    }

    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getWidth();
    }

    /**
     * No exception handling here, so a failed lookup or cast propagates to the caller.
     */
    public static void setClipboardText(Context context, String str) {
        ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).setText(str);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo activeNetworkInfo;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The network must be both connected and of type 1, TYPE_WIFI; a connected mobile
                // network returns false.
                if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static int getNetworkTypeCode() {
        // The manufacturer check runs first, so a device matching both checks yields 2; a device
        // matching neither yields 1.
        if (RomUtils2.isManufacturerMatch()) {
            return 2;
        }
        if (RomUtils2.isBrandMatchB()) {
            return 3;
        }
        return 1;
    }

    public static boolean isOnline() {
        // Short-circuit OR: true as soon as one check matches, and later checks are then skipped.
        return RomUtils2.isBrandContains() || RomUtils2.isBrandMatchA() || RomUtils2.isBoardOrRomMatch() || RomUtils2.isBrandMatchB() || RomUtils2.isModelMatch() || RomUtils2.isModelMatchB() || RomUtils2.isManufacturerMatch();
    }
}
