/*
 * Holds three string constants that are decoded once, when the interface is first initialized.
 */
package unnamed;

public interface KeyStrings {
    interface StringConstants {
        String keyOne = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
