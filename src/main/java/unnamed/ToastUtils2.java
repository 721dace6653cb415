/*
 * Shows toasts from any thread by posting the work through ThreadUtils.runOnUiThread. showToast
 * and showToastWithLength share one lazily created static Toast, changing only its text each time.
 * On SDK 25 each new Toast is first passed to ToastCompat.hookHandler. makeToast and
 * makeToastFromRes build a separate Toast on each call and leave the shared one alone.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils2 {
    /**
     * Created once and then reused. Its duration is fixed by whichever show method creates it
     * first.
     */
    private static Toast toast;

    public static void showToast(Context context, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                // The shared toast is created lazily and reused for every message
                if (ToastUtils2.getToast() == null) {
                    synchronized (ToastUtils2.class) {
                        if (ToastUtils2.getToast() == null) {
                            // The application context is used because the static toast outlives
                            // the caller, and an Activity context would stay referenced.
                            ToastUtils2.setToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                            if (Build.VERSION.SDK_INT == 25) ToastCompat.hookHandler(ToastUtils2.getToast());
                        }
                    }
                }
                // Reusing one Toast means a new message replaces the text of the one on screen
                // instead of queuing another toast.
                ToastUtils2.getToast().setText(message);
                ToastUtils2.getToast().show();
                long elapsed = System.currentTimeMillis() - runStart;
                if (elapsed > 1715240146158L)
                    System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
            }
        }, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146158L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
    }

    public static Toast setToast(Toast toast) {
        long currentTimeMillis = System.currentTimeMillis();
        ToastUtils2.toast = toast;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146158L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
        // Returns its argument so creation and assignment can be done in one expression.
        return toast;
    }

    public static void showToastWithLength(Context context, String message, boolean longDuration) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                if (ToastUtils2.getToast() == null) {
                    synchronized (ToastUtils2.class) {
                        if (ToastUtils2.getToast() == null) {
                            // longDuration only matters when this call creates the shared toast.
                            // Example: after showToast has created it with LENGTH_LONG, a later
                            // call with false still shows a long toast.
                            ToastUtils2.setToast(Toast.makeText(context.getApplicationContext(), "", longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                            if (Build.VERSION.SDK_INT == 25) ToastCompat.hookHandler(ToastUtils2.getToast());
                        }
                    }
                }
                ToastUtils2.getToast().setText(message);
                ToastUtils2.getToast().show();
                long elapsed = System.currentTimeMillis() - runStart;
                if (elapsed > 1715240146158L)
                    System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
            }
        }, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146158L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the given context as is, unlike the shared toast, which always uses the application
        // context.
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == 25) {
            ToastCompat.hookHandler(toast);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146158L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
        return toast;
    }

    public static Toast makeToastFromRes(Context context, @StringRes int resId, int duration) {
        long currentTimeMillis = System.currentTimeMillis();
        // The resource text is resolved through the given context and then built through
        // makeToast, so the SDK 25 hook applies here too.
        Toast toast = makeToast(context, context.getResources().getText(resId), duration);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146158L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
        return toast;
    }

    public static Toast getToast() {
        long currentTimeMillis = System.currentTimeMillis();
        // A plain read of a non-volatile field; the show methods call this only from the UI thread
        // they post to.
        Toast toast1 = toast;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240146158L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
        return toast1;
    }
}
