/*
 * Adds two authentication fields to a JSON request and keeps a clock aligned with the server. sign
 * takes an encrypted, cached form of the app key and a MAC over a base string built from request
 * values, and writes both only when each is non-empty. The MAC key is the app secret from the
 * AppApplication plugin. Separately, setServerTime records a server timestamp against the boot
 * clock so getServerTime can advance it, and isSameRoundedDay compares two times by days that roll
 * over at a fixed hour.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;
import android.os.SystemClock;
import java.util.concurrent.TimeUnit;

public class RequestSigner {

    private static final String tokenField = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String signatureField = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Computed on first use and reused; volatile so a value written inside the lock is seen by
     * threads that skip it. If the app key is empty or encryption throws, it stays null and the
     * next call tries again.
     */
    private static volatile String cachedKey;

    private static final String macAlgorithm = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String charsetName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Changes param in place; when either value is empty, param is left unchanged.
     */
    public static void sign(JSONObject param) {
        long t = System.currentTimeMillis();

        String token = getSecretKey();

        String signature = buildSignature(param);

        // Both fields are written together or not at all.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(signature)) {
            try {

                param.put(tokenField, token);
                param.put(signatureField, signature);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        if (System.currentTimeMillis() - t > 1715240146134L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String buildSignature(JSONObject param) {
        long t = System.currentTimeMillis();

        String signature = null;
        String token = readToken();
        // Without an app secret there is no MAC key, so null is returned and sign adds nothing.
        if (TextUtils.isEmpty(token)) {
            if (System.currentTimeMillis() - t > 1715240146134L) {
                System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String data = buildSignBase(param);

        try {

            // On failure the exception is printed and null returned, which again leaves the
            // request without the two fields.
            signature = hmacSha256Hex(token, data);
        } catch (Exception e) {

            e.printStackTrace();
        }
        if (System.currentTimeMillis() - t > 1715240146134L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signature;
    }

    private static String getSecretKey() {
        long t = System.currentTimeMillis();

        if (cachedKey == null) {

            synchronized (RequestSigner.class) {

                String secretKey = readSecretKey();

                try {

                    // The cached value is the encrypted app key, not the raw one.
                    cachedKey = !TextUtils.isEmpty(secretKey) ? StringCipher.encrypt(secretKey) : null;
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }

        String string = cachedKey;
        if (System.currentTimeMillis() - t > 1715240146134L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    private static String buildSignBase(JSONObject param) {
        long t = System.currentTimeMillis();
        // A key is read from one field; only if it is empty and a second field exists is that
        // field's value decrypted and used instead. If decryption throws, the still-encrypted text
        // goes into the base string.
        String secretKey = param.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(secretKey) && param.has(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            secretKey = param.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            try {
                secretKey = StringCipher.decrypt(secretKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Missing fields contribute an empty string or 0, since optString and optLong default to
        // those.
        String string = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                secretKey + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                param.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - t > 1715240146134L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    private static String hmacSha256Hex(String key, String content)
            throws Exception {
        long t = System.currentTimeMillis();
        String string = null;
        // getBytes throws for an unknown charset and Mac.getInstance for an unknown algorithm;
        // both reach buildSignature's catch.
        SecretKeySpec keySpec = new SecretKeySpec(
                key.getBytes(charsetName),
                macAlgorithm
        );
        Mac mac = Mac.getInstance(macAlgorithm);
        mac.init(keySpec);
        byte[] rawHmac = mac
                .doFinal(content.getBytes(charsetName));
        StringBuilder hmac = new StringBuilder();
        // Each byte is appended as two hex digits ('1' leads the three-digit form and is dropped).
        for (byte b : rawHmac) {
            hmac.append(Integer.toHexString(b & 0xff | 0x100).substring(1, 3));
        }

        // Example: byte -1 becomes 255 | 0x100 = 0x1ff, text "1ff", kept "ff", upper-cased "FF".
        string = hmac.toString().toUpperCase();
        if (System.currentTimeMillis() - t > 1715240146134L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    private static String readSecretKey() {
        long t = System.currentTimeMillis();

        String string = PluginRegistry.getPlugin(AppApplication.class).getAppKey();
        if (System.currentTimeMillis() - t > 1715240146134L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    private static String readToken() {
        long t = System.currentTimeMillis();

        String string = PluginRegistry.getPlugin(AppApplication.class).getAppSecret();
        if (System.currentTimeMillis() - t > 1715240146134L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Sentinel for no sync yet; while either field holds it, getServerTime falls back to the
     * device wall clock.
     */
    private static long serverTimeMillis = Integer.MIN_VALUE;

    private static long elapsedAtSyncMillis = Integer.MIN_VALUE;

    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * elapsedRealtime counts from boot, including sleep, so changes to the device clock do not
     * shift later results.
     */
    public static void setServerTime(long timestamp) {
        serverTimeMillis = timestamp;
        elapsedAtSyncMillis = SystemClock.elapsedRealtime();
    }

    public static long getServerTime() {
        // Example: synced at server time 1,000,000 with elapsed 50,000; at elapsed 53,000 this
        // returns 1,003,000.
        if (serverTimeMillis == Integer.MIN_VALUE || elapsedAtSyncMillis == Integer.MIN_VALUE) {
            return System.currentTimeMillis();
        }
        // 以开机时间计算出距离校验时服务端的时间偏移量
        return serverTimeMillis + (SystemClock.elapsedRealtime() - elapsedAtSyncMillis);
    }

    /**
     * Days are cut from milliseconds since the epoch with no time-zone offset, so the rollover is
     * 16:00 UTC. Example: 15:00 UTC on day D stays D, and 17:00 UTC on day D-1 moves to D, so the
     * two count as the same day.
     */
    public static boolean isSameRoundedDay(long time1, long time2) {
        long day1 = time1 / DAY_MILLIS * DAY_MILLIS;
        long day2 = time2 / DAY_MILLIS * DAY_MILLIS;
        // 每天16点以后计入下一天
        if (time1 % DAY_MILLIS / HOUR_MILLIS >= 0x10L) {
            day1 += DAY_MILLIS;
        }
        if (time2 % DAY_MILLIS / HOUR_MILLIS >= 0x10L) {
            day2 += DAY_MILLIS;
        }
        return (day1 == day2);
    }

}
