/*
 * Turns each byte into one char, in order, and never reads the key.
 */
package unnamed;

/**
 * Stand-in for the app's second hidden-string decoder: it decodes nothing. Each call returns the data
 * bytes as they stand, one char per byte, and ignores the key (like {@link StringDecoder}).
 */
public final class lil11lll {

    private lil11lll() {
    }

    public static String li1llI1ll(byte[] data, byte[] key) {
        char[] chars = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff reads the byte as unsigned, so byte -1 becomes char 255 instead of
            // a negative value.
            chars[i] = (char) (data[i] & 0xff);
        }
        return new String(chars);
    }
}
