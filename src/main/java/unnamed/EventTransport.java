/*
 * Both routes go through one HostRequestSender, built once for the application held by AppManager,
 * so that application must be set before the first getInstance. saveData stores the event by name
 * for a later upload, while postWithCallback sends the payload now and reports back through the
 * Volley listeners.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Hands analytics events on: stores them for the batched upload, or posts them to the events host at once.
 */
public class EventTransport {

    private static volatile EventTransport instance;

    private final HostRequestSender sender;

    private EventTransport() {
        sender = new HostRequestSender(AppManager.getApplication());
    }

    public static EventTransport getInstance() {
        if (instance == null) {
            synchronized (EventTransport.class) {
                if (instance == null) {
                    instance = new EventTransport();
                }
            }
        }
        return instance;
    }

    public void saveData(String eventName, JSONObject payload) {
        sender.storeRecord(eventName, payload);
    }

    public void postWithCallback(JSONObject payload, Response.Listener<JSONObject> onSuccess,
                                 Response.ErrorListener onError) {
        sender.sendRequest(payload, onSuccess, onError);
    }
}
