/*
 * Encrypts and decrypts strings with a cipher transformation, key algorithm, key and IV that the
 * caller supplies, and passes ciphertext around as Base64 text. getInstance lazily creates one
 * shared instance and returns it on every call. The instance keeps no state, so encrypt and
 * decrypt depend only on their arguments. encrypt turns UTF-8 plaintext into a single-line Base64
 * string. decrypt reverses it, and on any failure it reports the error through the AppApplication
 * plugin and returns null instead of throwing.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesCipher {

    /**
     * Holds the shared instance; it is set on the first getInstance call and reused after that.
     */
    private static AesCipher instance;

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AesCipher();
        }
        AesCipher ret = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * algorithem is the full transformation given to Cipher.getInstance, for example
     * "AES/CBC/PKCS5Padding", and cipher_algorithe is the key algorithm name for SecretKeySpec.
     * Null or empty data returns "" before key or iv are touched. Provider errors propagate to the
     * caller.
     */
    public String encrypt(String data, String key, String iv, String algorithem, String cipher_algorithe) throws Exception {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(data)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146159L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(algorithem);

        // The key and IV bytes use the platform default charset, so their byte lengths must fit
        // the algorithm, for example 16 ASCII characters for AES-128 and a 16-byte IV for CBC.
        // Otherwise init throws.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, cipher_algorithe);
        IvParameterSpec param = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, param);
        String charset = StandardCharsets.UTF_8.name();
        byte[] encrypted = cipher.doFinal(data.getBytes(charset));
        // NO_WRAP keeps the output on one line; for example, 16 ciphertext bytes become 24 Base64
        // characters with no trailing newline.
        String eid = new String(Base64.encode(encrypted, Base64.NO_WRAP), charset);
        String ret = eid.trim();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;

    }

    /**
     * Works as the mirror of encrypt. Null or empty data gives "", and any failure in the key,
     * cipher, Base64 or padding steps is caught and gives null, so callers must check for null
     * apart from "".
     */
    public String decrypt(String data, String key, String iv, String algorithem, String cipher_algorithem) throws Exception {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(data)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146159L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String ret;
        try {
            // The key bytes use the charset named by the decoded string, while the IV below uses
            // the default charset.
            byte[] keyBytes = key.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecretKeySpec keyspec = new SecretKeySpec(keyBytes, cipher_algorithem);
            Cipher cipher = Cipher.getInstance(algorithem);
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            // DEFAULT decoding accepts Base64 text with or without line breaks, so output from
            // encrypt decodes here.
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            byte[] decrypted = cipher.doFinal(encrypted);
            ret = new String(decrypted, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // On failure, the exception message and the original input are put under decoded keys
            // and sent as an event. If the plugin is absent or building the JSON fails, nothing is
            // reported, and null is still returned.
            AppApplication app = PluginRegistry.getPlugin(AppApplication.class);
            if (app != null) {
                JSONObject json = new JSONObject();
                try {
                    String msg = e.getMessage();
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                    app.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

                } catch (JSONException ex) {

                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146159L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146159L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;

    }
}
