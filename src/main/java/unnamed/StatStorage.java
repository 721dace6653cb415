/*
 * send returns nothing, so success or failure is not reported back to the caller.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Where the batched statistics go: uploads one payload of cached stats.
 */
public interface StatStorage {
    void send(JSONObject payload);
}
