/*
 * Configured in chained calls: set the version and the minimum, then load turns the version into a
 * number and marks the plugin loaded when that number reaches the minimum. isLoaded reads the
 * stored result and changes only when load runs again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Loads a content SDK plugin: it counts as loaded when its version reaches the minimum version
 * that the module asks for.
 */
public final class PluginLoader {

    private final String key;
    private int minVersion;
    private String version;
    private boolean loaded;

    public PluginLoader(String key) {
        this.key = key;
    }

    public PluginLoader setMinVersion(int minVersion) {
        this.minVersion = minVersion;
        return this;
    }

    public PluginLoader setVersion(String version) {
        this.version = version;
        return this;
    }

    public void load(Context context) {
        // minVersion must use the same encoding. Version "9.3" gives 903, which is below 90302, so
        // it does not load.
        loaded = versionCode(version) >= minVersion;
        LogUtils.logDebug(key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaded);
    }

    public boolean isLoaded() {
        return loaded;
    }

    // "9.3.2" -> 90302: two digits a part after the first
    private static int versionCode(String version) {
        // A missing or unparsable version gives -1, which fails the default minimum of 0 and any
        // positive minimum.
        if (TextUtils.isEmpty(version)) {
            return -1;
        }
        int code = 0;
        try {
            for (String part : version.split("\\.")) {
                code = code * 100 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return code;
    }
}
