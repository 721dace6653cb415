/*
 * Lazily creates one process-wide manager and, from it, one ThreadPool sized from the CPU core
 * count, using double-checked locking on volatile fields for both. The pool builds its
 * ThreadPoolExecutor only on the first execute call. That executor has a 128-slot queue, the
 * shared thread factory that numbers threads from a counter, and a policy that drops the oldest
 * queued task when everything is full. Calls run getInstance, then getThreadPool, then execute;
 * removeTask before any execute does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p/>
 * 线程池管理
 *
 */
public class ThreadPoolManager {
    //单一实例
    private volatile static ThreadPoolManager instance;
    //线程池实例
    private volatile ThreadPool threadPool;
    /**
     * Per-instance monitor for getThreadPool, so it guards only this manager's pool field.
     */
    private final Byte[] lock = new Byte[]{};
    /**
     * Shared by every pool's executor; the counter starts at 1 and getAndIncrement gives each new
     * thread the next number, so threads are numbered 1, 2, 3 in creation order after a decoded
     * prefix.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger integer = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            long start = System.currentTimeMillis();
            Thread thread = new Thread(r,  StringDecoder.decode(new byte[]{}, new byte[]{}) + integer.getAndIncrement());
            long endTime = System.currentTimeMillis();
            if (endTime - start > 1715240146157L) {
                System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };

    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private ThreadPoolManager() {

    }

    public static ThreadPoolManager getInstance() {
        long start = System.currentTimeMillis();
        //双重校验
        if (instance == null) {
            // Because instance is volatile, the second check under the class lock sees a write
            // made by another thread, and only one manager is built.
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager tfReturn = instance;
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240146157L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tfReturn;
    }

    static public ThreadFactory getThreadFactory() {
        long start = System.currentTimeMillis();
        ThreadFactory tfReturn = threadFactory;
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240146157L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tfReturn;
    }

    public ThreadPool getThreadPool() {
        long start = System.currentTimeMillis();
        // Same double-checked pattern; threadPool is volatile, so threads that skip the lock still
        // see a fully built pool.
        if (threadPool == null) {
            synchronized (lock) {
                if (threadPool == null) {
                    //获取CPU核数
                    int cpuNum = DeviceInfo.getCpuCoreCount();
                    //核心线程数 = CPU核数 + 1
                    int corePoolSize = cpuNum + 1;
                    //最大线程数 = CPU核数 * 2 + 1
                    int maxPoolSize = cpuNum * 2 + 1;
                    long keepAliveTime = 30000;
                    // With 4 cores this gives a core size of 5, a maximum of 9 and a 30000 ms
                    // keep-alive; the values are only stored, and no thread exists until the first
                    // execute.
                    threadPool = new ThreadPool(corePoolSize, maxPoolSize, keepAliveTime);
                }
            }
        }

        ThreadPool tpReturn = threadPool;
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240146157L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tpReturn;
    }

    public static class ThreadPool {
        private int corePoolSize;//核心线程数
        private int maxPoolSize;//最大线程数
        private long keepAliveMillis;//表示线程没有任务时最多保持多久时间会终止
        /**
         * Created lazily inside the synchronized execute, so the first caller pays for
         * construction.
         */
        private volatile ThreadPoolExecutor executor;

        public ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveTime;
        }

        /**
         * Synchronized on the pool, so concurrent first calls create exactly one executor.
         */
        public synchronized void execute(Runnable runnable) {
            long start = System.currentTimeMillis();
            if (executor == null) {
                long keepAliveTime = this.keepAliveMillis;
                // With the 4-core numbers above and no task finishing: tasks 1 to 5 start core
                // threads, tasks 6 to 133 wait in the queue, tasks 134 to 137 add threads up to 9,
                // and task 138 evicts the head of the queue, so execute does not throw when the
                // pool is saturated.
                executor = new ThreadPoolExecutor(
                        this.corePoolSize,//核心线程数
                        this.maxPoolSize,//只有在缓存队列满了之后才会申请超过核心线程数的线程
                        keepAliveTime,//表示线程没有任务时最多保持多久时间会终止
                        TimeUnit.MILLISECONDS,//参数keepAliveTime的时间单位：毫秒
                        new LinkedBlockingQueue<Runnable>(128),
                        //缓存队列，防止申请过多的线程，最多只能缓存128个任务
                        ThreadPoolManager.getThreadFactory(),
                        //使用自定义命名的线程工厂

                        new ThreadPoolExecutor.DiscardOldestPolicy());
                //抛弃旧的任务
            }
            // Under that policy a queued runnable may later be evicted without notice, so callers
            // get no guarantee that it runs.
            executor.execute(runnable);

            long endTime = System.currentTimeMillis();
            if (endTime - start > 1715240146157L) {
                System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Only a task still waiting in the queue is removed; one already running is not stopped,
         * and a null runnable or a not-yet-created or shut-down executor makes this a no-op.
         */
        public synchronized void removeTask(Runnable runnable) {
            long start = System.currentTimeMillis();
            if (runnable != null) {
                if (executor != null) {
                    if (!executor.isShutdown() && !executor.isTerminated()) {
                        executor.remove(runnable);
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            if (endTime - start > 1715240146157L) {
                System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
