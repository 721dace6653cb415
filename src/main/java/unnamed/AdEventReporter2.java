/*
 * Reports ad request progress through one shared reporter and hands records to a request sender.
 * getInstance lazily builds a single instance that holds the application context and a
 * HostRequestSender. sendRequest posts AdStateEvent(1) on the default EventBus, sends a one-field
 * JSON body, then posts AdStateEvent(2) on a response or AdStateEvent(3) on an error, so
 * subscribers can follow the request. sendData passes a key and JSON object straight to the
 * sender's storeRecord. Each method times itself and prints the duration only when it exceeds a
 * fixed threshold.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter2 {

    private Context appContext;

    /**
     * volatile is what makes the double-checked locking below work: without it another thread
     * could see a reference to a reporter whose fields are not yet written.
     */
    private volatile static AdEventReporter2 instance;

    private HostRequestSender requestClient;
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AdEventReporter2(Context context) {
        // The singleton outlives any caller, so it keeps the application context rather than the
        // one passed in.
        appContext = context.getApplicationContext();
        requestClient = new HostRequestSender(context);
    }

    public static AdEventReporter2 getInstance(Context context) {
        long elapsedTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AdEventReporter2.class) {
                    // Second check inside the lock stops two threads that both saw null from
                    // building two reporters; once an instance exists, the context passed by later
                    // calls is ignored.
                    if (instance == null) {
                        instance = new AdEventReporter2(context);
                    }
                }
            }
            return instance;
        } finally {
            long executionTime = System.currentTimeMillis() - elapsedTime;
            if (executionTime > 1715240145566L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void sendRequest(String str) {
        long elapsedTime = System.currentTimeMillis();
        // Posted before the JSON is built, so state 1 goes out even when building fails and no
        // request is sent.
        EventBus.getDefault().post(new AdStateEvent(1));
        try {
            JSONObject jSONObject = new JSONObject();
            // A JSONException here skips sending, so neither state 2 nor state 3 follows the state
            // 1 event.
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            requestClient.sendRequest(jSONObject, new Response.Listener(){
                // Typed overload reached through onResponse(Object) below; it only posts state 2
                // and does not read the reply.
                public void onResponse(JSONObject jSONObject) {
                    long elapsedTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new AdStateEvent(2));
                    long executionTime = System.currentTimeMillis() - elapsedTime;
                    if (executionTime > 1715240145566L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onResponse(Object response) {
                    long elapsedTime = System.currentTimeMillis();
                    // The raw listener receives Object; the cast throws ClassCastException if the
                    // sender ever delivers a non-JSONObject.
                    onResponse((JSONObject) response);
                    long executionTime = System.currentTimeMillis() - elapsedTime;
                    if (executionTime > 1715240145566L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    long elapsedTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new AdStateEvent(3));
                    long executionTime = System.currentTimeMillis() - elapsedTime;
                    if (executionTime > 1715240145566L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (JSONException e) {
            // The exception is logged and printed, then the method returns normally with no error
            // reported to the caller.
            AppLog.logException(LOG_TAG, e);
            e.printStackTrace();
        }
        long executionTime = System.currentTimeMillis() - elapsedTime;
        if (executionTime > 1715240145566L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendData(String str, JSONObject jSONObject) {
        long elapsedTime = System.currentTimeMillis();
        requestClient.storeRecord(str, jSONObject);
        long executionTime = System.currentTimeMillis() - elapsedTime;
        if (executionTime > 1715240145566L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
