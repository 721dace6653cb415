/*
 * Holds shared constants: six integer error codes and eighteen message strings, all public static
 * final, with no behavior of its own.
 */
package unnamed;

public class AdErrorCodes {

    /**
     * The int constants are compile-time constants, so their values are copied into calling
     * classes when those classes compile. A changed value takes effect in a caller only after that
     * caller is recompiled.
     */
    public static final int ERROR_CODE_515 = 515;

    public static final int ERROR_CODE_506 = 506;

    public static final int ERROR_CODE_701 = 701;

    public static final int ERROR_CODE_503 = 503;

    public static final int ERROR_CODE_507 = 507;

    /**
     * The one negative code, separate from the positive three-digit codes above.
     */
    public static final int ERROR_CODE_NEG500 = -500;

    /**
     * Each message string comes from a StringDecoder.decode call that runs once during class
     * initialization. Unlike the int codes, these are not compile-time constants, so callers read
     * them at runtime. If any decode call throws, the class fails to initialize and the first use
     * of AdErrorCodes throws ExceptionInInitializerError.
     */
    public static final String MESSAGE_ID_1 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_2 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_3 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_4 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_5 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_6 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_7 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_8 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_9 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_10 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_11 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_12 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_13 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_14 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_15 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_16 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_17 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
    public static final String MESSAGE_ID_18 =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});
}
