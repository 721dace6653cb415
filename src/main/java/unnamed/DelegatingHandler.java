/*
 * Reports an event as skipped only when a non-null delegate says to skip it; with a null delegate
 * every event passes.
 */
package unnamed;

import org.json.JSONObject;

public class DelegatingHandler implements EventFilter {
    private final EventFilter delegate;

    public DelegatingHandler(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldSkip(String event, JSONObject payload) {
        long j = System.currentTimeMillis();
        boolean z = false;
        if (delegate != null && delegate.shouldSkip(event, payload)) {
            z = true;
        }
        long useTime = System.currentTimeMillis() - j;
        if (useTime > 1715240145363L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}
