/*
 * Sends a JSON record to a server address resolved by the base class, or hands it to an event
 * reporter for local tracking. sendRequest wraps the record in a one-key envelope and passes it to
 * the inherited request builder. storeRecord skips the builder and goes straight to the reporter
 * singleton tied to the inherited context.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送数据请求到服务端
 */
public class HostRequestSender extends BaseRequest3 {
    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public HostRequestSender(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
                // Returns a fixed decoded name; the timing lines print only when the elapsed
                // milliseconds exceed the fixed threshold.
                long startTime = System.currentTimeMillis();
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});

                long diff = System.currentTimeMillis() - startTime;
                if (diff > 1715240145566L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

    /**
     * 开始发送数据到服务端
     * @param record 要发送的数据
     * @param responseListener 收到服务端响应的监听器
     * @param errorListener 请求失败时的回调
     */
    public void sendRequest(JSONObject record, Response.Listener<JSONObject> responseListener,
                                      Response.ErrorListener errorListener) {
                                      long startTime = System.currentTimeMillis();
        // Resolved through the inherited getHostXmsensors before the try, so the lookup runs even
        // when building the payload fails.
        String hostXmsensors = getHostXmsensors(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject postData = new JSONObject();
            // The caller's record is nested under a single key rather than sent as the top-level
            // body.
            postData.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), record);
            // Method code 1 equals Volley's Request.Method.POST; the request is sent unsigned with
            // the caller's listeners attached.
            requestBuilder()
                .setUrl(hostXmsensors)
                .setParams(postData)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendUnsigned();
        } catch (JSONException e) {
            // The exception is only logged and printed; neither listener is called for it here.
            AppLog.logException(logTag, e);
            e.printStackTrace();
        }

        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715240145566L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void storeRecord(String bucketName, JSONObject record) {
                long startTime = System.currentTimeMillis();
                // Records under bucketName using the reporter obtained from the inherited
                // mContext; no request is built here.
                EventReporter6.getInstance(mContext).track(bucketName, record);

        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715240145566L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
