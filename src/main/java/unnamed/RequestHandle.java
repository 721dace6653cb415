/*
 * Wraps one Volley request, created only through the static of factory since the constructor is
 * private.
 */
package unnamed;

import com.android.volley.Request;

/**
 * A handle on a request that has been sent.
 */
public class RequestHandle {

    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle of(Request<?> request) {
        return new RequestHandle(request);
    }
}
