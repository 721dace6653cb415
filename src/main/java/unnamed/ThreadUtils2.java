/*
 * Static helpers that send Runnables to the main thread, to TaskExecutor, or to one background
 * HandlerThread started on first use. Handlers are created lazily while holding the ThreadUtils2
 * class lock. The remove methods only act on handlers that already exist, and only cancel work
 * posted through the matching post method. A null runnable is ignored by every method.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程工具类
 */
public class ThreadUtils2 {


    private static Handler mainHandler;
    private static Handler backgroundHandler;
    private static HandlerThread backgroundThread;


    /**
     * 在主线程中执行 有序
     *
     * @param runnable
     */
    public static void runOnMainThreadImmediate(Runnable runnable) {
        // Passes post=true, so even on the main thread the runnable is queued behind pending
        // messages rather than run inline, which keeps the order of calls.
        runOnMainThread(runnable, true);
    }

    /**
     * 在主线程中执行
     *
     * @param runnable
     */
    public static void runOnMainThread(Runnable runnable, boolean post) {
        if (runnable == null) {
            return;
        }
        // Double-checked creation under the class lock, the same monitor that the synchronized
        // ensureMainHandler uses.
        if (mainHandler == null) {
            synchronized (ThreadUtils2.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // Runs inline only when already on the main looper and post is false. Calls from a worker
        // thread are always posted.
        if (Looper.myLooper() == Looper.getMainLooper() && !post) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 在子线程中默认执行
     *
     * @param runnable
     */
    public static void runInBackground(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // This goes to TaskExecutor rather than backgroundHandler, so removeBackgroundCallbacks
        // cannot cancel it.
        TaskExecutor.runAsync(runnable);
    }

    /**
     * post到后台线程
     *
     * @param runnable
     * @param delayMillis
     */
    public static void postDelayedBackground(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        ensureBackgroundHandler();
        // Runs on the single background thread, so delayed tasks run one at a time in order of
        // their due time.
        backgroundHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * post到主线程
     *
     * @param runnable
     * @param delayMillis
     */
    public static void postDelayedMain(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 从主线程移除
     *
     * @param runnable
     */
    public static void removeMainCallbacks(Runnable runnable) {
        // With no handler yet, nothing was posted through it, so there is nothing to remove.
        if (runnable == null || mainHandler == null) {
            return;
        }
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * 从后台线程移除
     *
     * @param runnable
     */
    public static void removeBackgroundCallbacks(Runnable runnable) {
        if (runnable == null || backgroundHandler == null) {
            return;
        }
        backgroundHandler.removeCallbacks(runnable);
    }

    private static void ensureBackgroundHandler() {
        if (backgroundHandler == null) {
            synchronized (ThreadUtils2.class) {
                if (backgroundHandler == null) {
                    backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The thread must be started before getLooper, which waits until the thread's
                    // looper is prepared.
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
    }

    /**
     * A synchronized static method locks ThreadUtils2.class, so it cannot race the double-checked
     * block in runOnMainThread.
     */
    private static synchronized void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }
}
