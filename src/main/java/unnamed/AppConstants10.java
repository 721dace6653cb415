/*
 * Holds shared static constants: a request code, a debug flag fixed to false, and three settings
 * strings resolved through StringDecoder when the class is initialized.
 */
package unnamed;

/**
 * 应用程序常量类
 */
public final class AppConstants10 {

    public static final int REQUEST_CODE = 3001;

    public static final boolean DEBUG_MODE = false;

    public static final String APP_SETTING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String APP_SETTING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String APP_SETTING_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
