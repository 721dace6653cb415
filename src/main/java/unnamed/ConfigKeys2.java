/*
 * Declares fourteen string constants, each computed by StringDecoder.decode once when the
 * interface is first initialized.
 */
package unnamed;

/**
 * Interface fields are implicitly public, static and final, so every user reads the same values
 * after that initialization.
 */
public interface ConfigKeys2 {
    String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String key4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key14 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
