/*
 * Each static method forwards its arguments unchanged to the matching ThreadUtils2 helper: a
 * UI-thread run, a delayed main-thread post, or a background task.
 */
package unnamed;

/**
 * The thread helpers of {@link ThreadUtils2} (inherited), under the name some callers use.
 */
public class ThreadUtils extends ThreadUtils2 {

    public static void runOnUiThread(Runnable runnable, boolean post) {
        // The post flag is passed to runOnMainThread as it stands.
        runOnMainThread(runnable, post);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayedMain(runnable, delayMillis);
    }

    /** Hands a task to the background thread. */
    public static void post(Runnable task) {
        runInBackground(task);
    }
}
