/*
 * Declares seven string constants; as interface fields they are implicitly public static final.
 * Each one is computed by StringDecoder.decode when the interface is initialized, so an exception
 * thrown by decode appears as an ExceptionInInitializerError on first access.
 */
package unnamed;

/**
 * 常量接口
 */
public interface StringKeys3 {
    String KEY_ITEM_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    
    String KEY_ITEM_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    
    String KEY_ITEM_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    
    String KEY_ITEM_4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    
    String KEY_ITEM_5 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    
    String KEY_ITEM_6 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    
    String KEY_ITEM_7 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
