package unnamed;

import com.android.volley.DefaultRetryPolicy;

/**
 * Volley's retry policy (timeout, retries, back-off) that can say where it stands, for the request log.
 */
public class BaseRetryPolicy extends DefaultRetryPolicy {

    public BaseRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }

    /**
     * Reads Volley's current timeout and retry count. Example: new BaseRetryPolicy(2500, 1, 1f)
     * gives "2500ms/0"; after one retry the timeout has doubled and it gives "5000ms/1".
     */
    public String describe() {
        return getCurrentTimeout() + "ms/" + getCurrentRetryCount();
    }
}
