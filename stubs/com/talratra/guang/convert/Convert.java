// Stand-in for the app's native codec (a JNI library that the sources don't hold, with keys that can't be
// known): the reversible calls (encode/decode, encrypt/decrypt, aEn1/aDe1) are Base64 of UTF-8 text, and the
// one-way ones (sign, convert*, encodeSigned/encodeUnsigned) are the SHA-256 hex digest of their input.
package com.talratra.guang.convert;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Convert {

    private Convert() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String encrypt(String text) {
        return encode(text);
    }

    public static String decrypt(String text) {
        return decode(text);
    }

    public static String aEn1(String text) {
        return encode(text);
    }

    public static String aDe1(String text) {
        return decode(text);
    }

    public static String sign(JSONObject data) {
        return convert(data.toString());
    }

    public static String encodeSigned(JSONObject data) {
        return convert(data.toString());
    }

    public static String encodeUnsigned(JSONObject data) {
        return convert(data.toString());
    }

    public static String convertDefault(JSONObject data) {
        return convert(data.toString());
    }

    public static String convertAlternate(JSONObject data) {
        return convert(data.toString());
    }

    public static String convert(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
