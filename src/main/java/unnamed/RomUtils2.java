/*
 * Detects ROM, brand, model and board traits of the device. A static initializer reads two system
 * properties once, first from a properties file under the system root on API levels below 26, else
 * through a reflected static getter, and stores them lowercased in romName and romVersion. The
 * match methods compare Build fields or those cached values with decoded markers, and the version
 * checks parse number groups out of romVersion. It also caches a large-screen test and checks an
 * app-op through AppOpsManager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rom工具类
 */
@SuppressLint({"PrivateApi"})
public class RomUtils2 {
    private static final String keyPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keySecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String modelMarkerA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String modelMarkerB = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String brandMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    // Empty, so isBoardInList always returns false for it and isBoardOrRomMatch depends only on
    // hasRomVersionMatch.
    private static final String[] boardNames = {};
    // Together these cache isLargeScreen: the value is stored before the checked flag is set, and
    // later calls return it without looking at their context.
    private static boolean largeScreenChecked = false;
    private static boolean largeScreenCached = false;
    // Build.BRAND is lowercased once at class load and used by the brand checks through contains.
    private static final String brand = Build.BRAND.toLowerCase();

    private static String romName;
    private static String romVersion;

    static {
        // Values from the file take precedence in getSystemProperty; on API 26 and above this
        // stays empty, so every lookup goes through reflection.
        Properties properties = new Properties();
        if (Build.VERSION.SDK_INT < 26) {
            FileInputStream fileInputStream = null;
            try {
                try {
                    // The file is opened relative to Environment.getRootDirectory; if it is
                    // missing or unreadable the error is logged and properties stays empty.
                    fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    properties.load(fileInputStream);
                } catch (Exception e) {
                    ErrorLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } finally {
                // Runs whether loading succeeded or not, including when the stream was never
                // opened.
                CommonUtils.closeQuietly(fileInputStream);
            }
        }
        try {
            // If the class or its one-String getter cannot be found, romName and romVersion stay
            // null, and every rom-name and rom-version check below then returns false.
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{84, 92, 84, 66, 88, 90, 87, 23, 89, 70, 28, 99, 73, 68, 71, 86, 84, 102, 71, 93, 64, 85, 69, 71, 90, 92, 69}, new byte[]{}));
            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
            romName = getSystemProperty(properties, declaredMethod, StringDecoder.decode(new byte[]{71, 93, 30, 93, 94, 70, 90, 23, 67, 92, 28, 70, 85, 69, 64, 90, 86, 88, 27, 92, 81, 93, 82}, new byte[]{}));
            romVersion = getSystemProperty(properties, declaredMethod, StringDecoder.decode(new byte[]{71, 93, 30, 82, 66, 90, 95, 93, 24, 81, 91, 67, 64, 91, 82, 74, 23, 95, 81}, new byte[]{}));
        } catch (Exception e) {
            ErrorLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isModelMatch() {
        String str2 = Build.MODEL;
        // Null model gives false; otherwise a substring test on the lowercased model.
        return str2 != null && str2.toLowerCase().contains(modelMarkerB);
    }

    public static boolean isModelMatchB() {
        String str2 = Build.MODEL;
        return str2 != null && str2.toLowerCase().contains(modelMarkerA);
    }

    public static boolean isManufacturerMatch() {
        // Exact equality after lowercasing, unlike the brand checks, which match substrings.
        return Build.MANUFACTURER.toLowerCase().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandMatchA() {
        // Matches when the lowercased brand contains either marker anywhere.
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandMatchB() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandMatchC() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandContains() {
        return brand.contains(brandMarker);
    }

    public static boolean hasRomName() {
        // True only when the static lookup produced a non-empty name.
        return !TextUtils.isEmpty(romName);
    }

    public static boolean isRomNameMatchA() {
        // The decoded literal is on the left, so a null romName yields false instead of throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    public static boolean isRomNameMatchB() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    public static boolean isRomNameMatchC() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    public static boolean isRomNameMatchD() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    public static boolean isRomNameMatchE() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    public static boolean hasRomVersionMatch() {
        // True only when romVersion is non-empty and contains versionMarker.
        return (TextUtils.isEmpty(romVersion) || !romVersion.contains(versionMarker)) ? false : true;
    }

    // Exact, case-sensitive comparison of Build.BOARD with each entry; a null board or an empty
    // array gives false.
    private static boolean isBoardInList(String[] strArr) {
        String str = Build.BOARD;
        if (str == null) {
            return false;
        }
        for (String str2 : strArr) {
            if (str.equals(str2)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBoardOrRomMatch() {
        return isBoardInList(boardNames) || hasRomVersionMatch();
    }

    @Nullable
    private static String getSystemProperty(Properties properties, Method method, String str) {
        String str2;
        String property = properties.getProperty(str);
        if (property != null) {
            return property.toLowerCase();
        }
        try {
            str2 = (String) method.invoke(null, str);
        } catch (Exception unused) {
            str2 = null;
        }
        if (str2 != null) {
            return str2.toLowerCase();
        }
        return str2;
    }

    private static boolean isLargeScreen(Context context) {
        // Masking with 15 keeps the screen-size bits of screenLayout; 3 is the large size and 4
        // extra-large, so both count as large.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static boolean isVersionBelowEight() {
        boolean z = false;
        String str = romVersion;
        if (str != null && !str.equals("")) {
            // Takes the first match of a decoded pattern in romVersion, splits it with a decoded
            // separator and sets z when the first piece parses below 8; for example pieces 7 and 1
            // give 7 < 8, so z is true. A non-numeric first piece makes parseInt throw out of this
            // method.
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(romVersion);
            if (matcher.find()) {
                String group = matcher.group();
                if (group != null && !group.equals("")) {
                    String[] split = group.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (split.length >= 1) {
                        if (Integer.parseInt(split[0]) < 8) {
                            z = true;
                        }
                    }
                }
            }
        }
        // Even a version below 8 returns true only if isBoardOrRomMatch also holds.
        return isBoardOrRomMatch() && z;
    }

    public static boolean isVersionSupported() {
        // Starts as true, so a null or empty version, no pattern match, or a split into other than
        // three pieces all count as supported.
        boolean z = true;
        String str = romVersion;
        if (str != null && !str.equals("")) {
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(romVersion);
            if (matcher.find()) {
                String group = matcher.group();
                if (group != null && !group.equals("")) {
                    String[] split = group.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only a three-piece version below 5.2.4 is rejected: 4.9.9 fails on major 4 <
                    // 5, 5.1.9 on minor 1 < 2, 5.2.3 on patch 3 < 4, while 5.2.4 and 5.3.0 pass.
                    if (split.length == 3) {
                        int parseInt = Integer.parseInt(split[0]);
                        if (parseInt < 5) {
                            z = false;
                        } else if (parseInt == 5) {
                            int parseInt2 = Integer.parseInt(split[1]);
                            if (parseInt2 < 2 || (parseInt2 == 2 && Integer.parseInt(split[2]) < 4)) {
                                z = false;
                            }
                        }
                    }
                }
            }
        }
        // The result is still false unless isBoardOrRomMatch holds.
        return isBoardOrRomMatch() && z;
    }

    // Not thread-aware: concurrent first calls may each compute the value, and a different context
    // passed later is ignored.
    public static boolean isLargeScreenCached(Context context) {
        if (largeScreenChecked) {
            return largeScreenCached;
        }
        largeScreenCached = isLargeScreen(context);
        largeScreenChecked = true;
        return largeScreenCached;
    }

    @TargetApi(19)
    private static boolean checkAppOp(Context context, int i) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Reflectively calls an (int, int, String) method on AppOpsManager with the op code,
            // the caller's uid and this package name; a return of 0 is AppOpsManager.MODE_ALLOWED.
            // Any reflection failure prints the trace and gives false.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Class<?> cls = appOpsManager.getClass();
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                Class<?> cls2 = Integer.TYPE;
                Method declaredMethod = cls.getDeclaredMethod(decode, cls2, cls2, String.class);
                // Outside a binder transaction, Binder.getCallingUid returns this process's own
                // uid.
                return ((Integer) declaredMethod.invoke(appOpsManager, Integer.valueOf(i), Integer.valueOf(Binder.getCallingUid()), context.getPackageName())).intValue() == 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean isAppOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 the op code 24 is checked through checkAppOp.
            return checkAppOp(context, 24);
        }
        try {
            // Below API 19 the answer is whether bit 134217728, which is 1 << 27, is set in
            // ApplicationInfo.flags; any exception gives false.
            return (context.getApplicationInfo().flags & 134217728) == 134217728;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
