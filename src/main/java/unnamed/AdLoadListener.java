/*
 * Scheduler contract for one waterfall layer. Labels and candidate slots are set first, and
 * startLoading issues requests by rank. Loaders report back through onLoadFinished or
 * onLoadAborted. isLoading and markLoading expose a loading flag, and cancelAll and destroy stop
 * outstanding work.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 一层瀑布流的加载调度：按排名分批请求候选广告，记录各加载器的结果。实现见 {@link AdLoadScheduler}。
 */
public interface AdLoadListener {

    void setCallerName(String callerName);

    void setTags(String tag, String logPrefix, String tagDebug);

    boolean isLoading();

    void markLoading();

    void cancelAll();

    void destroy();

    void onLoadFinished(AdLoader loader, int index);

    String describeLoader(AdLoader loader);

    void onLoadAborted(AdLoader loader, boolean isRetry);

    boolean dispatch(AdLoader loader);

    void requestLoad(AdLoader loader, boolean isRetry);

    boolean isHigherPriority(AdLoader loader, AdLoader other);

    void startLoading();

    void setSlots(List<AdCandidate> candidates);
}
