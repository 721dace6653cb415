/*
 * Holds a single decoded error lookup key, created when the interface initializes.
 */
package unnamed;

public interface ErrorConstants {
    interface ErrorKeys {
        String lookupKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
