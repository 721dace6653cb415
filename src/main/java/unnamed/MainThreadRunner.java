/*
 * Every method is a thin alias over one of four ThreadUtils2 calls, so aliases of one kind behave
 * the same. For the main-thread runs, only the boolean decides between queueing the work and
 * running it inline.
 */
package unnamed;

/**
 * Runs work on the main thread, now, queued or delayed, and cancels it; hands background work to
 * {@link ThreadUtils2}.
 */
public final class MainThreadRunner {

    private MainThreadRunner() {
    }

    /** Queues the work on the main thread. */
    public static void post(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable, true);
    }

    /** Runs the work on the main thread: queued when {@code post} is set, else now if already there. */
    public static void post(Runnable runnable, boolean post) {
        ThreadUtils2.runOnMainThread(runnable, post);
    }

    /**
     * postOrRun, execute and runOnMainThreadQueued all forward the flag unchanged, just as
     * post(Runnable, boolean) does.
     */
    public static void postOrRun(Runnable runnable, boolean post) {
        ThreadUtils2.runOnMainThread(runnable, post);
    }

    public static void execute(Runnable runnable, boolean post) {
        ThreadUtils2.runOnMainThread(runnable, post);
    }

    public static void runOnMainThreadQueued(Runnable runnable, boolean post) {
        ThreadUtils2.runOnMainThread(runnable, post);
    }

    /** Runs the work now if on the main thread, else queues it there. */
    public static void runOnMainThread(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable, false);
    }

    /**
     * runOnUiThread, runOnMain and postOnMainThread all pass false, so each runs the work at once
     * when the caller is already on the main thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable, false);
    }

    /**
     * Same as post(Runnable, boolean).
     */
    public static void runOnUiThread(Runnable runnable, boolean post) {
        ThreadUtils2.runOnMainThread(runnable, post);
    }

    public static void runOnMain(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable, false);
    }

    public static void postOnMainThread(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable, false);
    }

    /**
     * postDelayed and runDelayed both schedule the work on the main thread after the delay in
     * milliseconds.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postDelayedMain(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postDelayedMain(runnable, delayMillis);
    }

    /**
     * cancel, remove and removeCallbacks are one call: each asks ThreadUtils2 to remove this
     * runnable from the main thread.
     */
    public static void cancel(Runnable runnable) {
        ThreadUtils2.removeMainCallbacks(runnable);
    }

    public static void remove(Runnable runnable) {
        ThreadUtils2.removeMainCallbacks(runnable);
    }

    public static void removeCallbacks(Runnable runnable) {
        ThreadUtils2.removeMainCallbacks(runnable);
    }

    /**
     * runAsync and runInBackground both hand the work to the background runner of ThreadUtils2.
     */
    public static void runAsync(Runnable runnable) {
        ThreadUtils2.runInBackground(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        ThreadUtils2.runInBackground(runnable);
    }
}
