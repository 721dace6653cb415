/*
 * Static, stateless helpers for decimal arithmetic, rounding, formatting and random numbers.
 * Methods that take doubles first turn each operand into a BigDecimal through Double.toString, so
 * they work on the short decimal form a double prints as rather than on its binary expansion, and
 * they convert the result back to double. Methods that take strings parse the text directly and
 * return a BigDecimal, its toString, or formatted text. Wherever a scale is applied the rounding
 * is HALF_UP. Methods that take a scale reject a negative one with an exception before parsing,
 * except multiplyScaled, which leaves that check to roundDouble.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalUtils {
    /**
     * Ten fractional digits, used by divideDefault and divideStringDefault.
     */
    private static final int DEFAULT_SCALE = 10;

    public static double divideDefault(double dividend, double divisor) {
        return divideScaled(dividend, divisor, DEFAULT_SCALE);
    }


    /**
     * Divides at the given scale with HALF_UP, so divideScaled(2, 3, 2) gives 0.67. A zero divisor
     * makes BigDecimal.divide throw ArithmeticException, and NaN or infinite operands fail in the
     * BigDecimal constructor.
     */
    public static double divideScaled(double dividend, double divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Going through Double.toString keeps 0.1 as exactly 0.1 instead of the long binary value
        // that new BigDecimal(double) would give.
        BigDecimal dividendBd = new BigDecimal(Double.toString(dividend));
        BigDecimal divisorBd = new BigDecimal(Double.toString(divisor));
        return dividendBd.divide(divisorBd, scale, RoundingMode.HALF_UP).doubleValue();
    }


    /**
     * Converts the exact decimal sum back to double, so addDouble(0.1, 0.2) returns 0.3, where
     * plain double addition gives 0.30000000000000004.
     */
    public static double addDouble(double num1, double num2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(num1));
        BigDecimal bd2 = new BigDecimal(Double.toString(num2));
        return bd1.add(bd2).doubleValue();
    }


    public static double subtractDouble(double num1, double num2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(num1));
        BigDecimal bd2 = new BigDecimal(Double.toString(num2));
        return bd1.subtract(bd2).doubleValue();
    }


    public static double multiplyDouble(double num1, double num2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(num1));
        BigDecimal bd2 = new BigDecimal(Double.toString(num2));
        return bd1.multiply(bd2).doubleValue();
    }


    /**
     * Multiplies exactly, then rounds through roundDouble, so the scale is checked only after the
     * product is computed. For example, 2.5 times 0.5 at scale 1 gives 1.25, which rounds HALF_UP
     * to 1.3.
     */
    public static double multiplyScaled(double num1, double num2, int scale) {
        BigDecimal bd1 = new BigDecimal(Double.toString(num1));
        BigDecimal bd2 = new BigDecimal(Double.toString(num2));
        return roundDouble(bd1.multiply(bd2).doubleValue(), scale);
    }


    /**
     * Rounds the printed decimal form with HALF_UP, so roundDouble(2.345, 2) gives 2.35 because
     * Double.toString yields "2.345".
     */
    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd = new BigDecimal(Double.toString(value));
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * The BigDecimal-returning methods keep the exact result at its natural scale, so
     * addBig("1.20", "3") is 4.20. Malformed text throws NumberFormatException.
     */
    public static BigDecimal addBig(String num1, String num2) {
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.add(bd2);
    }


    public static BigDecimal subtractBig(String num1, String num2) {
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.subtract(bd2);
    }


    public static BigDecimal multiplyBig(String num1, String num2) {
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.multiply(bd2);
    }


    /**
     * A negative scale here raises the checked IllegalAccessException, which callers must catch or
     * declare. The sum is rounded HALF_UP, so "1.234" plus "2" at scale 2 gives "3.23".
     */
    public static String addString(String num1, String num2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.add(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * Follows the same contract as addString for the difference, including the checked exception
     * on a negative scale.
     */
    public static String subtractString(String num1, String num2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.subtract(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * Rounds the exact product, so "1.25" times "3" is 3.75, which gives "3.8" at scale 1.
     */
    public static String multiplyString(String num1, String num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.multiply(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    public static String divideStringDefault(String num1, String num2) {
        return divideString(num1, num2, DEFAULT_SCALE);
    }


    /**
     * Rounds the quotient HALF_UP, so "10" over "3" at scale 2 gives "3.33". A zero divisor throws
     * ArithmeticException.
     */
    public static String divideString(String num1, String num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.divide(bd2, scale, RoundingMode.HALF_UP).toString();
    }


    /**
     * BigDecimal.toString may print very small results in exponent form, such as 1E-7 for
     * "0.0000001" at scale 7.
     */
    public static String roundString(String num, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd = new BigDecimal(num);
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * The exact sum is converted to double before formatting, so digits beyond double precision
     * can be lost. The format pattern comes from StringDecoder.
     */
    public static String addAndFormat(String num1, String num2) {
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        double result = bd1.add(bd2).doubleValue();
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(result);
    }


    /**
     * compareTo ignores scale, so "2.0" against "2.00" counts as equal and the result is false.
     */
    public static boolean isGreaterThan(String num1, String num2) {
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.compareTo(bd2) > 0;
    }


    /**
     * The remainder keeps the sign of the dividend, so -7 remainder 3 is -1 (-1.00 at scale 2).
     */
    public static BigDecimal remainderBig(BigDecimal num1, BigDecimal num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return num1.remainder(num2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * Works like remainderBig on parsed strings, so "7.5" remainder "2" at scale 2 gives "1.50".
     */
    public static String remainderString(String num1, String num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.remainder(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    public static String formatDouble(double value) {
        return formatPlain(value);
    }


    /**
     * Text that Double.parseDouble rejects comes back unchanged instead of formatted.
     */
    public static String formatNumber(String num) {
        try {
            double value = Double.parseDouble(num);
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return df.format(value);
        } catch (NumberFormatException e) {
            return num;
        }
    }


    /**
     * Counts of zero or below map to one decoded string, counts under 10000 print as plain digits,
     * and larger counts are shown in units of 10000 with one decimal place followed by a decoded
     * suffix.
     */
    public static String formatCount(long count) {
        if (count <= 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        // For example, 123456 becomes 12.3456, which rounds HALF_UP to 12.3. A count of 20000
        // becomes 2.0, so the text keeps a trailing ".0".
        double reversedCount = count / 10000.0;
        BigDecimal bd = new BigDecimal(reversedCount);
        double roundedValue = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return roundedValue + StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * Returns a value from 0 through max inclusive, by way of randomInRange.
     */
    public static int randomInt(int max) {
        return randomInRange(0, max);
    }


    /**
     * Both bounds are inclusive. Math.random() lies in [0, 1), so for min 3 and max 5 the scaled
     * value lies in [3, 6) and truncation gives 3, 4 or 5. Equal bounds return at once.
     */
    public static int randomInRange(int min, int max) {
        if (max == min) {
            return max;
        }
        return (int) (Math.random() * (max - min + 1) + min);
    }


    /**
     * Builds a new DecimalFormat on each call, with its pattern taken from StringDecoder.
     * formatDouble delegates here.
     */
    public static String formatPlain(double value) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(value);
    }

}
