/*
 * Keeps one ApiError record per ad position and fills it over a request's life. Position config
 * and strategy data come in through applyConfig, applyAutoStrategy and applyCachedStrategy.
 * markRequestTime goes through ensureInitialized to startLoadFlow, which may create a request id
 * through notifyStatus and startRequest, fills timing and chain data, and calls
 * EventReporter3.reportLoadStart. onLoadResult and onLoadCached go through handleLoadResult to
 * reportChain, which calls EventReporter3.reportEvent. The configReady and requestRunning flags
 * decide whether markRequestTime starts a new load flow, and handleLoadResult clears both once it
 * reports. reset clears the per-request fields.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The controller is stateful and reuses one record across requests. Every public method mutates
 * requestInfo in place, and getRequestInfo hands out that same instance.
 */
public class AdRequestController2 {

    /**
     * This tag is passed to every AppLog call in this class.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * applyAutoStrategy writes STATUS_IDLE into the record's level and applyCachedStrategy writes
     * STATUS_ACTIVE; reset writes 2, which neither constant matches.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ACTIVE = 1;

    /**
     * Fixed at construction. It is written into the record's message here and again in
     * applyConfig, and it is logged by getRequestStartTime next to the caller's argument.
     */
    private final String posId;
    /**
     * Null until markRequestTime first runs with reporting enabled; reset sets it back to null.
     * While it is null, getRequestStartTime returns the current uptime instead.
     */
    private Long requestStartTime;

    /**
     * The single record that reportChain, startLoadFlow and startRequest pass to EventReporter3.
     */
    private final ApiError requestInfo;
    /**
     * Set by initRequestInfo and cleared by handleLoadResult when it reports. While it is true,
     * startLoadFlow's compareAndSet skips a second initRequestInfo in the same cycle.
     */
    private final AtomicBoolean configReady;
    /**
     * Set once startLoadFlow passes its id and slot checks, and cleared by handleLoadResult when
     * it reports. If either flag is false, ensureInitialized starts a new load flow.
     */
    private final AtomicBoolean requestRunning;

    public AdRequestController2(String posId) {
        this.posId = posId;
        this.requestInfo = new ApiError();
        this.requestInfo.setMessage(posId);
        this.configReady = new AtomicBoolean(false);
        this.requestRunning = new AtomicBoolean(false);
    }

    /**
     * Gives the record a fresh id from IdUtils in its hint and marks config as ready. Each call
     * replaces the previous id, so calling it again mid-request changes the id in later reports.
     */
    private void initRequestInfo() {
        long startTime = System.currentTimeMillis();
        requestInfo.setHint(IdUtils.generateRequestId());
        AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestInfo.getHint());
        configReady.set(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Records the chain position in mode, then either reports now or holds back a 500 result. The
     * report goes out only if the 500 branch below does not suppress it.
     */
    private void handleLoadResult(AdRequest5 slot) {
        long startTime = System.currentTimeMillis();
        boolean shouldReport = true;
        // Only a 500 status with a non-empty reason (the autoStrategyId stored by applyConfig) can
        // be suppressed. For example, the first 500 with reason "x" finds the slot's TaskRecord
        // idle, marks it running and skips the report. A second 500 with "x" finds it running and
        // reports.
        if (requestInfo.getStatusCode() == 500) {
            String reason = requestInfo.getReason();
            if (!TextUtils.isEmpty(reason)) {
                TaskRecord result = slot.getOrCreateSlot(reason);
                if (!result.getRunning()) {
                    result.setRunning(true);
                    shouldReport = false;
                }
            }
        }

        // Set before the branch, so a held-back result still records where the chain stood.
        requestInfo.setMode(resolveChainResult(slot.getConfig()));
        if (shouldReport) {
            // Clearing both flags lets the next markRequestTime call go through ensureInitialized
            // into a fresh load flow with a new id.
            requestRunning.set(false);
            configReady.set(false);
            reportChain(slot.getConfig());
        } else {
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores resolveResultCode's answer for the layer in priority, then sends the whole record
     * through reportEvent.
     */
    private void reportChain(AdLayer layer) {
        long startTime = System.currentTimeMillis();
        requestInfo.setPriority(resolveResultCode(layer));
        AppLog.debugChunked(LOG_TAG, StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ));
        EventReporter3.reportEvent(requestInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startLoad(AdRequest5 slot) {
        long startTime = System.currentTimeMillis();
        AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startLoadFlow(slot);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Four cases are possible. If both flags are true, nothing happens. If configReady is false,
     * the method creates a new id and then loads. If configReady is true and requestRunning is
     * false, it loads with the current id. Because initRequestInfo sets configReady first,
     * startLoadFlow's compareAndSet then does not create the id a second time.
     */
    private void ensureInitialized(AdRequest5 slot) {
        long startTime = System.currentTimeMillis();
        boolean hasConfig = configReady.get();
        boolean required = requestRunning.get();
        if (!hasConfig || !required) {
            if (!hasConfig) {
                AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})); 
                initRequestInfo();
            } else {
                AppLog.debugChunked(LOG_TAG, StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
            startLoad(slot);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145738L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the callback's session id, or null for a null callback. startRequest skips
     * setEndpoint when it gets null or an empty string.
     */
    private String extractRequestId(AdCallback3 callback) {
        long startTime = System.currentTimeMillis();
        var sessionId = callback != null ? callback.getSessionId() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sessionId;
    }

    /**
     * Walks the layer chain and returns a code for where loading stands. It returns -1 for a null
     * node and -2 when unwrapNode gives null. In the loop, role stays -2 unless a break branch
     * sets it, so walking past the last reporting layer ends with -2.
     */
    private int resolveChainResult(AdLayer node) {
        long startTime = System.currentTimeMillis();
        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (node == null) {
            AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
        AdLayer current = this.unwrapNode(node);
        if (current == null) {
            AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -2;
        } else {
            int role = -2;
            while (true) {
                AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ) + current.getLevelIndex());
                // A finished layer stops the walk with whatever role holds, which at this point is
                // -2.
                boolean hasLoop = current.isFinished();
                boolean isActive = current.isReporting();
                if (hasLoop) {
                    AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ) + current.getLevelIndex());
                    break;
                }

                // Reporting layers are skipped; assigning -2 here keeps the starting value, and a
                // null next ends the loop below.
                if (isActive) {
                    if (current.getNextLayer() == null) {
                        AppLog.debugChunked(LOG_TAG, StringDecoder.decode(
                                new byte[]{}, new byte[]{}
                        ));
                        role = -2;
                    }
                    current = current.getNextLayer();
                } else {
                    // Note the negation: loop is true when the layer reports no loop, and only
                    // then does the walk stop and pick a level.
                    boolean loop = !current.hasLoop();
                    // The refresh test reads the node passed in, not the current layer. An empty
                    // layer therefore returns 0 when the caller's node needs a refresh, or when
                    // the empty layer is a BasePositionAd.
                    if (current.isEmpty() && (node.isNeedsRefresh() || current instanceof BasePositionAd)) {
                        role = 0;
                        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(
                                new byte[]{}, new byte[]{}
                        ) + role);
                        break;
                    }

                    // For example, with A reporting and B not reporting, not empty, loop true, no
                    // refresh needed and level 3, the walk skips A and returns 3. If B needs a
                    // refresh, the result is the first active loader's level, or -2 when there is
                    // none.
                    if (loop) {
                        if (!current.isNeedsRefresh()) {
                            role = current.getLevelIndex();
                            AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(
                                    new byte[]{}, new byte[]{}
                            ) + role);
                            break;
                        }

                        AdLoader loader = current.getFirstActiveLoader();
                        if (loader != null) {
                            role = loader.getLevelIndex();
                        }
                        AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(
                                new byte[]{}, new byte[]{}
                        ) + role);
                        break;
                    }

                    if (current.getNextLayer() == null) {
                        AppLog.debugChunked(LOG_TAG, StringDecoder.decode(
                                new byte[]{}, new byte[]{}
                        ));
                        break;
                    }
                    current = current.getNextLayer();
                }
                // Reached after either branch moves forward, so a chain that ends here returns the
                // current role.
                if (current == null) {
                    break;
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return role;
        }
    }

    /**
     * Works only when a config exists and AppManager reports it is initialized, and in that case
     * it sets the activated flag. Category 1 with no id yet starts a request using detail as its
     * endpoint; category 0 only activates.
     */
    private void notifyStatus(int category, String detail) {
        long startTime = System.currentTimeMillis();
        SdkConfig2 config = AppManager.getConfig();
        if (config != null && AppManager.isInitialized()) {
            config.setActivated(true);
            if (category == 1 && TextUtils.isEmpty(requestInfo.getHint())) {
                startRequest(detail);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // A chain node at level 0 is replaced by its parent, which may be null.
    private AdLayer unwrapNode(AdLayer node) {
        long startTime = System.currentTimeMillis();
        // Only an AbstractAdChain at level 0 is swapped for its parent. A level-0 layer of another
        // type is returned as it is, and both walkers turn a null parent into -2.
        if (node.getLevelIndex() == 0) {
            if (node instanceof AbstractAdChain) {
                var parent = ((AbstractAdChain) node).getParent();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145739L)  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return parent;
            }
        }
        var result = node;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Stored in the record's delay; reset sets it back to 0, and startLoadFlow logs it after a
     * chain walk.
     */
    public void setRequestDuration(long durationMillis) {
        long startTime = System.currentTimeMillis();
        this.requestInfo.setDelay(durationMillis);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Handles a finished load. A page whose size is 701 is dropped with no record change and no
     * report.
     */
    public void onLoadResult(AdRequest5 slot, AdLoader loader, PageInfo page) {
        long startTime = System.currentTimeMillis();
        if (page != null && page.getSize() == 701) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Reporting needs an id in the hint, which only initRequestInfo writes, and reporting
            // enabled in the SDK config. Without both, the result is only logged.
            if (this.requestInfo.getHint() != null && AppManager.getConfig().isReportEnabled()) {
                if (loader != null) {
                    requestInfo.setRate(loader.getStatInfo().getRate());
                    requestInfo.setAmount(loader.getStatInfo().getScore());
                }
                // Active false marks this as a network result, as opposed to onLoadCached, which
                // sets it true. The page's size and title then fill the status fields and url.
                requestInfo.setActive(false);
                if (page != null) {
                    requestInfo.classifyStatus(page.getSize());
                    requestInfo.setUrl(page.getTitle());
                }
                AppLog.debugChunked(LOG_TAG, StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
                this.handleLoadResult(slot);
            } else {
                AppLog.debugChunked(LOG_TAG, StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the id from the most recent initRequestInfo call; reset does not clear it.
     */
    public String getRequestId() {
        long startTime = System.currentTimeMillis();
        String rs = requestInfo.getHint();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rs;
    }

    /**
     * Follows the same gates as onLoadResult, but fills fixed values: active true, category 0,
     * status 200 and an empty url.
     */
    public void onLoadCached(AdRequest5 slot, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (this.requestInfo.getHint() != null && AppManager.getConfig().isReportEnabled()) {
            if (loader != null) {
                requestInfo.setRate(loader.getStatInfo().getRate());
                requestInfo.setAmount(loader.getStatInfo().getScore());
            }
            requestInfo.setActive(true);
            requestInfo.setCategory(0);
            // With status 200, handleLoadResult skips its 500 branch, so a cached result that
            // passes the gates is reported right away.
            requestInfo.setStatusCode(200);
            requestInfo.setUrl("");
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleLoadResult(slot);
        } else {
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Clears per-request fields only. The id in the hint, the config fields from applyConfig, the
     * tag, the endpoint and both flags keep their values.
     */
    public void reset() {
        long startTime = System.currentTimeMillis();
        requestInfo.setDelay(0);
        requestStartTime = null;
        requestInfo.setLevel(2);
        // Null retryable and null endTime let the next startLoadFlow set them again, since it
        // fills each only when it is null.
        requestInfo.setRetryable(null);
        requestInfo.setEndTime(null);
        requestInfo.setMode(-1);
        requestInfo.setRate(0.00d);
        requestInfo.setAmount(0.00d);
        requestInfo.setThreshold(-1);
        requestInfo.setDetail("");
        requestInfo.setScope("");
        // Retries 0 matches neither setStatusLoading (1) nor setStatusFailed (2), so
        // startLoadFlow's retries == 1 branch is not taken until one of the strategy methods runs
        // again.
        requestInfo.setRetries(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies position metadata from a non-null config into the record. autoStrategyId becomes the
     * reason that handleLoadResult uses to decide whether to hold back a 500 result.
     */
    public void applyConfig(PositionConfigBean config, String autoStrategyId) {
        long startTime = System.currentTimeMillis();
        requestInfo.setMessage(this.posId);
        requestInfo.setTitle(config.getAdPosName());
        requestInfo.setPosition(config.getAdPositionType());
        requestInfo.setHeader(config.getAdPositionTypeName());
        requestInfo.setSummary(config.getVAdPosId());
        requestInfo.setTraceId(config.getVadPosName());
        requestInfo.setBody(config.getStgId());
        requestInfo.setLabel(config.getStgName());
        requestInfo.setPath(config.getCrowdId());
        requestInfo.setReason(autoStrategyId);
        PositionConfigBean.PositionConfigItem last = null;
        // Severity comes from the last adConfig item, or 0 when the list is null or empty. For
        // example, items with priorities 5 then 2 give 2.
        if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
            last = config.getAdConfig().get(config.getAdConfig().size() - 1);
        }
        int priority = 0;
        if (last != null) {
            priority = last.getPriorityS();
        }

        requestInfo.setSeverity(priority);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Walks the chain and returns the level of the first layer that is filled or finished. It
     * returns -1 for a null root, for an AdRequestController3 and for falling off the end, and -2
     * when unwrapNode gives null.
     */
    public int resolveResultCode(AdLayer root) {
        long startTime = System.currentTimeMillis();
        AppLog.verboseChunked(LOG_TAG, StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        int result = -1;
        if (root == null) {
            AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }

        AdLayer current = unwrapNode(root);
        if (current == null) {
            AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -2;
        }

        if (current instanceof AdRequestController3) {
            AppLog.verboseChunked(LOG_TAG, StringDecoder
                    .decode(new byte[]{}, new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }

        while (true) {
            AppLog.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}
            ) + current.getLevelIndex());
            // Filled is checked before finished, so a filled layer wins even if it is also
            // finished. For example, A (not filled, not finished, has a next layer) followed by B
            // (filled, level 2) gives 2.
            if (current.filled) {
                result = current.getLevelIndex();
                AppLog.verboseChunked(LOG_TAG, StringDecoder
                        .decode(new byte[]{}, new byte[]{}
                        ) + result);
                break;
            }

            // A last layer that is still in progress returns -1 at once instead of being tested
            // for finished.
            boolean hasLoop = current.getNextLayer() == null;
            boolean hasNext = current.isInProgress();
            if (hasLoop && hasNext) {
                AppLog.verboseChunked(LOG_TAG, StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145739L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return -1;
            }

            if (current.isFinished()) {
                result = current.getLevelIndex();
                AppLog.verboseChunked(LOG_TAG, StringDecoder
                        .decode(new byte[]{}, new byte[]{}
                        ) + result);
                break;
            }

            current = current.getNextLayer();
            if (current == null) {
                break;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Category 0 only sets the activated flag and never starts a request, so a failure does not
     * create an id.
     */
    public void onFailure(String hint) {
        long startTime = System.currentTimeMillis();
        this.notifyStatus(0, hint);
        AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes the place name into the tag only when the name is non-empty and differs from the
     * current tag. A null result or empty name leaves the tag alone. Both strategy methods also
     * write the tag, so the last writer wins.
     */
    public void setPlaceResult(AdParams2.PlaceResult rs) {
        long startTime = System.currentTimeMillis();
        String regionName = null;
        if (rs != null && !TextUtils.isEmpty(rs.name)) {
            regionName = rs.name;
        }

        if (TextUtils.isEmpty(regionName)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            String curRegion = requestInfo.getTag();
            if (TextUtils.isEmpty(curRegion) || !regionName.equals(curRegion)) {
                requestInfo.setTag(regionName);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The argument is only logged next to the field posId. While the start time is unset, each
     * call returns the current uptime without storing it, so repeated calls return different
     * values.
     */
    public long getRequestStartTime(String posId) {
        long startTime = System.currentTimeMillis();
        long requestTime = this.requestStartTime != null ? this.requestStartTime : SystemClock.uptimeMillis();
        AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145738L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return requestTime;
    }

    /**
     * Level STATUS_IDLE. Writes 2 (failed) into retries when adConfig is null or empty, otherwise
     * 1 (loading), which startLoadFlow reads when it picks threshold defaults.
     */
    public void applyAutoStrategy(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        requestInfo.setLevel(AdRequestController2.STATUS_IDLE);
        requestInfo.setTag(config.getAutoStrategyId());
        requestInfo.setCount(config.getAutoStrategyType());

        if (config.getAdConfig() == null || config.getAdConfig().size() <= 0) {
            setStatusFailed();
        } else {
            setStatusLoading();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }



    /**
     * Returns the live record, so changes a caller makes show up in every later report.
     */
    public ApiError getRequestInfo() {
        long startTime = System.currentTimeMillis();
        var info = requestInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }



    /**
     * Prepares the record and sends a load-start report. First it may create an id through
     * notifyStatus. It stops early when no id exists or the slot config has no slot id; the local
     * posId here hides the field.
     */
    public void startLoadFlow(AdRequest5 slot) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = slot.getCurrentLoader();
        AdCallback3 callback = slot.getAdCallback();
        String posId = slot.getConfig() != null ? slot.getConfig().getSlotId() : "";
        this.notifyStatus(1, this.extractRequestId(callback));
        // The hint is still null when the SDK is not initialized, or when startRequest skipped
        // initRequestInfo because reporting is disabled.
        if (this.requestInfo.getHint() == null) {
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (TextUtils.isEmpty(posId)) {
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            requestRunning.set(true);
            // finishTime is stamped on each flow, but endTime only once per cycle, until reset
            // clears it.
            long now = SystemClock.uptimeMillis();
            requestInfo.setFinishTime(now);
            if (requestInfo.getEndTime() == null) {
                requestInfo.setEndTime(now);
            }

            // Both times come from uptimeMillis because startRequest stamps the start time with
            // the same clock. For example, start 1000 and now 1450 give a gap of 450.
            long loadGap = requestInfo.getFinishTime() - requestInfo.getStartTime();
            long elapsedTime = requestInfo.computeElapsedTime();
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadGap + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime);
            TaskRecord task = slot.getOrCreateSlot(posId);
            ProductRecord product = task.getOwner();
            // Owner data with a non-empty summary fills the price fields. Otherwise the loading
            // state (retries 1) blanks them with threshold -1, and any other state sets threshold
            // 0.
            if (product != null && !TextUtils.isEmpty(product.getSummary2())) {
                requestInfo.setRate(product.getRate());
                requestInfo.setAmount(product.getScore());
                requestInfo.setThreshold(product.getRatio2());
                requestInfo.setScope(product.getSummary2());
                requestInfo.setDetail(product.getHeader());
            } else if (requestInfo.getRetries() == 1) {
                requestInfo.setThreshold(-1);
                requestInfo.setScope("");
                requestInfo.setDetail("");
            } else {
                requestInfo.setThreshold(0);
            }

            // Enabled is set true only when the slot is ready and a loader exists.
            requestInfo.setEnabled(false);
            boolean ready = new AdSlotManager.ControllerApi(slot).checkReady();
            // A ready slot writes 4 into retries with a loader and 3 without, and -2 into
            // retryDelay. A slot that is not ready stores the chain-walk code in retryDelay
            // instead.
            if (ready) {

                if (loader != null) {
                    requestInfo.setEnabled(true);
                    requestInfo.setRetries(4);
                } else {
                    requestInfo.setRetries(3);
                }

                requestInfo.setRetryDelay(-2);
            } else {
                long chainStart = System.currentTimeMillis();
                int chainResult = resolveChainResult(slot.getConfig());
                requestInfo.setRetryDelay(chainResult);
                long chainCost = System.currentTimeMillis() - chainStart;
                AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestInfo.getDelay()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + chainCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Filled once per cycle from enabled, so a later flow before reset keeps the first
            // value.
            if (requestInfo.getRetryable() == null) {
                requestInfo.setRetryable(requestInfo.isEnabled());
            }

            // Creates the id only if configReady is still false; a flow started through
            // ensureInitialized has already run initRequestInfo.
            if (configReady.compareAndSet(false, true)) {
                AppLog.debugChunked(LOG_TAG, StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
                initRequestInfo();
            }

            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
            EventReporter3.reportLoadStart(requestInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as applyAutoStrategy but with level STATUS_ACTIVE; the branch order is reversed with
     * the same result.
     */
    public void applyCachedStrategy(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        requestInfo.setLevel(AdRequestController2.STATUS_ACTIVE);
        requestInfo.setTag(config.getAutoStrategyId());
        requestInfo.setCount(config.getAutoStrategyType());
        if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
            setStatusLoading();
        } else {
            setStatusFailed();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing when reporting is disabled. Otherwise it may start a load flow, then records
     * the uptime of the first call. Later calls only log it next to the current uptime until reset
     * clears it.
     */
    public void markRequestTime(AdRequest5 slot, String node, String chainId) {
        long startTime = System.currentTimeMillis();
        if (!AppManager.getConfig().isReportEnabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145738L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            ensureInitialized(slot);
            if (requestStartTime == null) {
                long uptime = SystemClock.uptimeMillis();
                AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + node
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + chainId + StringDecoder.decode(new byte[]{}, new byte[]{}) + uptime);
                requestStartTime = uptime;
            } else {
                AppLog.debugChunked(LOG_TAG, StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ) + node + StringDecoder.decode(new byte[]{}, new byte[]{}) + chainId + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestStartTime);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145738L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Retries 1 is the value that startLoadFlow tests before it blanks the price fields.
     */
    public void setStatusLoading() {
        long startTime = System.currentTimeMillis();
        requestInfo.setRetries(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports the chain directly. Unlike handleLoadResult, it leaves both flags and the mode
     * unchanged.
     */
    public void reportLoaded(AdLayer chain) {
        long startTime = System.currentTimeMillis();
        AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportChain(chain);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Retries 2 sends startLoadFlow's threshold default to 0 when no owner data exists.
     */
    public void setStatusFailed() {
        long startTime = System.currentTimeMillis();
        requestInfo.setRetries(2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145739L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The endpoint is stored even when reporting is disabled. With reporting enabled, the method
     * stamps the start time in uptime, replaces the id through initRequestInfo and sends the
     * record with sendErrorReport.
     */
    public void startRequest(String endPoint) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(endPoint)) {
            requestInfo.setEndpoint(endPoint);
        }

        if (!AppManager.getConfig().isReportEnabled()) {
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            requestInfo.setStartTime(SystemClock.uptimeMillis());
            AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})); 
            initRequestInfo();
            EventReporter3.sendErrorReport(requestInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145739L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the same url field that onLoadResult fills from the page title and onLoadCached sets
     * to empty.
     */
    public void setSource(String source) {
        requestInfo.setUrl(source);
    }
}
