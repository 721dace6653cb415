/*
 * Holds app-wide constants: three preference key strings computed by StringDecoder.decode when the
 * class is initialized, a debug flag fixed at false, and a request code of 3001.
 */
package unnamed;

/**
 * 应用常量定义
 */
public final class AppConstants5 {

    public static final String PREF_KEY_PRIMARY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    
    public static final String PREF_KEY_SECONDARY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    
    public static final String PREF_KEY_TERTIARY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    
    public static final boolean DEBUG_MODE = false;
    
    public static final int REQUEST_CODE = 3001;
}
