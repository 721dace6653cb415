/*
 * Holds eight more string constants, each built by StringDecoder.decode from a pair of byte arrays
 * when the interface is first initialized. A failing decode makes every field of this interface
 * unavailable, not just the one being read.
 */
package unnamed;

/**
 * 加密存放的常量字符串
 */
public interface AdViewSubsetKeys {
    String adViewSubKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewSubKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewSubKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewSubKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewSubKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewSubKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewSubKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewSubKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
