/*
 * getCurrentType reads the install channel and getTypes reads two manifest values. Both turn a
 * missing value into an empty string, so callers can compare them without null checks.
 */
package unnamed;

import com.blankj.utilcode.util.MetaDataUtils;

/**
 * The environment the app runs in: its install channel ({@link ChannelUtils}) and the channel types the
 * build names in its manifest meta-data ("envPrimaryType", "envSecondaryType"; empty when absent).
 */
public final class EnvConfig {

    private EnvConfig() {
    }

    public static String getCurrentType() {
        String channel = ChannelUtils.getChannel(AppManager.getApplication());
        return channel == null ? "" : channel;
    }

    /**
     * Each call reads the meta-data again and builds a new EnvTypes; nothing is cached.
     */
    public static EnvTypes getTypes() {
        return new EnvTypes(value("envPrimaryType"), value("envSecondaryType"));
    }

    private static String value(String name) {
        String value = MetaDataUtils.getMetaDataInApp(name);
        return value == null ? "" : value;
    }
}
