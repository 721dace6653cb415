/*
 * Works out the app's channel identifier as a string and caches it in the static channel field.
 * getChannel tries these sources in order: the cached value, an int stored in the default
 * SharedPreferences, ChannelUtils2, and then the second token of a matching entry name inside the
 * installed APK. If the result does not parse as an int, it falls back to a debug property (debug
 * builds only) and then to defaultChannel. setChannel writes the preference and clears the cache,
 * so the next getChannel reads the stored value again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    /**
     * Cached result of getChannel; null or empty makes the next call resolve again.
     */
    public static String channel;

    private final static String channelPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static int defaultChannel = AppConstants3.settingInt02;

    /**
     * -1 stores defaultChannel. Any other value is stored as given.
     */
    public static void setChannel(Context context, int channel) {
        if (channel == -1) {
            putChannel(context, defaultChannel);
        } else {
            putChannel(context, channel);
        }
        ChannelUtils.channel = null;
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // contains is checked first, so a stored int always wins over ChannelUtils2. readChannel's
        // default is then never used on this path.
        channel = PreferenceManager.getDefaultSharedPreferences(context).contains(channelPrefKey) ? String.valueOf(readChannel(context)) : ChannelUtils2.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // channelEntry is loaded at most once per process, because loadChannelFromApk always
            // leaves it non-null (empty when nothing matched).
            if (channelEntry == null) {
                loadChannelFromApk(context);
            }
            String channelStr[] = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            // A name that splits into fewer than two parts leaves channel empty, which the parse
            // check below then replaces.
            if (channelStr.length >= 2) {
                channel = channelStr[1];
            }
        }
        try {
            // The parse only validates the value. For example, "abc" or "" throws here and falls
            // through to the debug property and then to the default.
            Integer.parseInt(channel);
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                channel = MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (TextUtils.isEmpty(channel)) {
                channel = String.valueOf(defaultChannel);
            }
        }
        return channel;
    }

    private static void putChannel(Context context, int channel) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putInt(channelPrefKey, channel).apply();
    }

    private static String channelEntry = null;

    /**
     * Scans every entry of the APK at sourceDir, and the last name starting with the prefix wins.
     * A name that passes the contains check throws and ends the scan, but keeps any entry already
     * found. Failures are printed and swallowed.
     */
    private synchronized static void loadChannelFromApk(Context context) {
        ZipFile zipfile = null;
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            String sourceDir = appinfo.sourceDir;
            Enumeration e = null;
            String startWith = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                zipfile = new ZipFile(sourceDir);
                e = zipfile.entries();
                while (e.hasMoreElements()) {
                    ZipEntry target = (ZipEntry) e.nextElement();
                    String name = target.getName();
                    if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (name.startsWith(startWith)) {
                        channelEntry = name;
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // Setting an empty string here stops getChannel from scanning the APK again.
            if (channelEntry == null) {
                channelEntry = "";
            }
        }
    }

    /**
     * 读取保存的渠道号，没有时返回默认渠道
     */
    private static int readChannel(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPreferences.getInt(channelPrefKey, defaultChannel);
    }

}
