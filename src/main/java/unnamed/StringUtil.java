/*
 * Calls StringDecoder.decode, so a byte of -1 comes back as char 255, and any key gives the same
 * text.
 */
package unnamed;

/**
 * Stand-in for one of the app's hidden-string helpers: it decodes nothing. Each call returns the data bytes
 * as they stand, one char per byte, and ignores the key, like {@link StringDecoder}.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
