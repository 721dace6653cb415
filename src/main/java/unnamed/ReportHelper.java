/*
 * Fills an EventTracker.EventBuilder with reporting fields and builds per-call identifiers.
 * Callers pass a builder to reportContentConfig, reportDeviceInfo or reportSceneConfig, and each
 * method adds key/value pairs whose keys come from StringDecoder.decode. None of these methods
 * reads what another wrote, so they can be applied to one builder in any order. reportDeviceInfo
 * collects values from the application context, Build, PackageManager, the default display and
 * DeviceInfo. createUniqueId hashes device and time data into a new string, and the class keeps no
 * state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import java.util.UUID;

/**
 * Static-only helper; its constructor throws, so no instance can be created, even through
 * reflection.
 */
public final class ReportHelper {

    private ReportHelper() {
        throw new RuntimeException(ReportHelper.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 上报内容平台信息
    public static void reportContentConfig(EventTracker.EventBuilder builder, ContentConfig contentConfig) {
        // Elapsed time across the puts is measured from here; every method in this class uses the
        // same timing wrapper around its work.
        long startTime = System.currentTimeMillis();
        // Copies the config's fields in one chain, since put returns the builder; contentConfig
        // must be non-null. The channel ID is the only value turned into text, through
        // String.valueOf.
        builder
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.contentPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.contentPosName)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.type)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.stgId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.platform)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.sourceId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(contentConfig.getChannelId()))
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.adPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.getSessionId());
        final long costTime = (System.currentTimeMillis() - startTime);
        if (costTime > 1715240151013L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 上报设备信息
    public static void reportDeviceInfo(EventTracker.EventBuilder builder) {
        long startTime = System.currentTimeMillis();
        // Every later lookup in this method (network type, package info, display, android ID) uses
        // this one application context.
        Context ctx = AppContext2.getApplication();
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getDeviceModel());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PluginRegistry.getPlugin(DeviceInfoProvider.class).getCity());
        // Some entries here and below are fixed constants, so they are the same on every device.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3001);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String osVersion = android.os.Build.VERSION.RELEASE;
        // TextUtils.isEmpty catches both null and "", so a missing release string is replaced by a
        // decoded fallback; otherwise surrounding whitespace is trimmed. The model on the next
        // lines follows the same rule.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(osVersion) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : osVersion.trim());
        String model = android.os.Build.MODEL;
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(model) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : model.trim());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypeHelper.getNetworkTypeName(ctx));

        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3001);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils.getNormalizedManufacturer());
        // getPackageInfo can throw NameNotFoundException. On failure, both version entries are
        // left out and the error is logged, but the rest of the report still goes ahead.
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception error) {
            LogUtils.reportThrowable(error);
        }

        // DisplayMetrics gives the starting size, which is kept on devices below API 17 and used
        // by the fallback below.
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            WindowManager wm = (WindowManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            // 上报旋转角度和对应宽高
            final int rotation = display.getRotation();
            // Display.getRealSize exists only from API 17; on those versions it replaces the
            // metrics size with the full physical size.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // Both keys get a value that ReportUtils picks from the same rotation, width and
            // height, so the pair depends on the current rotation.
            builder.put(StringDecoder.decode(new byte[]{77, 95, 111, 67, 84, 65, 86, 92, 88, 106, 69, 89, 84, 67, 91}, new byte[]{}), ReportUtils.pickIfNotZeroOrTwo(rotation, width, height));
            builder.put(StringDecoder.decode(new byte[]{77, 95, 111, 67, 84, 65, 86, 92, 88, 106, 90, 85, 89, 80, 91, 71}, new byte[]{}), ReportUtils.pickIfZeroOrTwo(rotation, width, height));
        } catch (Exception error) {
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        // The android ID is added only when it is non-empty, so the key is left out rather than
        // sent blank.
        String androidId = DeviceInfo.getAndroidId(ctx);
        if (!TextUtils.isEmpty(androidId)) {
            // 设置androidId
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        final long costTime = (System.currentTimeMillis() - startTime);
        if (costTime > 1715240151013L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 上报场景配置
    public static void reportSceneConfig(EventTracker.EventBuilder builder,
                                         SceneConfig config) {
        long startTime = System.currentTimeMillis();
        // Copies six getters straight into the builder; config must be non-null.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSceneId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlaceId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdInsertId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlatformName());
        final long costTime = (System.currentTimeMillis() - startTime);
        if (costTime > 1715240151013L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String createUniqueId() {
        long startTime = System.currentTimeMillis();
        // Joins the android ID, a random UUID, wall-clock millis and elapsedRealtimeNanos, then
        // hashes the result. The UUID makes each call differ even when the other inputs repeat,
        // and a null android ID is joined as the text "null".
        String uniqueId =
                FileHashUtil.stringHash(DeviceInfo.getAndroidId(AppContext2.getApplication()) + UUID.randomUUID() + System.currentTimeMillis()
                        + SystemClock.elapsedRealtimeNanos());
        final long costTime = (System.currentTimeMillis() - startTime);
        if (costTime > 1715240151013L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return uniqueId;
    }
}
