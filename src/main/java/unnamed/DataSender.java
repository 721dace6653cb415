/*
 * Forwards tracking events to the EventReporter6 singleton, either on the caller's thread through
 * sendData or in the background through sendAsync. sendAsync schedules recordTiming on
 * TaskExecutor, which in turn calls sendData, so both routes end in the same track call. fetchData
 * sends a GET to a caller-supplied URL without parameters through the base class's request
 * builder. Its only handling is a log line on success.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class DataSender extends BaseRequest3 {

    public DataSender(Context context) {
        super(context);
    }

    /**
     * 日志打点，把事件交给异步任务去上报
     *
     * @param event_id 事件id
     * @param jsonobj  事件对应的json
     */
    public void sendAsync(final String event_id, final JSONObject jsonobj) {
        long startTime = System.currentTimeMillis();
        // The caller returns before the event is tracked. jsonobj is the same object the task
        // later reads, so changing it after this call can change what is reported.
        TaskExecutor.runAsync(() -> recordTiming(event_id, jsonobj));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145354L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));;
    }

    private void recordTiming(final String event_id, final JSONObject jsonobj) {
        long i = System.currentTimeMillis();
        sendData( event_id,jsonobj);
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145354L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
    }

    public void sendData(final String event_id, final JSONObject jsonobj) {
        long i = System.currentTimeMillis();
        // The reporter is looked up on every call with mContext. This method runs on whatever
        // thread calls it.
        EventReporter6.getInstance(mContext).track(
                event_id, jsonobj);
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145354L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
    }

    public void fetchData(String data) {
        long i = System.currentTimeMillis();
        // The data argument is used as the whole URL. No error listener is set, so failures get no
        // handling in this method.
        requestBuilder()
                .setUrl(data)
                .setMethod(Request.Method.GET)
                .setParams(null)
                .setSuccessListener(response -> {
                    long callbackStart = System.currentTimeMillis();
                    AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long callbackElapsed = System.currentTimeMillis()-callbackStart;
                    if (callbackElapsed>1715240145354L) System.out.println(callbackElapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
                })
                .build()
                .sendUnsigned();
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145354L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
    }

    @Override
    public String getFunName() {
        long i = System.currentTimeMillis();
        String str=StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed= System.currentTimeMillis() - i;
        if (elapsed>1715240145354L) System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
        return str;
    }
}
