/*
 * Formats numbers for display and holds no state between calls. A byte count is divided by 1024
 * step by step until it falls below the next unit, then rounded half up to the requested precision
 * and given a suffix. Other helpers format doubles with pattern strings, test whether a string
 * holds only digits, find the largest int in an array and round a double to one decimal place.
 */
package unnamed;

import java.math.BigDecimal;

public class SizeFormatter {

    public static String formatDouble(double num) {
        long startTime = System.currentTimeMillis();
        // String.format without a locale uses the device's default format locale, so the decimal
        // separator can differ between devices.
        String result1 = String.format(StringCipher.decode(new byte[]{},new byte[]{}), num);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145773L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return result1;
    }


    /**
     * Each unit branch rounds to the given precision, except the bytes branch. For example, a size
     * of 1536 gives 1.5 KB and, with precision 2, the text "1.50" plus its suffix. Negative sizes
     * always fall into the bytes branch.
     */
    public static String formatFileSize(double size, int precision) {
        long startTime = System.currentTimeMillis();
        double sizeInKB = size / 1024.0;
        // Below 1024 the raw double is printed without rounding, so 512 appears as "512.0".
        if (sizeInKB < 1) {String result2 = size + StringCipher.decode(new byte[]{},new byte[]{});
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145773L){
                System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
            }
            return result2;
        }

        double sizeInMB = sizeInKB / 1024.0;
        if (sizeInMB < 1) {
            // Going through Double.toString rounds the shortest decimal form of the value, so
            // 1.005 becomes 1.01 at precision 2 and not the lower binary expansion.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeInKB));
            // HALF_UP rounds ties away from zero, so 2.345 at precision 2 becomes 2.35.
            bigDecimal = bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_UP);
            String result3 = bigDecimal.toPlainString() + StringCipher.decode(new byte[]{},new byte[]{});
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145773L){
                System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
            }
            return result3;
        }

        double sizeInGB = sizeInMB / 1024.0;
        if (sizeInGB < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeInMB));
            bigDecimal = bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_UP);
            String result4 = bigDecimal.toPlainString() + StringCipher.decode(new byte[]{},new byte[]{});
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145773L){
                System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
            }
            return result4;
        }

        double sizeInTB = sizeInGB / 1024.0;
        if (sizeInTB < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeInGB));
            bigDecimal = bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_UP);
            String result5 = bigDecimal.toPlainString() + StringCipher.decode(new byte[]{},new byte[]{});
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145773L){
                System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
            }
            return result5;
        }else {
            // This branch builds the BigDecimal from the exact binary value of the double, unlike
            // the branches above it.
            BigDecimal bigDecimal = new BigDecimal(sizeInTB);
            bigDecimal = bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_UP);
            String result6 = bigDecimal.toPlainString() + StringCipher.decode(new byte[]{},new byte[]{});
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145773L){
                System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
            }
            return result6;
        }

    }

    /**
     * An empty string returns true because the loop never runs. Character.isDigit also accepts
     * non-ASCII Unicode digits, while a sign or a decimal point makes the result false, so "-1" is
     * rejected.
     */
    public static boolean isNumeric(String str) {
        long startTime = System.currentTimeMillis();
        if (str == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145773L){
                System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145773L){
                    System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145773L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    public static String formatAmount(double amount) {
        long startTime = System.currentTimeMillis();
        // 使用String.format方法进行格式化
        String result = String.format(StringCipher.decode(new byte[]{},new byte[]{}), amount);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145773L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static String formatValue(double value) {
        long startTime = System.currentTimeMillis();
        String result = String.format(StringCipher.decode(new byte[]{},new byte[]{}), value);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145773L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * The array must be non-null and non-empty, since the first element is read before the loop.
     * Starting from that element keeps all-negative input correct: {-3, -7} gives -3.
     */
    public static int findMax(int[] values) {
        long startTime = System.currentTimeMillis();
        int max = values[0];
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145773L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return max;
    }

    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();
        // new BigDecimal(double) takes the exact binary value, so 0.25 rounds to 0.3 while 0.15,
        // stored just below 0.15, rounds to 0.1. NaN or infinite input makes this constructor
        // throw a NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        double result = bigDecimal.doubleValue();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145773L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
