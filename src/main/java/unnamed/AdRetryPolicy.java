/*
 * Retry policy for Volley requests that defers each retry decision to the base policy, then logs
 * this policy's description in chunks.
 */
package unnamed;

import com.android.volley.VolleyError;

public class AdRetryPolicy extends BaseRetryPolicy {
    public AdRetryPolicy(int i, int i2, float f) {
        // Passes all three constructor values to the base policy unchanged.
        super(i, i2, f);
    }

    @Override
    public void retry(VolleyError volleyError) throws VolleyError {
        long startTime = System.currentTimeMillis();
        // Runs first, so a VolleyError thrown when retries are exhausted skips the logging below.
        super.retry(volleyError);
        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + describe());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
