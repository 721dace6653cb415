/*
 * Static helpers that encrypt and decrypt strings through Convert.aEn1 and Convert.aDe1. They map
 * null or empty input to an empty string before Convert is reached. Two byte-array overloads pass
 * straight to StringDecoder.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

public class StringCipher {

    public static String encrypt(String str) throws Exception {
        long start = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and an empty string, so both return an empty
        // string and neither is passed to Convert.aEn1.
        if (TextUtils.isEmpty(str)) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 1715240146159L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Any exception from Convert.aEn1 propagates to the caller, as the throws clause allows.
        String ret = Convert.aEn1(str);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146159L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String decrypt(String str) throws Exception {
        long start = System.currentTimeMillis();
        // As in encrypt, null and empty input both return an empty string without calling
        // Convert.aDe1.
        if (TextUtils.isEmpty(str)) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 1715240146159L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String ret = Convert.aDe1(str);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146159L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /** Hidden-string form: decodes nothing, like {@link StringDecoder}. */
    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }

    /** Hidden-string form: decodes nothing, like {@link StringDecoder}. */
    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
