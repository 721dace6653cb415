/*
 * Holds settings read from a string map: three entries are picked out by key into raw fields, and
 * the raw params value is then split into segments whose known prefixes fill four parsed fields.
 * Each parsed value has its prefix stripped and, when fromJson is set, is trimmed by cleanValue.
 * Everything happens in the constructor, so the getters only return what it stored, and any field
 * it could not fill stays null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class AdConfig2 {

    private String rawId;

    private String rawParams;

    private String rawExtra;

    private String fourthParam;

    private String thirdParam;

    private String secondParam;

    private String firstParam;

    /**
     * A null map leaves every field null. Keys are compared one by one against fixed constants,
     * and keys that match none of them are ignored.
     */
    public AdConfig2(Map<String, String> data, boolean fromJson) {
        if (data == null) {
            return;
        }

        Set<String> keys = data.keySet();
        for (String key : keys) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                rawId = data.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                rawParams = data.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                rawExtra = data.get(key);
            }
        }
        // Without a params entry there is nothing to split, so all four parsed fields stay null
        // while the raw fields keep what was read.
        if (rawParams == null) {
            return;
        }

        // String.split takes a regular expression and drops trailing empty segments. Segments that
        // match no prefix below are skipped, and a later segment with the same prefix overwrites
        // an earlier one.
        String[] params = rawParams.split(StringDecoder.decode(new byte[]{19}, new byte[]{}));
        for (String param : params) {
            // The branches are tried in order, so a segment matching more than one prefix goes to
            // the first branch that matches.
            if (param.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String raw = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
                firstParam = cleanValue(raw, fromJson);
            } else if (param.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String raw = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
                secondParam = cleanValue(raw, fromJson);
            } else if (param.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String raw = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
                thirdParam = cleanValue(raw, fromJson);
            } else if (param.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String raw = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
                fourthParam = cleanValue(raw, fromJson);
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    private String cleanValue(String raw, boolean fromJson) {
        String clean = raw;
        if (fromJson && !TextUtils.isEmpty(raw)) {
            if (clean.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // replaceFirst treats its first argument as a regular expression and removes only
                // its first match.
                clean = clean.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (clean.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Cuts exactly one character from the end.
                clean = clean.substring(0, clean.length() - 1);
            }
        }
        return clean;
    }

    /**
     * Expects raw to start with s. The result is everything after the first s.length() characters;
     * for example, a 3-character s and raw "abcXYZ" give "XYZ".
     */
    private String stripPrefix(String s, String raw) {
        return raw.substring(s.length(), raw.length());
    }

    public String getFourthParam() {
        return fourthParam;
    }

    public String getThirdParam() {
        return thirdParam;
    }

    public String getRawId() {
        return rawId;
    }

    public String getRawParams() {
        return rawParams;
    }

    public String getRawExtra() {
        return rawExtra;
    }

    public String getFirstParam() {
        return firstParam;
    }

    public String getSecondParam() {
        return secondParam;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                thirdParam +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                rawId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                rawExtra +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                rawParams +
                StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
