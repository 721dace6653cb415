package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs submitted tasks on one shared single-thread executor. getInstance and runInBackground both
 * reach the same instance through InstanceHolder, so tasks from any caller are queued together and
 * run one at a time, in the order they were submitted.
 */
public class ThreadExecutor {

  // 使用单线程池处理任务
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  /** 获取单例实例 */
  public static ThreadExecutor getInstance() {
    long start = System.currentTimeMillis();
    // The instance is created only when InstanceHolder is first initialized, and JVM class
    // initialization makes sure this happens once even when several threads call at the same time.
    ThreadExecutor instance = InstanceHolder.getInstance();
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240146156L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return instance;
  }

  /** 在后台执行任务 */
  public static void runInBackground(Runnable task) {
    long start = System.currentTimeMillis();
    getInstance().execute(task);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240146156L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /** 执行任务 */
  public void execute(Runnable task) {
    long start = System.currentTimeMillis();
    // Returns at once; the task waits behind any earlier tasks on the single worker thread.
    executor.execute(task);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1715240146156L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /** 单例持有者，确保线程安全的延迟加载 */
  public static class InstanceHolder {
    /**
     * Built during InstanceHolder's class initialization, so every caller sees this one instance.
     */
    private static final ThreadExecutor instance = new ThreadExecutor();

    private InstanceHolder() {}

    public static ThreadExecutor getInstance() {
      long start = System.currentTimeMillis();
      ThreadExecutor result = instance;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1715240146156L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    }
  }
}
