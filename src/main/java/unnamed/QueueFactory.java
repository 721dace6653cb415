/*
 * Builds and caches Volley request queues and the executors behind them. Two lazily created
 * singletons, a default queue with a fixed thread count and a cache queue sized from the CPU
 * count, are handed out by synchronized getters, so each is built at most once. Responses of
 * queues made by createRequestQueue are delivered through SerialExecutor, which feeds tasks one at
 * a time into a shared bounded ThreadPoolExecutor; the cache queue uses Volley's default delivery.
 * Each method times itself and prints the elapsed milliseconds when they pass a fixed threshold.
 */
package unnamed;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.ExecutorDelivery;
import android.content.Context;

import com.android.volley.RequestQueue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class QueueFactory {

    private static final int BASE_VALUE = 1;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Pool sizes scale with processor count: with 4 CPUs, the core size is 5 and the maximum is 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + BASE_VALUE;
    private static final int MAX_POOL_SIZE = 2 * CPU_COUNT + BASE_VALUE;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // Starts at 1, and getAndIncrement is atomic, so concurrently created threads still get
        // distinct suffixes 1, 2, 3 after the decoded prefix.
        private final AtomicInteger threadNumber = new AtomicInteger(BASE_VALUE);

        @Override
        public Thread newThread(Runnable runnable) {
            long startTime = System.currentTimeMillis();
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240146132L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };
    /**
     * Holds at most 128 waiting tasks. ThreadPoolExecutor adds threads beyond the core size only
     * once this queue is full, and under the default abort policy a task arriving when both the
     * queue and MAX_POOL_SIZE threads are full throws RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(128);

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Threads above the core size are retired after one idle second.
     */
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS,
            workQueue, THREAD_FACTORY);

    private static RequestQueue defaultQueue;
    private static RequestQueue cacheQueue;
    /**
     * Network thread count used only when the default queue is first built.
     */
    private static int defaultThreadCount = 3;

    private QueueFactory() {
    }

    /**
     * Starts the queue before returning, so requests can be added at once. Each call builds a new
     * queue, unlike the caching getters.
     */
    public static RequestQueue createRequestQueue(Context context, int threadCount) {
        long startTime = System.currentTimeMillis();
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        HurlStack stack = new HurlStack();
        // The cast selects BasicNetwork's BaseHttpStack constructor.
        BasicNetwork network = new BasicNetwork((BaseHttpStack) stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadCount,
                new ExecutorDelivery(SERIAL_EXECUTOR));
        queue.start();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146133L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    private static RequestQueue createLimitedQueue(Context context) {
        long startTime = System.currentTimeMillis();
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File rootCache = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(rootCache), network,
                Math.min(6, Math.max(MAX_POOL_SIZE, 4)));
        requestQueue.start();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146133L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return requestQueue;
    }

    /**
     * Synchronized, so concurrent first calls create only one cache queue; any context passed
     * after the first creation is ignored.
     */
    public static synchronized RequestQueue getCacheQueue(Context context) {
        long startTime = System.currentTimeMillis();
        if (cacheQueue == null) {
            cacheQueue = createLimitedQueue(context);
        }
        RequestQueue result = cacheQueue;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146133L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same lazy, synchronized pattern as getCacheQueue, building through createRequestQueue with
     * defaultThreadCount.
     */
    public static synchronized RequestQueue getDefaultQueue(Context context) {
        long startTime = System.currentTimeMillis();
        if (defaultQueue == null) {
            defaultQueue = createRequestQueue(context, defaultThreadCount);
        }
        RequestQueue result = defaultQueue;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146133L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static Executor getThreadPoolExecutor() {
        long startTime = System.currentTimeMillis();
        Executor result = THREAD_POOL_EXECUTOR;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146133L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only schedules the work, so this method returns before the marker changes. A failed delete
     * is silently ignored, and a failed create is only printed.
     */
    private static void resetMarkerFile(final File dir) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                File markerFile = new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // toggle the marker: delete it if present, otherwise create it
                if (markerFile.exists()) {
                    markerFile.delete();

                } else {
                    try {
                        markerFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240146133L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146133L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Runs submitted tasks one at a time on the thread pool.
    public static class SerialExecutor implements Executor {

        /**
         * Pending wrapped tasks in FIFO order, accessed under this executor's monitor by execute
         * and scheduleNext.
         */
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        /**
         * The task last handed to the pool, or null when the deque was found empty; execute starts
         * a new chain only when this is null.
         */
        public Runnable active;

        private SerialExecutor() {
        }

        @Override
        public synchronized void execute(final Runnable task) {
            long startTime = System.currentTimeMillis();
            // Each task is wrapped so that its finally block calls scheduleNext even if the task
            // throws, so the next queued task starts only after this one ends.
            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    try {
                        task.run();
                    } finally {
                        scheduleNext();
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1715240146132L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
            // Starts work only when idle; otherwise the running wrapper's finally block picks up
            // this task later. Submitting A then B while idle runs A and queues B, and B starts
            // when A finishes.
            if (active == null) {
                scheduleNext();
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240146133L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void scheduleNext() {
            long startTime = System.currentTimeMillis();
            // Sets active to null when the deque is empty, which lets the next execute restart the
            // chain.
            if ((active = tasks.poll()) != null) {
                // Each hand-off sends one wrapper, so at most one of this executor's tasks
                // occupies a pool thread at a time.
                getThreadPoolExecutor().execute(active);
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240146133L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
