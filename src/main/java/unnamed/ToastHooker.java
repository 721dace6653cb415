/*
 * Swaps the Handler inside a Toast for a SafeToastHandler that wraps the original. The static
 * block finds two private fields by reflection: an inner object on Toast and a Handler field on
 * that object's type. hookToast then reads and replaces the Handler through those fields.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHooker extends Toast {
    private static Field innerField;
    private static Field handlerField;

    static {
        // If either lookup throws, the error is ignored and the fields stay null or half set.
        try {
            //通过反射获取Toast内部对象及其Handler字段
            innerField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            innerField.setAccessible(true);

            // The second field is looked up on the declared type of the first, not on Toast
            // itself.
            handlerField = innerField.getType().getDeclaredField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception ignore) {
        }
    }

    public ToastHooker(Context context) {
        super(context);
    }

    /**
     * 用包装后的Handler替换Toast内部的Handler
     *
     * @param toast Toast对象
     */
    public static void hookToast(Toast toast) {
        try {
            // When the static lookup failed, this line throws, and the catch below prints the
            // stack trace, leaving the toast unchanged.
            Object inner = innerField.get(toast);
            Handler preHandler = (Handler) handlerField.get(inner);
            // The old handler is passed into the wrapper rather than thrown away, so
            // SafeToastHandler can still hand messages to it.
            handlerField.set(inner, new SafeToastHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
