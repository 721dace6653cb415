package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread, and takes it back.
 */
public final class MainHandlerUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MainHandlerUtil() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }
}
