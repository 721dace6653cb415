/*
 * Holds one decoded string constant and the integer constant 1008.
 */
package unnamed;

public class Constants3 {

    public final static String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int errorCode = 1008;
}
