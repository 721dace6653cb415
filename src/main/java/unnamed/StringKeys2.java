/*
 * Groups fifteen string constants, each produced by StringDecoder.decode when the interface is
 * first initialized; implementing or referencing the interface exposes them by name.
 */
package unnamed;

public interface StringKeys2 {
    /**
     * Each field makes its own decode call at initialization, so the keys are ready before any
     * implementer uses them.
     */
    String key1 = StringDecoder.decode(new byte[0], new byte[0]);
    String key2 = StringDecoder.decode(new byte[0], new byte[0]);
    String key3 = StringDecoder.decode(new byte[0], new byte[0]);
    String key4 = StringDecoder.decode(new byte[0], new byte[0]);
    String key5 = StringDecoder.decode(new byte[0], new byte[0]);
    String key6 = StringDecoder.decode(new byte[0], new byte[0]);
    String key7 = StringDecoder.decode(new byte[0], new byte[0]);
    String key8 = StringDecoder.decode(new byte[0], new byte[0]);
    String key9 = StringDecoder.decode(new byte[0], new byte[0]);
    String key10 = StringDecoder.decode(new byte[0], new byte[0]);
    String key11 = StringDecoder.decode(new byte[0], new byte[0]);
    String key12 = StringDecoder.decode(new byte[0], new byte[0]);
    String key13 = StringDecoder.decode(new byte[0], new byte[0]);
    String key14 = StringDecoder.decode(new byte[0], new byte[0]);
    String key15 = StringDecoder.decode(new byte[0], new byte[0]);
}
