package unnamed;

/**
 * Exposes one shared tag string, decoded by StringDecoder on initialization.
 */
public interface StringConstants4 {
    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
}
