/*
 * Keeps one pending activity route (a URL paired with an activity class) and one pending resume
 * callback in a single process-wide instance, so one caller can store them and another can claim
 * them later. Each take method returns the stored value and clears it, so a value is handed out at
 * most once per set, and a second take before the next set returns null. Only getInstance
 * synchronizes; the set and take methods do not.
 */
package unnamed;

import android.util.Pair;

public class ActivityRouteHolder {
    /**
     * Volatile so that a thread reading a non-null instance without the lock also sees it fully
     * constructed, which double-checked locking depends on.
     */
    private static volatile ActivityRouteHolder instance;
    private Pair<String, Class<? extends WebCallbackHolder>> pendingRoute;
    private ResumeCallback pendingCallback;

    public static ActivityRouteHolder getInstance() {
        final long startTime = System.currentTimeMillis();

        // The outer check skips the lock on every call after creation; the inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            try {
                synchronized (ActivityRouteHolder.class) {
                    if (instance == null) {
                        instance = new ActivityRouteHolder();
                    }
                }
            } catch (Throwable e) {
                final long __timeTaken = System.currentTimeMillis() - startTime;
                if (__timeTaken > 1715240145770L) {
                    System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The original exception is rethrown unchanged, so a failed construction still
                // reaches the caller.
                throw e;
            }
        }
        final ActivityRouteHolder __result = instance;
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145770L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    public void setPendingRoute(String actionUrl, Class<? extends WebCallbackHolder> activityClass) {
        final long startTime = System.currentTimeMillis();

        // Replaces any route not yet taken, so only the latest route set before a take survives.
        this.pendingRoute = new Pair<>(actionUrl, activityClass);

        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145770L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends WebCallbackHolder>> takePendingRoute() {
        final long startTime = System.currentTimeMillis();

        Pair<String, Class<? extends WebCallbackHolder>> route = pendingRoute;
        // A second take with no new setPendingRoute in between therefore returns null.
        pendingRoute = null; // Clear after taking
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145770L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return route;
    }

    public void setPendingCallback(ResumeCallback callback) {
        final long startTime = System.currentTimeMillis();

        // Overwrites any callback not yet taken; passing null simply clears the slot.
        this.pendingCallback = callback;
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145770L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ResumeCallback takePendingCallback() {
        final long startTime = System.currentTimeMillis();

        ResumeCallback cb = pendingCallback;
        pendingCallback = null; // Clear after taking
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145770L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cb;
    }

}
