/*
 * Holds compile-time flags and a version number, plus three strings decoded once through
 * StringDecoder when the class is first initialized.
 */
package unnamed;

public final class AdConstants3 {
    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 30042;

    public static final String CONFIG_TEXT_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_TEXT_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_TEXT_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
