/*
 * Turns Base64 text from the server back into plain text. The key and the data are both
 * Base64-decoded, the data is decrypted one RSA block at a time, and the pieces are joined before
 * UTF-8 decoding.
 */
package com.talratra.guang.convert;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption of the server's encrypted answers with the app's private key.
 */
public final class ConvertR {

    private ConvertR() {
    }

    /**
     * Decrypts Base64 RSA ciphertext (one or more key-sized blocks) with a Base64 PKCS#8 private key.
     *
     * @return the plain text, or null when the key or the data cannot be read
     */
    public static String decryptByPrivate(String data, String privateKey) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            // One ciphertext block is as long as the modulus: a 2048-bit key gives 256 bytes, so
            // 512 bytes of input take two doFinal calls, and Math.min lets the last block be
            // shorter.
            int blockSize = key.getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < encrypted.length; offset += blockSize) {
                out.write(cipher.doFinal(encrypted, offset, Math.min(blockSize, encrypted.length - offset)));
            }
            // Bytes are joined before decoding, so a UTF-8 character split across two blocks still
            // decodes whole; empty input skips the loop and yields an empty string.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as malformed Base64, a key that is not PKCS#8 RSA or bad padding,
            // ends here as null.
            return null;
        }
    }
}
