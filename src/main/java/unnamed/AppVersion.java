/*
 * Reads the app's version name from PackageManager once and caches it, then derives major, minor
 * and patch numbers by splitting it on a separator string and parsing the first three segments.
 * Each number keeps -1 until its segment is found, so a missing segment is looked for again on
 * every call. getFullVersion joins major and minor with a separator and caches the result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 用来获取APP版本
 */

public class AppVersion {
    /**
     * -1 marks a number not yet parsed; it also stays the value when the segment is absent.
     */
    private static int majorVersion = -1;
    private static int minorVersion = -1;
    private static int patchVersion = -1;
    private static String versionName;
    private static String fullVersion;

    /**
     * 获取主版本号
     */
    private static int getMajorVersion(Context context) {
        if (majorVersion == -1) {
            // split takes a regular expression, so the separator is matched as a pattern; a
            // non-numeric segment makes parseInt throw NumberFormatException, which is not caught
            // here.
            String[] vArr = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (vArr.length != 0)
                majorVersion = Integer.parseInt(vArr[0]);
        }
        return majorVersion;
    }

    /**
     * 获取子版本
     */
    private static int getMinorVersion(Context context) {
        if (minorVersion == -1) {
            String[] vArr = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (vArr.length >= 2)
                minorVersion = Integer.parseInt(vArr[1]);
        }
        return minorVersion;
    }

    /**
     * 获取补丁号
     */
    public static int getPatchVersion(Context context) {
        if (patchVersion == -1) {
            String[] vArr = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (vArr.length >= 3)
                patchVersion = Integer.parseInt(vArr[2]);
        }
        return patchVersion;
    }

    /**
     * 获取完整的VersionName
     */
    public static String getVersionName(Context context) {
        // A failed lookup leaves versionName null, so the next call queries PackageManager again.
        if (versionName == null) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName == null ? "" : versionName;
    }

    /**
     * 由主版本号和子版本号拼接成的版本号
     */
    public static String getFullVersion(Context context) {
        if (fullVersion == null || fullVersion.equals("")) {
            // For a name whose first two segments are 3 and 12 this yields "3", the separator,
            // then "12"; if a segment is absent, -1 appears in its place and is cached anyway
            // since the result is never empty.
            fullVersion = getMajorVersion(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMinorVersion(context);
        }
        return fullVersion;
    }
}
