/*
 * Central constants: a debug flag, a numeric version and ten strings, each computed once by
 * StringDecoder.decode when the class is first initialized and then shared read-only.
 */
package unnamed;

public final class AppConfig3 {
    /**
     * DEBUG and VERSION are compile-time constants, so callers inline them and must be recompiled
     * to see a change.
     */
    public static final boolean DEBUG = false;
    public static final int VERSION = 5010522;

    public static final String CONFIG_STRING_1 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String CONFIG_STRING_2 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String CONFIG_STRING_3 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String CONFIG_STRING_4 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String CONFIG_STRING_5 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String CONFIG_STRING_6 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String CONFIG_STRING_7 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String CONFIG_STRING_8 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String CONFIG_STRING_9 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String CONFIG_STRING_10 = StringDecoder.decode(new byte[]{},new byte[]{});
}
