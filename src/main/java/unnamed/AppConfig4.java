/*
 * Constants: three strings produced by StringDecoder when the class loads, a request code, and a
 * debug flag fixed to false.
 */
package unnamed;

public final class AppConfig4 {
    public static final String TEXT_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int REQUEST_CODE = 30001;
    public static final boolean DEBUG = false;
}
