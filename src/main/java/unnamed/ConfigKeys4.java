/*
 * Holds four string constants, each produced by BitDecoder.decode when the interface is first
 * initialized.
 */
package unnamed;

public interface ConfigKeys4 {
    String keyFirst = BitDecoder.decode(new byte[]{}, new byte[]{});
    String keySecond = BitDecoder.decode(new byte[]{}, new byte[]{});
    String keyThird = BitDecoder.decode(new byte[]{}, new byte[]{});
    String keyFourth = BitDecoder.decode(new byte[]{}, new byte[]{});
}
