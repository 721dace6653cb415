/*
 * Static wrappers that forward tasks to ThreadUtils2. Both delayed methods call the same
 * postDelayedMain, so they behave identically. The one-argument postOnUi goes to
 * runOnMainThreadImmediate and postOnWorker to runInBackground.
 */
package unnamed;

/**
 * 执行操作的工具类
 */
public final class ThreadUtils3 {
    /**
     * @param runnable 任务
     * @param delay    延迟
     */
    public static void postOnUi(Runnable runnable, long delay) {
        long startedAt = System.currentTimeMillis();
        // Same target as postDelayed, so choosing between the two delayed methods changes nothing.
        ThreadUtils2.postDelayedMain(runnable, delay);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240151017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param runnable 任务
     * @param delay    延迟
     */
    public static void postDelayed(Runnable runnable, long delay) {
        long startedAt = System.currentTimeMillis();
        ThreadUtils2.postDelayedMain(runnable, delay);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240151017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param runnable 任务
     */
    public static void postOnUi(Runnable runnable) {
        long startedAt = System.currentTimeMillis();
        // The no-delay overload uses a different ThreadUtils2 method than the delayed one, so
        // postOnUi(r) cannot be assumed to behave like postOnUi(r, 0).
        ThreadUtils2.runOnMainThreadImmediate(runnable);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240151017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param runnable 任务
     */
    public static void postOnWorker(Runnable runnable) {
        long startedAt = System.currentTimeMillis();
        // Where and how the task runs is decided entirely by ThreadUtils2.runInBackground.
        ThreadUtils2.runInBackground(runnable);
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240151017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
