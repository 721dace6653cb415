/*
 * Static helpers that format numbers as strings, scale a size by repeated division by 1024 with a
 * unit suffix, test all-digit strings, find an array maximum and round to one decimal place. The
 * methods share no state.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberFormatUtils {
    public static String formatNumber(double value) {
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        return result;
    }

    /**
     * Divides by 1024 up to four times and stops at the first quotient below 1. It then formats
     * the previous level's value to scale digits with rounding mode 4 (ROUND_HALF_UP) and appends
     * that level's suffix. For example, 2048 gives result1 = 2.0 and result2 ≈ 0.00195, so 2.0 is
     * formatted, and scale 2 gives "2.00". Input below 1024 is returned as a raw double string
     * with a suffix.
     */
    public static String formatFileSize(double GB, int scale) {
        double result1 = GB / 1024.0;
        if (result1 < 1.0) {
            return GB + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double result2 = result1 / 1024.0;
        if (result2 < 1.0) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(result1));
            return bigDecimal.setScale(scale,
                    4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double result3 = result2 / 1024.0;
        if (result3 < 1.0) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(result2));
            return bigDecimal.setScale(scale,
                    4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double result4 = result3 / 1024.0;
        if (result4 < 1.0) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(result3));
            return bigDecimal.setScale(scale,
                    4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // After four divisions, new BigDecimal(double) takes the exact binary value before
        // rounding, unlike the Double.toString path used above.
        BigDecimal bigDecimal = new BigDecimal(result4);
        return bigDecimal.setScale(scale,
                4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Null returns false, but an empty string skips the loop and returns true. Character.isDigit
     * also accepts non-ASCII digits.
     */
    public static boolean isNumeric(String value) {
        if (value == null) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (Character.isDigit(value.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }

    public static String formatDecimal(double value) {
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        return result;
    }

    public static String formatDouble(double value) {
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        return result;
    }

    public static int maxValue(int[] arr) {
        // arr must be non-null with at least one element, because arr[0] throws
        // ArrayIndexOutOfBoundsException on an empty array.
        int max = arr[0];
        int i = 0;
        while (i < arr.length) {
            if (arr[i] > max) {
                max = arr[i];
            }
            i++;
        }
        return max;
    }

    public static double roundToOneDecimal(double value) {
        // new BigDecimal(double) keeps the exact binary value, so 0.25 rounds half-up to 0.3, but
        // 0.15 is stored slightly below 0.15 and rounds to 0.1.
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal rounded = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return rounded.doubleValue();
    }
}
