// Replacement for the request-encoding helper AESUtils: AES (CBC, PKCS5 padding) of a UTF-8 text, given as
// Base64 (no line breaks) of IV + cipher text. The key is the one set with setKey (16, 24 or 32 bytes);
// the callers pass none, and the original key is not known, so until one is set a random key of this
// process is used (what it encrypts can only be decrypted here).
package com.android.encode.encode24;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static byte[] key;

    private AESUtils() {
    }

    public static synchronized void setKey(byte[] newKey) {
        if (newKey == null || (newKey.length != 16 && newKey.length != 24 && newKey.length != 32)) {
            throw new IllegalArgumentException("an AES key has 16, 24 or 32 bytes");
        }
        key = Arrays.copyOf(newKey, newKey.length);
    }

    private static synchronized byte[] key() throws GeneralSecurityException {
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128, RANDOM);
            key = generator.generateKey().getEncoded();
        }
        return key;
    }

    /** A null text gives null. */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    /** Undoes encrypt with the same key. A null text gives null. */
    public static String decrypt(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(encoded, Base64.DEFAULT);
            if (in.length <= IV_LENGTH) {
                throw new IllegalArgumentException("too short for IV and cipher text");
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(), "AES"),
                    new IvParameterSpec(in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("AES decryption failed", e);
        }
    }
}
