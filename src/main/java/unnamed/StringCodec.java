/*
 * Converts text to and from a Base64 string wrapped around ByteCipher. encodeText turns a string
 * into bytes using a charset name from StringDecoder, passes them through ByteCipher.encrypt and
 * Base64-encodes the result, and decodeText undoes each step in reverse order. encrypt and decrypt
 * are thin wrappers over ByteCipher, and main decodes one stored value and prints it. Every timed
 * method prints its elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class StringCodec {
    public static void main(String[] strArr) {
        long currentTimeMillis = System.currentTimeMillis();
        // decodeText can return null when the charset name is rejected, in which case println
        // prints the text null.
        String decodeText = decodeText(StringDecoder.decode(new byte[0], new byte[0]));
        System.out.println(decodeText);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145957L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static byte[] encrypt(byte[] bArr) {
        long currentTimeMillis = System.currentTimeMillis();
        // ByteCipher.encrypt takes an extra argument, fixed here at 1, while decrypt takes only
        // the data.
        byte[] result = ByteCipher.encrypt(bArr, 1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145957L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    public static byte[] decrypt(byte[] bArr) {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] result = ByteCipher.decrypt(bArr);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145957L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    public static String decodeText(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String str2;
        try {
            // Steps run in reverse of encodeText: Base64 decode with flag 0 (Base64.DEFAULT), then
            // ByteCipher.decrypt, then bytes to String with the charset name from StringDecoder.
            str2 = new String(decrypt(Base64.decode(str, 0)), StringDecoder.decode(new byte[0], new byte[0]));
        } catch (UnsupportedEncodingException th) {
            th.printStackTrace();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715240145957L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145957L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str2;
    }

    public static String encodeText(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String encodeToString;
        try {
            // Mirrors decodeText in forward order. Flag 0 is Base64.DEFAULT, which wraps long
            // output with line breaks; decodeText decodes with the same flag, so the two
            // round-trip.
            encodeToString = Base64.encodeToString(encrypt(str.getBytes(StringDecoder.decode(new byte[0], new byte[0]))), 0);
        } catch (UnsupportedEncodingException th) {
            th.printStackTrace();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715240145957L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            // Returns null on an unsupported charset, as decodeText does.
            return null;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145957L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return encodeToString;
    }

    /** Hidden-string form: decodes nothing, like {@link StringDecoder}. */
    public static String decode(byte[] data, byte[] key) {
        // Unlike the other methods here, this one adds no timing check.
        return StringDecoder.decode(data, key);
    }
}
