/*
 * Configures and sends one JSON object request, then passes the reply to two optional callbacks.
 * The nested Builder puts most settings into a JsonRequestSender.Builder made from a Context, but
 * keeps the two listeners itself; build() hands both to the JsonApiRequest constructor. That
 * constructor installs a ResponseForwarder as the inherited success listener. createRequest wires
 * each request's replies into handleSuccess and handleError, which log and then call the inherited
 * listeners. buildParams keeps its last result in a field, and the forwarder later gives it to the
 * secondary listener before the primary listener gets the reply.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * Reads method, url, priority, retryPolicy, arrayParams, extraParams, successListener and
 * errorListener from the superclass; this class adds only the two listeners and the saved params.
 */
public final class JsonApiRequest extends JsonRequestSender {
    /**
     * Receives the parsed reply object from the forwarder, after the secondary listener has run.
     */
    private final Response.Listener<JSONObject> primaryListener;
    /**
     * Receives the saved params object, not the reply, and is called before the primary listener.
     */
    private final Listener<JSONObject> secondaryListener;
    /**
     * Despite its name, holds the JSONObject returned by the most recent buildParams call; it
     * stays null until that method has run on this instance.
     */
    private JSONObject response;

    /**
     * Each setter returns this so calls can be chained; only the two listener setters store values
     * here, and the rest write straight into options.
     */
    public static class Builder {
        private Listener<JSONObject> primaryListener;
        /**
         * Created once per Builder and passed whole to the superclass constructor, so every
         * request built from one Builder shares this same object.
         */
        private final JsonRequestSender.Builder options;
        private Listener<JSONObject> secondaryListener;

        public Builder(Context context) {
            options = createBuilder(context);
        }

        /**
         * Hands the error callback to the options builder; it is not stored in this Builder.
         */
        public Builder setErrorListener(ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            options.setErrorListener(errorListener);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * The int is passed to the options builder's setMethod, so it sets the method setting
         * there; no timeout value is kept anywhere in this class.
         */
        public Builder setTimeout(int timeout) {
            long startTime = System.currentTimeMillis();
            options.setMethod(timeout);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * The int is passed to the options builder's setPriority, so it sets the priority setting
         * there.
         */
        public Builder setMethod(int method) {
            long startTime = System.currentTimeMillis();
            options.setPriority(method);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Passes the JSONObject to the options builder's setParams.
         */
        public Builder setBody(JSONObject body) {
            long startTime = System.currentTimeMillis();
            options.setParams(body);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Kept on this Builder and copied into the request by its constructor; null is allowed and
         * just means the forwarder skips this callback.
         */
        public Builder setPrimaryListener(Listener<JSONObject> primaryListener) {
            long startTime = System.currentTimeMillis();
            this.primaryListener = primaryListener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Same handling as the primary listener: stored here, copied at construction, skipped when
         * null.
         */
        public Builder setSecondaryListener(Listener<JSONObject> secondaryListener) {
            long startTime = System.currentTimeMillis();
            this.secondaryListener = secondaryListener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * The string is passed to the options builder's setUrl, so it sets the target URL.
         */
        public Builder setTag(String tag) {
            long startTime = System.currentTimeMillis();
            options.setUrl(tag);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * If the inherited retryPolicy field is still null when createRequest runs, that method
         * uses its own default policy instead.
         */
        public Builder setRetryPolicy(DefaultRetryPolicy policy) {
            long startTime = System.currentTimeMillis();
            options.setRetryPolicy(policy);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Passes the JSONArray to the options builder's setArrayParams; createRequest logs this
         * array in place of extraParams when it is non-null.
         */
        public Builder setParams(JSONArray params) {
            long startTime = System.currentTimeMillis();
            options.setArrayParams(params);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Static accessor that the JsonApiRequest constructor uses to read the secondary listener
         * from a Builder.
         */
        public static Response.Listener getSecondaryListener(Builder builder) {
            long startTime = System.currentTimeMillis();
            Listener successCallback = builder.secondaryListener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return successCallback;
        }

        /**
         * Static accessor that the JsonApiRequest constructor uses to read the primary listener
         * from a Builder.
         */
        public static Response.Listener getPrimaryListener(Builder builder) {
            long startTime = System.currentTimeMillis();
            Listener successCallback = builder.primaryListener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return successCallback;
        }

        /**
         * Returns the shared options object that the constructor passes to the superclass.
         */
        public static JsonRequestSender.Builder getOptions(Builder builder) {
            long startTime = System.currentTimeMillis();
            JsonRequestSender.Builder options = builder.options;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return options;
        }

        /**
         * Can be called more than once; each call makes a new request that shares this Builder's
         * options object, so a later setter call also changes what earlier builds were given.
         */
        public JsonApiRequest build() {
            long startTime = System.currentTimeMillis();
            JsonApiRequest jsonApiRequest = new JsonApiRequest(this);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145359l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return jsonApiRequest;
        }
    }

    /* Passes the built params to the secondary listener, then the response to the primary listener. */
    class ResponseForwarder implements Listener {
        ResponseForwarder() {
        }

        /**
         * Calls the secondary listener first, with the saved params, and then the primary listener
         * with the reply; a null listener is skipped without an error.
         */
        public void handleResponse(JSONObject response) {
            long startTime = System.currentTimeMillis();
            if (JsonApiRequest.getSecondaryListener(JsonApiRequest.this) != null) {
                // Example: if buildParams last returned {"id":1} and the server replies
                // {"ok":true}, the secondary listener gets {"id":1} and the primary listener gets
                // {"ok":true}.
                JsonApiRequest.getSecondaryListener(JsonApiRequest.this).onResponse(JsonApiRequest.getResponse(JsonApiRequest.this));
            }
            if (JsonApiRequest.getPrimaryListener(JsonApiRequest.this) != null) {
                JsonApiRequest.getPrimaryListener(JsonApiRequest.this).onResponse(response);
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145358l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * The raw Listener type hands in an Object; the cast throws ClassCastException for
         * anything that is not a JSONObject, while null passes through unchanged.
         */
        @Override
        public void onResponse(Object obj) {
            long startTime = System.currentTimeMillis();
            handleResponse((JSONObject) obj);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145358l) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * The superclass constructor runs first. The success listener is assigned last, so it replaces
     * any success listener the superclass set from the options with this instance's forwarder.
     */
    public JsonApiRequest(Builder builder) {
        super(Builder.getOptions(builder));
        this.primaryListener = Builder.getPrimaryListener(builder);
        this.secondaryListener = Builder.getSecondaryListener(builder);
        this.successListener = new ResponseForwarder();
    }

    /**
     * Makes one new request per call; requestId goes both to the request and into the two
     * callbacks, so replies are logged with the id of the request that caused them.
     */
    @Override
    public Request<?> createRequest(String requestId, JSONObject params) {
        long startTime = System.currentTimeMillis();
        // The lambdas capture requestId, so handleSuccess and handleError know which call they
        // belong to even when several requests from this instance are in flight.
        Request<JSONObject> jsonReq = new JsonObjectRequest(this.method, this.url, params, requestId, response -> handleSuccess(requestId, response), error -> handleError(requestId, error), this.priority);
        if (this.retryPolicy != null) {
            jsonReq.setRetryPolicy(this.retryPolicy);
        } else {
            // DefaultRetryPolicy(30000, 0, 1.0F) means a 30000 ms socket timeout, 0 retries and a
            // backoff multiplier of 1.0, so the request is tried once and fails after 30 seconds.
            jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.method);
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.url);
        // Only one params source is logged: arrayParams when it is set, otherwise extraParams, or
        // an empty string when both are null.
        if (this.arrayParams != null) {
            AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.arrayParams.toString());
        } else {
            AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + (this.extraParams != null ? this.extraParams.toString() : ""));
        }
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + requestId);
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145359l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return jsonReq;
    }

    /**
     * Logs the request details and the reply, then passes the reply to the inherited success
     * listener. After construction that is the ResponseForwarder, so this call starts the
     * secondary-then-primary sequence.
     */
    private void handleSuccess(String requestId, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.method);
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.url);
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + (this.extraParams != null ? this.extraParams.toString() : ""));
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + requestId);
        // A null reply is logged as an empty string but is still forwarded, so the listeners must
        // accept null.
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + (response != null ? response.toString() : ""));
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The null check matters only if something sets successListener to null after
        // construction, because the constructor always assigns the forwarder.
        if (this.successListener != null) {
            this.successListener.onResponse(response);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145359l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs the request details and the error message, or an empty string when the error is null,
     * then passes the unchanged error to the inherited error listener if one is set.
     */
    private void handleError(String requestId, VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.method);
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.url);
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + (this.extraParams != null ? this.extraParams.toString() : ""));
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + requestId);
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + (error != null ? error.getMessage() : ""));
        AppLog.verboseChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145359l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns exactly what the superclass builds and also keeps it in the response field, which is
     * where the forwarder gets the object it passes to the secondary listener.
     */
    @Override
    public JSONObject buildParams() {
        long startTime = System.currentTimeMillis();
        JSONObject params = super.buildParams();
        // Each call overwrites the saved value, so the secondary listener always sees the params
        // from the latest build, even if an earlier request's reply comes back later.
        this.response = params;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145359l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return params;
    }

    /**
     * Static accessor that ResponseForwarder uses to read the enclosing request's secondary
     * listener.
     */
    public static Response.Listener getSecondaryListener(JsonApiRequest request) {
        long startTime = System.currentTimeMillis();
        Listener<JSONObject> successCallback = request.secondaryListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145359l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return successCallback;
    }

    /**
     * Static accessor that ResponseForwarder uses to read the enclosing request's primary
     * listener.
     */
    public static Response.Listener getPrimaryListener(JsonApiRequest request) {
        long startTime = System.currentTimeMillis();
        Listener<JSONObject> successCallback = request.primaryListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145359l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return successCallback;
    }

    /**
     * Returns the saved params from the last buildParams call, or null if it has not run yet;
     * ResponseForwarder reads this value.
     */
    public static JSONObject getResponse(JsonApiRequest request) {
        long startTime = System.currentTimeMillis();
        JSONObject response = request.response;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145359l) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return response;
    }
}
