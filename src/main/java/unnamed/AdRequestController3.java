/*
 * Drives one ad request over a chain of ad loaders. create builds the controller and binds a
 * loader to it. requestLoad turns a load result into the finished flag plus an onAdLoaded or
 * onAdFailed callback posted to the main thread, and findLoader, canLoad and showAd read that flag
 * and the inherited firstLoader/lastLoader chain. Loaders that are invalid or expired are detached
 * and replaced through getLoader or getHostLoader, after which canLoad and showAd call themselves
 * again on the replacement. Every method except the constructor records its start time and prints
 * the elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Fields used here but not declared here, such as firstLoader, lastLoader, finished, listener,
 * host, allowMultiple, trace and logPrefix, come from AdLayer or its supertypes and are shared
 * with its helper methods.
 */
public class AdRequestController3 extends AdLayer {

    /**
     * Builds only the log prefix and attaches no loader; create is the shown path that also runs
     * attachLoader on the new instance.
     */
    public AdRequestController3(RequestConfig adParams) {
        super(adParams);
        String description = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The description inside the prefix has one text by default and is replaced by another
        // when the request's handler reports hasFlag8.
        if (adParams.getHandler().hasFlag8()) {
            description = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Assembled once, from adKey and levelIndex as they stand after super(adParams), and
        // prepended to every AppLog message this controller writes, so later changes to those
        // fields do not show in the logs.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adParams.getDescription()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + levelIndex
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + description
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void notifyAdLoaded() {

        // Timing pattern used throughout: take the time before the work, take it again after, and
        // print the difference with a suffix only when it is above the fixed threshold; nothing
        // else depends on these values.
        long startTime = System.currentTimeMillis();
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                closed);
        // With no listener registered the loaded result is only logged, and no callback is made.
        if (listener != null) {
            listener.onAdLoaded();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdFailed() {
        long startTime = System.currentTimeMillis();
        AdEventListener listener;
        // Reading the field once into a local makes the null check and the onAdFailed call use the
        // same reference even if the field is reassigned in between.
        listener = this.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reloadCurrent() {
        long startTime = System.currentTimeMillis();
        // Uses firstLoader as it is when this runs rather than when it was posted; onLoaderStart
        // returns at once if it is null.
        onLoaderStart(firstLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Set before the ownership check, so even when the loader already belongs to some
        // AdRequestController3 (this one or another) this controller's chain points at it, while
        // that loader's layer is left unchanged.
        this.firstLoader = this.lastLoader = adLoader;
        // Only take over the loader when it is not already owned by a controller of this kind
        if (adLoader.getLayer() == null || !(adLoader.getLayer() instanceof AdRequestController3)) {
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The loader is detached from its previous layer first, and the pair is assigned again
            // afterwards so both ends point at adLoader whatever detach did to them; setLayer then
            // makes this controller the loader's owner.
            detach(adLoader);
            this.firstLoader = this.lastLoader = adLoader;
            adLoader.setLayer(this);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Factory that pairs a new controller with its initial loader; adLoader must be non-null
     * because attachLoader calls getLayer on it straight away.
     */
    public static AdRequestController3 create(RequestConfig adParams, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AdRequestController3 controller = new AdRequestController3(adParams);
        controller.attachLoader(adLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return controller;
    }

    private void requestLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // With an empty chain nothing is logged, finished keeps its old value and no listener
        // callback is made.
        if (isEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145689L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The loader's loadFilled flag alone picks between the success and failure paths, and
        // finished records that choice for findLoader and showAd.
        if (adLoader.loadFilled) {
            finished = true;
            String logCountsText = "";
            // The peeked loader may differ from adLoader; when none is available the counts text
            // stays blank and the second log line carries only the prefix and its fixed text.
            AdLoader peekLoader = findAvailableLoader();
            if (peekLoader != null) {
                logCountsText = StringDecoder.decode(new byte[]{}, new byte[]{}) + peekLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + peekLoader.getCodeId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + peekLoader.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            AppLog.infoToFile(logCategory,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCodeId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adLoader.getCodeId(),
                    closed);
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + logCountsText, closed);
            // finished is written before the callback is posted, so a listener that calls showAd
            // or findLoader from inside onAdLoaded sees true.
            ThreadUtils2.runOnMainThreadImmediate(this::notifyAdLoaded);
        } else {
            // Clearing finished makes a later showAd report the -500 error until a filled load
            // arrives.
            finished = false;
            ThreadUtils2.runOnMainThreadImmediate(this::notifyAdFailed);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as onLoaderStart but without its null guard, so adLoader must be non-null here.
     */
    @Override
    public void doLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AppLog.infoToFile(logCategory,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCodeId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                closed);
        requestLoad(adLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a loader only once finished is true; before that the result is null whatever the
     * argument is.
     */
    @Override
    public AdLoader findLoader(boolean z) {
        long startTime = System.currentTimeMillis();
        if (finished) {
            if (firstLoader != null) {
                // When a chain exists, its first loader's findReady result is returned as is, even
                // if null, and the argument is not consulted.
                AdLoader next = firstLoader.findReady();

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145689L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return next;
            }
            // Example: finished true, no firstLoader, z false gives null; with z true a loader
            // from getLoader(false) is appended and whatever findAvailableLoader then picks is
            // returned.
            if (!z) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145689L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader loader = getLoader(false);
            if (loader != null) {
                AppLog.infoToFile(logCategory,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId(), closed);
                appendLoader(loader);

                AdLoader adLoader = findAvailableLoader();

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145689L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adLoader;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Has no work beyond the timing check.
     */
    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing on an empty chain; otherwise logs the first loader's code id and schedules a
     * reload of it.
     */
    @Override
    public void onRelease() {
        long startTime = System.currentTimeMillis();
        if (isEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145689L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getCodeId());
        // The reload is posted rather than run inline, so reloadCurrent reads firstLoader when it
        // runs and loads whichever loader is first at that moment.
        ThreadUtils2.runOnMainThread(this::reloadCurrent, false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has no work beyond the timing check.
     */
    @Override
    public void onAllLoadersDone() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports whether the available loader can still be used, replacing stale loaders one at a
     * time through recursion; with no available loader the answer is false.
     */
    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = findAvailableLoader();
        if (adLoader != null) {
            // True when the loader has not reached a succeeded, failed or finished state, or when
            // it is neither invalid nor expired. Example: a loader still loading passes even if
            // expired; one that succeeded but expired fails both tests and is replaced.
            if (!(adLoader.isLoadSucceeded() || adLoader.isLoadFailed() || adLoader.isLoadFinished()) || !(adLoader.isInvalid() || TimedLoader.isLoaderExpired(adLoader))) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145689L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // The replacement request passes along whether the stale loader had finished; a null
            // result ends the check with false.
            AdLoader loader = getLoader(adLoader.isLoadFinished());
            if (loader == null) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145689L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            AppLog.infoToFile(logCategory,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId(),
                    closed);
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The stale loader leaves the chain before its replacement is appended, and the
            // recursive call runs the same test on the new loader until one passes or getLoader
            // returns null.
            detach(adLoader);
            appendLoader(loader);
            boolean canLoad = canLoad();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145689L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return canLoad;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Shows the ad through the available loader, or reports an error code when none can be shown;
     * activity and i are forwarded unchanged to the loader that finally shows.
     */
    @Override
    public void showAd(Activity activity, int i) {
        long startTime = System.currentTimeMillis();
        AppLog.infoToFile(logCategory,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                closed);
        // Before a filled load has been seen, no loader is consulted and the -500 event is
        // dispatched.
        if (!finished) {
            AppLog.infoToFile(logCategory,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    closed);
            dispatchEvent(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            AdLoader loader = findAvailableLoader();
            if (loader == null) {
                // With no usable loader, the error goes directly to the listener as 506 only when
                // the host exists, has flag 8 and a listener is set; otherwise a 509 event is
                // dispatched.
                if ((getHost() == null || !getHost().hasFlag8()) || listener == null) {
                    AppLog.infoToFile(logCategory,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            closed);
                    dispatchEvent(new PageInfo(509, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    PageInfo build = new PageInfo(506, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    listener.onError(build);
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145689L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The loader is bound to this controller before any check, so later callbacks from it
            // reach this layer even if it is then detached.
            loader.setLayer(this);
            AppLog.infoToFile(logCategory,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    closed);
            // The first flag holds the loader's isInvalid result; either flag makes the loader
            // stale, and the invalid one decides which message is logged and reported.
            boolean isWithinLoadInterval = loader.isInvalid();
            boolean isExpired = TimedLoader.isLoaderExpired(loader);
            if (isWithinLoadInterval || isExpired) {
                String logMessage = isWithinLoadInterval
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.infoToFile(logCategory, logPrefix + logMessage
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId(), closed);
                detach(loader);

                // A replacement is requested from the host, passing whether the stale loader had
                // finished loading.
                AdLoader nextLoader = getHostLoader(loader.isLoadFinished(), true);
                // Getting the same stale loader back counts as no replacement, which stops the
                // recursive showAd below from picking the same loader again.
                if (nextLoader == loader)
                    nextLoader = null;
                if (nextLoader != null) {
                    AppLog.infoToFile(logCategory,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getCodeId(),
                            closed);
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The stale loader is removed, the replacement appended, and showAd runs again
                    // so the replacement goes through every check from the start.
                    detachLoader(loader, false);
                    appendLoader(nextLoader);
                    showAd(activity, i);
                } else {
                    AppLog.infoToFile(logCategory,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            closed);
                    // As in the no-loader case, host flag 8 plus a listener routes the failure to
                    // the listener as 506; otherwise a 503 event carries the staleness message.
                    if (getHost() != null && getHost().hasFlag8() && listener != null) {
                        loader.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        PageInfo build = new PageInfo(506, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        listener.onError(build);
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1715240145689L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // The stale loader is marked failed with the same message the 503 event
                    // carries, so both report the same cause.
                    loader.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + logMessage);
                    dispatchEvent(new PageInfo(503, logMessage));
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145689L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLog.debugChunked(logCategory,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId());
            // Whether the cache holds a config for this loader steers which loader the selection
            // helpers return.
            boolean hasConfig = AdLoadCache.hasConfig(loader);
            AdLoader nextLoader;
            // Single mode: getNextLoader may offer another loader to show in place of the current
            // one.
            if (!allowMultiple) {
                nextLoader = getNextLoader(loader, hasConfig);
                if (nextLoader != null) {
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detach(loader);
                    appendLoader(nextLoader);

                    // A loader that has not succeeded is handed back to the host under unitId, and
                    // the host saves the result for that unit.
                    if (!loader.isLoadSucceeded()) {
                        notifyHostLoader(unitId, loader);
                        getHost().saveResult(unitId);
                    }

                    AppLog.debugChunked(logCategory,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // With no alternative and the loader still inside its load interval, the show
                    // is abandoned: a succeeded loader is marked consumed, one session is reported
                    // and the listener gets -500.
                    if (AdLoadCache.isWithinLoadInterval(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.warn(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loader.isLoadSucceeded()) {
                            AppLog.debugChunked(logCategory,
                                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.markConsumed();
                        }
                        EventReporter3.reportSession(loader.getSourceInfo(), 1);
                        // Clearing finished makes later showAd calls fail fast with -500 until
                        // requestLoad sees a filled load again.
                        finished = false;
                        if (listener != null) {
                            final PageInfo result = new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            listener.onError(result);
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1715240145689L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    AppLog.debugChunked(logCategory,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Outside the load interval the current loader is shown itself.
                    nextLoader = loader;
                }
            } else {
                // Chain mode: element 0 is the loader to show and element 1 its fallback, so the
                // returned array must have at least two entries.
                AdLoader[] loaders = getLoaderChain(loader, hasConfig);
                nextLoader = loaders[0];
                AdLoader fallbackLoader = loaders[1];
                if (nextLoader != null) {
                    // Unlike single mode, a succeeded loader being replaced is marked consumed,
                    // and a session is reported when it is still within its load interval.
                    if (loader.isLoadSucceeded()) {
                        loader.markConsumed();
                    }
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detach(loader);
                    appendLoader(nextLoader);

                    if (!loader.isLoadSucceeded()) {
                        notifyHostLoader(unitId, loader);
                        getHost().saveResult(unitId);
                    }

                    if (AdLoadCache.isWithinLoadInterval(loader)) {
                        EventReporter3.reportSession(loader.getSourceInfo(), 1);
                    }
                    AppLog.debugChunked(logCategory,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (AdLoadCache.isWithinLoadInterval(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.warn(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loader.isLoadSucceeded()) {
                            AppLog.debugChunked(logCategory,
                                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.markConsumed();
                        }
                        EventReporter3.reportSession(loader.getSourceInfo(), 1);
                        finished = false;
                        if (listener != null) {
                            PageInfo build = new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            listener.onError(build);
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1715240145689L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    AppLog.debugChunked(logCategory,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nextLoader = loader;
                }

                AdRequest5 host = this.host;
                // When the host accepts the chosen loader's eCPM, it is loaded with the current
                // loader and the fallback passed to the dispatcher, before the show step below.
                if (host != null && !host.isEcpmBelowLimit(null, nextLoader)) {
                    AdLoaderDispatcher.loadWithFallback(nextLoader, loader, fallbackLoader);
                }
            }

            AdRequest5 host = this.host;
            // If the host exists and the chosen loader's eCPM is not below its limit, a separate
            // show loader is created from it and shown; otherwise the chosen loader is passed to
            // notifyLoaded and nothing is shown.
            if (host != null && !host.isEcpmBelowLimit(null, nextLoader)) {

                // The show loader gets this controller as its layer so its later events come back
                // here rather than to the loader it was created from.
                AdLoader newLoader = nextLoader.createShowLoader(appContext, getHost(), session, slotId, listener);
                newLoader.setLayer(this);
                newLoader.show(activity, i);
            } else {
                notifyLoaded(nextLoader);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point used by reloadCurrent: a null loader is ignored, any other is logged and passed
     * to requestLoad.
     */
    @Override
    public void onLoaderStart(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145689L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.infoToFile(logCategory,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCodeId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                closed);
        requestLoad(adLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145689L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
