/*
 * Finishes an ad load cycle for one chain, whose state all methods share. start snapshots the best
 * price per ad source, lets only its first call proceed and waits for position config. finishLoad
 * then reports the placement, applies the prices and drops controller listeners on a background
 * thread. After that, onLoaded runs on the main thread and either releases the delegate layer or
 * schedules another show or load.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadTask implements AdScheduler {
  private final AbstractAdChain state;
  private final AtomicBoolean started;
  private final String tag;
  private final String logPrefix;

  public AdLoadTask(AbstractAdChain chain) {
    this.state = chain;
    this.started = new AtomicBoolean(false);
    this.tag = chain.logCategory;
    this.logPrefix = chain.logPrefix;
  }

  /**
   * Order matters: the host hears the placement result and prices are applied before listeners are
   * removed and the main-thread onLoaded step runs.
   */
  private void finishLoad(Map<String, Double> prices) {
    boolean hasPlace = AdParams2.hasPlace(state.sourceId, state.sourceName, state.getPriority());
    reportLoadResult(hasPlace);
    state.applyBidPrices(prices, state.delegate);
    new AdRequest5.ControllerApi(state.host).removeListeners();
    ThreadUtils2.runOnMainThreadImmediate(this::onLoaded);
  }

  private void reportLoadResult(boolean hasPlace) {
    if (state.getHost() != null) {
      state.getHost().onLoadState(state.slotId, hasPlace);
    }
  }

  private void handleResult(Map<String, Double> prices, Boolean success) {
    AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    ThreadUtils2.runInBackground(() -> finishLoad(prices));
  }

  private void startLoad() {
    // Retrying is allowed before start is called, even if start has already run and returns early.
    state.allowRetry = true;
    AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    start();
  }

  // Highest price per ad source among the loaders that have finished
  private Map<String, Double> collectPrices() {
    Map<String, Double> result = new HashMap<>();
    AdLoader loader = state.firstLoader;
    while (loader != null) {
      if (loader.isLoadFinished() || loader.isLoadFailed()) {
        String key = loader.getAdSource().getSourceType();
        double price = -1.0;
        if (loader.isLoadSucceeded() || loader.priceAvailable) {
          price = loader.getEcpm();
        }
        // Keeps the highest price per source type, and a finished loader with no price counts as
        // -1.0. Example: a failed loader and then one that succeeded at 2.5 for the same type
        // leave 2.5.
        if (!result.containsKey(key)) {
          result.put(key, price);
        } else {
          Double existing = result.get(key);
          double current = existing != null ? existing : -1.0;
          if (price > current) {
            result.put(key, price);
          }
        }
      }
      loader = loader.getNextLoader();
    }
    return result;
  }

  @Override
  public boolean isActive() {
    if (state.delegate == null) {
      state.fallbackEnabled2 = true;
      state.autoReload = true;
    } else {
      AppLog.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // An empty chain completes at once and reports itself inactive.
    if (state.isEmpty()) {
      AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      start();
      return false;
    }
    return true;
  }

  @Override
  public void stop() {
    if (!state.isAborted) {
      state.isAborted = true;
      AppLog.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      start();
    }
  }

  @Override
  public Runnable getRefreshTask() {
    return () -> startLoad();
  }

  @Override
  public void reset() {
    AdLoader best = state.findBestLoader();
    // finished shows whether any loader qualifies as best. Loaders are cleared only when none
    // does, and a show is scheduled either way.
    state.finished = best != null;
    if (!state.finished) {
      state.clearLoaders(true);
    }
    state.scheduleShow();
  }

  @Override
  public void onLoaded() {
    AdLayer layer = state.delegate;
    if (layer != null) {
      layer.onRelease();
    } else {
      AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
      state.finished = false;
      if (state.allowMultiple) {
        state.scheduleShow();
      } else {
        state.scheduleLoad();
      }
    }
  }

  @Override
  public void start() {
    Map<String, Double> prices = collectPrices();
    // Prices are snapshotted before this check, so only the first call's map reaches handleResult.
    // Later calls from isActive, stop or the refresh task return here.
    if (!started.compareAndSet(false, true)) {
      return;
    }
    ResultCallback4<Boolean> callback = (ResultCallback4<Boolean>) success -> handleResult(prices, success);
    SingleResultCallback singleCallback = new SingleResultCallback(callback);
    DelayedResult<Boolean> delayed = new DelayedResult(singleCallback, 60, false);
    // When config is ready, the result is delivered immediately as true. Otherwise the delayed
    // result runs on the request executor and is queued again once done.
    if (AdPositionCache.isConfigReady()) {
      delayed.onResult(true);
    } else {
      delayed.setOnDone(() -> RequestExecutor.getInstance().enqueue(delayed));
      RequestExecutor.getInstance().execute(delayed);
    }
  }
}
