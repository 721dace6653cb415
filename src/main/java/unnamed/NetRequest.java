/*
 * Builds Volley string requests from builder settings. createBuilder starts a UrlBuilder on the
 * cache queue, and self() turns its settings into a NetRequest. createRequest then makes the
 * StringRequest from the stored method, url, listeners and cache flag.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * Plain request of a url whose answer is read as text: the bidding win/loss notices and tracking urls.
 */
public final class NetRequest extends RequestBuilderBase<NetRequest, String> {

    public NetRequest(Builder<NetRequest, String> builder) {
        super(builder);
    }

    public static Builder<NetRequest, String> createBuilder(Context context) {
        return new UrlBuilder(context, QueueFactory.getCacheQueue(context));
    }

    @Override
    public Request<?> createRequest(String encode, JSONObject params2) {
        StringRequest request = new StringRequest(this.method, this.url, this.listener, this.errorListener);
        // A headerProvider set on the builder serves as the retry policy and replaces the default
        // below.
        if (this.headerProvider != null) {
            request.setRetryPolicy(this.headerProvider);
        } else {
            // The default is a 10 000 ms timeout, one retry and a multiplier of 1.0. Volley grows
            // the timeout by timeout × multiplier, so the retry waits 20 000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }
        request.setShouldCache(this.shouldCache);
        return request;
    }

    public static class UrlBuilder extends Builder<NetRequest, String> {
        public UrlBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public NetRequest self() {
            return new NetRequest(this);
        }
    }
}
