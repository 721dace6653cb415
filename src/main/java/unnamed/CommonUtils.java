package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

/**
 * Common utility methods.
 */
public class CommonUtils {

    /**
     * Format a float value
     *
     * @param value the float value
     * @return value string
     */
    public static String formatFloat(float value) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * Get digit count for an integer value
     *
     * @param value the numeric value, zero or negative gives 0
     * @return digit count
     */
    public static int digitCount(int value) {
        if (value <= 0) {
            return 0;
        }
        return (int) (Math.log10(value) + 1);
    }

    /**
     * Get digit count for an integer value
     *
     * @param value the numeric value, zero or negative gives 0
     * @return digit count
     */
    public static int digitCount(long value) {
        if (value <= 0) {
            return 0;
        }
        return (int) (Math.log10(value) + 1);
    }

    /**
     * Convert a number to an abbreviated string when it has more digits than maxDigits
     *
     * @param value value
     * @param maxDigits maximum digit count that displayed directly, larger than that digit count will be abbreviated
     * @return The abbreviated number string
     */
    public static String abbreviateNumber(final int value, final int maxDigits) {
        if (digitCount(value) > maxDigits) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i <= maxDigits; i++) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Format a double value
     *
     * @param value the double value
     * @return value string
     */
    public static String formatDouble(double value) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * Compare value of two objects safely, will return true, if two object are all null or equals
     *
     * @param o1 object
     * @param o2 object
     * @return return true, if two object are all null or equals
     */
    public static boolean isEqualSafe(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    /**
     * Close IO stream quietly
     *
     * @param closeable IO stream
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether argument string is null or empty
     *
     * @param str A string
     * @return Return true, if str is null or empty
     */
    public static boolean isNullOrEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Restrict a float value in a float range (min <= value <= max)
     *
     * @param value value argument
     * @param min min argument
     * @param max max argument
     * @return A valid float range argument
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    /**
     * Restrict a integer value in a integer range (min <= value <= max)
     *
     * @param value value argument
     * @param min min argument
     * @param max max argument
     * @return A valid int range argument
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

}
