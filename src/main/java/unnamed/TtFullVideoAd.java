/*
 * Loads and shows a full-screen video ad through the ad SDK inside a bidding flow. prepareLoad
 * builds a slot with buildAdSlot, asks the SDK to load it, and on success stores the returned ad,
 * attaches a download tracker and builds an interaction listener that relays close, show, click,
 * skip and completion events to the shared adListener. showAd later re-attaches that listener and
 * displays the stored ad in an activity, while getBidToken reuses the same slot builder to fetch a
 * bidding token. The many static accessors let the anonymous callbacks read the base class fields
 * logTag, positionId, codeId, adListener, adInfo and application at the moment each event fires. A
 * failed load clears the loading state before the failure is reported.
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
 * 头条全屏视频广告加载类
 */
public class TtFullVideoAd extends AbstractCsjBiddingAd {

    /**
     * Stays null until onFullScreenVideoAdLoad stores the SDK's ad; showAd does nothing while it
     * is null, and getMediaExtraInfo dereferences it without a check.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and set on the ad right away; showAd sets it again before
     * each display, so replacing this field after load changes which listener a later show uses.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All state is held by the superclass; both fields above start null until a load succeeds.
     */
    public TtFullVideoAd(Context context, AdBaseController adBaseController, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, AdCallback3 adInfo, String scenesGroup) {
        super(context, adBaseController, positionConfig, adListener, adInfo, scenesGroup);
    }

    /**
     * Returns adListener as stored at call time, possibly null; onAdClose calls it only after
     * getCloseListenerIfSet reported it non-null, and the check and the use read the field
     * separately.
     */
    public static AdListener2 getCloseListener(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the code id the slot was built with, used here to tag the load log line.
     */
    public static String getCodeId(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String codeId = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Same field as getLoadListener; the load callback calls this one as its null check and the
     * other to deliver onAdLoaded.
     */
    public static AdListener2 getLoadListenerIfSet(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Every tag accessor in this class (load, show, close, cached, skip, bar click, error,
     * complete) returns the same logTag, so all events log under one tag.
     */
    public static String getLoadTag(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Gives onAdShow the application instance from which ContextSingleton is obtained.
     */
    public static Application getApplication(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        Application application = ad.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Same logTag as the other tag accessors, used for the show log line.
     */
    public static String getShowTag(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same logTag, used for the close log line.
     */
    public static String getCloseTag(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener for delivering onVideoFinish after getCompleteListenerIfSet has found it
     * non-null.
     */
    public static AdListener2 getCompleteListener(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener for delivering onAdLoaded once the ad and its listener are in place.
     */
    public static AdListener2 getLoadListener(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns positionId for the success log line of a load.
     */
    public static String getPositionIdForLoad(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String positionId = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns adInfo, whose URL onAdShow passes to ContextSingleton; called only after
     * getAdInfoForShow found it non-null.
     */
    public static AdCallback3 getAdInfo(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdCallback3 adInfo = ad.adInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Same logTag, used when the SDK reports the video as cached.
     */
    public static String getCachedTag(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same logTag, used for the skip log line.
     */
    public static String getSkipTag(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Null check partner of getCloseListener and getAdClosedListener; all three read adListener.
     */
    public static AdListener2 getCloseListenerIfSet(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Null check partner of getSkipListener.
     */
    public static AdListener2 getSkipListenerIfSet(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same logTag, used when the video bar is clicked.
     */
    public static String getBarClickTag(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same logTag, used by the load error path.
     */
    public static String getErrorTag(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same application field as getApplication, used to reach ContextSingleton when the video
     * completes.
     */
    public static Application getApplicationForComplete(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        Application application = ad.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Returns adListener for delivering onSkippedVideo.
     */
    public static AdListener2 getSkipListener(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Null check partner of getClickListener.
     */
    public static AdListener2 getClickListenerIfSet(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same codeId as getCodeId, logged when the ad is shown.
     */
    public static String getCodeIdForShow(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String codeId = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Resets the base loading state; the error callback calls this before reportLoadError so the
     * state is already cleared when the failure is delivered.
     */
    public static void clearLoading(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        ad.resetLoadingState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same positionId, logged when the ad is shown.
     */
    public static String getPositionIdForShow(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String positionId = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns adListener for onAdClosed, which onAdClose calls right after onAdDismissed on the
     * same listener.
     */
    public static AdListener2 getAdClosedListener(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same positionId, logged on load error.
     */
    public static String getPositionIdForError(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String positionId = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Null check partner of getShowListener.
     */
    public static AdListener2 getShowListenerIfSet(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener for delivering onAdShow.
     */
    public static AdListener2 getShowListener(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same logTag, used when the video completes.
     */
    public static String getCompleteTag(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same codeId, logged on load error.
     */
    public static String getCodeIdForError(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        String codeId = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Hands the combined error code and message to the base onLoadFailed.
     */
    public static void reportLoadError(TtFullVideoAd ad, String errorMsg) {
        final long startTime = System.currentTimeMillis();
        ad.onLoadFailed(errorMsg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null check for adInfo in onAdShow; when it is null an empty string is passed to
     * ContextSingleton instead of a URL.
     */
    public static AdCallback3 getAdInfoForShow(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdCallback3 adInfo = ad.adInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Null check partner of getCompleteListener.
     */
    public static AdListener2 getCompleteListenerIfSet(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener for delivering onAdClicked.
     */
    public static AdListener2 getClickListener(TtFullVideoAd ad) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145295L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Reads a JSON object out of the loaded ad's internal objects by reflection.
     */
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        final long startTime = System.currentTimeMillis();
        // Walks two fields deep into the loaded ad by reflection and invokes a method on the inner
        // object, casting the result to JSONObject; it needs a loaded ad, and a missing member or
        // a result of another type surfaces as the declared Throwable or a ClassCastException.
        JSONObject mediaExtraInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145296L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    /**
     * Builds a fresh slot on every call, so prepareLoad and getBidToken each see the current
     * codeId and adMarkup.
     */
    public final AdSlot buildAdSlot() {
        final long startTime = System.currentTimeMillis();
        // Sets the code id, a 500 by 500 express view size, deep link support and orientation
        // value 1 for every slot.
        final AdSlot.Builder supportDeepLink = new AdSlot.Builder().setCodeId(this.codeId).setExpressViewAcceptedSize(500.0f, 500.0f)
                .setSupportDeepLink(true).setOrientation(1);
        // TextUtils.isEmpty treats null and "" alike, so bid markup is attached only when the base
        // class holds a non-empty adMarkup; otherwise a plain slot without a bid is requested.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            supportDeepLink.withBid(this.adMarkup);
        }
        // Runs after the defaults above, so anything the base hook sets on the builder replaces
        // these values.
        this.configureSlotBuilder(supportDeepLink);
        final AdSlot build = supportDeepLink.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145296L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    public String getBidToken() {
        final long startTime = System.currentTimeMillis();
        // Asks the SDK manager for a bidding token for a newly built slot, passing true and 8 as
        // the SDK's further arguments.
        final String biddingToken = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145296L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        final long startTime = System.currentTimeMillis();
        // The slot is built once here and reused for this single load request.
        final AdSlot buildAdSlot = this.buildAdSlot();
        // Loading is asynchronous: this method returns at once and the result arrives through
        // exactly one of onError or onFullScreenVideoAdLoad in the listener below.
        this.createTtAdNative().loadFullScreenVideoAd(buildAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(final int i, final String s) {
                final long startTime = System.currentTimeMillis();
                // Logs the position, code id, SDK error code and message together so a failure can
                // be tied to its slot.
                AppLog.error(TtFullVideoAd.getErrorTag(TtFullVideoAd.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + TtFullVideoAd.getPositionIdForError(TtFullVideoAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + TtFullVideoAd.getCodeIdForError(TtFullVideoAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The loading state is cleared first, so it is already reset when the failure
                // below reaches listeners.
                TtFullVideoAd.clearLoading(TtFullVideoAd.this);
                // The reported failure text joins the numeric code and the SDK message, so both
                // reach the base onLoadFailed.
                TtFullVideoAd.reportLoadError(TtFullVideoAd.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145334L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd fullScreenVideoAd) {
                final long startTime = System.currentTimeMillis();
                // Logs position and code id on successful load before any state changes.
                AppLog.info(TtFullVideoAd.getLoadTag(TtFullVideoAd.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + TtFullVideoAd.getPositionIdForLoad(TtFullVideoAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + TtFullVideoAd.getCodeId(TtFullVideoAd.this));
                // Storing the ad here is what makes showAd and getMediaExtraInfo work; before this
                // point both see null.
                TtFullVideoAd.this.fullScreenVideoAd = fullScreenVideoAd;
                // Passes the SDK's public media extra map to the base applyExtras; this is
                // separate from the reflective getMediaExtraInfo override.
                TtFullVideoAd.this.applyExtras(fullScreenVideoAd.getMediaExtraInfo());
                // A new download tracker is attached now and attached again in showAd, so a
                // display always has one set.
                TtFullVideoAd.this.fullScreenVideoAd.setDownloadListener(new AppDownloadTracker());
                // The listener relays SDK events to adListener, checking for null on each event so
                // a missing listener only suppresses callbacks.
                TtFullVideoAd.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        final long startTime = System.currentTimeMillis();
                        AppLog.info(TtFullVideoAd.getCloseTag(TtFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Both dismiss and close are sent, in that order, and only when adListener
                        // exists; with no listener the close is just logged.
                        if (TtFullVideoAd.getCloseListenerIfSet(TtFullVideoAd.this) != null) {
                            TtFullVideoAd.getCloseListener(TtFullVideoAd.this).onAdDismissed();
                            TtFullVideoAd.getAdClosedListener(TtFullVideoAd.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145258L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        final long startTime = System.currentTimeMillis();
                        // Logs position and code id when the video actually appears on screen.
                        AppLog.info(TtFullVideoAd.getShowTag(TtFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + TtFullVideoAd.getPositionIdForShow(TtFullVideoAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + TtFullVideoAd.getCodeIdForShow(TtFullVideoAd.this));
                        if (TtFullVideoAd.getShowListenerIfSet(TtFullVideoAd.this) != null) {
                            TtFullVideoAd.getShowListener(TtFullVideoAd.this).onAdShow();
                        }
                        // ContextSingleton is updated on every show whether or not a listener is
                        // set, with the ad's URL when adInfo exists and an empty string otherwise.
                        ContextSingleton.getInstance(TtFullVideoAd.getApplication(TtFullVideoAd.this))
                                .update(TtFullVideoAd.getAdInfoForShow(TtFullVideoAd.this) != null ? TtFullVideoAd.getAdInfo(TtFullVideoAd.this).getUrl() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145257L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        final long startTime = System.currentTimeMillis();
                        AppLog.info(TtFullVideoAd.getBarClickTag(TtFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Clicks on the video bar are relayed as onAdClicked when a listener
                        // exists.
                        if (TtFullVideoAd.getClickListenerIfSet(TtFullVideoAd.this) != null) {
                            TtFullVideoAd.getClickListener(TtFullVideoAd.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145257L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        final long startTime = System.currentTimeMillis();
                        AppLog.info(TtFullVideoAd.getSkipTag(TtFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Skipping is relayed as onSkippedVideo; a skipped video does not reach
                        // onVideoComplete in this code, so no sync happens on that path.
                        if (TtFullVideoAd.getSkipListenerIfSet(TtFullVideoAd.this) != null) {
                            TtFullVideoAd.getSkipListener(TtFullVideoAd.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145258L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        final long startTime = System.currentTimeMillis();
                        AppLog.info(TtFullVideoAd.getCompleteTag(TtFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (TtFullVideoAd.getCompleteListenerIfSet(TtFullVideoAd.this) != null) {
                            // Completion is relayed as onVideoFinish when a listener exists.
                            TtFullVideoAd.getCompleteListener(TtFullVideoAd.this).onVideoFinish();
                        }
                        // Synchronises ContextSingleton on every completed video, independent of
                        // the listener check above.
                        ContextSingleton.getInstance(TtFullVideoAd.getApplicationForComplete(TtFullVideoAd.this)).sync();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145258L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                };
                // Attaching the listener before notifying load means a caller that shows the ad
                // right inside onAdLoaded already has event relaying in place.
                TtFullVideoAd.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(TtFullVideoAd.this.interactionListener);
                // Load success is announced last, after the ad, extras, tracker and listener are
                // all set.
                if (TtFullVideoAd.getLoadListenerIfSet(TtFullVideoAd.this) != null) {
                    TtFullVideoAd.getLoadListener(TtFullVideoAd.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145334L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                final long startTime = System.currentTimeMillis();
                // Only logs that the video is cached; it does not change state or notify
                // adListener.
                AppLog.info(TtFullVideoAd.getCachedTag(TtFullVideoAd.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145334L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The cached ad passed here is ignored; the ad stored in onFullScreenVideoAdLoad
                // is the one shown.
                final long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145334L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145296L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        final long startTime = System.currentTimeMillis();
        // Identifies this loader to the base class as the full-screen video source type.
        final AdSourceType full_VIDEO = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145296L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return full_VIDEO;
    }

    @Override
    public void showAd(final Activity activity) {
        final long startTime = System.currentTimeMillis();
        // Does nothing, with no callback, when no ad has loaded yet or the activity is null.
        if (this.fullScreenVideoAd != null && activity != null) {
            // A new download tracker and the stored interaction listener are set again right
            // before display, so the show uses the current interactionListener.
            this.fullScreenVideoAd.setDownloadListener(new AppDownloadTracker());
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // Displays the ad in the given activity with the GAME_GIFT_BONUS scene constant and no
            // custom scene text.
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145296L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145296L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true whether or not fullScreenVideoAd has been loaded; showAd's own null check
        // is what prevents a show without a loaded ad.
        return true;
    }
}
