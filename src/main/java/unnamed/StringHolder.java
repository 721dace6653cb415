/*
 * Holds one String set at construction and exposes it through two getters that return the same
 * value. Its toString joins the text with decoded pieces and Object's default toString.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 存储 String
 *
 */
public class StringHolder {

    /**
     * Final, so the holder cannot change after construction; the constructor does not check it, so
     * it may be null.
     */
    private final String text;

    public StringHolder(String text) {
        this.text = text;
    }

    /**
     * Same result as getText; both return the stored field unchanged.
     */
    public String getValue() {
        long start = System.currentTimeMillis();
        String textReturn = text;
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240146126L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textReturn;
    }

    public String getText() {
        long start = System.currentTimeMillis();
        String textReturn = text;
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240146126L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textReturn;
    }

    @NonNull
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Appends super.toString(), the class name and hash code from Object, so two holders with
        // equal text still print differently; null text prints as "null".
        String returnStr =  StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + super.toString();
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240146126L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnStr;
    }
}
