/*
 * Holds the same set of values as the primary constants: log code 30002, debug off, and three
 * preference keys decoded at class initialization.
 */
package unnamed;

public final class BackupAdConstants {

    public static final int LOG_CODE = 30002;
    public static final boolean DEBUG_FLAG = false;
    public static final String PREFS_KEY_ONE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PREFS_KEY_TWO = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String PREFS_KEY_THREE = StringDecoder.decode(new byte[]{},new byte[]{});
}
