// Replacement for the request-encoding helper GZEncodeUtils: aEn3 gzips a text (UTF-8) and gives it as
// Base64 (no line breaks); aDe3 undoes that. Built on java.util.zip and android.util.Base64.
package com.android.encode.encode24;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GZEncodeUtils {
    private GZEncodeUtils() {
    }

    /** Gzip, then Base64. A null text gives null. */
    public static String aEn3(String text) {
        if (text == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
            gzip.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalStateException("gzip failed", e);
        }
    }

    /** Base64, then gunzip. A null text gives null; a text that is not such an encoding throws. */
    public static String aDe3(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            byte[] compressed = Base64.decode(encoded, Base64.DEFAULT);
            GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(compressed));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            gzip.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalArgumentException("not a gzip+Base64 text", e);
        }
    }
}
