/*
 * Holds app-wide constants: a server address and token that StringDecoder produces once at class
 * load, a fixed debug switch, and the public downloads folder the app saves into.
 */
package unnamed;

/**
 * 应用常量
 *
 */
public final class AppConstants2 {
    public static final String SERVER_URL = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String APP_TOKEN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final boolean DEBUG = false;

    /** Public storage folders the app saves into. */
    public static final class StoragePaths {
        public static final String dataPath = android.os.Environment.DIRECTORY_DOWNLOADS;
    }
}
