/*
 * Checks and reports the app's own signing certificate. verifySignature reads the first signature
 * from PackageManager, parses it as an X.509 certificate, hashes its encoding with an algorithm
 * whose name comes from a decoded string, and formats the hash as colon-separated uppercase hex.
 * It then passes that text through Convert.encode and compares the result with the expected value,
 * returning false on any failure. When AppManager.isDebugMode() is true, reportSignature computes
 * the same kind of digest and sends it as JSON, with the app version and device model, to a URL
 * built by DeviceInfoCollector. Every method and listener times itself and prints only when the
 * elapsed time exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureVerifier {

    /**
     * 验证应用签名
     *
     * @param context 上下文
     * @param expectedSignature 期望的签名Hash值
     * @return 签名是否匹配，出错时返回 false
     */
    public static boolean verifySignature(Context context, String expectedSignature) {
        long currentTimeMillis = System.currentTimeMillis();
        // The mark is recorded before the argument check, so it happens even when verification
        // returns false early.
        ActivityCheckManager.markChecked(2);
        // A null or empty expected value returns false without touching PackageManager or the
        // certificate.
        if (expectedSignature == null || expectedSignature.length() == 0) {
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145771L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean matches;
        try {
            String signatureHash = getSignatureDigest(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The comparison is made against the encoded form, so expectedSignature must be
            // supplied as Convert.encode output rather than as raw colon hex.
            String encodedSignatureHash = Convert.encode(signatureHash);
            matches = TextUtils.equals(encodedSignatureHash, expectedSignature);
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145771L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145771L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }


    /**
     * Three string constants, each produced by StringDecoder.decode when the interface is first
     * initialised.
     */
    public interface SignatureKeys {
        String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }


    /**
     * 获取应用签名证书的摘要
     *
     * @param context 上下文
     * @param type 摘要算法名
     * @return 冒号分隔的十六进制摘要
     * @throws Exception 异常
     */
    private static String getSignatureDigest(Context context, String type) throws Exception {
        // Throws rather than catching, so each caller decides how a failure is handled.
        long currentTimeMillis = System.currentTimeMillis();
        // 获取当前应用的签名信息
        byte[] signatureByte = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                .signatures[0]
                .toByteArray();

        // 创建证书工厂
        InputStream stream = new ByteArrayInputStream(signatureByte);
        // The certificate type name is decoded at runtime, and the cast assumes the factory
        // returns an X.509 certificate.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).generateCertificate(stream);

        // 计算证书的摘要
        MessageDigest digest = MessageDigest.getInstance(type);
        // The hash covers the certificate's full DER encoding; a 32-byte digest, for example,
        // becomes 32 hex pairs joined by 31 colons, which is 95 characters.
        byte[] signatureHash = digest.digest(cert.getEncoded());

        String result = bytesToColonHex(signatureHash);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145771L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 在 AppManager.isDebugMode() 为真时上报签名摘要与设备信息
     */
    public static void reportSignature(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Outside debug mode the method returns here, so no certificate is read and no request is
        // sent.
        if (!AppManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145771L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            String reportKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            String signature = getSignatureDigest(context, reportKey);
            JSONObject params = new JSONObject();
            // A JSONException is only printed, and the request still goes out with whichever
            // fields were added before it.
            try {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getAppVersion(AppManager.getApplication()));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppManager.getDeviceModel());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When the server mode is 0, the first decoded string is used; any other value selects
            // the second. Both are combined with two further decoded strings to form the request
            // URL.
            String uniqueId = DeviceInfoCollector.buildUniqueId(
                    PluginRegistry.getPlugin(AppApplication.class).getServerMode() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            // 请求网络
            JsonRequestFactory request = JsonRequestFactory.newBuilder(context)
                    .setUrl(uniqueId)
                    .setParams(params)
                    .setMethod(1)
                    .setListener(response -> {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        // A missing field defaults to -1. Only 1 is logged at error level; every
                        // other value, including the default, is logged at info level.
                        int errorCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                        if (errorCode == 1) {
                            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long elapsed1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (elapsed1 > 1715240145771L) {
                            System.out.println(elapsed1
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setErrorListener(error -> {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        // 上报失败
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (elapsed1 > 1715240145771L) {
                            System.out.println(elapsed1
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .self();
            // Results arrive only through the two listeners above; nothing is returned to the
            // caller.
            request.execute();
        } catch (Exception e) {
        }
        // The catch block is empty, so this point is reached whether or not the digest or request
        // setup threw.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145771L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将字节数组转换为冒号分隔的十六进制字符串
     */
    private static String bytesToColonHex(byte[] bytes) {
        long currentTimeMillis = System.currentTimeMillis();
        // The capacity covers two characters per byte but not the colons, so the builder may grow
        // while appending.
        StringBuilder hex = new StringBuilder(2 * bytes.length); // 初始容量为每个字节2个字符

        for (int i = 0; i < bytes.length; i++) {
            // A negative byte is sign-extended to an int, so (byte)0xAB, which is -85, gives
            // "ffffffab".
            String aprilTwohex = Integer.toHexString(bytes[i]); // 将每个字节转换为十六进制

            int length = aprilTwohex.length();
            // 如果十六进制字符串是1个字符，在前面补一个前缀
            if (length == 1) {
                aprilTwohex = StringDecoder.decode(new byte[]{}, new byte[]{}) + aprilTwohex;
            }
            // 如果十六进制字符串大于2个字符，取后两位
            if (length > 2) {
                // Keeps only the last two characters, so "ffffffab" becomes "ab"; a two-character
                // result such as "1f" is left as it is.
                aprilTwohex = aprilTwohex.substring(length - 2, length);
            }
            hex.append(aprilTwohex.toUpperCase()); // 转为大写字母
            // 如果不是最后一个字节，添加冒号
            if (i < bytes.length - 1) {
                hex.append(':');
            }
        }

        // 返回转换后的字符串
        String result = hex.toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145771L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
