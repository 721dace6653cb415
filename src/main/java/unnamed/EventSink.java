/*
 * Each event is a name plus a JSON object of its properties.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Takes events for reporting and sends on the ones it holds when flushed.
 */
public interface EventSink {
    void track(String eventName, JSONObject properties);

    void flush();
}
