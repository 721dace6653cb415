/*
 * Holds fixed public constants: three strings built by StringDecoder.decode when the class
 * initializes, the integer code 30042, and a debug flag set to false.
 */
package unnamed;

public final class AdConstants4 {

    public static final String PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int CODE = 30042;

    public static final boolean DEBUG = false;
}
