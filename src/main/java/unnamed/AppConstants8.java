/*
 * Holds build-wide constants: a fixed version code of 5010311, a debug flag set to false, and
 * three key strings that StringDecoder.decode produces when the class initializes.
 */
package unnamed;

public final class AppConstants8 {
    public static final int VERSION_CODE = 5010311;
    public static final boolean DEBUG_ENABLED = false;

    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
