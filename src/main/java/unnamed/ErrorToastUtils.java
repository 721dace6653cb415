/*
 * Shows a short toast describing an error, choosing the text from the exception type and returning
 * whether the exception was a VolleyError. The two shorter overloads funnel into the
 * three-argument method, which also moves the toast to the main thread when called from another
 * thread.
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
import com.syvetor.basis.net.StarbabaServerError;

public class ErrorToastUtils {

    public static boolean showErrorToast(final Context context, Exception e) {
        return showErrorToast(context, e, null);
    }

    /**
     * A non-Exception argument becomes null, so only the default text is shown and false is
     * returned.
     */
    public static boolean showErrorToast(final Context context, Object e) {
        Exception ex = null;

        if (null != e && e instanceof Exception) {
            ex = (Exception) e;
        }
        return showErrorToast(context, ex, null);
    }

    public static boolean showErrorToast(final Context context, Exception e, String message) {
        if (null == context) {
            return false;
        }

        boolean handled = false;
        // For any VolleyError the caller's message is overwritten and the first matching branch
        // wins; if a StarbabaServerError's own message is null or blank, the default below covers
        // it.
        if (null != e && e instanceof VolleyError) {
            if (e instanceof StarbabaServerError) {
                message = ((StarbabaServerError)e).getMessage();
            } else if (e instanceof TimeoutError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof ServerError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof ParseError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof NetworkError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof AuthFailureError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            handled = true;

        }

        // Null, empty or whitespace-only text falls back to a default message.
        if (null == message || TextUtils.isEmpty(message.trim())) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            final String toastMessage = message;
            // Toasts must be shown on the main thread, so calls from other threads post the work
            // there.
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (null != context) {
                        ToastUtil.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return handled;
    }
}
