/*
 * Holds per-request and display settings as plain public fields, alongside fixed constants and a
 * set of status codes. Its one method, isEnabled, lets a non-null enabledFlag override
 * cacheEnabled, which starts true, so callers should read the enabled state through it rather than
 * from either field.
 */
package unnamed;

import java.util.List;

public final class AppConfig2 {

    /**
     * DEBUG and VERSION_CODE are compile-time constants, so Java copies their values into every
     * class that reads them, and those classes must be recompiled after a change here.
     */
    public static final boolean DEBUG = false;

    public static final String PRIMARY_TEXT = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

    public static final String SECONDARY_TEXT = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

    public static final int VERSION_CODE = 3020000;

    public static final String EXTRA_TEXT = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

    public int retryCount;

    public boolean cacheEnabled = true;

    public Boolean enabledFlag;
    public List<String> tags;

    /**
     * Positive codes 200 and 500 sit beside negative ones -1 and -2, so checking the sign alone
     * does not separate success from failure.
     */
    public interface StatusCode {
        int SUCCESS = 200;
        int FAILURE = -1;
        int NETWORK_ERROR = -2;
        int SERVER_ERROR = 500;
    }

    public boolean showLoading;

    public int limit;

    public String cachePath;

    public boolean skipCache;

    public PayloadInfo cachePolicy;

    public long cacheTime;
    public String cacheKey;

    /**
     * Starts at 1 rather than the int default of 0.
     */
    public int priority = 1;

    /**
     * @return enabledFlag不为空时返回其值，否则返回cacheEnabled
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        if (enabledFlag != null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145789L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabledFlag;
        }
        boolean result = cacheEnabled;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145789L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
