/*
 * Holds the same set of build settings as BuildVersions, with a different version code. The int
 * and boolean are inlined constants, and the strings are decoded at class initialization.
 */
package unnamed;

public final class ReleaseVersions {

    public static final int versionCode = 3010307;

    public static final boolean debugMode = false;

    public static final String serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{}); // 加密的字符串

    public static final String userAgent = StringDecoder.decode(new byte[]{}, new byte[]{}); // 加密的字符串

    public static final String accessToken = StringDecoder.decode(new byte[]{}, new byte[]{}); // 加密的字符串

}
