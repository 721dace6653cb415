/*
 * The constructor keeps the context and takes the request queue that RequestQueueHolder gives for
 * that context. Subclasses name their service path, and getDeviceSeed returns that same path
 * unless it is overridden.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the API clients: holds the context and the request queue, and gives the service path
 * that each client puts into its signed request urls.
 */
public abstract class BaseApi {

    public Context context;
    public RequestQueue requestQueue;

    public BaseApi(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueHolder.getContextRequestQueue(context);
    }

    public abstract String getServiceName();

    public String getDeviceSeed() {
        return getServiceName();
    }
}
