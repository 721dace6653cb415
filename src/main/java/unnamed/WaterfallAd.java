/*
 * Chooses which ad loader an AdFallbackChain shows and reports whether the chain can currently
 * load. doShow starts from the chain's next loader, or, if there is none, the first pick from
 * AdLoaderSelector. If that loader is invalid or expired, it is swapped for a pending or
 * host-supplied replacement. Otherwise the chain may substitute a better loader, and the chosen
 * one is either wrapped and shown or reported as loaded, depending on the host's eCPM limit. With
 * no loader at all, the call passes to nextLayer or ends in a listener error. canLoad repeats the
 * same stale-loader replacement, and both methods change the chain's loader list, pendingLoaders,
 * trace and finished flag.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * A chain layer whose showAd and canLoad both work on the chain's current loader and hand off to
 * nextLayer only when this layer has none.
 */
public class WaterfallAd extends AdFallbackChain {

    public WaterfallAd(RequestConfig config) {
        super(config);
        // Runs after super(config), so adKey and levelIndex hold whatever the superclass
        // constructor set; the prefix is put in front of every log line this class writes.
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.levelIndex + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Static so it can drive any AdFallbackChain, not only a WaterfallAd. The pending-save step
     * and the no-loader error branch call getHost() without a null check, so the chain needs a
     * host on those paths.
     */
    public static void doShow(AdFallbackChain chain, Activity activity, int adContainerId) {
        long startTime = System.currentTimeMillis();
        AppLog.info(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoader nextLoader = chain.getNextLoader(true);
        // Ranked from pendingLoaders before anything below changes them; null when the list is
        // empty.
        AdLoader fallbackLoader = selectBestLoader(chain.pendingLoaders);
        if (chain.pendingLoaders.size() > 0) {
            chain.getHost().saveResult(chain.unitId);
        }
        // No loader is queued, so the selector's first choice is used; appending it means later
        // lookups on the chain find it as the current loader.
        if (nextLoader == null) {
            AdLoader[] candidates = AdLoaderSelector.selectBestLoaders(chain.adKey, chain.host, null, true, false);
            nextLoader = candidates.length > 0 ? candidates[0] : null;
            if (nextLoader != null) {
                // Set only when a selector loader is adopted; the abort paths below set it back to
                // false.
                chain.finished = true;
                chain.appendLoader(nextLoader);
            } else {
                AppLog.info(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (nextLoader != null) {
            nextLoader.setLayer(chain);
            AppLog.info(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean loaderInvalid = nextLoader.isInvalid();
            boolean loaderExpired = TimedLoader.isLoaderExpired(nextLoader);
            // A stale loader is never shown. It is replaced and the show is retried, or the
            // failure is reported.
            if (loaderInvalid || loaderExpired) {
                // The current loader can't be shown: switch to a cached fallback or report the failure
                String reason = loaderInvalid ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.info(chain.logCategory, chain.logPrefix + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getCodeId());
                // A pending loader is preferred over asking the host; removing it from
                // pendingLoaders keeps it from being picked again by a later call.
                if (fallbackLoader != null) {
                    chain.pendingLoaders.remove(fallbackLoader);
                    AppLog.infoToFile(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getCodeId(), chain.closed);
                } else {
                    chain.detach(nextLoader);
                    // Without this check, the host could hand back the very loader just rejected,
                    // and the retry below would loop on it.
                    fallbackLoader = chain.getHostLoader(nextLoader.isLoadFinished(), true);
                    if (fallbackLoader == nextLoader) {
                        fallbackLoader = null;
                    }
                    if (fallbackLoader != null) {
                        AppLog.infoToFile(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getCodeId(), chain.closed);
                    }
                }
                // showAd on the chain runs again with the replacement now in place; for a
                // WaterfallAd that means another pass through doShow.
                if (fallbackLoader != null) {
                    AppLog.info(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getCodeId());
                    chain.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    chain.detachLoader(nextLoader, false);
                    chain.appendLoader(fallbackLoader);
                    chain.showAd(activity, adContainerId);
                } else {
                    AppLog.info(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The loader is marked failed with the reason appended, and the listener gets
                    // code 503 with the same reason text.
                    nextLoader.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    AdEventListener adEventListener2 = chain.listener;
                    if (adEventListener2 != null) {
                        adEventListener2.onError(new PageInfo(503, reason));
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145692L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLog.debugChunked(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getCodeId());
            // Passed to the chain's lookups, which decide whether a better loader should replace
            // the current one.
            boolean hasConfig = AdLoadCache.hasConfig(nextLoader);
            AdLoader showLoader;
            // In single mode one substitute is sought. In multiple mode the chain also returns a
            // backup that is handed to the dispatcher.
            if (!chain.allowMultiple) {
                // A non-null result means the chain has a loader it prefers. The current one is
                // detached, and the host is told about it only if it never loaded successfully.
                showLoader = chain.getNextLoader(nextLoader, hasConfig);
                if (showLoader != null) {
                    chain.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    chain.detach(nextLoader);
                    chain.appendLoader(showLoader);
                    if (!nextLoader.isLoadSucceeded()) {
                        chain.notifyHostLoader(chain.unitId, nextLoader);
                        chain.getHost().saveResult(chain.unitId);
                    }
                    AppLog.debugChunked(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + showLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // No substitute and still inside the load interval: the show is abandoned with
                    // code -500. A loaded loader is marked consumed, while an unloaded one is
                    // detached and reported to the host.
                    if (AdLoadCache.isWithinLoadInterval(nextLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.warn(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter3.reportSession(nextLoader.getSourceInfo(), 1);
                        if (!nextLoader.isLoadSucceeded()) {
                            chain.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            chain.detach(nextLoader);
                            chain.notifyHostLoader(chain.unitId, nextLoader);
                            chain.getHost().saveResult(chain.unitId);
                        } else {
                            AppLog.debugChunked(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            nextLoader.markConsumed();
                        }
                        // Cleared so the chain is not treated as done after this abandoned show.
                        chain.finished = false;
                        AdEventListener adEventListener = chain.listener;
                        if (adEventListener != null) {
                            adEventListener.onError(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145692L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    AppLog.debugChunked(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // No substitute and outside the interval, so the current loader itself is
                    // shown.
                    showLoader = nextLoader;
                }
            } else {
                // Index 0 is the loader to show instead (may be null) and index 1 the backup; both
                // are read, so the array must have at least two slots.
                AdLoader[] loaderChain = chain.getLoaderChain(nextLoader, hasConfig);
                showLoader = loaderChain[0];
                AdLoader backupLoader = loaderChain[1];
                if (showLoader != null) {
                    // Unlike single mode, a successfully loaded current loader is marked consumed
                    // even though it is being replaced.
                    if (nextLoader.isLoadSucceeded()) {
                        nextLoader.markConsumed();
                    }
                    chain.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    chain.detach(nextLoader);
                    chain.appendLoader(showLoader);
                    if (!nextLoader.isLoadSucceeded()) {
                        chain.notifyHostLoader(chain.unitId, nextLoader);
                        chain.getHost().saveResult(chain.unitId);
                    }
                    // The session report fires here even though the show goes on with the
                    // substitute.
                    if (AdLoadCache.isWithinLoadInterval(nextLoader)) {
                        EventReporter3.reportSession(nextLoader.getSourceInfo(), 1);
                    }
                    AppLog.debugChunked(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + showLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (AdLoadCache.isWithinLoadInterval(nextLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.warn(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter3.reportSession(nextLoader.getSourceInfo(), 1);
                        if (!nextLoader.isLoadSucceeded()) {
                            chain.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            chain.detach(nextLoader);
                            chain.notifyHostLoader(chain.unitId, nextLoader);
                            chain.getHost().saveResult(chain.unitId);
                        } else {
                            AppLog.debugChunked(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            nextLoader.markConsumed();
                        }
                        chain.finished = false;
                        AdEventListener adEventListener = chain.listener;
                        if (adEventListener != null) {
                            adEventListener.onError(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145692L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    AppLog.debugChunked(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    showLoader = nextLoader;
                }
                // The dispatcher is started only when the host exists and showLoader is not below
                // its eCPM limit, the same test used for display below.
                if (chain.getHost() != null && !chain.getHost().isEcpmBelowLimit(null, showLoader)) {
                    AdLoaderDispatcher.loadWithFallback(showLoader, nextLoader, backupLoader);
                }
            }
            // Passing the test, the loader is wrapped with the chain's context, session, slot and
            // listener. setLayer must run before show so the wrapper is tied to this chain.
            // Otherwise the chain is only notified that showLoader loaded.
            if (chain.getHost() != null && !chain.getHost().isEcpmBelowLimit(null, showLoader)) {
                AdLoader wrappedLoader = showLoader.createShowLoader(chain.appContext, chain.getHost(), chain.session, chain.slotId, chain.listener);
                wrappedLoader.setLayer(chain);
                wrappedLoader.show(activity, adContainerId);
            } else {
                chain.notifyLoaded(showLoader);
            }
        } else if (chain.nextLayer != null) {
            AppLog.info(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            chain.nextLayer.showAd(activity, adContainerId);
        } else {
            AppLog.info(chain.logCategory, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            chain.finished = false;
            int errorCode;
            String errorMessage;
            // An enabled slot yields 509 and a disabled one 500, so listeners can tell the two
            // causes of an empty chain apart.
            if (chain.getHost().isSlotEnabled(chain.slotId)) {
                errorCode = 509;
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorCode = 500;
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            AdEventListener adEventListener3 = chain.listener;
            if (adEventListener3 != null) {
                adEventListener3.onError(new PageInfo(errorCode, errorMessage));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145692L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Picks the loader ranked highest by getEcpm(), then getPriority(), then getWeight()
    private static AdLoader selectBestLoader(List<AdLoader> list) {
        // A candidate replaces the current best only when strictly higher at the first differing
        // key, so on a full tie the earliest in list order wins. Example: eCPM 10 for both,
        // priorities 2 then 3, so the second wins. With equal eCPM, priority and weight 5, the
        // first is kept. An empty list gives null.
        long startTime = System.currentTimeMillis();
        AdLoader best = null;
        for (AdLoader candidate : list) {
            if (best == null) {
                best = candidate;
            } else if (best.getEcpm() == candidate.getEcpm()) {
                if (best.getPriority() == candidate.getPriority()) {
                    best = best.getWeight() < candidate.getWeight() ? candidate : best;
                } else if (best.getPriority() < candidate.getPriority()) {
                    best = candidate;
                }
            } else if (best.getEcpm() < candidate.getEcpm()) {
                best = candidate;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145692L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    @Override
    public void showAd(Activity activity, int i) {
        long startTime = System.currentTimeMillis();
        // All display logic is shared with doShow, passing this layer as the chain.
        doShow(this, activity, i);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145692L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        // Same lookup doShow starts from, so both methods see the same current loader.
        AdLoader nextLoader = getNextLoader(true);
        if (nextLoader != null) {
            // Replacement is attempted only for a loader that has reached a result (succeeded,
            // failed or finished) and is also invalid or expired. A loader still in progress
            // counts as loadable.
            if ((nextLoader.isLoadSucceeded() || nextLoader.isLoadFailed() || nextLoader.isLoadFinished()) && (nextLoader.isInvalid() || TimedLoader.isLoaderExpired(nextLoader))) {
                // A null here returns false at once, without consulting nextLayer.
                AdLoader replacement = getLoader(nextLoader.isLoadFinished());
                if (replacement == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145692L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                AppLog.infoToFile(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + replacement.getCodeId(), this.closed);
                this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detach(nextLoader);
                appendLoader(replacement);
                // Re-checks with the replacement installed. Recursion goes on while each new
                // replacement is itself stale, and stops at a usable loader or a null from
                // getLoader.
                boolean result = canLoad();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145692L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145692L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // With no loader in this layer the answer comes from the next layer, or is false when
        // there is none.
        if (this.nextLayer != null) {
            boolean result = this.nextLayer.canLoad();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145692L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145692L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
