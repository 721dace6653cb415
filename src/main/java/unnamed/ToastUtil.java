/*
 * All three methods forward to ToastUtils2. show and showToast make the same call.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user, shown through {@link ToastUtils2}.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        ToastUtils2.showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        ToastUtils2.showToast(context, message);
    }

    /**
     * Hands back the Toast that ToastUtils2.makeToast builds from the text and duration.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return ToastUtils2.makeToast(context, text, duration);
    }
}
