/*
 * Parses a map of response values into a token, a raw cookie string and a domain, then splits the
 * cookie string into attributes to fill path, expires, version and comment. All parsing happens in
 * the constructor; afterwards the object is only read through getters, which return null for
 * anything not found. Each attribute value goes through stripPrefix and then, if trimQuotes is
 * set, through trimValue.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ResponseParams {
    private String token;
    private String rawCookies;
    private String domain;
    private String path;
    private String expires;
    private String version;
    private String comment;

    public ResponseParams(Map<String, String> paramsMap, boolean trimQuotes) {
        // A null map leaves every field null without raising an error.
        if (paramsMap == null) return;
        // Each key is compared exactly with TextUtils.equals against three decoded names; keys
        // that match none of them are ignored.
        for (String key : paramsMap.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                this.token = paramsMap.get(key);
            } else if (TextUtils.equals(key,
                StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                this.rawCookies = paramsMap.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                this.domain = paramsMap.get(key);
            }
        }

        // Without a raw cookie value, path, expires, version and comment stay null.
        if (rawCookies == null) return;
        // split treats its argument as a regular expression. Each piece is then tested as it
        // stands, so an attribute with leading whitespace after the separator matches no prefix.
        String[] cookies = rawCookies.split(StringDecoder.decode(new byte[]{19}, new byte[]{}));
        for (String attr : cookies) {
            // Prefixes are tried in order and only the first match sets a field; if an attribute
            // repeats, its later occurrence overwrites the earlier one.
            if (attr.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                // Each branch strips the same prefix it just tested before trimming.
                this.path = trimValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), attr), trimQuotes);
            } else if (attr.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                this.expires = trimValue(stripPrefix(StringDecoder.decode(new byte[]{},
                    new byte[]{}), attr), trimQuotes);
            } else if (attr.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                this.version = trimValue(stripPrefix(StringDecoder.decode(new byte[]{},
                    new byte[]{}), attr), trimQuotes);
            } else if (attr.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
                this.comment = trimValue(stripPrefix(StringDecoder.decode(new byte[]{},
                    new byte[]{}), attr), trimQuotes);
            }
        }
    }

    /**
     * Null, empty or untrimmed values come back unchanged. replaceFirst treats the marker as a
     * regular expression and removes its first match; the end check then drops exactly one
     * character, whatever the marker's length.
     */
    private String trimValue(String string, boolean trimQuotes) {
                long startTime = System.currentTimeMillis();
                if (trimQuotes && !TextUtils.isEmpty(string)) {
                    if (string.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        string = string.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    }
                    if (string.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        string = string.substring(0, string.length() - 1);
                    }
                }

                long diff = System.currentTimeMillis() - startTime;
                if (diff > 1715240145957L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

    /**
     * Returns everything after the first tofindStr.length() characters without checking that
     * string starts with tofindStr; a string shorter than the prefix throws
     * StringIndexOutOfBoundsException. Each caller in this class calls it only after startsWith
     * has matched the same prefix.
     */
    private String stripPrefix(String tofindStr, String string) {
        long startTime = System.currentTimeMillis();
        String result = string.substring(tofindStr.length(), string.length());

        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715240145957L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Like the other getters, returns the parsed value or null when the constructor found none;
     * the timing check prints only if the elapsed milliseconds exceed the fixed threshold.
     */
    public String getComment() {
                long startTime = System.currentTimeMillis();
                String comment = this.comment;

                long diff = System.currentTimeMillis() - startTime;
                if (diff > 1715240145957L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return comment;
            }

    public String getVersion() {
        long startTime = System.currentTimeMillis();
        String version = this.version;

        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715240145957L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    public String getToken() {
                long startTime = System.currentTimeMillis();
                String token = this.token;

                long diff = System.currentTimeMillis() - startTime;
                if (diff > 1715240145957L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return token;
            }

    public String getRawCookies() {
        long startTime = System.currentTimeMillis();
        String rawCookies = this.rawCookies;

        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715240145957L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawCookies;
    }

    public String getDomain() {
                long startTime = System.currentTimeMillis();
                String domain = this.domain;

                long diff = System.currentTimeMillis() - startTime;
                if (diff > 1715240145957L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return domain;
            }

    public String getPath() {
                long startTime = System.currentTimeMillis();
                String path = this.path;

                long diff = System.currentTimeMillis() - startTime;
                if (diff > 1715240145957L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }

    public String getExpires() {
        long startTime = System.currentTimeMillis();
        String expires = this.expires;

                long diff = System.currentTimeMillis() - startTime;
                if (diff > 1715240145957L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return expires;
            }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + version + StringDecoder.decode(new byte[]{},
            new byte[]{}) + token +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + domain +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + rawCookies + StringDecoder.decode(new byte[]{}, new byte[]{});

        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715240145957L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
