/*
 * Holds one string constant, produced by BitDecoder.decode when the interface initializes.
 */
package unnamed;

public interface LookupKeys2 {

    String lookupKey = BitDecoder.decode(new byte[]{}, new byte[]{});
}
