/*
 * Wraps the Pangle (TTAdSdk) full-screen video ad for a bidding ad framework. createAdSlot builds
 * the request slot that both getBidToken and prepareLoad use, so a bid markup already stored in
 * adMarkup goes out with each later token request or load. prepareLoad hands the slot to the SDK.
 * On success it stores the returned ad in fullScreenAd, wires a download tracker and an
 * interaction listener, then signals the base class; on failure it releases and reports the error.
 * showAd reattaches those listeners and shows the ad, and the interaction callbacks forward close,
 * show, click, skip and completion events to the shared listener. The static accessors are how the
 * anonymous listener classes read inherited fields such as tag, codeId, positionId, listener,
 * adSession and application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Fields read here but not declared here (codeId, adMarkup, tag, positionId, listener, adSession,
 * application) come from AbstractCsjBiddingAd. So do the hooks configureSlotBuilder,
 * createTtAdNative, applyExtras, onLoadSuccess, release and reportError, which this class calls at
 * fixed points of the load flow.
 */
public class PangleFullScreenVideo extends AbstractCsjBiddingAd {
    /**
     * The loaded SDK ad. It is null until onFullScreenVideoAdLoad assigns it; showAd checks it for
     * null, and getMediaInfo reads through it.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once per successful load and kept so that showAd can attach the same handler again
     * right before showing. It is null before the first successful load.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Only forwards its arguments to the base class. fullScreenAd and interactionListener stay
     * null here and are filled in by prepareLoad's success callback.
     */
    public PangleFullScreenVideo(Context context, AdBaseController controller, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdCallback3 adSession, String extra) {
        super(context, controller, positionConfigItem, adListener, adSession, extra);
    }

    /**
     * Builds a fresh slot on every call, so getBidToken and prepareLoad each get a slot reflecting
     * the current codeId and adMarkup.
     */
    public final AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        // The express view size is fixed at 500 by 500 and deep links are allowed. The orientation
        // value 1 is handed to the builder as is.
        AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(this.codeId).setExpressViewAcceptedSize(500.0F, 500.0F).setSupportDeepLink(true).setOrientation(1);
        // TextUtils.isEmpty treats null and "" alike, so withBid is added only for a non-empty
        // markup. With adMarkup null or empty, the slot carries no bid data.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            builder.withBid(this.adMarkup);
        }

        // The base-class hook runs after the defaults above and before build, so any builder
        // setting it applies replaces the default for that field.
        this.configureSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Asks the SDK's ad manager for a bidding token derived from a slot; the boolean and the value
     * 8 go to getBiddingToken as is.
     */
    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Each call builds a new slot through createAdSlot, so the token reflects codeId, adMarkup
        // and whatever configureSlotBuilder sets at that moment.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(this.createAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    // Reads the media info JSON from the SDK's internal objects by reflection.
    @Override
    public Object getMediaInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Needs a loaded ad, since fullScreenAd is only set by the load success callback. Each
        // step reads one level deeper into the SDK object: a field of the ad, then a field of that
        // object, then the result of calling a method with no arguments, assigned as a JSONObject.
        // A failure at any step propagates out through the throws Throwable clause.
        Object value = ReflectUtils.reflect(this.fullScreenAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        value = ReflectUtils.reflect(value).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject mediaInfo = ReflectUtils.reflect(value).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaInfo;
    }

    /**
     * Starts an asynchronous load whose outcome arrives through the anonymous listener rather than
     * a return value.
     */
    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        // The slot is built right before the request, so it carries the bid markup present now,
        // the same way getBidToken builds its own.
        AdSlot adSlot = this.createAdSlot();
        // The listener either releases and reports on error, or stores the ad, wires its callbacks
        // and signals success. The two cached callbacks never touch the base class.
        this.createTtAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The log line joins the listener's toString, the position id, the code id, the
                // error code and the message, with separator strings between them.
                AppLog.error(PangleFullScreenVideo.getErrorTag(PangleFullScreenVideo.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFullScreenVideo.getPositionLabel(PangleFullScreenVideo.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFullScreenVideo.getCodeIdTag(PangleFullScreenVideo.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The ad is released before the error is reported, so reportError runs on an
                // instance that release has already processed.
                PangleFullScreenVideo.destroyAd(PangleFullScreenVideo.this);
                // The reported text is the numeric code, a separator, then the SDK message. For
                // example, code 5 with message "x" becomes "5", the separator and "x" in that
                // order.
                PangleFullScreenVideo.notifyError(PangleFullScreenVideo.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145299L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                AppLog.info(PangleFullScreenVideo.getAdTag(PangleFullScreenVideo.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFullScreenVideo.getPositionId(PangleFullScreenVideo.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFullScreenVideo.getCodeId(PangleFullScreenVideo.this));
                // Stored first because the interaction callbacks and showAd read the ad through
                // this field rather than through the ad parameter.
                PangleFullScreenVideo.this.fullScreenAd = ad;
                // The loaded ad's media extra info goes to the base-class hook before success is
                // signalled, so it is applied by the time onLoadSuccess runs.
                PangleFullScreenVideo.this.applyExtras(ad.getMediaExtraInfo());
                // A new AppDownloadTracker is attached here and another in showAd, so the ad gets
                // a fresh tracker at load and at each show.
                PangleFullScreenVideo.this.fullScreenAd.setDownloadListener(new AppDownloadTracker());
                // Each callback below logs with the shared tag, then forwards to the listener only
                // when it is non-null. The null check and the call go through differently named
                // accessors, but all of them return the same listener field, so the check does
                // guard the call.
                PangleFullScreenVideo.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(PangleFullScreenVideo.getCloseTag(PangleFullScreenVideo.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Dismissed is reported before closed, both on the same listener. With a
                        // null listener neither fires and the close is only logged.
                        if (PangleFullScreenVideo.getAdCloseListener(PangleFullScreenVideo.this) != null) {
                            PangleFullScreenVideo.getCloseListener(PangleFullScreenVideo.this).onAdDismissed();
                            PangleFullScreenVideo.getAdClosedListener(PangleFullScreenVideo.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145333L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(PangleFullScreenVideo.getShowTag(PangleFullScreenVideo.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFullScreenVideo.getPositionTag(PangleFullScreenVideo.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + PangleFullScreenVideo.getCodeIdForShow(PangleFullScreenVideo.this));
                        // The show is forwarded to the listener first; the ContextSingleton update
                        // below happens whether or not a listener exists.
                        if (PangleFullScreenVideo.getRewardListener(PangleFullScreenVideo.this) != null) {
                            PangleFullScreenVideo.getRewardCallback(PangleFullScreenVideo.this).onAdShow();
                        }

                        // The singleton is obtained for the application taken from the base class.
                        // It is updated with the ad session's URL, or with an empty string when
                        // adSession is null, so a missing session does not throw here.
                        ContextSingleton instance = ContextSingleton.getInstance(PangleFullScreenVideo.getApplication(PangleFullScreenVideo.this));
                        instance.update(PangleFullScreenVideo.getSourceInfo(PangleFullScreenVideo.this) != null ? PangleFullScreenVideo.getAdSource(PangleFullScreenVideo.this).getUrl() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145333L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(PangleFullScreenVideo.getClickTag(PangleFullScreenVideo.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A click on the video bar is forwarded as onAdClicked only when a
                        // listener exists; otherwise it is only logged.
                        if (PangleFullScreenVideo.getClickListener(PangleFullScreenVideo.this) != null) {
                            PangleFullScreenVideo.getClickCallback(PangleFullScreenVideo.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145333L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(PangleFullScreenVideo.getSkipTag(PangleFullScreenVideo.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A skip is forwarded under the same callback name, onSkippedVideo, on the
                        // shared listener when one is set.
                        if (PangleFullScreenVideo.getSkipListener(PangleFullScreenVideo.this) != null) {
                            PangleFullScreenVideo.getSkipCallback(PangleFullScreenVideo.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145333L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(PangleFullScreenVideo.getVideoTag(PangleFullScreenVideo.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Completion maps to onVideoFinish on the listener. Then the
                        // ContextSingleton for the same application is synced, whether or not a
                        // listener exists.
                        if (PangleFullScreenVideo.getCompleteListener(PangleFullScreenVideo.this) != null) {
                            PangleFullScreenVideo.getShowListener(PangleFullScreenVideo.this).onVideoFinish();
                        }

                        ContextSingleton instance = ContextSingleton.getInstance(PangleFullScreenVideo.getVideoApplication(PangleFullScreenVideo.this));
                        instance.sync();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145333L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached here and again in showAd, so the ad has this instance's handler both
                // after load and at show time.
                PangleFullScreenVideo.this.fullScreenAd.setFullScreenVideoAdInteractionListener(PangleFullScreenVideo.this.interactionListener);
                // onLoadSuccess comes last, after fullScreenAd, the extras and interactionListener
                // are all assigned, so the base class is told of success only once the ad is fully
                // wired.
                PangleFullScreenVideo.this.onLoadSuccess();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145299L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                // Only logs; no listener is notified when the video is cached, so success is
                // signalled solely through onLoadSuccess.
                AppLog.info(PangleFullScreenVideo.getCachedTag(PangleFullScreenVideo.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145299L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145299L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Shows the loaded ad in the given activity, reusing the listener built at load time.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Does nothing when no ad has loaded or activity is null, and nothing is reported to the
        // listener in that case.
        if (this.fullScreenAd != null && activity != null) {
            // Listeners are set again just before showing, so the shown ad carries this instance's
            // interaction listener and a fresh download tracker.
            this.fullScreenAd.setDownloadListener(new AppDownloadTracker());
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // Shows with the GAME_GIFT_BONUS scene constant and a null third argument.
            this.fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true in every case, including before any load; the check that fullScreenAd exists
     * lives in showAd.
     */
    @Override
    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Each static accessor from here on returns one inherited field, or calls one inherited
     * method, of the given instance; the listener classes call them with
     * PangleFullScreenVideo.this. This one supplies the position id for onError's log line.
     */
    public static String getPositionLabel(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String positionId = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Supplies the code id for the log line in onAdShow.
     */
    public static String getCodeIdForShow(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Supplies the log tag for onAdVideoBarClick; like every String tag accessor here, it returns
     * the same tag field.
     */
    public static String getClickTag(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the application that onVideoComplete uses to obtain the ContextSingleton; it
     * returns the same field as getApplication.
     */
    public static Application getVideoApplication(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        Application application = ad.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Supplies the log tag for onError.
     */
    public static String getErrorTag(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the position id for onAdShow's log line; it returns the same field as
     * getPositionLabel and getPositionId.
     */
    public static String getPositionTag(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String positionId = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns the listener that onAdShow calls onAdShow on, after getRewardListener has checked
     * the same field for null.
     */
    public static AdListener2 getRewardCallback(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Lets onError release the instance; it runs before notifyError in that callback.
     */
    public static void destroyAd(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        ad.release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the log tag for onAdClose.
     */
    public static String getCloseTag(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used by onAdClose as the null check that decides whether dismissed and closed are reported.
     */
    public static AdListener2 getAdCloseListener(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the listener that receives onAdDismissed, the first of the two close notifications.
     */
    public static AdListener2 getCloseListener(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the code id for the load success log line.
     */
    public static String getCodeId(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Supplies the code id for onError's log line; same field as getCodeId and getCodeIdForShow.
     */
    public static String getCodeIdTag(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Supplies the position id for the load success log line.
     */
    public static String getPositionId(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String positionId = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Supplies the log tag for onAdShow.
     */
    public static String getShowTag(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener that receives onVideoFinish when the video completes; the check before
     * it goes through getCompleteListener.
     */
    public static AdListener2 getShowListener(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Lets onError pass the combined code and message text to the base class after the ad is
     * released.
     */
    public static void notifyError(PangleFullScreenVideo ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.reportError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used by onAdShow as the null check before the show is forwarded.
     */
    public static AdListener2 getRewardListener(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the log tag for onSkippedVideo.
     */
    public static String getSkipTag(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener that receives onAdClicked after getClickListener found it non-null.
     */
    public static AdListener2 getClickCallback(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the ad session whose URL onAdShow passes to the ContextSingleton; same field as
     * getSourceInfo.
     */
    public static AdCallback3 getAdSource(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdCallback3 adSession = ad.adSession;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSession;
    }

    /**
     * Used by onSkippedVideo as the null check before forwarding.
     */
    public static AdListener2 getSkipListener(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used by onAdShow to choose between the session URL and an empty string; a null result
     * selects the empty string.
     */
    public static AdCallback3 getSourceInfo(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdCallback3 adSession = ad.adSession;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSession;
    }

    public static AdListener2 getLoadedListener(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the log tag for the parameterless onFullScreenVideoCached.
     */
    public static String getCachedTag(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getLoadListener(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the log tag for the load success callback.
     */
    public static String getAdTag(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener that receives onSkippedVideo after the null check through
     * getSkipListener.
     */
    public static AdListener2 getSkipCallback(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the application that onAdShow uses to obtain the ContextSingleton it updates.
     */
    public static Application getApplication(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        Application application = ad.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Supplies the log tag for onVideoComplete.
     */
    public static String getVideoTag(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener that receives onAdClosed, which always follows onAdDismissed in
     * onAdClose.
     */
    public static AdListener2 getAdClosedListener(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used by onAdVideoBarClick as the null check before a click is forwarded.
     */
    public static AdListener2 getClickListener(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used by onVideoComplete as the null check before onVideoFinish is sent.
     */
    public static AdListener2 getCompleteListener(PangleFullScreenVideo ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145320L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
