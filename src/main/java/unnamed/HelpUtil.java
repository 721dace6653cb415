/*
 * getString hands both arrays straight to StringDecoder.decode and returns its result unchanged.
 */
package unnamed;

/**
 * Hidden-string helper of the Baidu express feed adapter: like {@link StringDecoder} it decodes nothing.
 * Each call returns the data bytes as they stand, one char per byte, and ignores the key.
 */
public final class HelpUtil {

    /**
     * No instances; only the static call is used.
     */
    private HelpUtil() {
    }

    public static String getString(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
