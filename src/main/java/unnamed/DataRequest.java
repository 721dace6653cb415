/*
 * Wraps a JsonApiRequest4 delegate and sends its results to two listener pairs on the UI thread:
 * the raw JSON listeners inherited from JsonRequestSender, and the typed listeners given through
 * the fluent setters. The delegate reports back to this object. Errors get a default message from
 * ErrorUtils before they are passed on. Successes pass the raw JSONObject on and can also be
 * parsed with a ResponseParser. loginAndSend can fetch user info first when no user ID is known.
 */
package unnamed;

import com.android.volley.Response;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public final class DataRequest<T> extends JsonRequestSender implements Response.Listener, Response.ErrorListener {
    private final JsonApiRequest4 delegate;
    private final Response.Listener<JSONObject> jsonResponseListener;
    private Response.ErrorListener errorListener2;
    private Response.Listener<T> responseListener;
    private final Response.ErrorListener jsonErrorListener;
    private String cachedToken;
    private ResponseParser<T, JSONObject> responseParser;

    public DataRequest(RequestBuilder2 requestBuilder2) {
        super(requestBuilder2.helper);
        delegate = new JsonApiRequest4(requestBuilder2);
        // Copies the inherited JSON listeners once, so later changes to the inherited fields do
        // not reach this request.
        this.jsonResponseListener = successListener;
        this.jsonErrorListener = errorListener;
        // Routes the delegate's success and failure into onResponse and onErrorResponse below,
        // which handle the UI-thread delivery.
        delegate.setSuccessListener(this);
        delegate.setErrorListener(this);
    }

    public DataRequest<T> setResponseParser(ResponseParser<T, JSONObject> responseParser) {
        this.responseParser = responseParser;
        return this;
    }

    public DataRequest<T> setResponseListener(Response.Listener<T> callback) {
        this.responseListener = callback;
        return this;
    }

    public DataRequest<?> setErrorListener(Response.ErrorListener listener2) {
        this.errorListener2 = listener2;
        return this;
    }

    /** {@link #setResponseListener}, {@link #setErrorListener} and {@link #sendRequest} under the names the content loader calls. */
    public DataRequest<T> success(Response.Listener<T> callback) {
        return setResponseListener(callback);
    }

    public DataRequest<?> fail(Response.ErrorListener listener) {
        return setErrorListener(listener);
    }

    public final void request() {
        sendRequest();
    }

    // 没有用户 ID 时先获取用户信息，成功后再发送请求
    public final void loginAndSend() {
        UserService api;
        try {
            api = PluginRegistry.getPlugin(UserService.class);
        } catch (Exception e) {
            LogUtils.logNotice(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }
        final UserInfo userInfo = api.getUserInfo();
        // A null UserInfo and an empty user ID both count as missing. In that case the request is
        // sent only after fetchUserInfo succeeds, and a failed fetch reaches the error listeners
        // through onErrorResponse.
        if (TextUtils.isEmpty(userInfo == null ? null : userInfo.getUserId())) {
            api.fetchUserInfo(new Response.Listener() {
                public void onUserInfo(UserInfo info) {
                    DataRequest.this.sendRequest();
                }

                @Override
                public void onResponse(Object response) {
                    onUserInfo((UserInfo) response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DataRequest.this.onErrorResponse(error);
                }
            });
        } else {
            sendRequest();
        }
    }

    public final void sendRequest() {
        delegate.execute();
    }

    @Override
    public JSONObject buildParams() {
        return delegate.buildParams();
    }

    @Override
    public String buildRequestBody(boolean serverHost) {
        // On failure the stack trace is printed and the last body that built successfully is
        // returned, or null if none has built yet.
        try {
            cachedToken = delegate.buildRequestBody(serverHost);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedToken;
    }

    @Override
    public void onResponse(Object response) {
        dispatchJsonResponse((JSONObject) response);
    }

    @Override
    public void onErrorResponse(final VolleyError err) {
        // The wrapped error goes first to the inherited JSON error listener and then to the one
        // set by setErrorListener. Each is skipped when null, and both are called on the UI
        // thread.
        final VolleyError wrapped = ErrorUtils.withDefaultMessage(err);
        ThreadUtils3.postOnUi(new Runnable() {
            @Override
            public void run() {
                if (getJsonErrorListener(DataRequest.this) != null) {
                    getJsonErrorListener(DataRequest.this).onErrorResponse(wrapped);
                }
                if (getErrorListener(DataRequest.this) != null) {
                    getErrorListener(DataRequest.this).onErrorResponse(wrapped);
                }
            }
        });
    }

    public void dispatchJsonResponse(final JSONObject response) {
        // The raw JSON listener is posted before any parsing starts.
        if (jsonResponseListener != null) {
            ThreadUtils3.postOnUi(new Runnable() {
                @Override
                public void run() {
                    getJsonSuccessListener(DataRequest.this).onResponse(response);
                }
            });
        }
        if (responseParser != null) {
            // Parsing runs on the calling thread whenever a parser is set, even without a typed
            // listener. The parsed value is posted only when setResponseListener supplied a
            // listener.
            final T result = responseParser.parse(response);
            if (responseListener != null) {
                ThreadUtils3.postOnUi(new Runnable() {
                    @Override
                    public void run() {
                        getResponseListener(DataRequest.this).onResponse(result);
                    }
                });
            }
        }
    }

    /**
     * These static accessors let the posted Runnables read the listener fields at the moment they
     * run.
     */
    public static Response.Listener getJsonSuccessListener(DataRequest dataRequest) {
        return dataRequest.jsonResponseListener;
    }

    public static Response.ErrorListener getErrorListener(DataRequest dataRequest) {
        return dataRequest.errorListener2;
    }

    public static Response.Listener getResponseListener(DataRequest dataRequest) {
        return dataRequest.responseListener;
    }

    public static Response.ErrorListener getJsonErrorListener(DataRequest dataRequest) {
        return dataRequest.jsonErrorListener;
    }

    /**
     * Cancels only the delegate. Runnables already posted to the UI thread are not removed here.
     */
    public final void cancelDelivery() {
        delegate.cancel();
    }
}
