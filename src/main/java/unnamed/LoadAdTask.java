/*
 * Drives one ad session's load and show cycle as an AdScheduler, acting only through the fields
 * and methods of the AbstractAdChain given to the constructor. The refresh runnable runs loadAd,
 * which records in session.finished whether a loader is available, then schedules a show when
 * allowMultiple is set or a load otherwise. onLoaded and reset repeat that branch after clearing
 * finished, while isActive and stop inspect session state to decide whether to reschedule. Every
 * method times itself and prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoadAdTask implements AdScheduler {

    /**
     * Held by reference and never replaced; a null value makes every method except start and
     * getRefreshTask throw NullPointerException on first access.
     */
    private final AbstractAdChain session; // 关联的广告会话

    // 构造函数
    public LoadAdTask(AbstractAdChain session) {
        this.session = session;
    }

    /**
     * 执行广告加载逻辑
     */
    private void loadAd() {
        // Reached only through the runnable from getRefreshTask. allowRetry is set before the
        // branch, so it is already true when scheduleShow or scheduleLoad runs; in multi mode
        // finished is false when findBestLoader returns null, yet the show is still scheduled.
        long startTime = System.currentTimeMillis();
        // 开启多条继续广告加载标识
        session.allowRetry = true;
        // 记录超时日志
        AppLog.infoToFile(session.logCategory,
                          session.logPrefix +
                          StringDecoder.decode(new byte[]{}, new byte[]{}) +
                          session.timeout,
                          session.closed);
        // 如果多条允许同时加载
        if (session.allowMultiple) {
            // 查找最佳的广告加载器
            AdLoader loader = session.findBestLoader();
            // 记录是否找到了广告加载器
            session.finished = loader != null;
            // 开始加载或显示广告
            session.scheduleShow();
        } else {
            // 检查是否有可用的广告加载器
            session.finished = session.hasAvailableLoader();
            // 开始加载广告
            session.scheduleLoad();
        }
        long endTime = System.currentTimeMillis();
        // Elapsed wall-clock milliseconds; the print below fires only when this exceeds the
        // constant, so a 5 ms run prints nothing.
        long executingTime = endTime - startTime;
        // 如果执行时间超过阈值，打印日志
        if (executingTime > 1715240145698L) {
            System.out.println(
                    executingTime + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    @Override
    public boolean isActive() {
        long startTime = System.currentTimeMillis();
        // With a delegate, only onRelease is called and the fallback and reload flags keep their
        // values; without one, both flags are turned on instead.
        if (session.delegate != null) {
            session.delegate.onRelease();
        } else {
            session.fallbackEnabled = true;
            session.autoReload = true;
        }
        // 检查是否可以继续展示广告
        if (session.isEmpty()) {
            // 开始展示广告
            onLoaded();
            long endTime = System.currentTimeMillis();
            long executingTime = endTime - startTime;
            // 如果执行时间超过阈值，打印日志
            if (executingTime > 1715240145698L) {
                System.out.println(
                        executingTime + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            // An empty session is restarted through onLoaded and reported as inactive; a non-empty
            // one is left unscheduled and reported as active.
            return false;
        } else {
            long endTime = System.currentTimeMillis();
            long executingTime = endTime - startTime;
            // 如果执行时间超过阈值，打印日志
            if (executingTime > 1715240145698L) {
                System.out.println(
                        executingTime + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            return true;
        }
    }

    @Override
    public void stop() {
        long startTime = System.currentTimeMillis();
        // 检查广告加载周期是否中止
        if (!session.isAborted && !session.canShow()) {
            // The flag is set before scheduling, so while it stays set a repeated stop call skips
            // this block and schedules no second show.
            session.isAborted = true;
            AppLog.debugChunked(session.logCategory,
                                session.logPrefix +
                                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // 开始加载或显示广告
            session.scheduleShow();
        }
        long endTime = System.currentTimeMillis();
        long executingTime = endTime - startTime;
        // 如果执行时间超过阈值，打印日志
        if (executingTime > 1715240145698L) {
            System.out.println(
                    executingTime + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    @Override
    public Runnable getRefreshTask() {
        long startTime = System.currentTimeMillis();
        // The lambda only captures this; loadAd does not run until the caller runs the runnable,
        // and each call builds a new one.
        Runnable runnable = () -> loadAd();
        long endTime = System.currentTimeMillis();
        long executingTime = endTime - startTime;
        // 如果执行时间超过阈值，打印日志
        if (executingTime > 1715240145698L) {
            System.out.println(
                    executingTime + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        return runnable;
    }

    @Override
    public void reset() {
        long startTime = System.currentTimeMillis();
        // onLoaded schedules against the session as left by clearLoaders(true), so the two calls
        // keep this order.
        session.clearLoaders(true);
        onLoaded();
        long endTime = System.currentTimeMillis();
        long executingTime = endTime - startTime;
        // 如果执行时间超过阈值，打印日志
        if (executingTime > 1715240145698L) {
            System.out.println(
                    executingTime + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    @Override
    public void onLoaded() {
        long startTime = System.currentTimeMillis();
        // Unlike loadAd, finished is reset to false rather than derived from loader availability;
        // the same allowMultiple split then picks scheduleShow or scheduleLoad.
        session.finished = false;
        // 如果多条允许同时加载
        if (session.allowMultiple) {
            // 开始加载或显示广告
            session.scheduleShow();
        } else {
            // 开始加载广告
            session.scheduleLoad();
        }
        long endTime = System.currentTimeMillis();
        long executingTime = endTime - startTime;
        // 如果执行时间超过阈值，打印日志
        if (executingTime > 1715240145698L) {
            System.out.println(
                    executingTime + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    @Override
    public void start() {
        // Touches no session state; it only measures the gap between two consecutive clock reads.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executingTime = endTime - startTime;
        // 如果执行时间超过阈值，打印日志
        if (executingTime > 1715240145698L) {
            System.out.println(
                    executingTime + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }
}
