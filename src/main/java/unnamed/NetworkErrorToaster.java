/*
 * Turns an exception or a hint into a short toast and reports whether the exception was a Volley
 * error. showObjectErrorToast and showExceptionToast both pass a null hint into
 * showNetworkErrorToast. That method picks a message by exception type, falls back to a generic
 * network-error string for a blank hint, and shows the toast on the main thread, posting to it
 * when called from any other thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

public class NetworkErrorToaster {
    /**
     * Returns true only for a VolleyError or one of its subclasses. A null context returns false
     * without a toast, and a non-Volley exception keeps the caller's hint.
     */
    public static boolean showNetworkErrorToast(Context context, Exception exception, String hint){
        long start = System.currentTimeMillis();
        boolean isNetError = false;
        if (context == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1715240146130L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isNetError;
        }
        if (exception != null&&exception instanceof VolleyError){
            isNetError = true;
            // The first matching branch wins, so YGServerError is tested first and its own
            // getMessage() becomes the hint.
            if (exception instanceof YGServerError) {
                YGServerError error = (YGServerError) exception;
                hint = error.getMessage();
            } else if (exception instanceof TimeoutError) {
                hint = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (exception instanceof ServerError) {
                hint = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (exception instanceof ParseError) {
                hint = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (exception instanceof NetworkError) {
                // NetworkError, AuthFailureError and any other VolleyError all map to the same
                // generic string.
                hint = context.getString(R.string.yg_sdk_net_work_error);
            } else if (exception instanceof AuthFailureError) {
                hint = context.getString(R.string.yg_sdk_net_work_error);
            } else {
                hint = context.getString(R.string.yg_sdk_net_work_error);
            }
        }
        // Catches null, empty and whitespace-only hints, including a YGServerError without a
        // message. For example, a hint of "  " becomes the generic string.
        if (hint == null || TextUtils.isEmpty(hint.trim())) {
            hint = context.getString(R.string.yg_sdk_net_work_error);
        }
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        // The anonymous Runnable can capture only effectively final variables, and hint is
        // reassigned above, so a final copy is needed.
        final String finalHint = hint;
        // A thread without a Looper gets null from myLooper(), which never equals the main looper,
        // so such a thread takes the posting path.
        if (looper == mainLooper) {
            ToastUtil.makeText(context, hint, Toast.LENGTH_SHORT).show();
        } else {
            ThreadUtils.runOnMainThreadImmediate(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    if (context != null) {
                        ToastUtil.makeText(context, finalHint, Toast.LENGTH_SHORT).show();
                    }
                    long end = System.currentTimeMillis();
                    if (end - start > 1715240146130L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715240146130L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result reflects only the exception type, not whether the toast was actually shown.
        return isNetError;
    }

    /**
     * Only Exception instances are forwarded. Any other object, such as a String, becomes null, so
     * the toast shows the generic string and the result is false.
     */
    public static boolean showObjectErrorToast(Context context, Object error){
        String hint = null;
        long start = System.currentTimeMillis();
        Exception exception = null;
        if (error != null&&error instanceof Exception) {
            exception = (Exception) error;
        }
        boolean isNetError  = showNetworkErrorToast(context,exception,hint);
        long end = System.currentTimeMillis();
        if (end - start > 1715240146130L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNetError;
    }

    /**
     * Equivalent to passing the exception with no hint, so a non-Volley exception shows the
     * generic string and returns false.
     */
    public static boolean showExceptionToast(Context context, Exception exception){
        String hint = null;
        long start = System.currentTimeMillis();
        boolean isNetError  = showNetworkErrorToast(context,exception,hint);
        long end = System.currentTimeMillis();
        if (end - start > 1715240146130L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNetError;
    }


}
