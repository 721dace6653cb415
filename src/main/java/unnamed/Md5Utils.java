/*
 * Hashes files and strings with a digest algorithm whose name comes from StringDecoder, then turns
 * the bytes into hex text. md5 and md5Short format through bytesToHex, which emits two table
 * characters per byte via byteToHex; md5File formats through BigInteger instead.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {
    private static final String[] HEX_DIGITS = {};

    /**
     * BigInteger(1, ...) reads the digest as positive, and toString(16) drops leading zeros, so
     * the text can be shorter than two characters per byte. Returns null on any failure.
     */
    public static String md5File(File file) {
        String ret = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            MappedByteBuffer byteBuffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            ret = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }


    /**
     * Keeps characters 8 to 23 of a 32-character hex digest. If hashing fails or the length
     * differs, the key itself is returned.
     */
    public static String md5Short(String key) {
        String str = null;
        try {
            MessageDigest md = MessageDigest.getInstance(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            byte[] bt = md.digest(key.getBytes());
            str = bytesToHex(bt);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (str != null && str.length() == 32) {
            return str.substring(8, 24);
        }
        return key;
    }

    /**
     * Maps a signed byte into 0 to 255 before splitting it: -1 becomes 255, giving table indices
     * 15 and 15.
     */
    private static String byteToHex(byte c) {
        int n = (int) c;
        if (n < 0) {
            n = (int) c + 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    public static String bytesToHex(byte[] bt) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bt.length; i++) {
            buffer.append(byteToHex(bt[i]));
        }
        return buffer.toString();
    }

    /**
     * The input is copied before hashing, so if the digest step throws, that copy is returned
     * instead of a hash.
     */
    public static String md5(String str) {
        String res = null;
        try {
            res = new String(str);
            res = bytesToHex(MessageDigest.getInstance(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .digest(res.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }
}
