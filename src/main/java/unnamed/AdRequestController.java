/*
 * Runs one round of fetching a position configuration for an ad slot, after the slot's loaders
 * have produced results. start() collects the best eCPM per source type from the loader chain and
 * clears the host's listeners. It then arms a timeout on the shared loadResultHandler and sends a
 * bid request through AdPositionConfigManager. The reply lands in onConfigLoaded or
 * onConfigFailed, and both cancel the timeout; if the timeout fires first, it goes through
 * onConfigFailed. onLoaded then either hands the ad to the delegate or reschedules show or load on
 * the chain.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequestController implements AdScheduler, AdSourcePool {

    /**
     * Milliseconds before delayedTask fires; if no configuration reply has cancelled it by then,
     * the round is failed with code 500.
     */
    public static final int retryDelayMs = 5000;

    /**
     * Chain state shared with the wider loader. This class reads its loaders, handler and
     * delegate, and writes allowRetry, fallbackEnabled2, autoReload, finished and isAborted on it.
     */
    private final AbstractAdChain adState;
    private final String logTag;
    private final AdSlotManager adSource;
    /**
     * Set by compareAndSet in start() and never cleared here, so only the first start() on an
     * instance sends a request; later calls from stop() or the refresh task do nothing.
     */
    private final AtomicBoolean requesting;
    /**
     * Set true after the timeout has reported its failure; from then on onConfigLoaded returns
     * early and onConfigFailed neither reports nor calls onLoaded.
     */
    private volatile boolean delayElapsed;
    /**
     * Created once, so the same Runnable given to postDelayed can later be given to
     * removeCallbacks; a fresh lambda per call would not match the posted one.
     */
    private final Runnable delayedTask;
    /**
     * Copied from adState.logPrefix in isActive() and used only as a log prefix; it is null until
     * isActive() has run.
     */
    private String slotId;
    /**
     * Uptime at which the bid request was sent; onConfigLoaded subtracts it to get latency, and
     * onConfigFailed records it in the failure record.
     */
    private long startUptime;
    /**
     * Set only in the success branch of onConfigLoaded; onLoaded reads it to choose between
     * handing the ad to the delegate and rescheduling.
     */
    private volatile boolean loaded; // 位置配置加载完成标志

    public AdRequestController(AbstractAdChain manager) {
        super();
        this.adState = manager;
        this.logTag = manager.logCategory;
        this.adSource = manager.host;
        this.requesting = new AtomicBoolean(false);
        this.delayElapsed = false;
        this.delayedTask = () -> onDelayElapsed();
    }

    private boolean isLoaded() {
        long recorderSessionId = System.currentTimeMillis();
        boolean loaded = this.loaded;
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Body of the refresh task from getRefreshTask. It enables retry on the chain before calling
     * start(), which is a no-op if a request was already sent.
     */
    private void beginLoad() {
        long recorderSessionId = System.currentTimeMillis();
        adState.allowRetry = true;
        AppLog.info(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        start();
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called when there is no delegate, when the chain is empty, and each time onLoaded has to
     * reschedule.
     */
    private void setAdFlags() {
        long recorderSessionId = System.currentTimeMillis();
        adState.fallbackEnabled2 = true;
        adState.autoReload = true;
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onConfigFailed runs while delayElapsed is still false, so the timeout itself is reported and
     * reaches onLoaded. Setting the flag afterwards makes any later reply be ignored; swapping the
     * two steps would suppress the report.
     */
    private void onDelayElapsed() {
        long recorderSessionId = System.currentTimeMillis();
        onConfigFailed(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        delayElapsed = true;
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks the linked loader list from firstLoader and counts only loaders that are ready or
     * cached. A loader's price is its eCPM when bidding, otherwise -1, and each source type keeps
     * its highest price. Example: A(X, bidding, 3.0), B(X, not bidding) and C(Y, bidding, 5.0)
     * give {X: 3.0, Y: 5.0}, and 5.0 for Y is reported as the best.
     */
    private Map<String, Double> collectPrices() {
        long recorderSessionId = System.currentTimeMillis();
        Map<String, Double> scores = new HashMap<>();
        // The best price starts at 0.0, so only a positive price replaces it. With no qualifying
        // loader, 0.0 and the initial provider string are reported.
        double maxPrice = 0.0;
        String maxProvider = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdLoader currLoader = adState.firstLoader;
        while (currLoader != null) {
            if (currLoader.isReady() || currLoader.isCached()) {
                String provider = currLoader.getSource().getSourceType();
                double price = currLoader.isBidding() || currLoader.biddingEnabled ?
                        currLoader.getEcpm() : -1;

                if (!scores.containsKey(provider)) {
                    scores.put(provider, price);
                } else {
                    Double defPrice = scores.get(provider);
                    defPrice = defPrice == null ? -1 : defPrice;
                    if (price > defPrice) {
                        scores.put(provider, price);
                    }
                }
                // 记录最高ecpm
                if (price > maxPrice) {
                    maxPrice = price;
                    maxProvider = provider;
                }
            }
            currLoader = currLoader.getNextLoader();
        }
        // Reported on every call, including when no loader qualified.
        reportBestPrice(maxPrice, maxProvider, adState.slotId);
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scores;
    }

    /**
     * Returns an empty string when the map is null or logging is off, so serialization is skipped
     * when nothing would print it.
     */
    private String toJson(Map<?, ?> scores) {
        long recorderSessionId = System.currentTimeMillis();
        if (scores == null || !AppLog.isEnabled()) {
            long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
            if(sessionCloseDurationMs > 1715240145697L){
                System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String json = JSON.toJSONString(scores);
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    private void reportBestPrice(double ecpm, String sdkTypeName, String posId) {
        long recorderSessionId = System.currentTimeMillis();
        // 记录最高价
        new AdSlotManager.ControllerApi(adSource).reportStats(ecpm, sdkTypeName, posId);
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request from the host's source, price and load result code, the ad key, the slot
     * id, kind 1, the scores and the callback; start() passes this controller as the callback.
     */
    public void sendBidRequest(Map<String, Double> scores, AdSourcePool callback) {
        long recorderSessionId = System.currentTimeMillis();
        if (AppManager.isDebugMode()) {
            AppLog.debugChunked(logTag, slotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + toJson(scores));
        }
        AdRequestParams req = AdRequestParams.builder().withLabel(adState.host.adSource).withName(adState.adKey)
                .withTitle(adState.slotId).withWeight(adState.host.getPrice()).withCount(adState.host.getLoadResultCode())
                .withKind(1).withScores(scores).withProvider(callback).build();
        // Recorded just before loadConfig, so the measured latency covers the whole request.
        startUptime = SystemClock.uptimeMillis();
        AdPositionConfigManager manager = AdPositionConfigManager.getInstance(adState.appContext);
        manager.loadConfig(req);
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has side effects as well as answering. It caches the log prefix and sets the ad flags when
     * there is no delegate. For an empty chain it calls onLoaded, which reschedules because loaded
     * is still false, and returns false; otherwise it returns true.
     */
    @Override
    public boolean isActive() {
        long recorderSessionId = System.currentTimeMillis();
        slotId = adState.logPrefix;
        if (adState.delegate == null) {
            setAdFlags();
        }

        AppLog.debugChunked(logTag, slotId
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adState.isEmpty()) {
            AppLog.info(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            setAdFlags();
            onLoaded();
            long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
            if(sessionCloseDurationMs > 1715240145697L){
                System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
            if(sessionCloseDurationMs > 1715240145697L){
                System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    /**
     * Only the first call marks the chain aborted and calls start(), so an abort still sends the
     * bid request with the current prices. Later calls do nothing.
     */
    @Override
    public void stop() {
        long recorderSessionId = System.currentTimeMillis();
        if (!adState.isAborted) {
            adState.isAborted = true;
            AppLog.debugChunked(logTag, slotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            start();
        }
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable getRefreshTask() {
        long recorderSessionId = System.currentTimeMillis();
        // A new Runnable is returned on each call, so callers cannot use one result to remove
        // another.
        Runnable runnable = () -> beginLoad();
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    /**
     * finished becomes true when a best loader exists. Otherwise the loaders are cleared, and show
     * is scheduled in both cases.
     */
    @Override
    public void reset() {
        long recorderSessionId = System.currentTimeMillis();
        AdLoader loader = adState.findBestLoader();
        adState.finished = loader != null;
        if (!adState.finished) { // 无可用加载器
            adState.clearLoaders(true);
        }
        adState.scheduleShow();
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onConfigLoaded(PositionConfigBean config) {
        long recorderSessionId = System.currentTimeMillis();
        AppLog.debugChunked(logTag, slotId
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 删除超时任务
        adState.loadResultHandler.removeCallbacks(delayedTask);
        // The timeout has already reported a failure and run onLoaded, so this late reply is
        // dropped.
        if (delayElapsed) { // 已经超时
            AppLog.debugChunked(logTag, slotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
            if(sessionCloseDurationMs > 1715240145697L){
                System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null config, a missing ad config or an empty one all count as failure with code -500.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().size() == 0) {
            AppLog.debugChunked(logTag, slotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onConfigFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!(adState.delegate instanceof BasePositionAd)) {
            AppLog.debugChunked(logTag, slotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onConfigFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else { // 这时候唤起展示
            AppLog.debugChunked(logTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Must be set before onLoaded() so that it takes the branch that hands off to the
            // delegate rather than rescheduling.
            loaded = true;

            // Example: request sent at uptime 10000 ms and reply at 10350 ms, so 350 is passed to
            // setTimeout2.
            long timeout = SystemClock.uptimeMillis() - startUptime;
            BasePositionAd ad = (BasePositionAd) adState.delegate;
            ad.setTimeout2(timeout);
            ad.setPositionConfig(config);
            onLoaded();
        }
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaded() {
        long recorderSessionId = System.currentTimeMillis();
        // Reschedules when there is no delegate or no configuration yet; the inner check only
        // picks the log message. Show is rescheduled when allowMultiple is set, otherwise load is.
        if (adState.delegate == null || !isLoaded()) { // 还没有加载完
            if (!isLoaded()) {
                AppLog.info(logTag, slotId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.info(logTag, slotId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            adState.finished = false;
            setAdFlags();
            if (adState.allowMultiple) {
                // 再次调度
                adState.scheduleShow();
            } else {
                // 再次加载
                adState.scheduleLoad();
            }
        } else { // 已经加载, 展示广告
            AppLog.debugChunked(logTag, slotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adState.delegate.onRelease();
        }
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onConfigFailed(int code, String message) {
        long recorderSessionId = System.currentTimeMillis();
        AppLog.debugChunked(logTag, slotId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        // 删除超时任务
        adState.loadResultHandler.removeCallbacks(delayedTask);
        // Only the first outcome of a round reports. After a timeout has been handled, with no
        // host, or while the host is still loading, the method does nothing beyond cancelling the
        // timeout.
        if (!delayElapsed && adSource != null && !adSource.isLoading()) {
            long currTime = SystemClock.uptimeMillis();
            ProductRecord record = new ProductRecord();
            record.setMaxItems(adSource.hashCode());
            record.setSlotId(adState.slotId);
            record.setPositionKey(adSource.getPositionKey());
            // Deadline gets the send uptime and duration gets the current uptime, both as raw
            // values rather than their difference.
            record.setDeadline(startUptime);
            record.setDuration(currTime);
            record.setIcon(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setIndex3(code);
            record.setLabel(message);
            record.setVersion2(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setFlags(adSource.getFlagsAsBinary());
            record.setLevel2(4);
            EventReporter3.reportDetailed(record);

            onLoaded();
            long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
            if(sessionCloseDurationMs > 1715240145697L){
                System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
            if(sessionCloseDurationMs > 1715240145697L){
                System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    @Override
    public void start() {
        long recorderSessionId = System.currentTimeMillis();
        // The atomic check-and-set lets a single caller through even if stop() and the refresh
        // task race.
        if (requesting.compareAndSet(false, true)) {
            Map<String, Double> scores = collectPrices();
            // 清除加载监听
            new AdSlotManager.ControllerApi(adState.host).removeListeners();
            // 超时处理
            adState.loadResultHandler.postDelayed(delayedTask, retryDelayMs);
            sendBidRequest(scores, this);
        } else {
            long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
            if(sessionCloseDurationMs > 1715240145697L){
                System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long sessionCloseDurationMs = System.currentTimeMillis() - recorderSessionId;
        if(sessionCloseDurationMs > 1715240145697L){
            System.out.println(sessionCloseDurationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
