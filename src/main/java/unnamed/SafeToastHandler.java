/*
 * Each message goes through Handler's normal dispatch, which calls handleMessage, here passed to
 * the wrapped handler; any exception on that path is logged as a warning instead of reaching the
 * looper. Messages that carry their own callback run it and skip handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Stands in for a toast's own handler: passes each message on to it, and drops the exception Android 7.1
 * throws when the toast's window token is already gone.
 */
public class SafeToastHandler extends Handler {

    private final Handler impl;

    /**
     * The no-argument super constructor binds to the calling thread's Looper, so this must be
     * built on a looper thread.
     */
    public SafeToastHandler(Handler impl) {
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            AppLog.warn(null, String.valueOf(e));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
