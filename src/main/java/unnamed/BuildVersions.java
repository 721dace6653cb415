/*
 * Holds fixed build settings. versionCode and debugMode are compile-time constants that javac
 * inlines into callers. The three strings are decoded when the class is first initialized.
 */
package unnamed;

public final class BuildVersions {

    public static final int versionCode = 1000200;

    public static final boolean debugMode = false;

    public static final String serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{}); // 加密的字符串 (Encrypted String)

    public static final String userAgent = StringDecoder.decode(new byte[]{}, new byte[]{}); // 加密的字符串 (Encrypted String)

    public static final String accessToken = StringDecoder.decode(new byte[]{}, new byte[]{}); // 加密的字符串 (Encrypted String)

}
