/*
 * Holds SDK-wide constants: three config keys built by StringDecoder at class load, a version code
 * and a debug switch.
 */
package unnamed;

/**
 * 系统常量
 */
public final class SdkConstants {

    public static final String CONFIG_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * sdk版本号
     */
    public static final int SDK_VERSION_CODE = 30042;

    public static final boolean DEBUG_ENABLED = false;
}
