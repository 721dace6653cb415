package unnamed;

import java.util.List;

public class AppConfig2 {

    public int retryCount;

    public boolean cacheEnabled = true;

    public Boolean enabledFlag;
    public List<String> tags;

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

    public CachePolicy cachePolicy;

    public long cacheTime;
    public String cacheKey;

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
