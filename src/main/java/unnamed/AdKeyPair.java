/*
 * Mutable key/value string pair with a plain getter and setter for each field. The empty-string
 * initializers never stay visible, because the only constructor overwrites both fields with its
 * arguments, null included.
 */
package unnamed;

public class AdKeyPair {

    private String key = "";
    private String value = "";

    /**
     * Stores both arguments as given, with no checks.
     */
    public AdKeyPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        final long startTime = System.currentTimeMillis();

        // Returns the stored reference, so a null passed to the constructor or setKey comes back
        // as null.
        final String __result = key;
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145779L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    public void setKey(String key) {
        final long startTime = System.currentTimeMillis();

        this.key = key;
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145779L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setValue(String value) {
        final long startTime = System.currentTimeMillis();

        // No validation; any string, including null, replaces the current value.
        this.value = value;
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145779L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getValue() {
        final long startTime = System.currentTimeMillis();

        final String __result = value;
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145779L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }
}
