/*
 * Static helpers that each build one string and hand it, with the Context, to
 * AdFilterChain.shouldHandle; any result is ignored. Most of them look up the AppApplication
 * plugin on every call and join StoragePaths.getRoot(), the plugin's app key and one more value
 * with lil11lll.li1llI1ll pieces. The methods differ in that last value and in the source of the
 * key. Every method times itself and prints the cost only when the elapsed milliseconds exceed a
 * large constant. openAppSettings does not report; it only opens the system app details screen.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

public class AppReporter {
    /**
     * Sends the plugin's alternative key when that key is non-empty. Otherwise it sends root, app
     * key and channel id joined together.
     */
    public static void reportDeviceOrFallback(Context context) {
        long start = System.currentTimeMillis();
        // The plugin is fetched fresh on each call, so the key values reflect its state at that
        // moment.
        AppApplication plugin = PluginRegistry.getPlugin(AppApplication.class);
        String localDataPath = plugin.getAppKey();
        String isInit = String.valueOf(plugin.getChannelId());
        String imei = plugin.getAltKey();
        String subFolder = StoragePaths.getRoot() + lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + localDataPath + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + isInit;

        // The alternative key wins when present, otherwise the composed value is used
        String allPath;
        if (!TextUtils.isEmpty(imei)) {
            allPath = imei;
        } else {
            allPath = subFolder;
        }

        // The chosen value is wrapped in a leading and a trailing piece before it is passed on.
        AdFilterChain.shouldHandle(context,
                lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + allPath + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        // The elapsed time is in milliseconds, so the print fires only for a call longer than this
        // constant.
        if (cost > 1715240145959L) {
            System.out.println(cost
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Follows the same steps as reportDeviceOrFallback, but the preferred value comes from
     * getSecondaryKey instead of getAltKey.
     */
    public static void reportDeviceAltId(Context context) {
        long start = System.currentTimeMillis();
        AppApplication plugin = PluginRegistry.getPlugin(AppApplication.class);
        String localDataPath = plugin.getAppKey();
        String isInit = String.valueOf(plugin.getChannelId());
        String imei = plugin.getSecondaryKey();
        String subFolder = StoragePaths.getRoot() + lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + localDataPath + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + isInit;
        String allPath;
        // TextUtils.isEmpty counts both null and "" as empty, so either one falls back to the
        // composed value.
        if (!TextUtils.isEmpty(imei)) {
            allPath = imei;
        } else {
            allPath = subFolder;
        }

        AdFilterChain.shouldHandle(context,
                lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + allPath + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145959L) {
            System.out.println(cost
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs no plugin; the value is the storage root plus one piece, and it is wrapped again for
     * the call.
     */
    public static void reportAppOnly(Context context) {
        long start = System.currentTimeMillis();
        String tempPath = StoragePaths.getRoot() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        AdFilterChain.shouldHandle(context,
                lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + tempPath + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145959L) {
            System.out.println(cost
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts the encrypted device id in the last slot of root, app key and id. An empty or null
     * device id gives "", so the string then ends right after the second separator piece.
     */
    public static void reportDeviceIdHashed(Context context) {
        long start = System.currentTimeMillis();
        AppApplication plugin = PluginRegistry.getPlugin(AppApplication.class);
        String localDataPath = plugin.getAppKey();
        String imei;
        if (!TextUtils.isEmpty(plugin.getDeviceId())) {
            try {
                // getDeviceId is called twice, once for the check and once here, so both calls
                // must return the same value.
                imei = StringCipher.encrypt(plugin.getDeviceId());
            } catch (Exception e) {
                // Timing is checked before the exception leaves, so a failing call can still print
                // its cost. Callers then get an unchecked RuntimeException that wraps the original
                // cause.
                RuntimeException wrapped = new RuntimeException(e);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1715240145959L) {
                    System.out.println(cost
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                throw wrapped;
            }
        } else {
            imei = "";
        }
        // With an app key of "k" and an id encrypted to "E", the result is root, a piece, "k", a
        // piece and "E".
        String isInit = StoragePaths.getRoot() + lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + localDataPath + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + imei;

        AdFilterChain.shouldHandle(context,
                lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + isInit
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145959L) {
            System.out.println(cost
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the channel id as the last part, after root and app key. It sends the string directly,
     * with no alternative key to prefer.
     */
    public static void reportDeviceWithSuffix(Context context) {
        long start = System.currentTimeMillis();
        AppApplication plugin = PluginRegistry.getPlugin(AppApplication.class);
        String localDataPath = plugin.getAppKey();
        String imei = String.valueOf(plugin.getChannelId());
        String isInit = StoragePaths.getRoot() + lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + localDataPath + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + imei;
        AdFilterChain.shouldHandle(context,
                lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + isInit + lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145959L) {
            System.out.println(cost
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the AppUtils library to open this app's details screen in system settings; it
     * uses no Context or plugin.
     */
    public static void openAppSettings() {
        long start = System.currentTimeMillis();

        AppUtils.launchAppDetailsSettings();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145959L) {
            System.out.println(cost
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends only the storage root between the two wrapping pieces. No app key or identifier is
     * added.
     */
    public static void reportPrefixOnly(Context context) {
        long start = System.currentTimeMillis();

        AdFilterChain.shouldHandle(context,
                lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + StoragePaths.getRoot() + lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145959L) {
            System.out.println(cost
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds and sends root, app key and channel id with the same calls as reportDeviceWithSuffix.
     */
    public static void reportDevice(Context context) {
        long start = System.currentTimeMillis();
        AppApplication plugin = PluginRegistry.getPlugin(AppApplication.class);
        String localDataPath = plugin.getAppKey();
        String imei = String.valueOf(plugin.getChannelId());
        String isInit = StoragePaths.getRoot() + lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + localDataPath + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + imei;

        AdFilterChain.shouldHandle(context,
                lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + isInit + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145959L) {
            System.out.println(cost
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same composition as reportDevice, with root, app key and channel id wrapped in
     * pieces and passed to AdFilterChain.shouldHandle.
     */
    public static void reportDeviceBasic(Context context) {
        long start = System.currentTimeMillis();
        AppApplication plugin = PluginRegistry.getPlugin(AppApplication.class);
        String localDataPath = plugin.getAppKey();
        String imei = String.valueOf(plugin.getChannelId());
        String isInit = StoragePaths.getRoot() + lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + localDataPath + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + imei;

        AdFilterChain.shouldHandle(context,
                lil11lll.li1llI1ll(new byte[]{},
                new byte[]{}) + isInit + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145959L) {
            System.out.println(cost
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
