/*
 * Reads channel data from the installed APK file. getApkPath takes the file path from
 * ApplicationInfo.sourceDir, and getChannelInfo and getChannelMap hand that file to
 * ApkChannelReader. getChannelOrDefault, getChannel and getChannelExtra are built on those two
 * readers. Nothing is cached, so every call locates and reads the file again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ChannelUtils2 {

    /**
     * The private constructor keeps the class static-only.
     */
    private ChannelUtils2() {
    }

    @Nullable
    public static ChannelInfo2 getChannelInfo(@NonNull Context context) {
        long startedAt = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        // TextUtils.isEmpty treats both null and "" as empty, so the reader is never given a File
        // built from an empty path.
        if (TextUtils.isEmpty(apkPath)) {
            long duration = System.currentTimeMillis() - startedAt;
            if (duration > 1715240147919L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The reader's result is returned as is; getChannelOrDefault treats a null result as
        // meaning no channel data.
        ChannelInfo2 result = ApkChannelReader.readChannelInfo(new File(apkPath));
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240147919L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Nullable
    private static String getApkPath(@NonNull Context context) {
        long startedAt = System.currentTimeMillis();
        String apkPath = null;
        // Catching Throwable means any failure while reading the application info, including
        // runtime errors, yields null instead of propagating.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                // sourceDir is the path of the base APK file the app was installed from.
                apkPath = applicationInfo.sourceDir;
            }
        } catch (Throwable ignore) {
            // 读取失败时返回 null
        }
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240147919L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apkPath;
    }

    @Nullable
    public static Map<String, String> getChannelMap(@NonNull Context context) {
        long startedAt = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        // Same guard as getChannelInfo: with no path, null is returned without touching the
        // reader.
        if (TextUtils.isEmpty(apkPath)) {
            long duration = System.currentTimeMillis() - startedAt;
            if (duration > 1715240147919L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The map holds the key-value pairs stored with the channel, which getChannelExtra looks
        // up.
        Map<String, String> result = ApkChannelReader.readChannelMap(new File(apkPath));
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240147919L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 读取渠道信息
     *
     * @param context        上下文
     * @param defaultChannel 默认的渠道信息
     * @return 渠道信息
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultChannel) {
        long startedAt = System.currentTimeMillis();
        ChannelInfo2 channelInfo = getChannelInfo(context);
        // The default is used only when no ChannelInfo2 could be read at all; if one exists but
        // its channel is null, that null is returned instead of the default.
        if (channelInfo == null) {
            long duration = System.currentTimeMillis() - startedAt;
            if (duration > 1715240147919L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultChannel;
        }
        String result = channelInfo.getChannel();
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240147919L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 读取渠道信息
     *
     * @param context 上下文
     * @return 渠道信息
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        long startedAt = System.currentTimeMillis();
        // Passing null as the default makes the result null whenever no channel info can be read.
        String result = getChannelOrDefault(context, null);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240147919L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取渠道包自定义信息
     *
     * @param context 上下文
     * @param key     要获取的自定义信息的key
     * @return 渠道包中的自定义信息
     */
    @Nullable
    public static String getChannelExtra(@NonNull Context context, @NonNull String key) {
        long startedAt = System.currentTimeMillis();
        Map<String, String> channelMap = getChannelMap(context);
        // A null map and a missing key both end in a null return, since Map.get gives null for an
        // absent key, so callers cannot tell the two apart.
        if (null == channelMap) {
            long duration = System.currentTimeMillis() - startedAt;
            if (duration > 1715240147919L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String result = channelMap.get(key);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240147919L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
