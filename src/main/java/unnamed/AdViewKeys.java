/*
 * Holds fifty-eight string constants that are produced at run time instead of being written as
 * literals. Each field's initializer passes a pair of byte arrays to StringDecoder.decode. These
 * are not compile-time constants, so the calls run once, in declaration order, when the interface
 * is first initialized, usually on the first read of one of its fields. The results are then
 * shared as implicitly public static final values by every caller.
 */
package unnamed;

/**
 * 加密存放的常量字符串
 */
public interface AdViewKeys {
    /**
     * The value comes only from what StringDecoder.decode makes of these two arrays, so changing
     * this key means changing the arguments here. If decode throws for any field, interface
     * initialization fails with ExceptionInInitializerError, and later reads of any key in this
     * interface fail with NoClassDefFoundError.
     */
    String adViewKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey29 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey31 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey32 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fields in the middle of the list follow the same pattern. Callers refer to a key only by its
     * numbered name, so reordering declarations changes only the order of the decode calls, not
     * which string a name holds.
     */
    String adViewKey33 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey34 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey35 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey36 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey37 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey38 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey39 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey40 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey41 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey42 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey43 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey44 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey45 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey46 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey47 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey48 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey49 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey50 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey51 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey52 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey53 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey54 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey55 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey56 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String adViewKey57 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A key added after this one is decoded last. An initializer that reads another key sees that
     * key's value only if the key is declared above it.
     */
    String adViewKey58 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
