/*
 * Holds eight string constants, each produced by passing two byte arrays to StringDecoder.decode,
 * with no methods of its own.
 */
package unnamed;

/**
 * 用于存储一些长期固定的文本
 */
public interface ConstantTexts {

    /**
     * Interface fields are implicitly public static final, so each decode call runs once, when the
     * interface is first initialized.
     */
    String textOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    String textThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textFive = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textSix = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textSeven = StringDecoder.decode(new byte[]{}, new byte[]{});

    String textEight = StringDecoder.decode(new byte[]{}, new byte[]{});
}
