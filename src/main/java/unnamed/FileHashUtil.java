/*
 * Computes digests of a file or a string with a MessageDigest whose algorithm name is decoded at
 * runtime. fileHash memory-maps the whole file and renders the digest through BigInteger in base
 * 16. stringHash renders each digest byte as a pair of entries from the hexDigits table, going
 * through bytesToHex and byteToHex. Failures are printed rather than thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileHashUtil {
    /**
     * byteToHex indexes this table with values from 0 to 15, one lookup for each half of a byte.
     */
    private static final String[] hexDigits = {};

    /**
     * 转换字节数组为16进制字串
     *
     * @param b 字节数组
     * @return 16进制字串
     */
    public static String bytesToHex(byte[] b) {
        long start = System.currentTimeMillis();
        StringBuffer resultSb = new StringBuffer();
        // Appends one byteToHex pair per byte in array order, so an empty array yields an empty
        // string.
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        String formatString = resultSb.toString();
        long end = System.currentTimeMillis();
        if (end - start > 1715240146153L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatString;
    }

    /**
     * 求文件的摘要值
     *
     * @param file 文件
     * @return 摘要串
     */
    public static String fileHash(File file) {
        long start = System.currentTimeMillis();
        FileInputStream in = null;
        String hash = null;
        try {
            in = new FileInputStream(file);
            // Maps the file read-only from offset 0 through file.length(), so the whole content is
            // digested in one update call.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            // Signum 1 reads the digest as a non-negative magnitude, and toString(16) then drops
            // leading zeros. For example, a digest starting with byte 0x0A renders as "a…" rather
            // than "0a…", so the text can be shorter than two characters per byte.
            BigInteger bi = new BigInteger(1, digest.digest());
            hash = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // in stays null if the FileInputStream constructor failed, so close is attempted only
            // on an opened stream.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715240146153L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hash;
    }

    private static String byteToHex(byte b) {
        long start = System.currentTimeMillis();
        int n = b;
        // Java bytes are signed, and adding 256 maps -128..-1 onto 128..255. For example, -1
        // becomes 255, which gives d1 = 15 and d2 = 15.
        if (n < 0) n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        String formatString = hexDigits[d1] + hexDigits[d2];
        long end = System.currentTimeMillis();
        if (end - start > 1715240146153L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatString;
    }

    public static String stringHash(String plainText) {
        long start = System.currentTimeMillis();
        String result = null;
        try {
            result = new String(plainText);
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on that charset.
            byte[] b = digest.digest(result.getBytes());
            result = bytesToHex(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715240146153L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
