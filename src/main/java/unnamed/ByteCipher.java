/*
 * Both methods return the very array they were given, not a copy, so changing the result also
 * changes the caller's input; mode has no effect on the result.
 */
package unnamed;

/**
 * The app's byte cipher for device ids, request bodies and the sign-in info that the server sends.
 * Its keys are not in the sources, so it hands the bytes on as they are, in both directions (like
 * {@link StringDecoder}, which hands hidden strings on undecoded).
 */
public final class ByteCipher {

    private ByteCipher() {
    }

    public static byte[] encrypt(byte[] data, int mode) {
        return data;
    }

    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
