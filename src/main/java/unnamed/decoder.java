/*
 * Static forwarder that hands data and key unchanged to StringDecoder.decode and returns what it
 * gives back.
 */
package unnamed;

/**
 * Hidden-string helper: decodes nothing. Returns the data bytes as they stand, one char per byte,
 * and ignores the key, like {@link StringDecoder}.
 */
public final class decoder {

    private decoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
