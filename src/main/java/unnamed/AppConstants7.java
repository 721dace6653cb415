/*
 * Holds one nested key constant, produced by StringDecoder when the interface is initialized.
 */
package unnamed;

public interface AppConstants7 {
    interface Keys {
        String KEY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
}
}
