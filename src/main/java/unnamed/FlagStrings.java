/*
 * Holds two decoded string constants and a debug flag fixed at false.
 */
package unnamed;

public final class FlagStrings {

    public static final String firstText = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean debugEnabled = false;
    public static final String secondText = StringDecoder.decode(new byte[]{}, new byte[]{});
}
