/*
 * Wraps ConvertR.decryptByPrivate. It passes both strings through unchanged and in the same order,
 * then returns that result after timing the call.
 */
package unnamed;

import com.talratra.guang.convert.ConvertR;

public final class DecryptUtil {
    public static String decryptString(String paramString1, String paramString2) {
        long currentTimeMillis = System.currentTimeMillis();
        String realParams = ConvertR.decryptByPrivate(paramString1, paramString2);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240151017L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return realParams;
    }
}
