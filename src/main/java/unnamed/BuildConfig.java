package unnamed;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BUILD_LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BUILD_DETAIL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int VERSION_CODE = 3010006;
}
