/*
 * Merges a map of query parameters into a URL string. Keys that already carry a non-empty value in
 * the URL are rewritten in place by replaceQueryValue, and all other keys are collected and
 * appended with Uri.Builder. The presence check uses the URL as first parsed, and the append step
 * reparses the URL after the in-place replacements.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamAppender {
    /**
     * Returns url unchanged when url or key is empty; key becomes part of the regex pattern and
     * value part of the replacement text, so characters special to java.util.regex keep their
     * regex meaning.
     */
    private static String replaceQueryValue(String url, String key, String value) {
        long start = System.currentTimeMillis();
        if (!(TextUtils.isEmpty(url) || TextUtils.isEmpty(key))) {
            StringBuilder sb = new StringBuilder();
            url = url.replaceAll(sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), new StringBuilder().append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value).toString());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145773L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public static String appendMissingParams(String url, Map<String, String> params) {
        long start = System.currentTimeMillis();
        Uri currentUri = Uri.parse(url);
        Map<String, String> paramsToAppend = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // A key present with an empty value counts as missing and is appended, so "?a=&b=2"
            // with {a=1} ends as "?a=&b=2&a=1".
            if (TextUtils.isEmpty(currentUri.getQueryParameter(key))) {
                paramsToAppend.put(key, entry.getValue());
            } else {
                url = replaceQueryValue(url, key, entry.getValue());
            }
        }
        // Appended parameters follow HashMap iteration order, which is not the order of the input
        // map.
        if (paramsToAppend.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry2 : paramsToAppend.entrySet()) {
                builder.appendQueryParameter(entry2.getKey(), entry2.getValue());
            }
            url = builder.toString();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145773L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
