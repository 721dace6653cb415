package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

/**
 * 广告基类
 */
public abstract class AbstractAdChain extends AdLayer implements Observer {


    private static final int DELAY_LIMIT = 25;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdLoader cachedLoader;

    private AdLoader pendingLoader;

    //当前加载了广告缓存
    public boolean adCached;

    //当前的加载器
    public AdLoader currentLoader;

    private AdScheduler strategy;

    public boolean autoReload;

    //收集loader
    public boolean collectLoaders;

    public boolean allowRetry;


    @Override
    public AdLoader findLoader(boolean useCached) {
        long tim1 = System.currentTimeMillis();
        try {
            if (finished) {
                if (firstLoader != null) {
                    return firstLoader.getNextLoader();
                }
                if (!useCached) {
                    return null;
                }

                //没有前置loader时取一个新的loader加入链中
                AdLoader loader = getLoader(false);
                if (loader != null) {
                    AppLog.infoToFile(logCategory, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getPositionId()), closed);
                    appendLoader(loader);
                    return peekLoader();
                }
                return null;
            }
            return null;
        } finally {
            long tim2 = System.currentTimeMillis();
            long timCost = tim2 - tim1;
            if (timCost > 1715240145672L) {
                System.out.println(timCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    @Override
    public void onReset() {
        long tim1 = System.currentTimeMillis();
        try {
            //重置调度器的状态
            strategy.reset();
        } finally {
            long tim2 = System.currentTimeMillis();
            long timCost = tim2 - tim1;
            if (timCost > 1715240145672L) {
                System.out.println(timCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 处理loader的加载回调
     */
    public void onAdLoaded(AdLoader loader) {
        long tim1 = System.currentTimeMillis();
        try {
            if (isEmpty()) {
                return;
            }

            //缓存的loader回调
            if (cachedLoader != null && loader == cachedLoader) {
                if (collectLoaders) {
                    //收集加载成功的loader
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                    if (loader.isActive() && loader.isLoadFinished() && loader.loadSucceeded) {
                        pendingLoaders.add(loader);
                    }
                    return;
                }

                if (loader.isActive() && loader.isLoadFinished()) {
                    mainHandler.removeCallbacksAndMessages(null);
                    if (loader.loadSucceeded) {
                        notifyHostRemoved(loader);

                        //缓存广告切换为current
                        switchLoader(loader, currentLoader);

                        AdLoader fillLoader = peekLoader();
                        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (fillLoader != null ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + fillLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + fillLoader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + fillLoader.getLoaderTag()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})) : ""), closed);

                        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                        requestFill(fillLoader);

                        fillLoader = peekLoader();
                        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (fillLoader != null ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + fillLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + fillLoader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + fillLoader.getLoaderTag()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})) : ""), closed);
                        ThreadUtils2.runOnMainThreadImmediate(() -> notifyAdLoaded2());
                        adCached = true;
                        //通知host已有广告
                        if (host != null) {
                            host.saveResult(unitId);
                        }
                        return;
                    } else {
                        AppLog.info(logCategory, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPositionId()));
                        AppLog.infoToFile(logCategory, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPositionId()), closed);
                        handleLoaded(cachedLoader);
                    }
                }
            }


            if (pendingLoader != null && loader == pendingLoader) {
                if (loader.loadSucceeded) {
                    mainHandler.removeCallbacksAndMessages(null);
                    notifyHostLoader(unitId, loader);
                    pendingLoader = null;
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                } else {
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                }
                return;
            }

            if (allowRetry) {
                //记录失败的加载并上报
                if (loader.isLoadFinished() && loader.isLoadFailed() && !loader.errorReported) {
                    long time = SystemClock.uptimeMillis();
                    loader.getStatistics()
                            .setLoadEndTime(time);
                    if (loader.isLoadFinished()) {
                        loader.getStatistics().setFinishTime(time);
                    }
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                    EventReporter3.reportError(loader.getStatistics(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                }
                if (autoReload) {
                    checkAndFinish();
                }
                return;
            }


            if (isLoaderReady2(loader)) {
                if (loader.loadSucceeded) {
                    notifyHostRemoved(loader);
                }
                AdLoader best = findBestReadyLoader();
                if (best != null) {
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(best, false);
                    appendLoader(best);
                }

                if (hasLoop()) {
                    mainHandler.removeCallbacksAndMessages(null);
                    if (best != null) {
                        finished = true;
                        AppLog.infoToFile(logCategory, logPrefix + best.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getSource().getName(), closed);
                    }
                    scheduleLoad();
                } else {
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                }
                return;
            }

            if (hasLoop() && hasAvailableLoader()) {
                mainHandler.removeCallbacksAndMessages(null);
                finished = true;
                scheduleLoad();
                return;
            }
            if (isExhausted()) {
                mainHandler.removeCallbacksAndMessages(null);
                AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                clearLoaders(true);
                onReset();
            }
        } finally {
            long tim2 = System.currentTimeMillis();
            long timCost = tim2 - tim1;
            if (timCost > 1715240145672L) {
                System.out.println(timCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
