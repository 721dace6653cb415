/*
 * Schedules ad requests across a list of candidate slots and picks the first one that fills,
 * working with a fallback chain that owns the loaders. Loader results and timeouts arrive as
 * messages on a main-looper Handler. A load result either re-checks the chain once a winner exists
 * or reposts itself to start a new pass. A pass runs retryLoad on a background thread, guarded by
 * `busy`, so only one pass runs at a time; a request made during a pass sets `pendingRetry` and is
 * replayed afterwards. Each pass computes an index range, and loadRange requests the unrequested
 * slots in it and arms a timeout for each. dispatch scans the slots in order, marks `loading` once
 * a filled slot wins, and detaches the chain's loaders that are not ready; setSlots should come
 * before startLoading, since the retryLoad path iterates `slots` without a null check.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives loader and chain callbacks through AdLoadListener and drives them through its Handler.
 */
public class AdLoadScheduler implements AdLoadListener {

    /**
     * The MSG_ values are Message.what codes. ARG_DEFAULT and ARG_RETRY travel in arg1 of
     * MSG_LOAD, and NO_INDEX means no slot index is given.
     */
    private static final int MSG_NOTIFY_FAILED = 3;
    private static final int MSG_LOAD = 2;
    private static final int MSG_TIMEOUT = 4;
    private static final int ARG_DEFAULT = 1;
    private static final int ARG_RETRY = 2;
    private static final int NO_INDEX = -1;
    /**
     * Set by beginLoad when a pass is already running, and consumed by retryLoad after a pass that
     * requested a range.
     */
    public final AtomicBoolean pendingRetry = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so every message branch, beginLoad from MSG_NOTIFY_FAILED and
     * doLoad from MSG_TIMEOUT all run on the main thread, while retryLoad runs in the background.
     */
    public final Handler handler;
    /**
     * Holds the loader keys already handled by enqueueLoad, so each key produces at most one
     * MSG_LOAD until cancelAll or destroy clears the set.
     */
    public final Set<String> loadedKeys;
    /**
     * Supplies the timeout delay, the destroyed flag, the loader chain, detachLoader,
     * tryShowCurrent and the host request counter.
     */
    private final AdFallbackChain manager;
    private final AdSourceSelector channelSelector;
    /**
     * True from the moment beginLoad claims a pass until retryLoad finishes it, including when it
     * throws.
     */
    private final AtomicBoolean busy;
    /**
     * True once dispatch has chosen a winner or markLoading was called. While set, dispatch
     * returns early and retryLoad requests nothing.
     */
    private final AtomicBoolean loading;
    private String logPrefix;
    private String tag;
    private String tagDebug;
    private String callerName;
    /**
     * Scanned in list order by dispatch, findReadyIndex, findSlot and isHigherPriority. Several
     * slots may share one index, and computeRange treats the last element's index as the upper
     * bound.
     */
    public List<AdCandidate> slots;

    public AdLoadScheduler(AdFallbackChain manager) {
        this.manager = manager;
        this.busy = new AtomicBoolean(false);
        this.loading = new AtomicBoolean(false);
        this.loadedKeys = new HashSet<>();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                long startTime = System.currentTimeMillis();
                int what = msg.what;
                // MSG_LOAD comes from enqueueLoad with arg2 set to loader.loadPriority. For a
                // retry, that arg2 value is passed on as the index; otherwise NO_INDEX is used.
                if (what == MSG_LOAD) {
                    boolean isRetry = msg.arg1 == ARG_RETRY;
                    int index = isRetry ? msg.arg2 : NO_INDEX;
                    String name = (String) msg.obj;
                    // With a winner already chosen, only the chain's completion is checked.
                    // Otherwise the result is reposted as MSG_NOTIFY_FAILED, so beginLoad runs
                    // after the messages already queued.
                    if (getLoading(AdLoadScheduler.this).get()) {
                        String detail = new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(name)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(isRetry ? StringDecoder.decode(new byte[]{-48, -109, -101, -43, -78, -74, -43, -79, -90, -48, -72, -81}, new byte[]{}) : StringDecoder.decode(new byte[]{-48, -109, -101, -43, -78, -74, -42, -99, -121, -35, -122, -107}, new byte[]{})).toString();
                        AppLog.info(getTag(AdLoadScheduler.this), getCallerName(AdLoadScheduler.this) + detail + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        notifyIfDone();
                    } else {
                        obtainMessage(MSG_NOTIFY_FAILED, index, 0, name).sendToTarget();
                    }
                } else if (what == MSG_NOTIFY_FAILED) {
                    String name;
                    // The replay from retryLoad posts a null name, so obj may be absent.
                    if (msg.obj == null) {
                        name = null;
                    } else {
                        name = (String) msg.obj;
                    }
                    int index = msg.arg1;
                    // Once the chain is destroyed, no new pass is started.
                    if (!manager.destroyed) {
                        beginLoad(name, index);
                    }
                } else if (what == MSG_TIMEOUT) {
                    // The loader whose scheduleTimeout delay ran out is handled by doLoad as
                    // though it had reported back.
                    AdLoader loader = (AdLoader) msg.obj;
                    startLoad(AdLoadScheduler.this, loader);
                }
                startTime = System.currentTimeMillis() - startTime;
                if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        this.channelSelector = new AdSourceSelector();
    }

    /**
     * Static accessors let the anonymous Handler read the scheduler's private fields.
     */
    public static String getTag(AdLoadScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        String result = scheduler.tag;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AtomicBoolean getLoading(AdLoadScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean result = scheduler.loading;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns logPrefix, not the callerName field.
     */
    public static String getCallerName(AdLoadScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        String result = scheduler.logPrefix;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static void startLoad(AdLoadScheduler scheduler, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        scheduler.doLoad(loader);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void scheduleTimeout(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Handler target = getHandler();
        // The loader is the message obj, so cancelTimeout can remove exactly this loader's timer
        // by passing the same object.
        target.sendMessageDelayed(target.obtainMessage(MSG_TIMEOUT, loader), manager.timeout);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void cancelTimeout(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        getHandler().removeMessages(MSG_TIMEOUT, loader);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs on a background thread, started only by beginLoad after it has set busy. The name and
     * index are used only for logging.
     */
    private void retryLoad(String name, int index) {
        long startTime = System.currentTimeMillis();
        boolean rangeLoaded = false;
        try {
            // Once a winner exists, the pass only logs and requests nothing.
            if (!loading.get()) {
                int[] range = computeRange();
                // A null range means no slot is left to request or wait on, so rangeLoaded stays
                // false.
                if (range != null) {
                    loadRange(range[0], range[1]);
                    AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    rangeLoaded = true;
                }
            } else {
                if (AppLog.isEnabled()) {
                    String detail = new StringBuilder()
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(index > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
                    AppLog.info(tag, logPrefix + detail + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Throwable e) {
            // Busy is cleared before the rethrow, so a failing pass does not block every later
            // beginLoad.
            busy.compareAndSet(true, false);
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw e;
        }
        // Cleared before the replay below, so the beginLoad it triggers can claim a new pass.
        busy.compareAndSet(true, false);
        // A request that arrived while busy is replayed once the range was loaded
        if (rangeLoaded && pendingRetry.compareAndSet(true, false)) {
            // The replay runs only while no winner exists. It goes through the main-thread handler
            // instead of calling beginLoad from this background thread, and a pending flag left by
            // a pass with no range stays set for the next successful one.
            if (!loading.get()) {
                AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                handler.obtainMessage(MSG_NOTIFY_FAILED, NO_INDEX, 0, null).sendToTarget();
            }
        }
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Called from MSG_TIMEOUT. It marks the loader as requested, enqueues it as a non-retry
     * result, lets dispatch pick a winner if one is ready, and then asks the chain to show its
     * current ad.
     */
    private void doLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLog.warn(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader.markLoadRequested();

        // If the loader already reported through requestLoad, its key is in loadedKeys and this
        // adds nothing.
        enqueueLoad(loader, false);
        dispatch(loader);
        AppLog.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        manager.tryShowCurrent(loader);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isDebugEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = AppLog.isEnabled();
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return enabled;
    }

    private Handler getHandler() {
        long startTime = System.currentTimeMillis();
        Handler result = handler;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The stored name is only used in dispatch's log line for the winner.
     */
    @Override
    public void setCallerName(String callerName) {
        long startTime = System.currentTimeMillis();
        this.callerName = callerName;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setTags(String tag, String logPrefix, String tagDebug) {
        long startTime = System.currentTimeMillis();
        this.logPrefix = logPrefix;
        this.tagDebug = tagDebug;
        this.tag = tag;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean result = loading.get();
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void markLoading() {
        long startTime = System.currentTimeMillis();
        loading.set(true);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void cancelAll() {
        long startTime = System.currentTimeMillis();
        loadedKeys.clear();
        handler.removeCallbacksAndMessages(null);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        loadedKeys.clear();
        slots = null;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Handles each loader key once. It takes the loader out of its channel and posts MSG_LOAD with
     * the retry flag in arg1, loadPriority in arg2 and the code id as obj.
     */
    public void enqueueLoad(AdLoader loader, boolean isRetry) {
        long startTime = System.currentTimeMillis();
        if (isLoaded(loader)) {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        loadedKeys.add(loader.getLoaderKey());
        AdChannel channel = getChannel(loader);

        // The channel is resolved by the selector for this loader, the same way loadRange resolves
        // it when adding.
        channel.removeLoader(loader, isRetry);
        Message message = handler.obtainMessage(MSG_LOAD, isRetry ? ARG_RETRY : ARG_DEFAULT, loader.loadPriority, loader.getCodeId());
        message.sendToTarget();

        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdChannel getChannel(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdChannel channel = channelSelector.selectSource(loader);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return channel;
    }

    /**
     * The compareAndSet lets exactly one caller start a background pass; others only raise
     * pendingRetry. The name and index here feed only the log text.
     */
    public void beginLoad(String name, int index) {
        long startTime = System.currentTimeMillis();
        if (busy.compareAndSet(false, true)) {
            if (AppLog.isEnabled()) {
                if (!TextUtils.isEmpty(name)) {
                    String suffix = index > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);
                }
            }
            // The range scan and requests run off the main thread. Busy stays true until
            // retryLoad's end or its catch block.
            ThreadUtils2.runInBackground(() -> retryLoad(name, index));
        } else {
            if (AppLog.isEnabled()) {
                if (!TextUtils.isEmpty(name)) {
                    String suffix = index > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);
                }
            }
            pendingRetry.set(true);
        }
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @WorkerThread
    public int[] computeRange() {
        long startTime = System.currentTimeMillis();
        int[] range = new int[2];
        int readyIndex = findReadyIndex();
        AdCandidate firstSlot = findSlot(readyIndex);
        if (firstSlot == null) {
            if (AppLog.isEnabled()) {
                // Used only for the log. With no ready slot, it falls back to the last slot's
                // index.
                int lastIndex = readyIndex == NO_INDEX ? slots.get(slots.size() - 1).index : readyIndex;
                String detail = readyIndex > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + lastIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.warn(tag, logPrefix + detail + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        // A ready index of 0 is not positive, so it takes the retryCount path like NO_INDEX.
        if (readyIndex > 0) {
            range[0] = firstSlot.index;
            range[1] = readyIndex;
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return range;
        }
        int startIndex = firstSlot.index;
        AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
        // Without a stored config, 3 is used as the window size.
        int retryCount = config != null ? config.retryCount : 3;
        int endIndex = startIndex + retryCount;
        // The cap keeps the upper bound at the last slot's index.
        int lastIndex = Math.min(slots.get(slots.size() - 1).index, endIndex);
        if (AppLog.isEnabled()) {
            AppLog.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlot.loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlot.loader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + startIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + startIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        range[0] = startIndex;
        range[1] = lastIndex;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return range;
    }

    /**
     * Returns the index of the first slot, in list order, whose loader finished with a fill and is
     * not cached, or NO_INDEX.
     */
    private int findReadyIndex() {
        long startTime = System.currentTimeMillis();
        for (AdCandidate slot : slots) {
            AdLoader loader = slot.loader;
            if (!loader.loadDone || !loader.loadFilled || loader.isCached()) {
                continue;
            }

            AppLog.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.index + StringDecoder.decode(new byte[]{}, new byte[]{}));

            int index = slot.index;

            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return index;
        }

        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return NO_INDEX;
    }

    /**
     * Returns the first slot that is either not yet requested or requested and still loading.
     * Requested and finished slots are skipped. With a positive readyIndex, the scan stops at the
     * first finished slot past that index and returns null.
     */
    public AdCandidate findSlot(int readyIndex) {
        long startTime = System.currentTimeMillis();
        for (AdCandidate slot : slots) {
            if (!slot.requested.get()) {
                startTime = System.currentTimeMillis() - startTime;
                if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return slot;
            }
            if (!slot.loader.loadDone) {
                startTime = System.currentTimeMillis() - startTime;
                if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return slot;
            }
            if (readyIndex > 0 && slot.index > readyIndex) {
                AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
        }
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public void onLoadFinished(AdLoader loader, int index) {
        long startTime = System.currentTimeMillis();
        boolean finished = loader.loadDone;
        AppLog.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String describeLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String description;
        description = loader.isCached() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        description += (loader.loadDone ? loader.loadFilled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : loader.isReady() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) : loader.isReady() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return description;
    }

    @Override
    public void onLoadAborted(AdLoader loader, boolean isRetry) {
        long startTime = System.currentTimeMillis();
        cancelTimeout(loader);
        dispatch(loader);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both bounds are inclusive and compared with each slot's index, so every slot sharing an
     * index in range is considered.
     */
    public void loadRange(int fromIndex, int toIndex) {
        long startTime = System.currentTimeMillis();
        for (AdCandidate slot : slots) {
            if (slot.index < fromIndex || slot.index > toIndex) {
                continue;
            }
            // Slots already requested are left alone, so repeated passes over overlapping ranges
            // never request a loader twice.
            if (slot.requested.get()) {
                if (AppLog.isEnabled()) {
                    String description = describeLoader(slot.loader);
                    AppLog.debugChunked(tagDebug, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.index
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                continue;
            }

            AdChannel channel = getChannel(slot.loader);
            // When the channel refuses the loader, the slot stays unrequested and no timer is set,
            // so a later pass can try it again.
            if (channel.addLoader(slot.loader)) {
                // The request is counted on the host for this chain's slot id before the slot is
                // marked and its timer armed.
                manager.getHost().incrementRequestCount(manager.slotId);

                slot.requested.set(true);
                scheduleTimeout(slot.loader);

                AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.index
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.index + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean dispatch(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String loaderName = loader != null ? loader.getCodeId() : "";
        if (isDebugEnabled()) {
            AppLog.debugChunked(tagDebug, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (slots == null || slots.size() == 0 || loading.get()) {
            if (isDebugEnabled()) {
                AppLog.debugChunked(tagDebug, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // previousIndex holds the index of the last slot seen; started becomes true only at a slot
        // that is unrequested or still loading.
        AdCandidate currentSlot = null;
        int previousIndex = 0;
        boolean started = false;
        for (AdCandidate slot : slots) {
            int index = slot.index;
            // Once a pending or failed slot was seen, only slots sharing its index are considered
            if (started) {
                if (isDebugEnabled()) {
                    AppLog.debugChunked(tagDebug, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + previousIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (previousIndex != index) {
                    if (isDebugEnabled()) {
                        AppLog.debugChunked(tagDebug, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + previousIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    break;
                }
            }
            // Trace with indexes [1, 1, 2]: a first slot that finished empty is skipped without
            // setting started; a second slot that is still loading sets started at index 1; the
            // third slot at index 2 ends the scan with no winner. A filled slot wins only if every
            // earlier slot finished empty, or the earlier open slots share its index.
            if (slot.requested.get()) {
                if (slot.loader.loadDone) {
                    if (slot.loader.loadFilled) {
                        currentSlot = slot;
                        if (isDebugEnabled()) {
                            String description = describeLoader(slot.loader);
                            AppLog.debugChunked(tagDebug, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getCodeId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        break;
                    } else {
                        if (isDebugEnabled()) {
                            String description = describeLoader(slot.loader);
                            AppLog.debugChunked(tagDebug, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
                        }
                        previousIndex = index;
                        continue;
                    }
                }
                if (isDebugEnabled()) {
                    AppLog.debugChunked(tagDebug, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                if (isDebugEnabled()) {
                    AppLog.debugChunked(tagDebug, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            previousIndex = index;
            started = true;
        }

        if (currentSlot != null) {
            AdLoader currentLoader = currentSlot.loader;
            // Setting loading before walking the chain makes concurrent passes and later dispatch
            // calls stop at their early checks.
            loading.set(true);

            AppLog.debugChunked(tag, logPrefix + callerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.loadPriority + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Remove every other loader of the chain that has not finished yet
            AdLoader other = manager.firstLoader;
            while (other != null) {
                // The successor is read before detachLoader, so the walk goes on from it after the
                // current loader is removed. Loaders reporting isReady stay in the chain.
                AdLoader next = other.getNext();
                if (other.isReady()) {
                    other = next;
                    continue;
                }

                manager.detachLoader(other, true);
                if (isDebugEnabled()) {
                    AppLog.debugChunked(tagDebug, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + other.getCodeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + other.loadPriority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                other = next;
            }

        }

        boolean found = currentSlot != null;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return found;
    }

    @Override
    public void requestLoad(AdLoader loader, boolean isRetry) {
        long startTime = System.currentTimeMillis();
        enqueueLoad(loader, isRetry);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isHigherPriority(AdLoader loader, AdLoader other) {
        long startTime = System.currentTimeMillis();
        if (loader.loadPriority == other.loadPriority) {
            int loaderPosition = 0;
            int otherPosition = 0;
            int position = 0;
            for (AdCandidate slot : slots) {
                position++;
                if (slot.loader == loader) {
                    loaderPosition = position;
                } else if (slot.loader == other) {
                    otherPosition = position;
                }
                if (loaderPosition > 0 && otherPosition > 0) {
                    break;
                }
            }

            boolean result = loaderPosition > otherPosition;
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        boolean result = loader.loadPriority > other.loadPriority;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Keyed by getLoaderKey, so two loaders sharing a key count as one.
     */
    public boolean isLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean loadedKeysContains = loadedKeys.contains(loader.getLoaderKey());
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return loadedKeysContains;
    }

    public void notifyIfDone() {
        long startTime = System.currentTimeMillis();
        // onAllLoadersDone is only called when the chain reports hasLoop.
        if (manager.hasLoop()) {
            AppLog.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            manager.onAllLoadersDone();
        }
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void startLoading() {
        long startTime = System.currentTimeMillis();
        // A null name with NO_INDEX makes beginLoad skip its log lines and start or queue a plain
        // pass.
        beginLoad(null, NO_INDEX);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setSlots(List<AdCandidate> candidates) {
        long startTime = System.currentTimeMillis();
        // The list is kept by reference, so later changes the caller makes to it are seen by every
        // scan.
        this.slots = candidates;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1715240145701L) System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
