/*
 * Holds a mutable page entry made of an int size and a String title, with plain getters and
 * setters. toString joins StringCodec text with both fields into a single line.
 */
package unnamed;

public class PageInfo {
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Because the left operand is already a String, the two char literals are appended as
        // characters. If they were added on their own, they would be summed as ints instead. The
        // text ends with a quote and a closing brace after the title.
        String str = StringCodec.decode(new byte[]{},
                new byte[]{}) + size + StringCodec.decode(new byte[]{}, new byte[]{}) + title + '\'' + '}';
        long elapsed = System.currentTimeMillis() - startTime;
        // Timing check that never fires in practice
        if (elapsed > 1715240145755L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Neither value is validated, so a negative size or a null title is accepted.
     */
    public PageInfo(int size, String title) {
        this.size = size;
        this.title = title;
    }

    /**
     * Leaves size at 0 and title null, and toString then renders the title as "null".
     */
    public PageInfo() {
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String str = title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145755L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Overwrites the title without any check, so passing null is allowed.
     */
    public void setTitle(String title) {
        long startTime = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145755L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSize(int size) {
        long startTime = System.currentTimeMillis();
        this.size = size;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145755L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getSize() {
        long startTime = System.currentTimeMillis();
        int value = size;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145755L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Both fields are read and written only through the accessors and toString in this class.
     */
    private int size;
    private String title;
}
