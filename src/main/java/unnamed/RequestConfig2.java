/*
 * A mutable answer object with public fields and no checks; isEnabled only reads cacheEnabled, so
 * testing it and reading the field give the same value. The lists, cachePolicy and the strings
 * start null until filled, so readers check them before use.
 */
package unnamed;

import java.util.List;

/**
 * The server's answer about this device's session: the token ({@link #cacheKey}), member flag
 * ({@link #cacheEnabled}), version ({@link #limit}), signed-in state ({@link #skipCache}) and the result
 * code ({@link #retryCount}: 200 answered, negative or 500 when no answer came).
 */
public class RequestConfig2 {

    public int retryCount;
    public String cacheKey;
    public boolean cacheEnabled;
    public int limit;
    public boolean skipCache;
    public int priority;
    public PayloadInfo cachePolicy;
    public String cachePath;
    public boolean showLoading;
    public List<String> tags;
    public long cacheTime;
    public boolean enabledFlag;
    public List<String> allowedCodes;

    /** Whether the answer asks for the member path (the privacy policy is shown first). */
    public boolean isEnabled() {
        return cacheEnabled;
    }
}
