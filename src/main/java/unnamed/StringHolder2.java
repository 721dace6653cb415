/*
 * Holds one string fixed at construction and returns it from getValue, as an implementation of
 * ContentEvents.
 */
package unnamed;

public class StringHolder2 implements ContentEvents {
    /**
     * Final, so the value never changes after construction; a null argument is stored as given.
     */
    private final String value;

    public StringHolder2(String value) {
        this.value = value;
    }

    public String getValue() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.value;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146094L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
