/*
 * Hands each request to RequestQueueHolder's application queue and returns add's result, which in
 * Volley is that same request.
 */
package unnamed;

import com.android.volley.Request;

/**
 * Sends requests through the application's request queue.
 */
public class RequestQueue2 {

    public static <T> Request<T> add(Request<T> request) {
        return RequestQueueHolder.getApplicationRequestQueue().add(request);
    }
}
