/*
 * Holds a nested constant label decoded by StringDecoder at class initialization.
 */
package unnamed;

/**
 * 存放一些常量
 */
public interface Labels {
    interface Strings {
        String label = StringDecoder.decode(new byte[]{},new byte[]{});
    }


}
