/*
 * Declares one key string, decoded once when the interface is initialized.
 */
package unnamed;

public interface ConfigKeys3 {
    String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
}
