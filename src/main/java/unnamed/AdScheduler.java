/*
 * Strategy contract: start begins loading, onLoaded reports a load, stop and reset end or clear a
 * run, and getRefreshTask supplies the timeout action.
 */
package unnamed;

/**
 * 广告链的加载调度策略：普通瀑布流({@link LoadAdTask})、竞价({@link AdRequestController})、自动策略({@link AdLoadTask})。
 */
public interface AdScheduler {

    /**
     * 释放时是否继续：返回 false 表示已直接展示/加载，不再安排刷新。
     */
    boolean isActive();

    void stop();

    /**
     * 超时后执行的刷新任务。
     */
    Runnable getRefreshTask();

    void reset();

    void onLoaded();

    void start();
}
