/*
 * Holds shared compile-time constants: a debug switch, three string keys built by
 * StringUtil.decode when the class loads, and a request code.
 */
package unnamed;

public final class AppConstants9 {
    public static final boolean DEBUG = false;

    public static final String KEY_CONFIG = StringUtil.decode(new byte[]{}, new byte[]{});
    public static final String KEY_PREFS = StringUtil.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TAG = StringUtil.decode(new byte[]{}, new byte[]{});
    public static final int REQUEST_CODE = 3001;
}
