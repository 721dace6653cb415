/*
 * Runs one ad position as a waterfall on top of the inherited fallback chain. Most chain hooks are
 * handed to an AdLoadScheduler, which gets the candidate list, start, abort, dispatch and priority
 * calls. A load begins in onRelease, which resets state and then either stops, gives up, or asks
 * adRequester for candidates asynchronously. When the list arrives, onAdListLoaded stores it,
 * hands it to the scheduler and starts the chain. Each method times its own body and prints the
 * elapsed value only past a fixed threshold; those blocks change no state.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * Subclasses supply shouldRetryLoad and canLoadNext; adRequester and positionKey are public and
 * are not set here, so they must be assigned before onRelease runs.
 */
public abstract class AdWaterfallBase extends AdFallbackChain {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public String positionKey;
    /**
     * Created in the constructor with this instance, and final, so it lives as long as the
     * waterfall and is only shut down in destroy.
     */
    public final AdLoadListener loaderManager;
    public AdListProvider adRequester;
    /**
     * Stays null until the first asynchronous list arrives, and is set back to null by destroy;
     * isEmpty treats null and an empty list alike.
     */
    public List<AdCandidate> adList;

    public AdWaterfallBase(RequestConfig config, PositionConfigBean adConfig) {
        super(config);
        // Sets the inherited needsRefresh flag as soon as the waterfall is built.
        this.needsRefresh = true;
        this.loaderManager = new AdLoadScheduler(this);
    }

    /**
     * Only called from the callback passed to adRequester in onRelease. The list is stored before
     * the scheduler and the chain see it, because startAdChain checks isEmpty, which reads adList.
     */
    private void onAdListLoaded(List list) {
        long start = System.currentTimeMillis();
        this.adList = list;
        this.loaderManager.setSlots(list);
        startAdChain();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoadersInFlight() {
        long start = System.currentTimeMillis();
        // Both must hold; with weight 1 or less this is false even while the scheduler reports
        // loading.
        boolean has = this.loaderManager.isLoading() && this.weight > 1;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    public void finishRequest() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isDebugEnabled() {
        long start = System.currentTimeMillis();
        boolean enabled = AppLog.isEnabled();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Returns early if the inherited destroyed flag is set. Otherwise it clears pendingLoaders,
     * then resets when there are no candidates, or else starts the scheduler and selects
     * firstLoader.
     */
    public void startAdChain() {
        long start = System.currentTimeMillis();
        if (this.destroyed) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Pending loaders are cleared before the empty check, so even a run with no candidates
        // leaves none behind.
        this.pendingLoaders.clear();
        // True when the base chain is empty or the list is null or has no entries; this path logs
        // and calls onReset instead of loading.
        if (isEmpty()) {
            AppLog.debugChunked(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onReset();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.trace.append(this.positionKey).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.loaderManager.startLoading();
        // The chain's selection is pointed at the head loader only after the scheduler has been
        // started.
        this.loaderChain.selected = this.firstLoader;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        // The scheduler is called on both sides of the base step: onLoadAborted before and
        // requestLoad after, both with false here; onLoaderStart follows the same pattern with
        // true.
        this.loaderManager.onLoadAborted(loader, false);
        super.doLoad(loader);
        this.loaderManager.requestLoad(loader, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns false here, so onRelease goes on to the retry check unless a subclass
     * overrides this.
     */
    public boolean shouldSkipLoad() {
        long start = System.currentTimeMillis();
        boolean skip = false;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return skip;
    }

    /**
     * resetState runs first, so the scheduler's loads are cancelled and log tags pushed to both
     * collaborators before any branch. Only the last branch requests a new list; the retry branch
     * calls finishRequest, which does nothing here, and then onReset.
     */
    @Override
    public void onRelease() {
        long start = System.currentTimeMillis();
        AppLog.debugChunked(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetState();
        if (shouldSkipLoad()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (shouldRetryLoad()) {
            AppLog.warn(this.logCategory, this.positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            finishRequest();
            onReset();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // Loading is asynchronous: this method returns before the list arrives, and the chain
            // starts later inside onAdListLoaded.
            this.adRequester.loadAsync(list -> onAdListLoaded(list));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145678L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public abstract boolean shouldRetryLoad();

    @Override
    public boolean isLoaderReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A loader counts as ready if the base class says so or if it reports a cached ad, so a
        // cached loader passes even when the base check fails.
        boolean ready = super.isLoaderReady(loader) || loader.isCached();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public void markElapsedStart() {
        long start = System.currentTimeMillis();
        this.loaderManager.markLoading();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With debug enabled, logs every loader from firstLoader through getNext with its code id,
     * loadPriority and the scheduler's description, then the current loader's ecpm if one is set.
     * The base completion runs afterwards in every case.
     */
    @Override
    public void onAllLoadersDone() {
        long start = System.currentTimeMillis();
        if (isDebugEnabled()) {
            AppLog.debugChunked(getLogTag(), this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdLoader current = this.firstLoader; current != null; current = current.getNext()) {
                String desc = this.loaderManager.describeLoader(current);
                AppLog.debugChunked(getLogTag(), this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.loadPriority + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc);
            }
            if (this.currentLoader != null) {
                AppLog.info(getLogTag(), this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.loadPriority + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.debugChunked(getLogTag(), this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.onAllLoadersDone();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLogTag() {
        long start = System.currentTimeMillis();
        String tag = LOG_TAG;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Overrides the inherited hook with an empty body, so no delayed load is posted from this
     * class.
     */
    @Override
    public void postDelayedLoad() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares the request revision with weight only when hasLoop is true. Revision 1 with weight
     * 3 takes the first branch and passes revision 1 to onLoadFinished. Revision 3 with weight 3
     * only logs. Weight 1 with revision 1 reaches the last branch and only logs. Without a loop
     * nothing happens.
     */
    @Override
    public void checkLoadStatus(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (this.requestSpec.getRevision() < this.weight && hasLoop()) {
            AppLog.infoBanner(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestSpec.getRevision() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.weight + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.loaderManager.onLoadFinished(loader, this.requestSpec.getRevision());
        } else if (hasLoop() && this.weight > 1 && this.requestSpec.getRevision() >= this.weight) {
            AppLog.infoBanner(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestSpec.getRevision() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.weight + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (hasLoop() && this.weight <= 1) {
            AppLog.info(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels everything in the scheduler before refreshing the log tags on it and on adRequester;
     * adRequester must be non-null here.
     */
    public void resetState() {
        long start = System.currentTimeMillis();
        this.loaderManager.cancelAll();
        this.loaderManager.setTags(this.logCategory, this.logPrefix, getLogTag());
        this.adRequester.setLogInfo(getLogTag(), this.logPrefix);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canUseLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Whether a loader may be used is decided by the scheduler's dispatch call, not by the
        // base class.
        boolean available = this.loaderManager.dispatch(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Empty override, so the base class's clearing does not run for either value of keepFirst.
     */
    @Override
    public void clearLoaders(boolean keepFirst) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderStart(AdLoader loader) {
        long start = System.currentTimeMillis();
        this.loaderManager.onLoadAborted(loader, true);
        super.onLoaderStart(loader);
        this.loaderManager.requestLoad(loader, true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEmpty() {
        long start = System.currentTimeMillis();
        boolean empty;
        // Example: a non-empty base chain with an adList of size 0 is still reported empty.
        empty = super.isEmpty() || this.adList == null || this.adList.size() == 0;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    @Override
    public boolean isHigherPriced(AdLoader loader, AdLoader other) {
        long start = System.currentTimeMillis();
        // The price comparison is left to the scheduler's priority check rather than to ecpm
        // values compared here.
        boolean higher = this.loaderManager.isHigherPriority(loader, other);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return higher;
    }

    /**
     * Declared for subclasses; nothing in this class calls it.
     */
    public abstract boolean canLoadNext();

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The base class is torn down first, then the scheduler, and the list is dropped last,
        // after which isEmpty reports true.
        super.destroy();
        this.loaderManager.destroy();
        this.adList = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145678L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
