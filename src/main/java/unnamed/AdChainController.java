/*
 * Decides whether an ad chain can show an ad, and drives the showing. The chain's loader list,
 * pendingLoaders, trace, adCached and logPrefix are inherited state shared by all three methods.
 * canLoad checks the first available loader and keeps swapping stale ones for replacements. showAd
 * replaces a stale head, may switch to a stronger loader, then either shows a copy from
 * createShowLoader or ends with an error through dispatchEvent or listener.onError.
 * onLoaderChanged moves loaders between chains when a source switches. Each method times itself
 * and prints the cost only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告链（渠道链）的主控类。
 * <p>
 * <strong>主要功能：</strong>
 * <ol>
 *   <li>判断当前广告链的首个加载器是否可用（{@link #canLoad()}）。</li>
 *   <li>调用 {@link #showAd(Activity, int)} 方法来显示广告。</li>
 * </ol>
 * <p>
 * 继承自 {@link AbstractAdChain}。
 */
public class AdChainController extends AbstractAdChain {

    /**
     * logPrefix is built after super(config) from the inherited adKey and requestId plus the
     * config description, and every log line in this class starts with it.
     */
    public AdChainController(RequestConfig config) {
        super(config);
        logPrefix = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) +
                adKey + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) +
                config.getDescription() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) +
                requestId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
    }

    /**
     * 判断当前广告链是否可显示广告。
     * <p>
     * 首个加载器过期或超时时，尝试换用下一个加载器并重新判断。
     */
    @Override
    public boolean canLoad() {
        // Wall-clock start in milliseconds, used only for the cost print before each return.
        long start = System.currentTimeMillis();
        AdLoader first = findAvailableLoader();
        if (first != null) {
            // Because && binds tighter than ||, this passes in two cases. One is a loader that is
            // not real-time, not preloaded and not bidding, which is accepted without any expiry
            // check. The other is a loader whose cache has not expired and that TimedLoader does
            // not report as expired. For example, a bidding loader with an expired cache fails
            // both and falls through to replacement.
            if (!first.isRealTime() && !first.isPreloaded() && !first.isBidding()
                    || !first.isCacheExpired() && !TimedLoader.isLoaderExpired(first)) {
                long costTime = System.currentTimeMillis() - start;
                // The elapsed time is printed only above this fixed threshold, so normal calls
                // print nothing.
                if (costTime > 1715240145688L) {
                    System.out.println(costTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            // The stale loader's bidding flag is passed to getLoader when asking for a
            // replacement.
            AdLoader next = getLoader(first.isBidding());
            if (next != null) {
                AppLog.infoToFile(
                        logCategory,
                        logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + next.getSourceInfo(),
                        closed
                );

                trace.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                // The stale loader is detached and the replacement appended before recursing, so
                // the next call re-judges whatever findAvailableLoader now returns.
                detach(first);
                appendLoader(next);
                // The recursion ends when a loader passes the check, getLoader returns null, or no
                // loader is available.
                boolean result = canLoad();
                long costTime = System.currentTimeMillis() - start;
                if (costTime > 1715240145688L) {
                    System.out.println(costTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            // 当前广告过期或超时，且没有找到新的加载器，则无法立即加载广告。
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1715240145688L) System.out.println(costTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }

        // No available loader at all, so the chain cannot show.
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1715240145688L) System.out.println(costTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 在指定广告位中显示一个广告。
     */
    @Override
    public void showAd(Activity activity, int slotId) {
        long start = System.currentTimeMillis();
        AppLog.infoToFile(
                logCategory,
                logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                closed
        );
        // later will hold the head of pendingLoaders, a candidate to replace or compare with
        // first.
        AdLoader later = null;
        AdLoader first = findAvailableLoader();
        if (first == null) {
            // Fallback when the chain has nothing available: only index 0 of the selector's result
            // is used, and an empty array leaves first null.
            AdLoader[] loaders = AdLoaderSelector.selectBestLoaders(
                    adKey,
                    host,
                    null,
                    true,
                    false
            );
            if (loaders.length > 0) {
                first = loaders[0];
            }

            if (first != null) {
                // A loader from the selector is marked with adCached and appended so it becomes
                // part of this chain.
                adCached = true;
                appendLoader(first);
            } else {
                AppLog.info(
                        logCategory,
                        logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                );
            }
        }

        if (pendingLoaders.size() > 0) {
            // later stays null when pendingLoaders is empty.
            later = pendingLoaders.get(0);
        }

        if (first != null) {
            // Ownership set here is what onLoaderChanged later reads to detach a loader from its
            // chain.
            first.setOwnerChain(this);
            AppLog.infoToFile(
                    logCategory,
                    logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                    closed

            );

            // Both checks are read before branching; when both are true, expiredReason takes the
            // cache-expired text.
            boolean cacheExpired = first.isCacheExpired();
            boolean timedOut = TimedLoader.isLoaderExpired(first);
            if (cacheExpired || timedOut) {
                String expiredReason = cacheExpired ?
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
                AppLog.infoToFile(
                        logCategory,
                        logPrefix + expiredReason +
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + first.getSourceInfo(),
                        closed
                );

                // 过期或超时的广告不予显示，换用后续的广告
                if (later != null) { // 已经存在后续的加载器
                    AppLog.infoToFile(
                            logCategory,
                            logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + later.getSourceInfo(),
                            closed
                    );
                } else {
                    // With no pending loader, the stale one is detached first and the host is
                    // asked for another. If the host hands back the same loader, it is discarded
                    // so the stale ad is not retried.
                    detach(first); // 移除过期的加载器
                    // 获取下一个加载器
                    later = getHostLoader(first.isBidding(), true);
                    if (later == first) {
                        // 如果下一个广告还是自己，则将其视为无效
                        later = null;
                    }

                    if (later != null) {
                        AppLog.infoToFile(
                                logCategory,
                                logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) +
                                        later.getSourceInfo(),
                                closed
                        );
                    }
                }

                // 有了新的加载器，则调用新加载器
                if (later != null) {
                    // Switching detaches first with detachLoader(first, false), because in the
                    // pending-loader branch it was never detached. The recursive showAd then
                    // restarts with the new head.
                    trace.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    detachLoader(first, false);
                    appendLoader(later);
                    showAd(activity, slotId);
                } else {
                    // 获取不到可代替广告，结束广告流程
                    AppLog.infoToFile(
                            logCategory,
                            logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                            closed
                    );
                    // No replacement exists, so the failure is recorded on the stale loader and
                    // code 503 is dispatched with the same reason.
                    first.recordFailure(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + expiredReason);

                    dispatchEvent(
                            new PageInfo(
                                    503,
                                    expiredReason
                            )
                    );
                }

                long costTime = System.currentTimeMillis() - start;
                if (costTime > 1715240145688L) System.out.println(costTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                return;
            }

            AppLog.debugChunked(
                    logCategory,
                    logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + first.getSourceInfo()
            );
            // The cache-config flag is passed on to getNextLoader or getLoaderChain to pick a
            // stronger loader.
            boolean isCache = AdLoadCache.hasConfig(first);
            AdLoader target;
            // When allowMultiple is false, a single loader is chosen; when it is true, the mixed
            // chain from getLoaderChain is used.
            if (!allowMultiple) {
                // A negative result means the pending loader is stronger. It is moved to the chain
                // and assigned to first, so every step below works on it.
                int compare = compareLoaders(first, later);
                if (compare < 0) {
                    // 待调用的广告更强
                    trace.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    detach(later);
                    appendLoader(later);
                    first = later;
                }

                // There are three outcomes: a stronger target exists and the chain switches to it;
                // no target and within the load interval, so the flow aborts; otherwise first
                // itself is shown.
                target = getNextLoader(first, isCache);
                if (target != null) {
                    // 存在更强的渠道，立即调用。
                    trace.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    detach(first);	// 弃用前者，等待后者
                    appendLoader(target);

                    // Only non-real-time loaders are handed back to the host for unitId, and the
                    // host then saves that unit's result.
                    if (!first.isRealTime()) {
                        notifyHostLoader(unitId, first);
                        getHost().saveResult(unitId);
                    }

                    AppLog.debugChunked(
                            logCategory,
                            logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + target.getSourceId() +
                                    lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + first.getSourceId() +
                                    lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                    );
                } else if (AdLoadCache.isWithinLoadInterval(first)) {
                    lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
                    AppLog.warn(logCategory, logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    // Aborting within the load interval clears adCached, reports the session, and
                    // hands non-real-time loaders back or invalidates real-time ones.
                    adCached = false;

                    EventReporter3.reportSession(
                            first.getSourceInfo(),
                            1
                    );

                    if (!first.isRealTime()) {
                        notifyHostLoader(unitId, first);
                        getHost().saveResult(unitId);
                    } else {
                        AppLog.debugChunked(
                                logCategory,
                                logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                        );
                        first.invalidate();
                    }

                    // 直接向外派发错误，结束广告流程。
                    if (listener != null) {
                        // This error goes straight to listener with code -500, not through
                        // dispatchEvent, and only when a listener is set.
                        listener.onError(
                                new PageInfo(
                                        -500,
                                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                )
                        );
                    }

                    long costTime = System.currentTimeMillis() - start;
                    if (costTime > 1715240145688L) System.out.println(costTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    return;
                } else {
                    // 没有更佳的渠道，使用当前加载器。
                    AppLog.debugChunked(
                            logCategory,
                            logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                    );
                    // No better channel exists, so the current loader is the one shown.
                    target = first;
                }
            } else {
                // 混合广告渠道显示机制
                AdLoader[] loaders = getLoaderChain(first, isCache);
                // getLoaderChain returns at least two slots: index 0 is a stronger target or null,
                // and index 1 is the normal loader later passed to loadWithFallback.
                target = loaders[0];
                AdLoader normalFirst = loaders[1];
                if (target != null) {
                    // 存在更强的渠道，立即调用。
                    if (first.isRealTime()) {
                        // Unlike single mode, a real-time loader being replaced is invalidated
                        // here before it is detached.
                        first.invalidate();
                    }

                    trace.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    detach(first);	// 弃用前者，等待后者
                    appendLoader(target);

                    if (!first.isRealTime()) {
                        notifyHostLoader(unitId, first);

                        // 保存当前渠道状态
                        getHost().saveResult(unitId);
                    }

                    // In this mode the session report is only a side note; the switch to target
                    // still proceeds.
                    if (AdLoadCache.isWithinLoadInterval(first)) {
                        EventReporter3.reportSession(
                                first.getSourceInfo(),
                                1
                        );
                    }

                    AppLog.debugChunked(
                            logCategory,
                            logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + target.getSourceId() +
                                    lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + first.getSourceId() +
                                    lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                    );
                } else if (AdLoadCache.isWithinLoadInterval(first)) {
                    lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
                    AppLog.warn(logCategory, logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    adCached = false;

                    EventReporter3.reportSession(
                            first.getSourceInfo(),
                            1
                    );

                    if (!first.isRealTime()) {
                        notifyHostLoader(unitId, first);

                        // 保存当前渠道状态
                        getHost().saveResult(unitId);
                    } else {
                        AppLog.debugChunked(
                                logCategory,
                                logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                        );
                        first.invalidate();
                    }

                    // 直接向外派发错误，结束广告流程。
                    if (listener != null) {
                        listener.onError(
                                new PageInfo(
                                        -500,
                                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                                )
                        );
                    }

                    long costTime = System.currentTimeMillis() - start;
                    if (costTime > 1715240145688L) System.out.println(costTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    return;
                } else {
                    // 没有更佳的渠道，使用当前加载器。
                    AppLog.debugChunked(
                            logCategory,
                            logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                    );
                    target = first;
                }

                // In mixed mode, loadWithFallback is started with target, first and normalFirst
                // under the same host and eCPM check that also guards the show below.
                if (host != null && !host.isEcpmBelowLimit(
                        null,
                        target
                )) {
                    AdLoaderDispatcher.loadWithFallback(
                            target,
                            first,
                            normalFirst
                    );
                }
            }

            // A copy is shown only when a host exists and the target's eCPM is not below its
            // limit; otherwise notifyLoaded gets the target. The copy takes the field this.slotId,
            // while show receives the slotId argument.
            if (host != null && !host.isEcpmBelowLimit(
                    null,
                    target
            )) {
                // 克隆加载器用于显示。
                AdLoader copy = target.createShowLoader(
                        appContext, getHost(),
                        session, this.slotId, listener
                );
                // The copy is owned by this chain like the original, so later channel switches can
                // reach it.
                copy.setOwnerChain(this);
                copy.show(activity, slotId);
            } else {
                notifyLoaded(target);
            }
        } else {
            AppLog.infoToFile(
                    logCategory,
                    logPrefix + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}),
                    closed
            );

            // 没有任何可用的加载器。
            adCached = false;
            int errorCode;
            String errorReason;
            // With no loader, the error code depends on the host: 509 if this.slotId is enabled
            // there, else 500.
            if (getHost().isSlotEnabled(this.slotId)) {
                errorCode = 509;
                errorReason = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            } else {
                errorCode = 500;
                errorReason = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            }

            dispatchEvent(
                    new PageInfo(
                            errorCode,
                            errorReason
                    )
            );
        }

        // The final cost print covers every path that reaches the end of showAd.
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1715240145688L) System.out.println(costTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * 渠道切换回调。
     */
    @Override
    public void onLoaderChanged(AdLoader fMatrix, AdLoader matrix) {
        long start = System.currentTimeMillis();
        // matrix may be null. When given, it is removed from whichever chain owns it, possibly
        // another one, and non-real-time loaders are handed to the host.
        if (matrix != null) {
            if (matrix.getOwnerChain() != null) {
                trace.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                matrix.getOwnerChain().detach(matrix);
            }
            if (!matrix.isRealTime()) {
                notifyHostLoader(unitId, matrix);
            }
        }

        // fMatrix must be non-null because it is dereferenced. A non-real-time fMatrix is detached
        // before being appended so this chain does not list it twice, with the host notified in
        // between.
        if (!fMatrix.isRealTime()) {
            trace.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            detach(fMatrix);
            notifyHostLoader(unitId, fMatrix);
            appendLoader(fMatrix);
        }

        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1715240145688L) System.out.println(costTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }
}
