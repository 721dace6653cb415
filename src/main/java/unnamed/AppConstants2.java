package unnamed;

/**
 * 应用常量
 *
 */
public final class AppConstants2 {
    public static final String SERVER_URL = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String APP_TOKEN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final boolean DEBUG = false;
}
