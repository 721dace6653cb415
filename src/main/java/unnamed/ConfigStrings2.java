/*
 * Holds one constant string, decoded once when Keys is initialized.
 */
package unnamed;

public interface ConfigStrings2 {
    interface Keys {
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
