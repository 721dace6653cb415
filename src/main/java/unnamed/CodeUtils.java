/*
 * Derives small numeric codes from hex strings and matches them against a code taken from this
 * device's ID. charValue gives a digit's value from 1 to 8, and computeCode gives a block from 1
 * to 100. buildToken joins the two, generateCode turns such a pair back into a hex string, and
 * containsCurrentCode looks for the device's code in a separated list.
 */
package unnamed;

import android.text.TextUtils;

public class CodeUtils {
    public static final int invalidCode = -1;

    /**
     * Gives 1..8 from the last character of the device ID, or -1 when the ID is empty.
     */
    public static int currentCode() {
        String resolveDeviceId = DeviceInfoBuilder.resolveDeviceId(AppHelper.getApplication());
        if (TextUtils.isEmpty(resolveDeviceId) || resolveDeviceId.length() < 1) {
            return -1;
        }
        return charValue(resolveDeviceId.charAt(resolveDeviceId.length() - 1));
    }

    // Reads the last three hex digits as a number and maps it to a block of 41 values, counted from 1.
    public static int computeCode(String code) {
        char c;
        char c2;
        char c3;
        try {
            if (!TextUtils.isEmpty(code) && code.length() >= 3) {
                c3 = code.charAt(code.length() - 3);
                c2 = code.charAt(code.length() - 2);
                c = code.charAt(code.length() - 1);
                // Example "1a3": 1*256 + 10*16 + 3 = 419, and 419/41 + 1 = 11; the largest value,
                // 4095, gives 100.
                return ((charDigit(c3) * 256) + (charDigit(c2) * 16) + charDigit(c)) / 41 + 1;
            }
            return 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public static int lastCharCode(String code) {
        if (TextUtils.isEmpty(code) || code.length() < 1) {
            return 777;
        }
        return charValue(code.charAt(code.length() - 1));
    }

    public static int charDigit(char ch) {
        // 'W' is 87, so 'a'..'f' become 10..15, while '0'..'9' (48..57) reduce to 0..9 by the
        // modulo.
        if (ch >= 'a') {
            ch -= 'W';
        }
        try {
            return ch % 16;
        } catch (Exception e) {
            return 1;
        }
    }

    public static String buildToken(String code) {
        // Joins the char value and the block with the same decoded separator that generateCode and
        // containsCurrentCode split on.
        return (lastCharCode(code) + StringDecoder.decode(new byte[]{}, new byte[]{})) + computeCode(code);
    }

    public static boolean containsCurrentCode(String codeStr) {
        if (TextUtils.isEmpty(codeStr)) {
            return false;
        }
        // An empty device ID makes this "-1", which is compared like any other entry.
        String valueOf = String.valueOf(currentCode());
        try {
            for (String str : codeStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (valueOf.equals(str)) {
                    return true;
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }

    public static String generateCode(String str) {
        String str2 = "";
        try {
            String[] split = str.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int parseInt = Integer.parseInt(split[0]);
            // Block b covers (b-1)*41 to (b-1)*41+40. Example: first part 3 and block 2 give the
            // range 41..81. There 41 is hex "29", whose '9' maps to 2, and 42 is "2a", whose 'a'
            // maps to 3. So the result is the current milliseconds followed by "2a".
            int parseInt2 = (Integer.parseInt(split[1]) - 1) * 41;
            int i = (parseInt2 + 41) - 1;
            while (parseInt2 <= i) {
                String hexString = Integer.toHexString(parseInt2);
                if (charValue(hexString.charAt(hexString.length() - 1)) == parseInt) {
                    return System.currentTimeMillis() + hexString;
                }
                parseInt2++;
            }
            return "";
        } catch (Exception unused) {
            return str2;
        }
    }

    // Maps a hex digit to a value from 1 to 8.
    public static int charValue(char ch) {
        if (ch >= 'a') {
            ch -= 'W';
        }
        try {
            // Digit d yields d%8+1, so 'f' gives 8 and '0' gives 1.
            return (ch % 8) + 1;
        } catch (Exception unused) {
            return 1;
        }
    }

}
