/*
 * Holds two shared string constants, each decoded by StringDecoder at class initialization.
 */
package unnamed;

public class ConstantHolder {

    public interface Strings {

        String PRIMARY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

        String SECONDARY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
