package unnamed;

import java.io.UnsupportedEncodingException;

public class StringRequest extends BaseRequest2 {

    /**
     * Creates a new request with the given method.
     * @param method the request method to use
     * @param url URL to fetch the string at
     * @param listener Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(int method, String url, RequestCallbacks.SuccessCallback<String> listener,
                         RequestCallbacks.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Creates a new request.
     * @param url                    URL to fetch the string at
     * @param listener               Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(String url, RequestCallbacks.SuccessCallback<String> listener,
                         RequestCallbacks.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public RequestCallbacks<String> parseNetworkResponse(NetworkResponse response) {
        long startTime = System.currentTimeMillis();
        String parsed;
        try {
            parsed = new String(response.data, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        RequestCallbacks<String> result = RequestCallbacks.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240146135L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }
}
