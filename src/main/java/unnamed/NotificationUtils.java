/*
 * Holds one static helper that reaches the status-bar service by name and calls its collapsePanels
 * method through reflection.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Notification helpers for the drama notification.
 */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    /**
     * Closes the notification shade after the user acted on the notification.
     */
    @SuppressLint("WrongConstant")
    public static void collapsePanels(Context context) {
        // "statusbar" is not a Context constant, hence the WrongConstant suppression; a null
        // service ends the call quietly.
        Object statusBar = context.getSystemService("statusbar");
        if (statusBar == null) {
            return;
        }
        try {
            Method collapse = statusBar.getClass().getMethod("collapsePanels");
            collapse.invoke(statusBar);
        } catch (ReflectiveOperationException | SecurityException e) {
            // the shade stays open where the platform refuses
        }
    }
}
