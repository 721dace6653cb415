/*
 * Runs submitted Runnables on one process-wide cached thread pool, which creates threads as needed
 * and reuses idle ones. The single instance is created lazily by the nested Holder class on first
 * access, and runAsync, getInstance and execute all reach that instance's executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    /**
     * A cached pool has no thread limit, so each task submitted while the others are busy gets a
     * new thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static class Holder {
        /**
         * Created when Holder is first initialized, which the JVM does once and thread-safely, so
         * no locking is needed.
         */
        private static final TaskExecutor instance = new TaskExecutor();

        private Holder() {
        }

        public static TaskExecutor getInstance() {
            long t = System.currentTimeMillis();
            TaskExecutor instance1 = instance;
            if (System.currentTimeMillis() - t > 1715240146156L) {
                System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance1;
        }
    }

    /**
     * Private, so Holder's instance is the only one.
     */
    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        long t = System.currentTimeMillis();
        TaskExecutor instance = Holder.getInstance();
        if (System.currentTimeMillis() - t > 1715240146156L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns at once; the runnable runs later on a pool thread, and anything it throws stays on
     * that thread.
     */
    public static void runAsync(Runnable runnable) {
        long t = System.currentTimeMillis();
        getInstance().execute(runnable);
        if (System.currentTimeMillis() - t > 1715240146156L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable runnable) {
        long t = System.currentTimeMillis();
        executor.execute(runnable);
        if (System.currentTimeMillis() - t > 1715240146156L) {
            System.out.println(System.currentTimeMillis() - t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
