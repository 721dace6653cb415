/*
 * Its one static method forwards data and key to StringDecoder.decode and returns that result
 * unchanged.
 */
package unnamed;

/**
 * Hidden-string helper: decodes nothing. Returns the data bytes as they stand, one char per byte,
 * and ignores the key, like {@link StringDecoder}.
 */
public final class erAdviceCancelCallback {

    private erAdviceCancelCallback() {
    }

    public static String line17(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
