/*
 * Gathers seven shared string constants under one interface so code can refer to them by name;
 * StringDecoder produces each value once, while the interface is being statically initialized.
 */
package unnamed;

// String keys, decoded when the interface is loaded.
public interface ConfigKeys {
    String FIRST_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SECOND_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String THIRD_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String FOURTH_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String FIFTH_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SIXTH_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SEVENTH_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
