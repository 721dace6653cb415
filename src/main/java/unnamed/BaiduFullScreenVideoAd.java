/*
 * Loads and shows one full-screen video ad for a single slot through the SDK's FullScreenVideoAd,
 * and relays that object's callbacks into the host listener, the log and the inherited bidding
 * state. loadAd builds the SDK object with an anonymous callback set, configures it and starts the
 * request. showAd plays that same object later, so loadAd must run first. The host hears that the
 * ad loaded only when the video file finishes downloading, which is also when the ECPM level is
 * parsed and stored. A win is reported to the SDK on show, a loss through handleBiddingFailure,
 * and the callbacks read loader state through the public static helpers at the end of the class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Loader for Baidu full-screen video ads.
 */
public class BaiduFullScreenVideoAd extends EcpmAdLoader {

    /**
     * SDK ad object for the current load. It is null until loadAd runs and is replaced by a new
     * instance on every loadAd call, so showAd, createSdkInstance and the callbacks act on the
     * most recent request.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Passes every argument unchanged to EcpmAdLoader, which holds the context, listener, session,
     * tag and slotId fields this class reads later. No SDK object is created here, so
     * fullScreenVideoAd stays null until loadAd.
     */
    public BaiduFullScreenVideoAd(Context context, AdBaseController adController, PositionConfigBean.PositionConfigItem adConfig, AdListener2 listener, AdCallback3 session, String slotId) {
        super(context, adController, adConfig, listener, session, slotId);
    }



    /**
     * Readiness is decided entirely by the inherited check; this class adds no condition of its
     * own, such as whether the video has downloaded.
     */
    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        boolean ready = super.isReady();

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ready;
    }

    /**
     * Always reports FULL_VIDEO, a fixed constant that does not depend on load state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }

    /**
     * Builds a fresh SDK ad bound to this loader's context and slotId and attaches the callback
     * set below. It applies request parameters and the app id, and only then calls load(). Results
     * arrive later through the callbacks, not through a return value.
     */
    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        // The anonymous listener reads loader state through the public static helpers at the
        // bottom of the class. The trailing false is passed as the SDK constructor's last
        // argument.
        this.fullScreenVideoAd = new FullScreenVideoAd(this.context, this.slotId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            // Forwards a click to the host listener after logging it. The null check and the call
            // read the same listener field, so a loader built with a null listener only logs.
            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                AppLog.info(BaiduFullScreenVideoAd.getClickTag(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(BaiduFullScreenVideoAd.getClickCallback(BaiduFullScreenVideoAd.this) != null) {
                    BaiduFullScreenVideoAd.getClickListener(BaiduFullScreenVideoAd.this).onAdClicked();
                }

                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if(elapsed>1715240145996L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // A close is forwarded as onAdClosed; the play-progress value the SDK supplies is not
            // passed on.
            @Override
            public void onAdClose(float playProgress) {
                long start = System.currentTimeMillis();
                AppLog.info(BaiduFullScreenVideoAd.getCloseTag(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(BaiduFullScreenVideoAd.getCloseCallback(BaiduFullScreenVideoAd.this) != null) {
                    BaiduFullScreenVideoAd.getCloseListener(BaiduFullScreenVideoAd.this).onAdClosed();
                }

                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if(elapsed>1715240145996L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Failure path for the request: logs the SDK message and stores it as the load error.
            // Only then does it call notifyLoadFailed, so the error text is already set when the
            // failure is raised.
            @Override
            public void onAdFailed(String message) {
                long start = System.currentTimeMillis();
                AppLog.error(BaiduFullScreenVideoAd.getFailedTag(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                BaiduFullScreenVideoAd.markAdFailed(BaiduFullScreenVideoAd.this, message);
                BaiduFullScreenVideoAd.reportLoadFailure(BaiduFullScreenVideoAd.this);

                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if(elapsed>1715240145996L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Only logs. The host listener is not told the ad loaded here; that signal is sent
            // from onVideoDownloadSuccess once the video file is available.
            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                AppLog.info(BaiduFullScreenVideoAd.getLoadedTag(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if(elapsed>1715240145996L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // On show, first notifies the host listener. Then, if the SDK object exists, it logs
            // the session id, slot and ECPM level and reports a bidding win at the ad's own ECPM
            // level, so the win is sent at display time, not at load time.
            @Override
            public void onAdShow() {
                long start = System.currentTimeMillis();
                AppLog.info(BaiduFullScreenVideoAd.getShowTag(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(BaiduFullScreenVideoAd.getShowCallback(BaiduFullScreenVideoAd.this) != null) {
                    BaiduFullScreenVideoAd.getShowListener(BaiduFullScreenVideoAd.this).onAdShow();
                }

                if(BaiduFullScreenVideoAd.getFullScreenVideoAd(BaiduFullScreenVideoAd.this) != null) {
                    AppLog.debugChunked(BaiduFullScreenVideoAd.getShowBiddingTag(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFullScreenVideoAd.this.getSession().getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFullScreenVideoAd.getSlotId(BaiduFullScreenVideoAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFullScreenVideoAd.getFullScreenVideoAd(BaiduFullScreenVideoAd.this).getECPMLevel());
                    // biddingSuccess receives the same getECPMLevel() value that was logged on the
                    // previous line, so the logged and reported prices match.
                    BaiduFullScreenVideoAd.getFullScreenVideoAd(BaiduFullScreenVideoAd.this).biddingSuccess(BaiduFullScreenVideoAd.getFullScreenVideoAd(BaiduFullScreenVideoAd.this).getECPMLevel());
                }

                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if(elapsed>1715240145996L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // A skip is forwarded as onSkippedVideo; as in onAdClose, the progress argument is
            // dropped.
            @Override
            public void onAdSkip(float playProgress) {
                long start = System.currentTimeMillis();
                AppLog.info(BaiduFullScreenVideoAd.getSkipTag(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(BaiduFullScreenVideoAd.getSkipCallback(BaiduFullScreenVideoAd.this) != null) {
                    BaiduFullScreenVideoAd.getSkipListener(BaiduFullScreenVideoAd.this).onSkippedVideo();
                }

                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if(elapsed>1715240145996L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // A failed video download is handled like a failed request: the same
            // setLoadErrorMessage and notifyLoadFailed pair as onAdFailed is used, but with a
            // fixed message instead of one from the SDK.
            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AppLog.error(BaiduFullScreenVideoAd.getDownloadFailedTag(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduFullScreenVideoAd.markVideoDownloadFailed(BaiduFullScreenVideoAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduFullScreenVideoAd.reportVideoDownloadFailure(BaiduFullScreenVideoAd.this);

                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if(elapsed>1715240145996L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Success path of a load: the price is recorded before the host listener hears
            // onAdLoaded. A listener that reads the ECPM on that callback therefore sees the
            // parsed value, provided isStatusOk() passed.
            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                AppLog.info(BaiduFullScreenVideoAd.getDownloadSuccessTag(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ECPM is stored only when the inherited isStatusOk() check passes; otherwise
                // onAdLoaded still fires but setEcpm is not called for this load.
                if(BaiduFullScreenVideoAd.this.isStatusOk()) {
                    // getECPMLevel() gives the price as a string, which parsePrice turns into the
                    // Double handed to setEcpm.
                    BaiduFullScreenVideoAd.reportEcpm(BaiduFullScreenVideoAd.this, BaiduFullScreenVideoAd.this.parsePrice(BaiduFullScreenVideoAd.getFullScreenVideoAd(BaiduFullScreenVideoAd.this).getECPMLevel()));
                }

                if(BaiduFullScreenVideoAd.getLoadedCallback(BaiduFullScreenVideoAd.this) != null) {
                    BaiduFullScreenVideoAd.getLoadedListener(BaiduFullScreenVideoAd.this).onAdLoaded();
                }

                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if(elapsed>1715240145996L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Play completion is forwarded to the host listener as onVideoFinish.
            @Override
            public void playCompletion() {
                long start = System.currentTimeMillis();
                AppLog.info(BaiduFullScreenVideoAd.getCompletionTag(BaiduFullScreenVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(BaiduFullScreenVideoAd.getCompletionCallback(BaiduFullScreenVideoAd.this) != null) {
                    BaiduFullScreenVideoAd.getCompletionListener(BaiduFullScreenVideoAd.this).onVideoFinish();
                }

                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if(elapsed>1715240145996L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }, false);
        // Request parameters come from the inherited builder and are set on the SDK object before
        // load() is called.
        this.fullScreenVideoAd.setRequestParameters(this.buildRequestParameters().build());
        // The app id passed to setAppSid is the getAccountCount() value of the global app config,
        // read again on each load.
        this.fullScreenVideoAd.setAppSid(AppManager.getAppConfig().getAccountCount());
        this.fullScreenVideoAd.load();

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Plays the ad created by the last loadAd call. Calling it before loadAd leaves
     * fullScreenVideoAd null and throws NullPointerException.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        this.fullScreenVideoAd.show();

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Walks two levels of fields by reflection: the first field is read from the SDK ad object,
     * the second from the object found there, and that inner object is returned. Failed lookups
     * throw, and the Throwable declaration passes that on to the caller.
     */
    @Override
    public Object createSdkInstance() throws Throwable {
        long start = System.currentTimeMillis();
        Object instance = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    /**
     * Runs the inherited failure handling first. Then, only if an SDK ad exists, it reports the
     * loss with a price string from describePrice and a map built from the given loader. A failure
     * reported before loadAd skips the SDK call.
     */
    @Override
    public void handleBiddingFailure(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        super.handleBiddingFailure(adLoader);
        if(this.fullScreenVideoAd != null) {
            String price = this.describePrice();
            // The same map is logged with toString() and then handed to biddingFail, so the log
            // shows what the SDK receives.
            HashMap map = this.buildReportMap(adLoader);
            AppLog.debugChunked(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSession().getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            this.fullScreenVideoAd.biddingFail(price, map);
        }

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the inherited listener field. onVideoDownloadSuccess uses it as the null check that
     * guards getLoadedListener, and since both read the same field, the guard covers the call that
     * follows.
     */
    public static AdListener2 getLoadedCallback(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same listener field as getCloseCallback; onAdClose calls onAdClosed on this value after that
     * check has passed.
     */
    public static AdListener2 getCloseListener(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener whose onAdClicked is fired from onAdClick; it reads the same field as
     * getClickCallback, so both calls in that callback see one reference.
     */
    public static AdListener2 getClickListener(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the loader's inherited tag. Every tag helper here reads this same field, so all
     * callback logs share one tag.
     */
    public static String getDownloadSuccessTag(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        String tag = ad.tag;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores a parsed ECPM through the inherited setEcpm; the Double from parsePrice is passed on
     * unchanged.
     */
    public static void reportEcpm(BaiduFullScreenVideoAd ad, Double ecpm) {
        long start = System.currentTimeMillis();
        ad.setEcpm(ecpm);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listener that receives onSkippedVideo; same field as getSkipCallback.
     */
    public static AdListener2 getSkipListener(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag used when the SDK reports that the ad request loaded.
     */
    public static String getLoadedTag(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        String tag = ad.tag;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Tag for the click log in onAdClick.
     */
    public static String getClickTag(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        String tag = ad.tag;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Tag for the first log line in onAdShow.
     */
    public static String getShowTag(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        String tag = ad.tag;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Listener that receives onAdShow from the SDK's show callback.
     */
    public static AdListener2 getShowListener(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Null check for onAdShow; reads the same listener as getShowListener.
     */
    public static AdListener2 getShowCallback(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Records the fixed download-failure message through setLoadErrorMessage; its body matches
     * markAdFailed and only the caller differs.
     */
    public static void markVideoDownloadFailed(BaiduFullScreenVideoAd ad, String message) {
        long start = System.currentTimeMillis();
        ad.setLoadErrorMessage(message);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the current SDK ad object, which is null before loadAd. onAdShow checks it for null
     * before reporting a win, while onVideoDownloadSuccess calls getECPMLevel on it without a
     * check.
     */
    public static FullScreenVideoAd getFullScreenVideoAd(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        FullScreenVideoAd videoAd = ad.fullScreenVideoAd;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoAd;
    }

    /**
     * Tag for the bidding-win log in onAdShow.
     */
    public static String getShowBiddingTag(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        String tag = ad.tag;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Listener that onVideoDownloadSuccess notifies with onAdLoaded, after the ECPM step.
     */
    public static AdListener2 getLoadedListener(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Null check for onAdSkip; same field as getSkipListener.
     */
    public static AdListener2 getSkipCallback(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Null check for onAdClick; same field as getClickListener.
     */
    public static AdListener2 getClickCallback(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Null check for onAdClose; same field as getCloseListener.
     */
    public static AdListener2 getCloseCallback(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the slot id given to the constructor, which is used in the bidding-win log line.
     */
    public static String getSlotId(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        String slotId = ad.slotId;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Tag for the error log in onAdFailed.
     */
    public static String getFailedTag(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        String tag = ad.tag;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the SDK's failure message as the load error; onAdFailed calls this before
     * reportLoadFailure.
     */
    public static void markAdFailed(BaiduFullScreenVideoAd ad, String message) {
        long start = System.currentTimeMillis();
        ad.setLoadErrorMessage(message);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listener that receives onVideoFinish when playback completes.
     */
    public static AdListener2 getCompletionListener(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the close log in onAdClose.
     */
    public static String getCloseTag(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        String tag = ad.tag;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Raises the inherited load-failure notification after onAdFailed has stored its message.
     */
    public static void reportLoadFailure(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        ad.notifyLoadFailed();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tag for the skip log in onAdSkip.
     */
    public static String getSkipTag(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        String tag = ad.tag;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same notifyLoadFailed call as reportLoadFailure, reached from onVideoDownloadFailed, so host
     * code sees one failure signal for both causes.
     */
    public static void reportVideoDownloadFailure(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        ad.notifyLoadFailed();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tag for the download-failure error log.
     */
    public static String getDownloadFailedTag(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        String tag = ad.tag;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null check for playCompletion; reads the same listener as getCompletionListener.
     */
    public static AdListener2 getCompletionCallback(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the play-completion log.
     */
    public static String getCompletionTag(BaiduFullScreenVideoAd ad) {
        long start = System.currentTimeMillis();
        String tag = ad.tag;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed>1715240145991L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
}
