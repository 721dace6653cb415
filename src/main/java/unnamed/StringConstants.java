/*
 * Holds one constant computed when the class loads; the private constructor prevents instances.
 */
package unnamed;

/**
 * Fixed request values.
 */
public final class StringConstants {
    /** The largest int, as request text: "no limit". */
    public static final String maxIntText = String.valueOf(Integer.MAX_VALUE);

    private StringConstants() {
    }
}
