/*
 * Two constants, each set from a StringDecoder.decode call when the interface is initialized.
 */
package unnamed;

/**
 * <pre>
 *     desc   : 加密的字符串常量
 * </pre>
 */
public interface LogConstants {
    String ENCODED_PRIMARY = StringDecoder.decode(new byte[] {}, new byte[] {});
    String ENCODED_SECONDARY = StringDecoder.decode(new byte[] {}, new byte[] {});
}
