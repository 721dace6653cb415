/*
 * Runs one waterfall ad-position load that can take over the normal load at level 1. It checks for
 * a cached load record and whether the request executor is ready, and if neither holds it queues a
 * delayed result on the executor. When the load callback runs, it reports the loading state to the
 * host, gives every configured platform a score of 0.0 through applyBidPrices, and marks the
 * loader finished. shouldSkipLoad stores a zero-priced PlaceResult whenever that takeover happens,
 * and finishRequest later hands loadResult to the host. shouldRetryLoad asks for a retry unless
 * loadResults holds at least one non-null entry.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AdPositionLoader extends AdWaterfallBase {
    public final String positionKey2;
    public final PositionConfigBean positionConfig;
    /**
     * Set by shouldSkipLoad only when loadAdIfNeeded returns true, and passed to the host as is by
     * finishRequest, so it can still be null at that point.
     */
    public AdParams2.PlaceResult loadResult;

    /**
     * Delivers the value first and only then calls onRelease, so the listener (which ends in
     * handleLoadCallback) still runs against an unreleased loader.
     */
    private void notifyResult(ResultCallback4<Boolean> listener, Boolean value) {
        long start = System.currentTimeMillis();
        listener.onResult(value);
        this.onRelease();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With no host attached, the loading state is dropped without any other effect.
     */
    private void notifyLoadingState(boolean loading) {
        long start = System.currentTimeMillis();
        if (this.getHost() != null) {
            this.getHost().onLoadState(super.slotId, loading);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The isReady value is not read; the loading flag comes from AdParams2.hasPlace for this
     * source and priority. finished is set last, after the prices are applied, and from then on
     * loadAdIfNeeded skips its level-1 branch.
     */
    private void handleLoadCallback(Boolean isReady) {
        long start = System.currentTimeMillis();
        this.notifyLoadingState(AdParams2.hasPlace(this.sourceId, this.sourceName, this.getPriority()));
        this.applyBidPrices(this.createPlatformScoreMap(), this);
        this.finished = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps each configured platform name to 0.0, and returns an empty map when the config or its
     * list is null. Repeated platform names collapse to one key, so items for A, B, A give {A=0.0,
     * B=0.0}.
     */
    private Map<String, Double> createPlatformScoreMap() {
        long start = System.currentTimeMillis();
        Map<String, Double> scoreMap = new HashMap<>();
        if (this.positionConfig != null && this.positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : this.positionConfig.getAdConfig()) {
                scoreMap.put(item.getAdPlatform(), 0.0D);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scoreMap;
    }

    /**
     * The order matters: positionKey is assigned before setCallerName reads it, and canLoadNext()
     * is evaluated once here, while the object is still being constructed, when the sorting
     * manager is created.
     */
    public AdPositionLoader(RequestConfig config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
        this.positionKey2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + super.sourceName;
        super.positionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.positionConfig = positionConfig;
        super.loaderManager.setCallerName(super.positionKey);
        super.adRequester = new AdSortingManager(this, positionConfig, config, this.canLoadNext());
    }

    @Override
    public void finishRequest() {
        long start = System.currentTimeMillis();
        if (this.getHost() != null) {
            this.getHost().applySlotParams(super.slotId, this.loadResult);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean shouldSkipLoad() {
        long start = System.currentTimeMillis();
        // A true result means loadAdIfNeeded has queued its own delayed result, so a placeholder
        // result with both prices at 0.0 is stored and the base load is skipped.
        if (this.loadAdIfNeeded()) {
            this.loadResult = AdParams2.PlaceResult.create(this.sourceName, 0.0D, 0.0D, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145677L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean result = super.shouldSkipLoad();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onRelease() {
        long start = System.currentTimeMillis();
        super.onRelease();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getLogTag() {
        long start = System.currentTimeMillis();
        String tag = this.positionKey2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns true only when a delayed result was queued. The immediate path runs
     * handleLoadCallback and still returns false, so the base class goes on loading. Nothing
     * happens once the loader is destroyed, off level 1, or already finished.
     */
    public boolean loadAdIfNeeded() {
        long start = System.currentTimeMillis();
        if (!this.destroyed) {
            if (super.levelIndex == 1 && !super.finished) {
                AppLog.debugChunked(super.logCategory, super.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ResultCallback4<Boolean> onResult = (Boolean isReady) -> this.handleLoadCallback(isReady);
                Report loadRecord = AdPositionCache.loadRecord();
                // The delayed path is taken only when both hold: no cached record and an executor
                // that is not ready.
                if (loadRecord == null && !RequestExecutor.getInstance().isReady()) {
                    // No record yet: queue a delayed result that falls back to false
                    ResultCallback4<Boolean> onResult2 = (Boolean isReady) -> this.notifyResult(onResult, isReady);
                    // The chain onResult2, then notifyResult, then onResult means the delayed
                    // value, once delivered, runs handleLoadCallback and then onRelease.
                    SingleResultCallback<Boolean> delayedListener = new SingleResultCallback<Boolean>(onResult2);
                    DelayedResult<Boolean> delayedResult = new DelayedResult<Boolean>(delayedListener, 60, false);
                    // Once done, the delayed result removes itself from the executor's pending
                    // set, so it does not stay registered there after completing.
                    delayedResult.setOnDone(() -> {
                        long lambdaStart = System.currentTimeMillis();
                        RequestExecutor.getInstance().removePending(delayedResult);
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1715240145677L) {
                            System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    RequestExecutor.getInstance().addPending(delayedResult);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1715240145677L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                // Unlike the delayed path, this immediate call does not go through notifyResult,
                // so onRelease is not called here.
                onResult.onResult(loadRecord != null);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean shouldRetryLoad() {
        long start = System.currentTimeMillis();
        // A null or empty loadResults means retry (true). For example, {a=null} gives true and
        // logs a warning, while {a=null, b=result} gives false.
        if (this.loadResults != null && this.loadResults.size() != 0) {
            boolean result = true;
            Iterator iterator = this.loadResults.values().iterator();

            while (iterator.hasNext()) {
                AdParams2.PlaceResult placeResult = (AdParams2.PlaceResult) iterator.next();
                if (placeResult != null) {
                    result = false;
                    break;
                }
            }

            if (result) {
                AppLog.warn(super.logCategory, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145677L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
