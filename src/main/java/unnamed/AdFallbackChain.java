/*
 * Runs one layer of a chained ad request, where each layer starts its loaders and then either
 * shows a result or hands the request on to nextLayer. onRelease starts every loader in the layer
 * and may post startLoading on the main-thread handler after timeout; a result that is shown first
 * cancels that post. Results arrive through doLoad or onLoaderStart and go into handleLoaded,
 * which keeps the best-priced loader in currentLoader, marks the layer finished and reports
 * through notifyLoaderReady. When observers are registered, outcomes go to them as AdSlotConfig
 * events rather than to listener and host. The calls share the finished, reporting and
 * fallbackShown flags, the requestSpec count and revision, and the handler's queued callbacks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

public abstract class AdFallbackChain extends AdLayer {
    /**
     * Holds the candidate and selected loaders that buildChain and onRelease fill in; findChain
     * falls back to it when no later layer has a candidate.
     */
    public final AdStats2 loaderChain = new AdStats2();
    /**
     * Bound to the main looper, so posted work such as startLoading runs on the UI thread;
     * removeCallbacksAndMessages(null) on it cancels any pending delayed load.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once a loader from this layer has been shown or the request went to startRequest; while
     * true, handleLoaded and tryShowCurrent only track currentLoader and do not show a new one.
     */
    public boolean fallbackShown;
    /**
     * Ecpm of the last loader started in onRelease; the initial -1.0 keeps onReset from publishing
     * a price before any loader was started.
     */
    public double bestPrice = -1.0;
    /**
     * Created lazily by addObserver; hasObservers decides whether results go to these observers or
     * to the listener and host.
     */
    public TimedObservable observers;
    /**
     * Best bidding loader seen so far; a newer one replaces it only when isHigherPriced says it
     * pays more.
     */
    public AdLoader currentLoader;
    public volatile boolean running = false;

    public AdFallbackChain(RequestConfig requestInfo) {
        super(requestInfo);
    }

    /**
     * Posted to the main thread by notifyLoaderReady. The available loader is looked up again
     * outside the host check, so the file log still works when host is null. An empty source is
     * logged when no loader is found, and the listener is told of a load either way.
     */
    private void reportLoadedAsync() {
        if (host != null) {
            AdLoader loader = findAvailableLoader();
            if (loader != null) {
                host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getConfig().getAdName());
                host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + levelIndex);
                host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice());
                host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + host.isEnabled2());
                host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType());
            }
        }
        AdLoader loader = findAvailableLoader();
        String source = loader != null ? loader.getLoaderType() : "";
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Posted by startRequest with the loader it already found, so no second lookup is needed.
     */
    private void reportLoadedSync(AdLoader loader) {
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * True only when a positive count has been reached or passed by this layer's index. For
     * example, count 2 with levelIndex 2 or 3 gives true, and count 0 always gives false.
     * onRelease skips the delayed load in that case.
     */
    private boolean isWithinLimit() {
        return requestSpec.getCount() > 0 && requestSpec.getCount() <= levelIndex;
    }

    /**
     * Posted by startRequest when no loader is available; it logs to host if present, then to
     * file, then reports failure to listener.
     */
    private void reportFailure() {
        if (host != null) {
            host.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs after timeout through postDelayedLoad unless a shown result cancels it. Setting
     * reporting makes later bidding results go through addLoader2 into pendingLoaders instead of
     * being shown, and makes non-bidding results be ignored.
     */
    private void startLoading() {
        reporting = true;
        finished = false;
        // A pending host loader for the same slotId takes precedence over the newly created one.
        // host is dereferenced here without a check, so it must be set.
        AdLoader loader = createLoader(unitId, 0);
        AdLoader pending = host.getPendingLoader();
        if (pending != null && pending.getSlotId().equals(slotId)) {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
            loader = pending;
        }
        // With a loader in hand, the layer counts as finished and the loader is reported right
        // away.
        if (loader != null) {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType(), closed);
            appendLoader(loader);
            finished = true;
            notifyLoaderReady(loader);
            AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onAllLoadersDone();
        } else {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
            // Only the last layer searches back. It walks the layers from the host's first config
            // and takes pickBestLoader's choice from the first layer that yields one; a layer
            // whose pick is null is passed over. When nextLayer is set and nothing was created,
            // nothing is shown here.
            if (nextLayer == null) {
                AdLayer layer = getHost().getConfig();
                while (layer != null) {
                    if (layer.pendingLoaders.size() > 0) {
                        AdLoader bestAvailable = pickBestLoader(layer.pendingLoaders);
                        if (bestAvailable != null) {
                            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestAvailable.getLoaderType(), closed);
                            appendLoader(bestAvailable);
                            finished = true;
                            pendingLoaders.clear();
                            notifyLoaderReady(bestAvailable);
                            break;
                        }
                    }
                    layer = layer.getNextLayer();
                }
                AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onAllLoadersDone();
            }
        }
        // Hands on through onReset when nothing was found, or when the revision is still below
        // weight. For example, weight 2 with revision 1 moves on even after a loader was shown.
        if (!finished || requestSpec.getRevision() < weight) {
            onReset();
        }
    }

    /**
     * True when a positive count is set and differs from levelIndex; the show paths set count to
     * levelIndex, so this is false afterwards.
     */
    public boolean hasLoadersInFlight() {
        return requestSpec.getCount() > 0 && requestSpec.getCount() != levelIndex;
    }

    /**
     * Central handler for a loader result, called from doLoad and onLoaderStart.
     */
    public void handleLoaded(AdLoader loader) {
        // With no loaders in this layer, only an unblocked bidding loader is recorded with the
        // host; nothing is shown and the chain is not rebuilt.
        if (isEmpty()) {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
            if (loader.isBidding && !loader.isBlocked()) {
                logLoaderChain(loader, loader);
                notifyHostLoader(unitId, loader);
                if (hasBidResult()) {
                    host.saveResult(unitId);
                }
            }
            return;
        }
        // Rebuilds loaderChain from the loaders as they stand, before currentLoader is changed
        // below.
        buildChain();
        trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trace.append(loader.getLoaderType());
        trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trace.append(loader.getPrice());
        trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Each bidding result bumps the revision, which checkLoadStatus later compares with
        // weight.
        if (loader.isBidding) {
            loader.loadTimer.markStart();
            markElapsedStart();
            requestSpec.incrementRevision();
            // After startLoading has run, bidding results are only collected through addLoader2,
            // and checkLoadStatus is skipped.
            if (reporting) {
                addLoader2(loader);
                return;
            }
            // With a count set that differs from levelIndex, the result is taken at once: the
            // delayed startLoading is cancelled and the loader becomes currentLoader, but
            // notifyLoaderReady is not called here.
            if (hasLoadersInFlight()) {
                AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestSpec.getRevision());
                handler.removeCallbacksAndMessages(null);
                finished = true;
                logLoaderChain(loader, loader);
                notifyHostLoader(unitId, loader);
                appendLoader(loader);
                currentLoader = loader;
                if (hasBidResult()) {
                    host.saveResult(unitId);
                }
            } else {
                // The first usable result is shown immediately; setting fallbackShown and setting
                // count to levelIndex stop later results from being shown again.
                if (!fallbackShown && canUseLoader(loader)) {
                    handler.removeCallbacksAndMessages(null);
                    finished = true;
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logLoaderChain(loader, loader);
                    notifyHostLoader(unitId, loader);
                    appendLoader(loader);
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType(), closed);
                    currentLoader = loader;
                    notifyLoaderReady(loader);
                    fallbackShown = true;
                    requestSpec.setCount(levelIndex);
                } else {
                    // Otherwise only the higher-priced loader is kept. For example, a current
                    // loader at 1.2 gives way to a new one at 1.5.
                    if (currentLoader == null || isHigherPriced(currentLoader, loader)) {
                        currentLoader = loader;
                    }
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType(), closed);
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logLoaderChain(loader, loader);
                    notifyHostLoader(unitId, loader);
                }
            }
            // Decides from revision and weight whether to move on to the next layer.
            checkLoadStatus(loader);
        } else {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType(), closed);
            AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestSpec.getRevision());
            // While reporting, non-bidding results stop here; otherwise tryShowCurrent decides
            // whether currentLoader can now be shown.
            if (reporting) {
                AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                return;
            }
            tryShowCurrent(loader);
        }
    }

    /**
     * Hook called at the end of startRequest and notifyLoaderReady.
     */
    public void onLoadFinished() {
        // Does nothing by default
    }

    /**
     * Hook called for each bidding result, just before the revision is incremented.
     */
    public void markElapsedStart() {
        // Does nothing by default
    }

    /**
     * With observers present, only an event is published. Otherwise the outcome goes to listener
     * on the main thread and the host is asked to save. onLoadFinished runs in both cases.
     */
    public void startRequest() {
        if (hasObservers()) {
            AdSlotConfig event = new AdSlotConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observers.notifyObservers(event);
        } else {
            // A true return from requestFill marks the layer finished, even if findAvailableLoader
            // then finds nothing.
            if (requestFill(null)) {
                finished = true;
            }
            AdLoader loader = findAvailableLoader();
            if (loader != null) {
                inProgress = true;
                finished = true;
                AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                ThreadUtils2.runOnMainThreadImmediate(() -> reportLoadedSync(loader));
            } else {
                AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                ThreadUtils2.runOnMainThreadImmediate(this::reportFailure);
            }
            if (host != null) {
                host.saveResult(unitId);
            }
        }
        onLoadFinished();
    }

    /**
     * Logs and traces the result, then passes it to handleLoaded. Afterwards, unless reporting, a
     * layer without loaders only notifies observers, while a layer with loaders goes on to
     * onAllLoadersDone.
     */
    @Override
    public void doLoad(AdLoader loader) {
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSource()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderType()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPrice()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleLoaded(loader);
        if (!reporting) {
            if (firstLoader == null) {
                if (hasObservers()) {
                    AdSlotConfig event = new AdSlotConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observers.notifyObservers(event);
                }
            } else {
                onAllLoadersDone();
            }
        }
    }

    /**
     * Searches this layer first, then each following layer in turn by recursion, and returns null
     * at the end of the chain.
     */
    @Override
    public AdLoader findLoader(boolean isIdle) {
        AdLoader next = getNextLoader(isIdle);
        if (next != null) {
            return next;
        }
        return nextLayer != null ? nextLayer.findLoader(isIdle) : null;
    }

    /**
     * Moves the request on: the next layer is started through onRelease, or at the last layer
     * startRequest reports the final outcome. Before that, observers receive bestPrice as the
     * event weight once a price is known.
     */
    @Override
    public void onReset() {
        if (hasObservers() && bestPrice >= 0.0) {
            AdSlotConfig event = new AdSlotConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
            event.weight = bestPrice;
            observers.notifyObservers(event);
        }
        if (nextLayer != null) {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
            // This layer's trace is cleared before the next layer takes over.
            trace.setLength(0);
            nextLayer.onRelease();
        } else {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
            startRequest();
            // Set after startRequest so no later result is shown from this layer.
            fallbackShown = true;
        }
    }

    /**
     * Prefers the deepest following AdFallbackChain whose chain has a candidate. A next layer of
     * another type, or one without a candidate, yields this layer's own loaderChain.
     */
    public AdStats2 findChain() {
        if (nextLayer != null && nextLayer instanceof AdFallbackChain) {
            AdStats2 chain = ((AdFallbackChain) nextLayer).findChain();
            if (chain.candidate != null) {
                return chain;
            }
        }
        return loaderChain;
    }

    public boolean hasObservers() {
        return observers != null && observers.countObservers() > 0;
    }

    /**
     * Walks the active prefix of the loader list. The first loader becomes the candidate, and each
     * later one replaces it unless the candidate bids or the newcomer isSkipped. For example, A,
     * skipped B, bidding C, D gives A, then C, and D is not taken because C bids. The candidate is
     * not cleared first, so a bidding one from an earlier call stays.
     */
    public void buildChain() {
        AdLoader loader = firstLoader;
        // iterate until active flag becomes false
        while (loader != null && loader.active) {
            if (loaderChain.candidate == null) {
                loaderChain.candidate = loader;
            } else if (loaderChain.candidate.isBidding || loader.isSkipped()) {
                // skip
            } else {
                loaderChain.candidate = loader;
            }
            loader = loader.getNext();
        }
        // selected prefers currentLoader, then the loader after the candidate, then the next
        // layer's first loader; if none of these exists, the previous selected stays.
        if (loaderChain.candidate != null) {
            if (currentLoader != null) {
                loaderChain.selected = currentLoader;
            } else {
                AdLoader next = loaderChain.candidate.getNext();
                if (next != null) {
                    loaderChain.selected = next;
                } else if (nextLayer != null && nextLayer.firstLoader != null) {
                    loaderChain.selected = nextLayer.firstLoader;
                }
            }
        }
    }

    /**
     * Starts this layer: every loader is reset and loaded in the background, and the host counts
     * one request per loader. An empty layer passes straight to onReset.
     */
    @Override
    public void onRelease() {
        pendingLoaders.clear();
        if (isEmpty()) {
            onReset();
            return;
        }
        AdLoader loader = firstLoader;
        while (loader != null) {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getConfig().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getLevelIndex()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loader.reset();
            loadInBackground(loader);
            getHost().incrementRequestCount(slotId);
            AdLoader next = loader.getNext();
            // Only the last loader in the list sets bestPrice.
            if (next == null) {
                bestPrice = loader.getEcpm();
            }
            loader = next;
        }
        // A timeout fallback is posted only when the count limit is not reached and nothing has
        // been shown yet.
        if (!isWithinLimit() && !finished) {
            postDelayedLoad();
        } else {
            AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // After starting, selected points back to the first loader.
        loaderChain.selected = firstLoader;
    }

    /**
     * Hook called by tryShowCurrent when an idle layer has no loader to fall back on.
     */
    public void onNoFallbackLoader() {
        // Does nothing by default
    }

    /**
     * Decides whether the host should load the slot again; observers get an event instead. Idle
     * layers, and looping layers not yet finished, reload only at the last layer. While reporting,
     * an available loader, or being the last layer, triggers a reload. Otherwise a looping layer
     * reloads from any layer.
     */
    @Override
    public void onAllLoadersDone() {
        if (hasObservers()) {
            AdSlotConfig event = new AdSlotConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observers.notifyObservers(event);
            return;
        }
        if (isIdle()) {
            if (nextLayer == null) getHost().loadAd(slotId);
        } else {
            if (hasLoop() && !finished) {
                if (nextLayer == null) getHost().loadAd(slotId);
                return;
            }
            if (reporting) {
                if (findAvailableLoader() != null) {
                    getHost().loadAd(slotId);
                    return;
                }
                if (nextLayer == null) {
                    getHost().loadAd(slotId);
                    return;
                }
            }
            if (hasLoop()) {
                getHost().loadAd(slotId);
            }
        }
    }

    /**
     * Schedules startLoading after timeout milliseconds; removeCallbacksAndMessages(null) in
     * handleLoaded, tryShowCurrent and destroy cancels it.
     */
    public void postDelayedLoad() {
        handler.postDelayed(this::startLoading, timeout);
    }

    public StringBuffer getLogBuffer() {
        return trace;
    }

    /**
     * With looping on, weight 3 and revision 1 hands on through onReset, while revision 3 only
     * logs. With weight 1 or less, it only logs. Without looping, nothing happens.
     */
    public void checkLoadStatus(AdLoader loader) {
        if (requestSpec.getRevision() < weight && hasLoop()) {
            AppLog.infoBanner(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestSpec.getRevision() + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onReset();
        } else if (hasLoop() && weight > 1 && requestSpec.getRevision() >= weight) {
            AppLog.infoBanner(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestSpec.getRevision() + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (hasLoop() && weight <= 1) {
            AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used while reporting. The loader is recorded with the host, added, marked filled and queued
     * in pendingLoaders, where the last layer's startLoading can later pick it. checkAndFinish
     * runs even for a null loader.
     */
    public void addLoader2(AdLoader loader) {
        if (loader != null) {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType(), closed);
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            logLoaderChain(loader, loader);
            notifyHostLoader(unitId, loader);
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            addLoader(loader);
            filled = true;
            pendingLoaders.add(loader);
            if (hasBidResult()) {
                host.saveResult(unitId);
            }
        } else {
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
        }
        checkAndFinish();
    }

    /**
     * The TimedObservable is created on the first registration.
     */
    @Override
    public void addObserver(Observer o) {
        if (observers == null) {
            observers = new TimedObservable();
        }
        observers.addObserver(o);
    }

    /**
     * Answers only after the layer is finished. With loaders, it returns firstLoader.findReady().
     * With none, and only when idle, it appends one from getLoader(false) and asks again with the
     * same flag.
     */
    public AdLoader getNextLoader(boolean isIdle) {
        if (finished) {
            if (firstLoader != null) {
                return firstLoader.findReady();
            }
            if (!isIdle) return null;
            AdLoader loader = getLoader(false);
            if (loader != null) {
                AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType(), closed);
                finished = true;
                appendLoader(loader);
                return getNextLoader(isIdle);
            }
        }
        return null;
    }

    /**
     * Shows the stored currentLoader if nothing was shown yet and it is still usable, then checks
     * whether to move on. Otherwise an idle layer with no currentLoader cancels the timeout,
     * clears its loaders and, unless reporting, hands on through onReset.
     */
    public void tryShowCurrent(AdLoader loader) {
        if (currentLoader != null && !fallbackShown && canUseLoader(currentLoader)) {
            handler.removeCallbacksAndMessages(null);
            finished = true;
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getLoaderType(), closed);
            appendLoader(currentLoader);
            notifyLoaderReady(currentLoader);
            fallbackShown = true;
            requestSpec.setCount(levelIndex);
            checkLoadStatus(loader);
        } else {
            if (isIdle() && currentLoader == null) {
                handler.removeCallbacksAndMessages(null);
                finished = false;
                onNoFallbackLoader();
                clearLoaders(true);
                if (!reporting) {
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                    onReset();
                }
            }
            checkAndFinish();
        }
    }

    /**
     * Follows the same sequence as doLoad: log, trace, handleLoaded, then observers or
     * onAllLoadersDone unless reporting.
     */
    @Override
    public void onLoaderStart(AdLoader loader) {
        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm(), closed);
        trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSource()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderType()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPrice()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleLoaded(loader);
        if (!reporting) {
            if (firstLoader == null) {
                if (hasObservers()) {
                    AdSlotConfig event = new AdSlotConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observers.notifyObservers(event);
                }
            } else {
                onAllLoadersDone();
            }
        }
    }

    /**
     * The comparison is strictly greater, so an equal price keeps the current loader.
     */
    public boolean isHigherPriced(AdLoader current, AdLoader other) {
        return other.getPrice() > current.getPrice();
    }

    /**
     * Pending delayed loads and observers are dropped before the base class cleanup.
     */
    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (observers != null) {
            observers.deleteObservers();
        }
        super.destroy();
    }

    /**
     * Publishes this layer to observers as adModel. Otherwise it marks the available loader shown,
     * hands it to requestFill, posts reportLoadedAsync to the main thread and asks host to save.
     */
    public void notifyLoaderReady(AdLoader loader) {
        if (hasObservers()) {
            if (weight > 1) {
                AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestSpec.getRevision());
            }
            AdSlotConfig event = new AdSlotConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
            event.adModel = this;
            observers.notifyObservers(event);
        } else {
            AdLoader next = findAvailableLoader();
            if (next != null) {
                next.markShown();
            }
            requestFill(next);
            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
            ThreadUtils2.runOnMainThreadImmediate(this::reportLoadedAsync);
            if (host != null) {
                host.saveResult(unitId);
            }
        }
        onLoadFinished();
    }

    /**
     * Statistics come from findChain, so a later layer's chain wins once it has a candidate.
     */
    @Override
    public AdStats2 getStatistics() {
        return findChain();
    }
}
