/*
 * Turns bytes into a string by widening each unsigned byte to one char, so the output has as many
 * chars as the input has bytes, and the key parameter is never read. Every other public method
 * calls decode with the same arguments, and a null data array throws NullPointerException.
 */
package unnamed;

/**
 * Stand-in for the app's hidden-string decoder: it decodes nothing. Each call returns the data bytes
 * as they stand, one char per byte, and ignores the key (no XOR, no table, no plain text).
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        char[] chars = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff turns a byte of -1 into char 255; without it, the sign-extended
            // value would give char 65535.
            chars[i] = (char) (data[i] & 0xff);
        }
        return new String(chars);
    }

    public static String strz(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String deofuse(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String base64Decode(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String li1llI1ll(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String 解码(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
