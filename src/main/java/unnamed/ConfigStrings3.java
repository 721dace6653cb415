/*
 * Holds two string constants, each decoded by StringDecoder when the class loads.
 */
package unnamed;

public class ConfigStrings3 {
    public static final String firstText = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String secondText = StringDecoder.decode(new byte[]{}, new byte[]{});
}
