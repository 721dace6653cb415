/*
 * Drives a chain of ad loaders, starting at firstLoader, toward one loader to display, and reports
 * the outcome to the host and the listener. update() receives slot configs and either sets the
 * source and parent, applies a price, or schedules a selection pass. scheduleShow and scheduleLoad
 * both run chooseAndShowAd on the main thread. Loader callbacks enter through onLoaderStart,
 * doLoad and loadAd(AdLoader); they go to handleLoader when allowMultiple is set and to onAdLoaded
 * otherwise, which start bidding loads, promote the best ready loader or schedule another pass.
 * All these paths read and write the shared flags and the loaderStates map, so the order of their
 * updates matters.
 */
package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import android.os.SystemClock;
import android.annotation.SuppressLint;
import java.util.Observable;

/**
 * 广告负载器链基类。
 *
 * @see AdLayer
 */

/**
 * 广告链抽象基类
 */
/**
 * 广告链抽象类。
 */
/**
 * 广告基类
 */
/**
 * 广告链基类
 */
public abstract class AbstractAdChain extends AdLayer implements Observer {

    /**
     * 检查加载链时最多遍历的结点数。
     */
    private static final int DELAY_LIMIT = 25;

    public static final int NO_RESULT = -1;

    /**
     * 广告负载已经加载好了的消息定义。
     */
    public static final int MSG_AD_LOADED = 1;

    /**
     * 主线程的消息处理器。
     */
    public final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());

    /**
     * 主线程上的消息处理器，收到 MSG_AD_LOADED 时记录该负载器已加载完成。
     */
    public final Handler loadResultHandler = new Handler(android.os.Looper.getMainLooper()) {
        // Runs on the main looper. scheduleTimeout's delayed message reaches here when
        // handleLoader has not removed it first, so it means the wait for that bidding loader has
        // run out. Marking the loader true in loaderStates lets handleLoader hand it to the host
        // once it reports loaded, and lets canShow count it as settled.
        @Override
        public void handleMessage(@NonNull Message msg) {
            long ts = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_AD_LOADED:
                    AdLoader loader = (AdLoader) msg.obj;
                    // getLoaderStates returns the live loaderStates map, so handleLoader and
                    // canShow see this write directly. The raw Map type is why no cast is needed
                    // for the put.
                    getLoaderStates(AbstractAdChain.this).put(loader, true);
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getConfig().getAdName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                // The MSG_AD_LOADED case has no break and falls into default, which only breaks,
                // so any other what value is ignored.
                default:
                    break;
            }
            // The elapsed time is measured and printed only when it exceeds a fixed threshold. The
            // same pattern wraps most methods in this class and never changes their result or
            // control flow.
            long end = System.currentTimeMillis();
            long span = end - ts;
            long mark = 1715240145672L;
            if (span > mark) {
                System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    //收集loader
    public boolean collectLoaders;

    /**
     * Parent layer, set by setParent and by update(). chooseAndShowAd reads its statistics when
     * autoReload is off. evaluateState treats a null delegate as a reason to ask the host for a
     * new load. destroy() destroys it as well.
     */
    public AdLayer delegate;
    /**
     * When set, loadAd(AdLoader) zeroes the loader's floor ecpm, and onAdLoaded and handleLoader
     * stop after error reporting and checkAndFinish. evaluateState counts it as permission to
     * show, and chooseAndShowAd runs selection even without a loop.
     */
    public boolean allowRetry;
    /**
     * 已安排执行下一个加载流程。
     */
    public boolean nextLoadStarted;
    /**
     * 广告源提供的首个负载器。
     */
    public AdLoader currentLoader;
    /**
     * Precondition: setStrategy must have run before onReset, onRelease, or the handleLoader paths
     * that call stop() or start(), because each of them calls the strategy directly.
     */
    private AdScheduler strategy;
    /**
     * 广告源。
     */
    public AdFallbackChain adSource;

    /**
     * 链是否已完成
     */
    private boolean finished2 = false;
    /**
     * 加载器 -> 状态标志
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    /**
     * Last price passed to handlePrice. A value of -1 means no price has been applied yet.
     */
    private double lastEcpm = -1;
    /**
     * True when applyAdSource received no source, or a source without a first loader. When no best
     * loader is found, chooseAndShowAd then asks the host to restart loading instead of finishing
     * on currentLoader. With autoReload on, it also sends a found loader through the fill branch.
     */
    public boolean fallbackEnabled2;
    /**
     * Set only by handleLoaded and never cleared in this class. While it is true, chooseAndShowAd
     * skips findBestReadyLoader and takes its no-best-loader branch, and onAllLoadersDone stops
     * treating a pending fill as still waiting.
     */
    private boolean fallbackReady;
    /**
     * Set when the chosen loader is bidding and cache-capable, and cleared only in the bid-limit
     * drop branch of chooseAndShowAd. After completeChain it makes chooseAndShowAd try a cache
     * load on the preloaded loader before delivering. onAllLoadersDone also reads it.
     */
    private boolean fillPending;
    /**
     * Loader whose cache load chooseAndShowAd started. onAdLoaded recognises callbacks for it by
     * identity, and startLoadingCurrent hands it to handleLoaded if the timeout fires first.
     */
    private AdLoader cachedLoader;
    private AdLoader cacheableLoader;
    /**
     * Set to true by applyAdSource and not cleared by any method of this class. While it is false,
     * chooseAndShowAd fills only when the delegate statistics justify it.
     */
    public boolean autoReload;
    public boolean isAborted = false;

    /**
     * @param config 广告请求配置。
     */
    public AbstractAdChain(RequestConfig config) {
        super(config);
    }

    /**
     * 设置广告源，并据此开始展示或加载。
     *
     * @param adSource 广告源
     */
    private void applyAdSource(AdFallbackChain adSource) {
        long ts = System.currentTimeMillis();
        this.adSource = adSource;
        // Applying any source, even a null one, turns autoReload on, so chooseAndShowAd and
        // onAllLoadersDone take their reload branches from then on.
        this.autoReload = true;
        // With no source, the chain falls back at once. Otherwise currentLoader starts as the
        // source's first loader, and fallback is enabled only when that is null. For example, a
        // source whose firstLoader is null gives currentLoader null and fallbackEnabled2 true.
        if (this.adSource == null) {
            fallbackEnabled2 = true;
        } else {
            this.currentLoader = this.adSource.firstLoader;
            fallbackEnabled2 = currentLoader == null;
        }
        // A pass is scheduled only when the chain loops or retries are allowed. Otherwise the
        // source is stored and the method only logs.
        if (hasLoop() || allowRetry) {
            // scheduleShow and scheduleLoad hand chooseAndShowAd to ThreadUtils2.runOnMainThread
            // with the same arguments, so both branches lead to the same work.
            if (allowMultiple) {
                scheduleShow();
            } else {
                scheduleLoad();
            }
        } else {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        }
        long end = System.currentTimeMillis();
        long span = end - ts;
        long mark = 1715240145673L;
        if (span > mark) {
            System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断广告加载链是否可以继续执行。
     * <p>
     * 从链头开始最多检查 DELAY_LIMIT 个结点，避免链表成环时死循环。
     *
     * @return 所检查的结点均已加载完成且未被标记时返回 true。
     */
    private boolean canContinueLoading() {
        // Walks from firstLoader and returns false at the first loader that has not finished
        // loading, or that finished but is aborted. It returns true for an empty chain, when the
        // walk runs off the end, or after 25 finished loaders. For example, A finished then B
        // finished and aborted gives false at B; A and B both finished and not aborted gives true.
        // handleLoader restarts the strategy only on true.
        long ts = System.currentTimeMillis();
        // 指向链头。
        AdLoader loader = this.firstLoader;
        int count = DELAY_LIMIT;
        while (loader != null && count > 0) {
            if (loader.loadFinished) {
                if (loader.aborted) {
                    long end = System.currentTimeMillis();
                    long span = end - ts;
                    long mark = 1715240145673L;
                    if (span > mark) {
                        System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // The budget is spent only on finished loaders, because any other loader ends the
                // walk at once.
                count--;
                loader = loader.next();
                continue;
            }
            // 上游结点尚未加载完成，不能够继续执行。
            long end = System.currentTimeMillis();
            long span = end - ts;
            long mark = 1715240145673L;
            if (span > mark) {
                System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // count reaches zero after 25 finished loaders, whether or not more follow. The stack
        // trace is logged only when logging is enabled, and the result is still true.
        if (count == 0) {
            if (AppLog.isEnabled()) {
                AppLog.debugWithThrowable(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
            }
        }
        long end = System.currentTimeMillis();
        long span = end - ts;
        long mark = 1715240145673L;
        if (span > mark) {
            System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 释放当前负载器并加载下一个广告。
     */
    private void loadNextAd() {
        long ts = System.currentTimeMillis();
        // Peeks the loader that is available now. A failed or expired one is reported to the
        // subclass as a change against currentLoader before it is released.
        AdLoader peekLoader = findAvailableLoader();
        if (peekLoader != null) {
            if (peekLoader.isFailed() || peekLoader.isExpired()) {
                onLoaderChanged(peekLoader, this.currentLoader);
            }
            peekLoader.release();
        }
        // The loaderInfo strings only feed log lines and have no effect on the outcome.
        String loaderInfo = "";
        if (peekLoader != null) {
            loaderInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + peekLoader.getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + peekLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + peekLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo, closed);
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        // The load state goes to onAllLoadersDone before requestFill receives the released loader,
        // which may be null. The next peek shows what the fill left available.
        onAllLoadersDone();
        requestFill(peekLoader);
        loaderInfo = "";
        peekLoader = findAvailableLoader();
        if (peekLoader != null) {
            loaderInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + peekLoader.getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + peekLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + peekLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo, closed);

        // handleAdLoaded reads findAvailableLoader again, so it reports whatever the fill
        // produced. nextLoadStarted is set only after that work has been handed over.
        ThreadUtils2.runOnMainThreadImmediate(() -> handleAdLoaded());
        this.nextLoadStarted = true;
        // Copies host once, so the null check and saveResult use the same reference.
        final AdSlotManager host = this.host;
        if (host != null) {
            host.saveResult(unitId);
        }
        peekLoader = findAvailableLoader();
        String loaderId = "";
        if (peekLoader != null) {
            loaderId = peekLoader.getLoaderId();
        }
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        long end = System.currentTimeMillis();
        long span = end - ts;
        long mark = 1715240145672L;
        if (span > mark) {
            System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告已加载。
     *
     * @param loader 当前加载器。
     */
    private void notifyAdLoaded(AdLoader loader) {
        // startLoading uses this once a loader is available: it logs that loader's id and tells
        // the listener. The listener field is copied first, so the null check and the call see the
        // same object.
        long ts = System.currentTimeMillis();
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        AdListener2 listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long end = System.currentTimeMillis();
        long span = end - ts;
        long mark = 1715240145673L;
        if (span > mark) {
            System.out.println(span + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

   /**
    * True after a fill has been delivered (at the end of chooseAndShowAd, in startLoading, or on a
    * cache success in onAdLoaded), or while a cache load started by chooseAndShowAd is running;
    * handleLoaded clears it. While it is true, chooseAndShowAd only re-hands currentLoader to its
    * layer, and handleLoader leaves the best loader in place.
    */
   public boolean adCached;
   /**
    * Cache-capable loader that lost to currentLoader but met the host bid limit, and whose load
    * chooseAndShowAd started. onAdLoaded matches it by identity and clears it only on success.
    */
   private AdLoader pendingLoader;

   /**
    * Selection pass, run on the main thread by scheduleShow and scheduleLoad. It returns early
    * when an ad is already cached, or when no loop, retry or collect flag allows selection.
    * Otherwise it takes the best ready loader and decides whether to switch to it using the host
    * bid limit, currentLoader's ecpm and, with autoReload off, the delegate statistics. It appends
    * the winner with its pair and calls completeChain. It then either starts a cache load and
    * waits for onAdLoaded or the timeout, or fills, notifies the listener and saves the result on
    * the host.
    */
   private void chooseAndShowAd() {
      long freezeDetectStart = System.currentTimeMillis();

      // With an ad cached, nothing changes when the available loader is already currentLoader.
      // Otherwise currentLoader is handed back to its own layer, and that layer's slot manager
      // saves the result. In both cases no new selection runs.
      if (adCached) {
         if (currentLoader != null) {
            AdLoader bestLoader = findAvailableLoader();
            if (bestLoader != null && bestLoader == currentLoader) {
               long u = System.currentTimeMillis() - freezeDetectStart;
               if (u > 1715240145673L) {
                  System.out.println(u + StringDecoder.decode(
                        new byte[] {}, new byte[] {}));
               }
               return;
            }
            if (currentLoader.getLayer() != null) {
               currentLoader.getLayer().notifyHostLoader(unitId, currentLoader);
               if (currentLoader.getAdSlotManager() != null) {
                  currentLoader.getAdSlotManager().saveResult(unitId);
               }
            }
         }

         long u = System.currentTimeMillis() - freezeDetectStart;
         if (u > 1715240145673L) {
            System.out.println(u + StringDecoder.decode(
                  new byte[] {}, new byte[] {}));
         }
         return;
      }

      // collectLoaders is set by startLoadingCurrent and startLoading(AdLoader), so after a
      // timeout the pass continues even without retries or a loop.
      if (!collectLoaders && !allowRetry && !hasLoop()) {
         AppLog.infoToFile(logCategory,
               logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}), closed);
         long u = System.currentTimeMillis() - freezeDetectStart;
         if (u > 1715240145673L) {
            System.out.println(u + StringDecoder.decode(
                  new byte[] {}, new byte[] {}));
         }
         return;
      }

      AppLog.info(logCategory,
            logPrefix + StringDecoder.decode
            (new byte[] {}, new byte[] {}));
      // Once handleLoaded has set fallbackReady, bestLoader is forced to null and the pass goes
      // straight to the no-best-loader branch.
      AdLoader bestLoader = fallbackReady ? null : findBestReadyLoader();

      if (bestLoader == null)
         AppLog.info(logCategory, logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}));
      else
         AppLog.info(logCategory, logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}) + bestLoader.getCodeId()
               + StringDecoder.decode(
               new byte[] {}, new byte[] {})
               + bestLoader.getEcpm());
      AdLoader fillLoader = null;
      boolean shouldFill = false;
      // With autoReload off, a pass fills only when the delegate statistics agree. Take best 5.0
      // and an unfilled candidate 8.0: with no selected loader this fills with no fill loader, and
      // with selected 4.0 it fills with the selected loader. Best 9.0 against candidate 8.0 makes
      // the candidate the fill loader. A filled candidate that beats best gives no fill. Without a
      // candidate, the selected loader is used only when best is at least its ecpm.
      if (!autoReload) {
         AppLog.infoToFile(logCategory,
               logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}), closed);
         if (bestLoader != null
               && delegate != null) {
            AdStats2 delegateStats = delegate.getStatistics();
            AdLoader upAdLoader = delegateStats.candidate;
            AdLoader fillAdLoader = delegateStats.selected;
            double currentBestCeilPrice = bestLoader.getEcpm();
            if (upAdLoader != null) {
               double upCeilPrice = upAdLoader.getEcpm();
               AppLog.info(logCategory,
                     logPrefix + StringDecoder.decode
                     (new byte[] {}, new byte[] {}) + upAdLoader.getCodeId()
                     + StringDecoder.decode(
                     new byte[] {}, new byte[] {}) + upCeilPrice);
               if (!(currentBestCeilPrice >= upCeilPrice)) {
                  if (!upAdLoader.loadFilled) {
                     if (fillAdLoader == null) {
                        AppLog.info(logCategory,
                              logPrefix + StringDecoder.decode
                              (new byte[] {}, new byte[] {}));
                        shouldFill = true;
                     } else {
                        double fillCeilPrice = fillAdLoader.getEcpm();
                        AppLog.info(logCategory,
                              logPrefix + StringDecoder.decode
                              (new byte[] {}, new byte[] {})
                              + fillAdLoader.getCodeId()
                              + StringDecoder.decode(
                              new byte[] {}, new byte[] {}) + fillCeilPrice);
                        if (currentBestCeilPrice >= fillCeilPrice) {
                           AppLog.info(logCategory,
                                 logPrefix + StringDecoder.decode
                                 (new byte[] {}, new byte[] {}));
                           shouldFill = true;
                           fillLoader = fillAdLoader;
                        }
                     }
                  }
               } else {
                  AppLog.info(logCategory,
                        logPrefix + StringDecoder.decode
                        (new byte[] {}, new byte[] {}));
                  shouldFill = true;
                  fillLoader = upAdLoader;
               }
            } else if (fillAdLoader != null) {
               double fillCeilPrice = fillAdLoader.getEcpm();
               AppLog.info(logCategory,
                     logPrefix + StringDecoder.decode(
                           new byte[] {}, new byte[] {})
                     + fillAdLoader.getCodeId() + StringDecoder.decode(
                     new byte[] {}, new byte[] {}) + fillCeilPrice);
               if (currentBestCeilPrice >= fillCeilPrice) {
                  AppLog.info(logCategory,
                        logPrefix + StringDecoder.decode(new byte[] {},
                              new byte[] {}));
                  shouldFill = true;
                  fillLoader = fillAdLoader;
               }
            }
         }
         // With no qualifying fill, which includes bestLoader or delegate being null, the pass
         // stops without appending anything.
         if (!shouldFill) {
            long u = System.currentTimeMillis() - freezeDetectStart;
            if (u > 1715240145673L) {
               System.out.println(u + StringDecoder.decode(
                     new byte[] {}, new byte[] {}));
            }
            return; // 不需要填充
         }
      }

      // needChange starts as the opposite of host.isCompleted(). A completed host sets it only
      // when there is no limit or the best loader meets the limit.
      if (bestLoader != null) {
         AppLog.infoToFile(logCategory,
               logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}), closed);
         boolean needChange =
               !host.isCompleted();
         boolean bidCompleted = host.isCompleted();
         Double comparePrice =
               host.getBidLimitEcpm();
         // A completed bid whose limit is above the best ecpm (limit 10.0 against best 7.5) drops
         // the chain. Loss notices run from bestLoader itself along getNext, the chain is cleared,
         // fillPending is reset, and currentLoader is detached from its layer and re-appended;
         // needChange stays false. With limit 6.0 the else branch sets needChange instead.
         if (bidCompleted) {
            if (comparePrice != null && bestLoader.getEcpm() < comparePrice) {
               AppLog.infoToFile(logCategory,
                     logPrefix + StringDecoder.decode
                     (new byte[] {}, new byte[] {})
                           + bestLoader.pairLoader
                           + StringDecoder.decode(
                           new byte[] {}, new byte[] {}) + host.getBidLimitEcpm()
                           + StringDecoder.decode(
                           new byte[] {}, new byte[] {}),
                     closed);
               AdLoader loader = bestLoader;
               while (loader != null) {
                  // Loss rule: a cache-capable bidding loader always gets the notice, while
                  // another bidding loader gets it only after it finished with a fill. Non-bidding
                  // loaders get none.
                  if (loader.isBidding()) {
                     if (loader.supportsCache()) {
                        loader.notifyLoss(bestLoader);
                     } else if (loader.loadDone) {
                        if (loader.loadFilled) {
                           loader.notifyLoss(bestLoader);
                        }
                     }
                  }
                  loader = loader.getNext();
               }
               clearLoaders(false);
               finished = true;
               fillPending = false;
               if (currentLoader != null) {
                  AdLayer currentLayer =
                        currentLoader.getLayer();
                  if (currentLayer != null) {
                     trace.append(StringDecoder.decode(
                           new byte[] {}, new byte[] {}));
                     currentLayer.detachLoader(currentLoader, false);
                  }
                  appendLoader(currentLoader);
               }
            } else {
               AppLog.infoToFile(logCategory,
                     logPrefix + StringDecoder.decode(new byte[] {},
                           new byte[] {}) + host
                           .getBidLimitEcpm(), closed);
               needChange = true;
            }
         }
         if (needChange) {
            // Without a requested fill, and unless autoReload and fallbackEnabled2 are both on,
            // best must match or beat currentLoader by ecpm to be appended. A tie counts as a win.
            if (!shouldFill && (!autoReload || !fallbackEnabled2)) {
               AppLog.infoToFile(logCategory,
                     logPrefix + StringDecoder.decode
                     (new byte[] {}, new byte[] {}) + bestLoader.getEcpm()
                     + StringDecoder.decode(
                     new byte[] {}, new byte[] {}) + currentLoader.getEcpm(),
                     closed);
               if (bestLoader.getEcpm() >= currentLoader.getEcpm()) {
                  AppLog.infoToFile(logCategory,
                        logPrefix + StringDecoder.decode(
                              new byte[] {}, new byte[] {}), closed);
                  // The pair is the next candidate only when its ecpm is above currentLoader's,
                  // and currentLoader otherwise. With best 6.0 and current 5.0, a candidate at 5.5
                  // is paired; a candidate at 4.0 leaves currentLoader as the pair.
                  AdLoader copyLoader = pickNextLoader(bestLoader);
                  bestLoader.setPairLoader(
                        copyLoader == null
                              || !(copyLoader.getEcpm() > currentLoader.getEcpm())
                              ? currentLoader : copyLoader);
                  // A cache-capable bidding winner marks fillPending, so the cache-load step after
                  // completeChain runs.
                  if (bestLoader.isBidding() && bestLoader.supportsCache()) {
                     fillPending = true;
                  }
                  appendLoader(bestLoader);
               } else {
                  AppLog.infoToFile(logCategory,
                        logPrefix + StringDecoder.decode
                        (new byte[] {}, new byte[] {}),
                        closed);
                  // Best lost to currentLoader, so the chain finishes on currentLoader. If the bid
                  // is complete and best still meets the limit, best is detached: a cache-capable
                  // one without a fill starts its own cache load, and a non-cache one that is
                  // already filled goes to the host.
                  finished = true;
                  if (host.isCompleted() && host.getBidLimitEcpm() != null &&
                        bestLoader.getEcpm() >= host.getBidLimitEcpm()) {
                     AppLog.infoToFile(logCategory,
                           logPrefix + StringDecoder.decode(new byte[] {},
                                 new byte[] {}) + host
                                 .getBidLimitEcpm(), closed);
                     trace.append(StringDecoder.decode(
                           new byte[] {}, new byte[] {}));
                     detachLoader(bestLoader, false);
                     bestLoader.setPairLoader(null);
                     if (bestLoader.supportsCache()) {
                        if (!bestLoader.loadFilled) {
                           adCached = true;
                           pendingLoader = bestLoader;
                           AdLoader finalNextAdLoader = bestLoader;
                           // If the cache load has not reported within timeout, startLoading(best)
                           // passes it to handleLoaded. A successful report for pendingLoader in
                           // onAdLoaded clears mainHandler's callbacks, which removes this
                           // runnable.
                           mainHandler.postDelayed(() -> startLoading(finalNextAdLoader),
                                 timeout);
                           ((BiddingAdLoader) bestLoader).startLoad();
                        }
                     } else {
                        if (bestLoader.loadFilled) {
                           AppLog.infoToFile(logCategory,
                                 logPrefix + StringDecoder.decode(
                                       new byte[] {}, new byte[] {}), closed);
                           notifyHostLoader(unitId, bestLoader);
                           hostRemovedLoader(bestLoader);
                        }
                     }
                  }
                  if (currentLoader != null) {
                     AdLayer currentLayer =
                           currentLoader.getLayer();
                     if (currentLayer != null) {
                        trace.append(StringDecoder.decode(
                              new byte[] {}, new byte[] {}));
                        currentLayer.detachLoader(currentLoader, false);
                     }
                  }
                  // currentLoader is re-appended after being detached from the layer that held it,
                  // even when best was handed to the host above.
                  appendLoader(currentLoader);
               }
            } else {
               if (shouldFill) {
                  AppLog.infoToFile(logCategory,
                        logPrefix + StringDecoder.decode(
                              new byte[] {}, new byte[] {}), closed);
               }
               if (autoReload && fallbackEnabled2) {
                  AppLog.infoToFile(logCategory,
                        logPrefix + StringDecoder.decode(
                              new byte[] {}, new byte[] {}), closed);
               }
               // Fill branch: the requested fill loader becomes the pair only when it finished
               // with a fill and either beats the next candidate by ecpm or there is no candidate;
               // otherwise the candidate is paired. Fill 7.0 against candidate 6.0 pairs the fill
               // loader, and fill 5.0 against 6.0 pairs the candidate. Because && binds tighter
               // than ||, the ecpm comparison applies only when copyLoader is not null.
               AdLoader copyLoader = pickNextLoader(bestLoader);
               bestLoader.setPairLoader(fillLoader == null || !fillLoader.loadDone
                     || !fillLoader.loadFilled
                     || copyLoader != null
                     && !(fillLoader.getEcpm() > copyLoader.getEcpm())
                     ? copyLoader : fillLoader);
               if (bestLoader.isBidding() && bestLoader.supportsCache()) {
                  fillPending = true;
               }
               appendLoader(bestLoader);
            }
         }
      } else {
         // No best loader: with fallbackEnabled2 the host restarts loading and the pass ends;
         // otherwise the chain finishes on currentLoader alone.
         AppLog.infoToFile(logCategory,
               logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}),
               closed);
         if (fallbackEnabled2) {
            host.restartLoading();
            long u = System.currentTimeMillis() - freezeDetectStart;
            if (u > 1715240145673L) {
               System.out.println(u + StringDecoder.decode(
                     new byte[] {}, new byte[] {}));
            }
            return;
         }
         AppLog.infoToFile(logCategory,
               logPrefix + StringDecoder.decode(
                     new byte[] {}, new byte[] {}) + adKey, closed);
         finished = true;
         if (currentLoader != null) {
            AdLayer currentLayer =
                  currentLoader.getLayer();
            if (currentLayer != null) {
               trace.append(StringDecoder.decode(
                     new byte[] {}, new byte[] {}));
               currentLayer.detachLoader(currentLoader, false);
            }
         }
         appendLoader(currentLoader);
      }

      // completeChain acts only when finished is set and a preloaded loader exists, and finished2
      // lets its body run at most once per instance.
      completeChain();
      if (fillPending) {
         AppLog.infoToFile(logCategory,
               logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}), closed);
         // The preloaded loader has its loading state reset before the cache check. A null result
         // triggers a warning only when the chain is not finished.
         AdLoader cachedAdLoader = getPreloadedLoader();
         if (cachedAdLoader == null) {
            if (!finished) {
               AppLog.warn(logCategory,
                     logPrefix + StringDecoder.decode(
                           new byte[] {}, new byte[] {}));
            }
         } else {
            cachedAdLoader.resetLoadingState();
         }

         // A bidding, cache-capable BiddingAdLoader without a fill starts its cache load, and the
         // pass returns. Delivery then waits for onAdLoaded on cachedLoader, or for
         // startLoadingCurrent after timeout.
         if (cachedAdLoader instanceof BiddingAdLoader) {
            if (cachedAdLoader.isBidding()) {
               if (cachedAdLoader.supportsCache()) {
                  if (!cachedAdLoader.loadFilled) {
                     AppLog.infoToFile(logCategory,
                           logPrefix + StringDecoder.decode
                           (new byte[] {}, new byte[] {}), closed);
                     this.cachedLoader = cachedAdLoader;
                     adCached = true;
                     mainHandler.postDelayed(() -> startLoadingCurrent(), timeout);
                     ((BiddingAdLoader) this.cachedLoader).startLoad();
                     // The cache load start time uses SystemClock.uptimeMillis, the clock the
                     // other statistics in this class use.
                     this.cachedLoader.productRecord
                           .setCacheLoadTime(SystemClock.uptimeMillis());
                     long u = System.currentTimeMillis() - freezeDetectStart;
                     if (u > 1715240145673L) {
                        System.out.println(u + StringDecoder.decode(
                              new byte[] {}, new byte[] {}));
                     }
                     return;
                  }
               }
            }
         }
      }
      // Otherwise the pass fills from the available loader. A bidding or cached one is first
      // reported to the subclass as a change against currentLoader, then onAllLoadersDone,
      // requestFill and the listener notice follow in that order.
      AdLoader lastAdLoader = findAvailableLoader();
      if (lastAdLoader != null) {
         if (lastAdLoader.isBidding()
               || lastAdLoader.isCached()) {
            onLoaderChanged(lastAdLoader,
                  currentLoader);
         }
         lastAdLoader.resetLoadingState();
      }

      onAllLoadersDone();
      AppLog.infoToFile(logCategory,
            logPrefix + StringDecoder.decode
            (new byte[] {}, new byte[] {}) + (lastAdLoader != null
                  ? StringDecoder.decode(new byte[] {}, new byte[] {})
                  + lastAdLoader.getSourceName()
                  + StringDecoder.decode(
                  new byte[] {}, new byte[] {}) + lastAdLoader.getCodeId()
                  + StringDecoder.decode(
                  new byte[] {}, new byte[] {}) + lastAdLoader.getEcpm()
                  + StringDecoder.decode(
                  new byte[] {}, new byte[] {})
                  : ""), closed);
      AppLog.infoToFile(logCategory,
            logPrefix + StringDecoder.decode
            (new byte[] {}, new byte[] {}), closed);
      requestFill(lastAdLoader);

      AdLoader filledLoader = findAvailableLoader();

      AppLog.infoToFile(logCategory,
            logPrefix + StringDecoder.decode(
                  new byte[] {}, new byte[] {}) + (filledLoader != null
                  ? StringDecoder.decode(new byte[] {}, new byte[] {})
                  + filledLoader.getSourceName()
                  + StringDecoder.decode(
                  new byte[] {}, new byte[] {})
                  + filledLoader.getCodeId() + StringDecoder.decode(
                  new byte[] {}, new byte[] {}) + filledLoader
                  .getEcpm() + StringDecoder.decode(
                  new byte[] {}, new byte[] {})
                  : ""), closed);

      // notifyAdLoaded reads findAvailableLoader again, so it reports the loader left after
      // requestFill. Setting adCached and saving on the host make later passes take the early
      // cached branch.
      ThreadUtils2.runOnMainThreadImmediate(() -> notifyAdLoaded());

      adCached = true;
      if (host != null) {
         host.saveResult(unitId);
      }

      long u = System.currentTimeMillis() - freezeDetectStart;
      if (u > 1715240145673L) {
         System.out.println(u + StringDecoder.decode(
               new byte[] {}, new byte[] {}));
      }
   }


    /**
     * @description 处理广告加载结果
     */
    private void handleLoaded(AdLoader loader) {
        // Fallback after a timeout or a failed cache load. It re-appends the given loader, clears
        // adCached and finished, sets fallbackReady and schedules another pass. Because
        // fallbackReady is now true, that pass skips the ready-loader search and either asks the
        // host to restart loading (with fallbackEnabled2) or finishes on currentLoader.
        long t1 = System.currentTimeMillis();
        if (loader != null) {
            trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            appendLoader(loader);
        }
        adCached = false;
        finished = false;
        fallbackReady = true;

        if (allowMultiple)
            scheduleShow();
        else
            scheduleLoad();
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1715240145673L)
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Handed to ThreadUtils2 at the end of chooseAndShowAd. It writes the available loader's
     * details to the host log, then logs its summary and tells the listener, even when no loader
     * is available.
     */
    private void notifyAdLoaded() {
        long t1 = System.currentTimeMillis();
        AdLoader loader = findAvailableLoader();
        if (host != null && loader != null) {
            host.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getSource().getTypeName());
            host.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
            host.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
            host.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + host.getFlagsAsBinary());
            host.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getSummary());
        }
        AppLog.infoToFile(logCategory, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{})
                + ((loader != null) ? loader.getSummary() : "")
                + StringCipher.decode(new byte[]{}, new byte[]{}), closed);

        if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1715240145673L)
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
    }

    private void loadAd() {
        long t = System.currentTimeMillis();
        if(adCached){
            AppLog.info(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}));
            if(getHost() != null){
                getHost().loadAd(unitId);
            }
            long t1 = System.currentTimeMillis();
            long elapsed = t1 - t;
            if (elapsed > 1715240145673L) {
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        if(!allowRetry && !hasLoop()){
            AppLog.infoToFile(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}), closed);
            long t1 = System.currentTimeMillis();
            long elapsed = t1 - t;
            if (elapsed > 1715240145673L) {
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        AppLog.info(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}));
        AdLoader readyLoader = findBestReadyLoader();
        AdLoader biddingLoader = findBestLoader();
        if(biddingLoader == null){
            AppLog.info(logCategory,logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }else{
            AppLog.info(logCategory,logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{})+biddingLoader.getSourceId()+ StringDecoder.decode(new byte[]{},new byte[]{})+biddingLoader.getEcpm());
        }
        boolean useReadyLoader = false;
        boolean useBiddingLoader = false;
        if(!autoReload){
            AppLog.debugChunked(logCategory,logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}));
            // 需要考虑上一次价格
            boolean allowNewLoader = false;
            if(lastEcpm>=0 && biddingLoader!=null){
                double newPrice = biddingLoader.getEcpm();
                if(newPrice>= lastEcpm){
                    allowNewLoader = true;
                    AppLog.info(logCategory,logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{})+newPrice+ StringDecoder.decode(new byte[]{},new byte[]{})+lastEcpm +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            if(allowNewLoader){
                useBiddingLoader = true;
            }
            if(!useBiddingLoader){
                AppLog.debugChunked(logCategory,logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}));
                long t1 = System.currentTimeMillis();
                long elapsed = t1 - t;
                if (elapsed > 1715240145673L) {
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
        }else{
            boolean readyLoaderValid = readyLoader != null;
            if(readyLoaderValid && !fallbackEnabled2){
                // 判断是否低于展示的广告
                useReadyLoader = currentLoader.getDisplayedEcpm() > readyLoader.getEcpm();
            }
            if(useReadyLoader){
                AppLog.infoToFile(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}) + currentLoader.getDisplayedEcpm()+ StringDecoder.decode(new byte[]{},new byte[]{})+readyLoader.getEcpm()+ StringDecoder.decode(new byte[]{},new byte[]{}), closed);
            }else if(!readyLoaderValid){
                AppLog.debugChunked(logCategory,logPrefix+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        if(useReadyLoader){
            AppLog.infoToFile(logCategory, logPrefix+StringDecoder.decode(new byte[]{},new byte[]{})+currentLoader.getDisplayedEcpm()+StringDecoder.decode(new byte[]{},new byte[]{})+readyLoader.getEcpm()+StringDecoder.decode(new byte[]{},new byte[]{}), closed);
            finished = true;
            AdLayer layer = currentLoader.getLayer();
            if(layer != null){
                trace.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                layer.detachLoader(currentLoader, false);
            }
            appendLoader(currentLoader);
        }else{
            if(useBiddingLoader){
                // 如果使用竞价广告，判断是否需要填充队列
                if(biddingLoader.supportsCache() && biddingLoader.isCacheValid()){
                    fillPending = true;
                }
                appendLoader(biddingLoader);
            }else{
                boolean display = canShow() ;
                if(!display && !allowRetry){
                    AppLog.infoToFile(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}),closed);
                    long t1 = System.currentTimeMillis();
                    long elapsed = t1 - t;
                    if (elapsed > 1715240145673L) {
                        System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                if(biddingLoader != null) {
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                    if (autoReload && fallbackEnabled2) {
                        // 自动重新加载
                        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                        if (biddingLoader.supportsCache() && biddingLoader.isCacheValid()) {
                            fillPending = true;
                        }
                        appendLoader(biddingLoader);
                    } else {
                        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getEcpm(), closed);
                        if (biddingLoader.getEcpm() >= currentLoader.getEcpm()) {
                            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                            if (biddingLoader.supportsCache() && biddingLoader.isCacheValid()) {
                                fillPending = true;
                            }
                            appendLoader(biddingLoader);
                        } else {
                            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                            finished = true;
                            if (currentLoader != null) {
                                AdLayer layer = currentLoader.getLayer();
                                if (layer != null) {
                                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    layer.detachLoader(currentLoader, false);
                                }
                            }
                            appendLoader(currentLoader);
                        }
                    }
                }else{
                    AppLog.infoToFile(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}),closed);
                    if(fallbackEnabled2){
                        // 重新加载
                        startLoading();
                        long t1 = System.currentTimeMillis();
                        long elapsed = t1 - t;
                        if (elapsed > 1715240145673L) {
                            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return;
                    }
                    AppLog.infoToFile(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{})+ adKey,closed);
                    // 停用该对象
                    finished = true;
                    if(currentLoader != null){
                        AdLayer layer = currentLoader.getLayer();
                        if(layer != null){
                            trace.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                            layer.detachLoader(currentLoader, false);
                        }
                    }
                    appendLoader(currentLoader);
                }
            }
        }
        if(fillPending){
            finished = findBestLoader() != null;
            // 记录可缓存的竞价加载器
            AdLoader peekLoader = getPreloadedLoader();
            if(peekLoader instanceof BiddingAdLoader && peekLoader.supportsCache()){
                if(peekLoader.isCacheValid()){
                    cachedLoader = peekLoader;
                }
            }
        }
        loadNextAd();
        long t1 = System.currentTimeMillis();
        long elapsed = t1 - t;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private static final int MAX_LOADER_COUNT = 25;

    /**
     * 通知广告加载
     */
    private void notifyAdLoaded2() {
        // onAdLoaded calls this after a cached loader succeeds. It reads findAvailableLoader once
        // for the host log and again for the listener message.
        long perfStart = System.currentTimeMillis();

        // 上报关键监控节点
        if (host != null) {
            AdLoader best = findAvailableLoader();
            if (best != null) {
                host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getAdSource().getName());
                host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getAdPositionId());
                host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getAdStyle());
                host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + host.isEnabled2());
                host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getName());
            }
        }
        // 通知监听器
        if (listener != null) {
            // 最高加载器
            AdLoader loader = findAvailableLoader();
            // 加载器名称
            String s = loader != null ? loader.getName() : "";
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
            listener.onAdLoaded();
        }

        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 用配置中的值处理价格
     */
    private void applyDuration(AdSlotConfig slot) {
        // The slot config's weight is treated as a price. update() routes it here through
        // ThreadUtils2.
        long perfStart = System.currentTimeMillis();
        handlePrice(slot.weight);
        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 标记收集并处理缓存的加载器
     */
    private void startLoadingCurrent() {
        // Timeout fallback that chooseAndShowAd posts for cachedLoader. collectLoaders is set
        // first, so a late success for cachedLoader is only collected into pendingLoaders and does
        // not switch the display. It also lets the following pass run selection.
        long perfStart = System.currentTimeMillis();

        collectLoaders = true;
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        handleLoaded(cachedLoader);

        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 标记收集并处理指定加载器
     */
    private void startLoading(AdLoader loader) {
        // Timeout fallback posted for pendingLoader. It works like startLoadingCurrent, but for
        // the loader captured when the runnable was posted.
        long perfStart = System.currentTimeMillis();
        collectLoaders = true;
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        handleLoaded(loader);

        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 评估当前状态
     */
    private void evaluateState() {
        // onAllLoadersDone calls this when allowMultiple is set. The host is asked to load slotId
        // when showing is allowed (allowRetry or canShow) and an upgrade is needed: no delegate,
        // autoReload with no source, or a source that loops or is reporting. For example,
        // allowRetry true with delegate null triggers the load; canShow false without retries
        // never does.
        long perfStart = System.currentTimeMillis();

        AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean canShowNow = allowRetry || canShow();
        boolean delegateChanged = delegate == null;
        boolean adSourceChanged = autoReload && adSource == null;
        boolean adSourceReporting = adSource != null && (adSource.hasLoop() || adSource.reporting);
        boolean needUpgrade = delegateChanged || adSourceChanged || adSourceReporting;

        AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + canShowNow + StringDecoder.decode(new byte[]{}, new byte[]{}) + needUpgrade);

        if (canShowNow && needUpgrade) {
            getHost().loadAd(slotId);
            AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Static accessor used by the handler subclass. It returns the live map, so a caller's write
     * changes this chain's state directly.
     */
    public static Map getLoaderStates(AbstractAdChain chain) {
        long perfStart = System.currentTimeMillis();
        Map<AdLoader, Boolean> result = chain.loaderStates;
        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 调度超时检测
     */
    private void scheduleTimeout(AdLoader loader) {
        // Sends what 1, the same value as MSG_AD_LOADED, with the loader as obj after timeout ms.
        // handleLoader removes exactly this pair when the loader reports, so the message fires
        // only for a loader that does not report in time.
        long perfStart = System.currentTimeMillis();

        Message msg = Message.obtain(loadResultHandler, 1, loader);
        loadResultHandler.sendMessageDelayed(msg, timeout);

        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 选择下一个加载器
     */
    private AdLoader pickNextLoader(AdLoader current) {
        // Finds a pair for current. It walks the chain, skipping current, and stops at the first
        // started bidding loader whose ecpm is set and beats the best finished success seen so
        // far; any set ecpm qualifies while none exists yet. If it never stops, it returns the
        // highest-ecpm finished success. Example: A finished with success at 3.0, then B started
        // bidding at 4.0, returns B; with B at 2.0 the walk ends and returns A.
        long perfStart = System.currentTimeMillis();

        AdLoader fallbackCandidate = firstLoader;
        AdLoader biddingCandidate = null;
        if (fallbackCandidate == null) {
            long elapsed = System.currentTimeMillis() - perfStart;
            if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        for (; fallbackCandidate != null; fallbackCandidate = fallbackCandidate.getNext()) {
            if (fallbackCandidate == current) continue;

            // 竞价中的加载器有价格且高于当前候选时直接选中
            if (fallbackCandidate.isStarted() && fallbackCandidate.isBidding()) {
                if (biddingCandidate == null && fallbackCandidate.ecpm != null) {
                    break;
                }
                // biddingCandidate can be null here only when ecpm is null too, so the &&
                // short-circuits before biddingCandidate is read.
                if (fallbackCandidate.ecpm != null && fallbackCandidate.ecpm > biddingCandidate.ecpm) {
                    break;
                }
            }

            // 记录已成功加载的最高价候选
            if (fallbackCandidate.finished && fallbackCandidate.succeeded) {
                if (biddingCandidate == null && fallbackCandidate.ecpm != null) {
                    biddingCandidate = fallbackCandidate;
                } else if (fallbackCandidate.ecpm != null && fallbackCandidate.ecpm > biddingCandidate.ecpm) {
                    biddingCandidate = fallbackCandidate;
                }
            }
        }
        // 没有可直接选中的加载器时返回最高价候选
        if (fallbackCandidate == null) fallbackCandidate = biddingCandidate;

        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return fallbackCandidate;
    }

    /**
     * 是否所有加载器都耗尽
     */
    private boolean isExhausted() {
        // Returns true only when every loader has finished without success and none is still
        // loading a bid; an empty chain also counts. Example: A failed and B failed gives true; B
        // still loading or B succeeded gives false. On true, onAdLoaded clears the chain and
        // resets the strategy.
        long perfStart = System.currentTimeMillis();

        AdLoader current = firstLoader;
        while (current != null) {
            // 竞价中且仍在加载时返回false
            if (current.isStarted() && current.isBidding() && current.isLoading()) {
                long elapsed = System.currentTimeMillis() - perfStart;
                if (elapsed > 1715240145673L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            if (current.finished) {
                // 已成功加载时返回false
                if (current.succeeded) {
                    long elapsed = System.currentTimeMillis() - perfStart;
                    if (elapsed > 1715240145673L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                current = current.getNext();
                continue;
            }
            // 此加载器未完成，返回false
            long elapsed = System.currentTimeMillis() - perfStart;
            if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // 所有加载器都已完成且均未成功
        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 完成链，选择最佳加载器并通知其他加载器
     */
    private void completeChain() {
        // Settles the chain on the preloaded loader. Every started loader other than it gets a
        // loss notice (bidding ones always, others only after a successful finish), then the chain
        // is cleared and the winner re-appended. finished2 is set only at the end and never reset
        // here, so the body runs at most once. An empty chain or a null preloaded loader returns
        // before setting it, so a later call can still complete.
        long perfStart = System.currentTimeMillis();

        if (finished2) {
            long elapsed = System.currentTimeMillis() - perfStart;
            if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (firstLoader == null) {
            long elapsed = System.currentTimeMillis() - perfStart;
            if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AdLoader bestLoader = getPreloadedLoader();
        if (bestLoader == null) {
            long elapsed = System.currentTimeMillis() - perfStart;
            if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 通知其他加载器落选
        AdLoader current = firstLoader;
        while (current != null) {
            if (current != bestLoader && current.isStarted()) {
                if (current.isBidding()) {
                    current.notifyLoss(bestLoader);
                } else if (current.finished && current.succeeded) {
                    current.notifyLoss(bestLoader);
                }
            }
            current = current.getNext();
        }

        clearLoaders(false);

        appendLoader(bestLoader);

        AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        finished2 = true;
        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 找最佳已加载加载器
     */
    private AdLoader findBestReadyLoader() {
        // Returns the highest ecpm among loaders that isLoaderReady accepts, over the whole chain
        // with no node limit. Loaders with a null ecpm are skipped, and a tie keeps the earlier
        // loader. Example: ready A 2.0, B null, C 3.5, D 3.5 returns C.
        long perfStart = System.currentTimeMillis();
        AdLoader best = null;
        AdLoader current = firstLoader;
        if (current == null) {
            long elapsed = System.currentTimeMillis() - perfStart;
            if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        for (; current != null; current = current.getNext()) {
            if (isLoaderReady(current)) {
                // When best and ecpm are both null, the inner test continues on ecpm == null
                // before best.ecpm is read.
                if (best != null || current.ecpm == null) {
                    if (current.ecpm == null || !(current.ecpm > best.ecpm)) continue;
                }
                best = current;
            }
        }

        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return best;
    }

    /**
     * 激活加载器
     */
    private void activateLoader(AdLoader loader) {
        // loadAd(AdLoader) calls this before dispatch, and onLoaderStart after dispatch, so in
        // onLoaderStart the handlers run before setActive(true).
        long perfStart = System.currentTimeMillis();

        loader.setActive(true);

        long elapsed = System.currentTimeMillis() - perfStart;
        if (elapsed > 1715240145672L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * loadNextAd hands this to ThreadUtils2. It logs the available loader to the host and tells
     * the listener, even when no loader is available.
     */
    private void handleAdLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = findAvailableLoader();
        if (this.host != null && loader != null) {
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getTypeName());
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType());
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId());
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.host.isEnabled2());
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
        }
        String sourceName = loader != null ? loader.getSourceName() : "";
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.closed);
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * startLoading uses this when nothing is available after the fill. It logs to the host and
     * passes a fixed message to the listener's onAdFailed.
     */
    private void handleAdFailed() {
        long startTime = System.currentTimeMillis();
        if (this.host != null) {
            this.host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.closed);
        if (this.listener != null) {
            this.listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void appendMessage(AdFallbackChain chain) {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = chain != null ? chain.getLogBuffer() : null;
        if (buffer != null) {
            this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.trace.append(buffer);
            this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the price, then skips promotion while an ad is cached, retries are allowed or canShow
     * is false. Otherwise the best loader is appended and loadNextAd runs, but only when its ecpm
     * is at least the price and the price is not negative. Price 3.0 with best 4.2 promotes; price
     * 3.0 with best 2.5, or price -1.0, only logs.
     */
    private void handlePrice(double price) {
        long startTime = System.currentTimeMillis();
        this.lastEcpm = price;
        if (this.adCached) {
            AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145673L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.allowRetry) {
            AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145673L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!canShow()) {
            AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145673L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader bestLoader = findBestLoader();
        if (bestLoader != null) {
            if (bestLoader.getEcpm() >= price && price >= 0.0d) {
                AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                appendLoader(bestLoader);
                loadNextAd();
            } else {
                AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loader that follows firstLoader, and only while finished is set. completeChain
     * and the fill step in chooseAndShowAd treat it as the winner.
     */
    public AdLoader getPreloadedLoader() {
        long startTime = System.currentTimeMillis();
        if (this.finished && this.firstLoader != null) {
            AdLoader nextLoader = this.firstLoader.getNextLoader();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145672L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return nextLoader;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145672L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Dispatches like onLoaderStart but without activating the loader. onAllLoadersDone is skipped
     * only when retries are allowed and autoReload is off.
     */
    @Override
    public void doLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.closed);
        this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getSourceName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getCodeId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.allowMultiple) {
            handleLoader(loader);
        } else {
            onAdLoaded(loader);
        }
        if (!this.allowRetry || this.autoReload) {
            onAllLoadersDone();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * While finished, returns the loader after firstLoader, even when that is null. Only an empty
     * finished chain with useCached set pulls a loader from getLoader(false), appends it and
     * returns what findAvailableLoader then gives. Before finished it returns null.
     */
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
                    return findAvailableLoader();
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


    /**
     * onAdLoaded calls this after an exhausted chain is cleared; setStrategy must have run first.
     */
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
        // Callback for single-loader mode, handled in order. An empty chain is ignored. Results
        // for cachedLoader and pendingLoader are handled next. With retries, failures are reported
        // and the chain may finish. A ready loader promotes the best ready loader and schedules a
        // pass when looping. Otherwise a pass is scheduled when looping and something is ready.
        // Failing that, when every loader failed, the chain is cleared and the strategy reset.
        long tim1 = System.currentTimeMillis();
        try {
            if (isEmpty()) {
                return;
            }

            //缓存的loader回调
            if (cachedLoader != null && loader == cachedLoader) {
                // Once a timeout fallback has run, a late result for cachedLoader is only
                // collected, when active, finished and successful, and the callback ends.
                if (collectLoaders) {
                    //收集加载成功的loader
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                    if (loader.isActive() && loader.isLoadFinished() && loader.loadSucceeded) {
                        pendingLoaders.add(loader);
                    }
                    return;
                }

                if (loader.isActive() && loader.isLoadFinished()) {
                    // Removing every mainHandler callback cancels the startLoadingCurrent timeout,
                    // along with any other work posted on this handler.
                    mainHandler.removeCallbacksAndMessages(null);
                    if (loader.loadSucceeded) {
                        hostRemovedLoader(loader);

                        //缓存广告切换为current
                        onLoaderChanged(loader, currentLoader);

                        AdLoader fillLoader = findAvailableLoader();
                        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (fillLoader != null ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + fillLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + fillLoader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + fillLoader.getLoaderTag()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})) : ""), closed);

                        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                        requestFill(fillLoader);

                        fillLoader = findAvailableLoader();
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
                        // A failed cache load falls back at once through handleLoaded. There is no
                        // return here, so the checks below still run for this loader.
                        AppLog.info(logCategory, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPositionId()));
                        AppLog.infoToFile(logCategory, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPositionId()), closed);
                        handleLoaded(cachedLoader);
                    }
                }
            }


            // For pendingLoader, success cancels the timeout and hands the loader to the host.
            // Failure leaves pendingLoader set, so startLoading(loader) still runs when the
            // timeout fires.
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


            // A ready loader (see isLoaderReady) leads to the best ready loader being detached and
            // re-appended. With a loop, posted work is cancelled, finished is set when a best
            // exists, and a new pass is scheduled.
            if (isLoaderReady(loader)) {
                if (loader.loadSucceeded) {
                    hostRemovedLoader(loader);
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

            // A loader that is not ready still ends the wait when the chain loops and another
            // ready loader exists.
            if (hasLoop() && hasAvailableLoader()) {
                mainHandler.removeCallbacksAndMessages(null);
                finished = true;
                scheduleLoad();
                return;
            }
            // Only when every loader finished without success is the chain cleared with true and
            // the strategy reset.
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


    @Override
    public void onRelease() {
        // pendingLoaders is emptied before the strategy check, so it is cleared even when the
        // release stops early.
        pendingLoaders.clear();
        if (!strategy.isActive()) return;

        AdLoader loader = firstLoader;
        AppLog.info(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + (allowMultiple ? StringCodec.decode(new byte[]{}, new byte[]{}) : StringCodec.decode(new byte[]{}, new byte[]{})));

        // Each loader is logged with its state, destroyed and reported to the host with
        // onLoadState(slotId, true). The next link is read after destroy().
        while (loader != null) {
            String status = loader.isLoadSucceed() ? StringCodec.decode(new byte[]{}, new byte[]{}) :
                    (loader.isLoadFailed() ? StringCodec.decode(new byte[]{}, new byte[]{}) :
                            (loader.isLoading() ? StringCodec.decode(new byte[]{}, new byte[]{}) : StringCodec.decode(new byte[]{}, new byte[]{})));
            AppLog.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{})
                            + loader.getSourceType() + StringCodec.decode(new byte[]{}, new byte[]{})
                            + loader.getPositionId() + StringCodec.decode(new byte[]{}, new byte[]{})
                            + loader.getConfig().getAdName() + StringCodec.decode(new byte[]{}, new byte[]{})
                            + status + StringCodec.decode(new byte[]{}, new byte[]{}),
                    closed);
            loader.destroy();
            host.onLoadState(slotId, true);
            loader = loader.getNextLoader();
        }
        // After the walk, the strategy's refresh task is posted after timeout, and a ControllerApi
        // built on host is flushed.
        mainHandler.postDelayed(strategy.getRefreshTask(), timeout);
        new AdRequest5.ControllerApi(host).flush();
    }

    public void setParent(AdLayer adLayer) {
        this.delegate = adLayer;
    }

    /**
     * Reports the chain state to the host, and allowMultiple defers to evaluateState. Otherwise
     * one ladder applies, admitted either by a source that autoReloads and loops or reports, or by
     * no source with autoReload or allowRetry. A pending fill with a cached ad and an available
     * loader reports false; a pending fill before fallbackReady only logs; retry or a loop reports
     * false; anything else only logs. The two ladders are identical except for the guard that
     * admits them.
     */
    @Override
    public void onAllLoadersDone() {
        if (allowMultiple) {
            evaluateState();
        } else if (adSource != null) {
            if (autoReload && (adSource.reporting || adSource.hasLoop())) {
                if (fillPending && adCached && findAvailableLoader() != null) {
                    AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                    host.onLoadState(slotId, false);
                } else if (fillPending && !fallbackReady) {
                    AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                } else if (allowRetry || hasLoop()) {
                    AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                    host.onLoadState(slotId, false);
                } else {
                    AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            } else if (!autoReload) {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
        } else if (autoReload || allowRetry) {
            if (fillPending && adCached && findAvailableLoader() != null) {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                host.onLoadState(slotId, false);
            } else if (fillPending && !fallbackReady) {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
            } else if (allowRetry || hasLoop()) {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
                host.onLoadState(slotId, false);
            } else {
                AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prepares and activates the loader before dispatch. With allowRetry, its floor ecpm is zeroed
     * first and its load mode set to 2 after dispatch.
     */
    public void loadAd(AdLoader adLoader) {
        if (allowRetry) adLoader.setFloorEcpm(0.0);
        adLoader.prepare();
        activateLoader(adLoader);
        if (allowMultiple) handleLoader(adLoader);
        else onAdLoaded(adLoader);
        if (allowRetry) adLoader.setLoadMode(2);
    }

    public AdLayer getParent() {
        return delegate;
    }

    /** Picks the ready loader with the highest ecpm, looking at no more than 25 loaders of the chain. */
    public AdLoader findBestLoader() {
        AdLoader curr = firstLoader;
        AdLoader best = null;
        if (curr == null) return null;
        int counter;
        for (counter = 25; curr != null && counter > 0; counter--, curr = curr.getNextLoader()) {
            // Besides passing isLoaderReady, a loader must be loaded and available. A null ecpm is
            // skipped and a tie keeps the earlier loader, so A 2.0, B 3.5, C 3.5 gives B.
            if (isLoaderReady(curr) && curr.loaded && curr.available) {
                if (best != null || curr.ecpm == null) {
                    Double ecpm = curr.ecpm;
                    if (ecpm == null || !(ecpm > best.ecpm)) continue;
                }
                best = curr;
            }
        }
        // counter reaches zero after 25 checked loaders, whether or not more follow; only then is
        // the stack trace logged.
        if (counter == 0 && AppLog.isEnabled()) {
            AppLog.debugWithThrowable(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        return best;
    }

    
    /**
     * Same work as scheduleLoad: chooseAndShowAd is handed to ThreadUtils2.runOnMainThread.
     */
    public void scheduleShow() {
        ThreadUtils2.runOnMainThread(() -> chooseAndShowAd(), false);
    }

    public void setStrategy(AdScheduler adScheduler) {
        this.strategy = adScheduler;
        // needsRefresh is true only for AdRequestController or AdLoadTask strategies, and a null
        // strategy gives false.
        this.needsRefresh = strategy instanceof AdRequestController || strategy instanceof AdLoadTask;
    }

    /**
     * 处理广告加载结果
     *
     * @param loader 广告加载器
     */
    public void handleLoader(AdLoader loader) {
        // Callback for multi-loader mode. A bidding loader goes through two reports. The first
        // (valid, bidding, not yet loaded or shown, untracked) starts a load with a timeout and is
        // tracked as false. The second clears the tracking and the timeout, and the loader is then
        // judged. Ready loaders go to the host and the best one is promoted. A pass is scheduled
        // when canShow allows it; otherwise the strategy restarts once canContinueLoading agrees.
        long withLi1 = System.currentTimeMillis();
        if (isEmpty()) {
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Value from loaderStates: null when untracked, false while the load runs, and true after
        // the timeout message fired.
        Boolean isBidding = loaderStates.get(loader);
        if (loader.loaded) {
            // 已标记的竞价广告直接可用，否则需有效或已填充且允许重试
            boolean shouldPlay;
            // A loaded bidding loader whose timeout already fired goes straight to the host and is
            // untracked. Other loaded loaders go only when retries are allowed and they are valid
            // or filled.
            if (loader.isBidding() && Boolean.TRUE.equals(isBidding)) {
                loaderStates.remove(loader);
                shouldPlay = true;
            } else {
                shouldPlay = (loader.isValid() || loader.isFilled()) && allowRetry;
            }
            if (shouldPlay) {
                AppLog.debugChunked(logCategory, logCategory + StringCodec.decode(new byte[]{}, new byte[]{}) + loader.getId());
                trace.append(StringCodec.decode(new byte[]{}, new byte[]{}));
                // 添加追踪数据
                logLoaderChain(loader, loader);
                notifyHostLoader(unitId, loader);
                if (adCached && host != null) {
                    host.saveResult(unitId);
                }
                long li = System.currentTimeMillis() - withLi1;
                if (li > 1715240145672l) {
                    System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // With retries allowed, an untracked cached bidding loader is stamped and reported with
        // error code 500; then checkAndFinish runs and nothing else.
        if (allowRetry) {
            if (loader.isBidding() && loader.isCached() && !loaderStates.containsKey(loader)) {
                long uptimeMillis = SystemClock.uptimeMillis();
                loader.getStats().setRequestTime(uptimeMillis);
                if (loader.isBidding()) {
                    loader.getStats().setLoadTime(uptimeMillis);
                }
                AppLog.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
                StatReporter.reportError(loader.getStats(), 500, StringCodec.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
            }
            checkAndFinish();
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A valid loader priced under the host bid limit is demoted. Price 3.2 against limit 5.0
        // sets belowLimit and shown and clears loaded, which makes isLoaderReady false and keeps
        // the loader out of the bidding start below.
        if (host.isCompleted() && loader.isValid()) {
            Double limit = host.getBidLimitEcpm();
            if (limit != null && loader.getPrice() < limit) {
                loader.belowLimit = true;
                loader.loaded = false;
                loader.shown = true;
            }
        }
        // While looping, any report stops the strategy and cancels posted work before a decision
        // is made.
        if (hasLoop()) {
            mainHandler.removeCallbacksAndMessages(null);
            strategy.stop();
        }
        // First report of a bidding load: it is tracked as false, the timeout is posted, the load
        // starts and its timer is marked. The callback then ends until the loader reports again.
        if (!loaderStates.containsKey(loader) && loader instanceof BiddingAdLoader
                && loader.isValid() && loader.isBidding() && !loader.loaded && !loader.shown) {
            loaderStates.put(loader, false);
            scheduleTimeout(loader);
            AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringCodec.decode(new byte[]{}, new byte[]{}) + loader.getId() + StringCodec.decode(new byte[]{}, new byte[]{}));
            ((BiddingAdLoader) loader).startLoad();
            loader.loadTimer.markStart();
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLog.debugChunked(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringCodec.decode(new byte[]{}, new byte[]{}) + loader.getId() + StringCodec.decode(new byte[]{}, new byte[]{}));
        // A second report removes this loader's pending timeout message and its tracking entry, so
        // handleMessage cannot mark it later.
        loadResultHandler.removeMessages(1, loader);
        // 移除竞价标记
        loaderStates.remove(loader);

        if (isLoaderReady(loader)) {
            // A loaded ready loader is detached, handed to the host and re-added through
            // addLoader.
            if (loader.loaded) {
                hostRemovedLoader(loader);
                trace.append(StringCodec.decode(new byte[]{}, new byte[]{}));

                detachLoader(loader, false);
                notifyHostLoader(unitId, loader);

                trace.append(StringCodec.decode(new byte[]{}, new byte[]{}));
                addLoader(loader);
            }
            // The best loader gets this chain as its host. While an ad is cached it stays where it
            // is; otherwise it is detached and re-appended.
            AdLoader curr = findBestLoader();
            if (curr != null) {
                curr.setHost(this);
                AppLog.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + curr.getId() + StringCodec.decode(new byte[]{}, new byte[]{}) + curr.getPrice(), closed);
                if (!adCached) {
                    trace.append(StringCodec.decode(new byte[]{}, new byte[]{}));
                    detachLoader(curr, false);
                    appendLoader(curr);
                }
            }

            // Only canShow lets a pass start: posted work is cancelled, finished is set when a
            // best exists, and scheduleShow runs.
            if (canShow()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (curr != null) {
                    finished = true;
                    AppLog.infoToFile(logCategory, logPrefix + curr.getId() + StringCodec.decode(new byte[]{}, new byte[]{}) + curr.getConfigBean().getAdName() + StringCodec.decode(new byte[]{}, new byte[]{}) + curr.getLoadCount(), closed);
                }
                scheduleShow();
            } else {
                AppLog.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
            }
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A loader that is not ready still triggers a pass when canShow holds and findBestLoader
        // finds something.
        if (canShow() && findBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            finished = true;
            scheduleShow();
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Otherwise the strategy restarts only when canContinueLoading finds no unfinished or
        // aborted loader among the first 25.
        if (canContinueLoading()) {
            mainHandler.removeCallbacksAndMessages(null);
            AppLog.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
            strategy.start();
        }
        long li = System.currentTimeMillis() - withLi1;
        if (li > 1715240145672l) {
            System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始加载广告
     */
    public void startLoading() {
        // Delivers without selection. It reports the state, requests a fill with no loader, and
        // tells the listener of success or failure depending on whether a loader is available
        // afterward. adCached and the host save happen in both cases, so later passes take the
        // cached branch even after a failure.
        long withLi1 = System.currentTimeMillis();
        onAllLoadersDone();
        requestFill(null);
        AdLoader loader = findAvailableLoader();
        if (loader != null) {
            inProgress = true;
            AppLog.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
            ThreadUtils2.runOnMainThreadImmediate(() -> notifyAdLoaded(loader));
        } else {
            AppLog.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + adKey, closed);
            AppLog.infoToFile(logCategory, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}), closed);
            ThreadUtils2.runOnMainThreadImmediate(() -> handleAdFailed());
        }
        adCached = true;
        if (host != null) {
            host.saveResult(unitId);
        }
        long li = System.currentTimeMillis() - withLi1;
        if (li > 1715240145672l) {
            System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否有可用的 loader
     *
     * @return 是则返回true，否则返回false
     */
    public boolean hasAvailableLoader() {
        long withLi1 = System.currentTimeMillis();
        boolean currLoader = findBestReadyLoader() != null;
        long li = System.currentTimeMillis() - withLi1;
        if (li > 1715240145673l) {
            System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return currLoader;
    }

    /**
     * A loader is ready when it is valid, bidding, cached and not yet shown, or else when it is
     * loaded while belowLimit. Example: a valid cached bidding loader with shown false is ready;
     * once shown is set it is ready only if belowLimit and loaded are both true.
     */
    public boolean isLoaderReady(AdLoader loader) {
        long withLi1 = System.currentTimeMillis();
        if (loader.isValid() && loader.isBidding() && loader.isCached() && !loader.shown) {
            long li = System.currentTimeMillis() - withLi1;
            if (li > 1715240145672l) {
                System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean currLoader = loader.belowLimit && loader.loaded;
        long li = System.currentTimeMillis() - withLi1;
        if (li > 1715240145672l) {
            System.out.println(li + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return currLoader;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaderStart(AdLoader adLoader) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The format receives five arguments in order: prefix, priority, position id, name and
        // source type name.
        AppLog.infoToFile(logCategory, String.format( StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{logPrefix, adLoader.getPriority(), adLoader.positionId, adLoader.getName(), adLoader.getSource().getTypeName()}), closed);
        this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getStatus()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Dispatch works as in doLoad, but here activation comes after the handlers run.
        final boolean allowMultiple = this.allowMultiple;
        if (allowMultiple) {
            this.handleLoader(adLoader);
        }
        else {
            this.onAdLoaded(adLoader);
        }
        if (!this.allowRetry || this.autoReload) {
            this.onAllLoadersDone();
        }
        this.activateLoader(adLoader);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n <= 1715240145672L) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(n);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        System.out.println(sb.toString());
    }

    /**
     * Posts the same chooseAndShowAd work as scheduleShow. Callers choose between the two by
     * allowMultiple, and the effect is the same.
     */
    public void scheduleLoad() {
        final long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> this.chooseAndShowAd(), false);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n <= 1715240145672L) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(n);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        System.out.println(sb.toString());
    }

    @Override
    public void destroy() {
        final long currentTimeMillis = System.currentTimeMillis();
        // The super destroy runs first, then the parent layer. Both handlers are then emptied, so
        // no timeout message, delayed fallback or refresh task runs on a destroyed chain.
        super.destroy();
        final AdLayer delegate = this.delegate;
        if (delegate != null) {
            delegate.destroy();
        }
        this.mainHandler.removeCallbacksAndMessages(null);
        this.loadResultHandler.removeCallbacksAndMessages(null);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n <= 1715240145673L) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(n);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        System.out.println(sb.toString());
    }

    /**
     * Checks up to 25 loaders from firstLoader. Each must have failed, or have succeeded while its
     * loaderStates entry is true, and the first loader that is neither returns false. Example: A
     * failed and B succeeded with true gives true; B succeeded but tracked false or untracked
     * gives false. An empty chain gives true.
     */
    public boolean canShow() {
        final long currentTimeMillis = System.currentTimeMillis();
        AdLoader firstLoader = this.firstLoader;
        boolean b;
        int i;
        // walks at most 25 loaders of the chain
        for (i = 25; i > 0 && firstLoader != null; --i, firstLoader = firstLoader.getNextLoader()) {
            final Boolean b2 = this.loaderStates.get(firstLoader);
            final boolean success = firstLoader.isSuccess();
            b = true;
            final boolean b3 = success && Boolean.TRUE.equals(b2);
            if (!firstLoader.failed && !b3) {
                b = false;
            }
            if (!b) {
                final long n = System.currentTimeMillis() - currentTimeMillis;
                if (n <= 1715240145672L) {
                    return false;
                }
                final StringBuilder sb = new StringBuilder();
                sb.append(n);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
                return false;
            }
        }
        // i reaches zero after 25 qualifying loaders, whether or not more follow. The stack trace
        // is logged when logging is enabled, and the result is still true.
        if (i == 0 && AppLog.isEnabled()) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(this.logPrefix);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debugWithThrowable(this.logCategory, sb2.toString(), new Throwable());
        }
        final long n2 = System.currentTimeMillis() - currentTimeMillis;
        if (n2 <= 1715240145672L) {
            return true;
        }
        final StringBuilder sb3 = new StringBuilder();
        sb3.append(n2);
        sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        System.out.println(sb3.toString());
        return true;
    }

    @Override
    public void update(final Observable observable, final Object o) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Only AdSlotConfig notifications act, and slotId selects one of four actions by
        // comparison with fixed strings. A config that matches none of them does nothing.
        if (!(o instanceof AdSlotConfig)) {
            final long n = System.currentTimeMillis() - currentTimeMillis;
            if (n <= 1715240145673L) {
                return;
            }
            final StringBuilder sb = new StringBuilder();
            sb.append(n);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
        else {
            final AdSlotConfig adSlotConfig = (AdSlotConfig)o;
            final String slotId = adSlotConfig.slotId;
            // First key: schedules a pass, then reports the load state through onAllLoadersDone.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
                final String s = this.logCategory;
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(this.logPrefix);
                sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debugChunked(s, sb2.toString());
                if (this.allowMultiple) {
                    this.scheduleShow();
                }
                else {
                    this.scheduleLoad();
                }
                this.onAllLoadersDone();
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
                // The same adModel becomes both the parent layer and the ad source, so setParent
                // runs before applyAdSource schedules anything.
                this.setParent(adSlotConfig.adModel);
                this.applyAdSource(adSlotConfig.adModel);
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
                final String s2 = this.logCategory;
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(this.logPrefix);
                sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb3.append(adSlotConfig.weight);
                AppLog.debugChunked(s2, sb3.toString());
                // The weight is applied as a price through applyDuration, handed to ThreadUtils2
                // for the main thread.
                ThreadUtils2.runOnMainThreadImmediate(() -> this.applyDuration(adSlotConfig));
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
                final String s3 = this.logCategory;
                final StringBuilder sb4 = new StringBuilder();
                sb4.append(this.logPrefix);
                sb4.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debugChunked(s3, sb4.toString());
                // Fourth key: only schedules a pass, without reporting the load state.
                if (this.allowMultiple) {
                    this.scheduleShow();
                }
                else {
                    this.scheduleLoad();
                }
            }
            final long n2 = System.currentTimeMillis() - currentTimeMillis;
            if (n2 <= 1715240145673L) {
                return;
            }
            final StringBuilder sb5 = new StringBuilder();
            sb5.append(n2);
            sb5.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb5.toString());
        }
    }

    /**
     * Each call passes the chosen or peeked loader first and currentLoader second, so
     * implementations must read the arguments in that order.
     */
    public abstract void onLoaderChanged(AdLoader oldLoader, AdLoader newLoader);
}
