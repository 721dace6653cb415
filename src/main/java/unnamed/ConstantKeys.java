/*
 * Declares three key strings. Each is implicitly public static final and is decoded once at
 * interface initialization.
 */
package unnamed;

public interface ConstantKeys {
    String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
}
