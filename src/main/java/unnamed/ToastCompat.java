/*
 * Uses reflection to replace the Handler inside a Toast's internal object with a ForwardingHandler
 * that wraps the original. The static block looks up both fields once, when the class loads.
 * hookHandler then reads the inner object from a given toast and swaps its handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastCompat extends Toast {
    /**
     * Stays null if the lookup fails. hookHandler then throws a NullPointerException, which its
     * catch prints, leaving the toast unchanged.
     */
    private static Field tnField;
    private static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    public ToastCompat(Context context) {
        super(context);
    }

    public static void hookHandler(Toast toast) {
        long start = System.currentTimeMillis();
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            // The previous handler is handed to the wrapper. Only this toast's inner object is
            // changed.
            handlerField.set(tn, new ForwardingHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146157L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
