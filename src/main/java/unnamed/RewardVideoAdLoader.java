/*
 * Loads, holds and shows one rewarded video ad from the TTAdSdk ad manager, reporting each stage
 * to the inherited adListener. prepareLoad starts an asynchronous load. On success the callback
 * stores the ad, applies its media extras, attaches a download tracker and an interaction
 * listener, then calls onAdLoaded; on error it closes the loader and records the code and message.
 * showAd needs a loaded ad and registers cacheKey with ActivityAdTracker; onAdShow or onVideoError
 * later removes it. The static accessors hand inherited fields to the anonymous listeners, and
 * each method except the constructor prints its elapsed milliseconds only when they pass a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Rewarded-video loader built on the bidding base class; it holds at most one loaded ad at a time,
 * and a new successful load replaces both the ad and its interaction listener.
 */
public class RewardVideoAdLoader extends AbstractCsjBiddingAd {

    /**
     * Null until onRewardVideoAdLoad runs. showAd tests it before showing and onVideoError tests
     * it before reading the expiry time; getExtraInfoJson reads it with no test, so it must only
     * be called after a load.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Built anew on each successful load and kept here so showAd can attach the same listener
     * again just before showing.
     */
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;
    /**
     * Shared by both reward branches of onRewardArrived: compareAndSet lets only the first
     * verified reward call onRewardFinish, whatever its reward type, and no shown code resets it,
     * so one loader grants at most once.
     */
    public final AtomicBoolean rewardGranted = new AtomicBoolean(false);
    /**
     * Key for this loader's rule in ActivityAdTracker: showAd puts it, and onAdShow and
     * onVideoError remove it. The hash code makes the keys of two loaders for the same position
     * type differ whenever their hash codes differ.
     */
    public String cacheKey;
    /**
     * Passed to ActivityAdTracker together with cacheKey when the ad is shown; the constructor
     * seeds it with one decoded entry.
     */
    public ArrayList<String> trackingTags;

    /**
     * The superclass gets every argument first, so config and the inherited fields are set before
     * the key is built; config must be non-null because its position type is read here.
     */
    public RewardVideoAdLoader(Context context, AdBaseController controller, PositionConfigBean.PositionConfigItem config, AdListener2 adListener, AdCallback3 session, String slot) {
        super(context, controller, config, adListener, session, slot);
        // The decoded prefix, then the position type, then this object's hash code in decimal are
        // joined as text; for a hash code of 12345 the key ends in the position type followed by
        // 12345.
        this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPositionType() + hashCode();
        this.trackingTags = new ArrayList<>();
        this.trackingTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Digs a JSONObject out of the SDK ad through reflection: two nested private fields, then a
     * no-argument method on the inner object. The field and method names are decoded at run time,
     * and any reflection failure propagates because the method declares Throwable.
     */
    @Override
    public Object getExtraInfoJson() throws Throwable {
        final long functionStart = System.currentTimeMillis();
        // First hop: a field read from the loaded SDK ad object itself.
        Object materialMeta1 = ReflectUtils.reflect(this.rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // Second hop: a field read from the object the first hop returned.
        Object materialMeta2 = ReflectUtils.reflect(materialMeta1).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The method called on the inner object must return a JSONObject, since get() is assigned
        // directly to that type.
        final JSONObject jsonObject1 = ReflectUtils.reflect(materialMeta2).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        final long functionEnd = System.currentTimeMillis();
        // The elapsed time is printed with a decoded suffix only when it exceeds the threshold;
        // otherwise the check has no effect on the result.
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject1;
    }

    /**
     * Asks the SDK for a bidding token for the same slot description that prepareLoad loads, both
     * built by the inherited buildAdSlot.
     */
    @Override
    public String getBidToken() {
        final long functionStart = System.currentTimeMillis();
        final String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return biddingToken;
    }

    /**
     * Starts an asynchronous load and returns at once; the outcome arrives later through one of
     * the callbacks of the listener passed here.
     */
    @Override
    public void prepareLoad() {
        final long functionStart = System.currentTimeMillis();
        // createTtAdNative and buildAdSlot come from the superclass; the anonymous listener
        // reaches this loader's state through RewardVideoAdLoader.this.
        createTtAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            // Load failure: logs slot, tag, ad type, code and message, closes the loader, then
            // stores the code and message as extra info.
            @Override
            public void onError(int code, String message) {
                final long functionStart = System.currentTimeMillis();
                AppLog.error(RewardVideoAdLoader.getSlotIdVideo(RewardVideoAdLoader.this), RewardVideoAdLoader.this.getClass().getSimpleName() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getTagError(RewardVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getAdTypeError(RewardVideoAdLoader.this) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Routed through the static helper, which calls the inherited closeAd.
                performClose(RewardVideoAdLoader.this);
                // The stored text is the code, a decoded separator, then the message; for code 5
                // and message m it reads 5, the separator, then m.
                setExtraInfo(RewardVideoAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                final long functionEnd = System.currentTimeMillis();
                if (functionEnd - functionStart > 1715240145308L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Load success. The ad is stored before it is configured because every later step,
            // including the interaction listener's callbacks and showAd, reads the field and not
            // the parameter.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                final long functionStart = System.currentTimeMillis();
                AppLog.info(RewardVideoAdLoader.getLoadedListenerSlot(RewardVideoAdLoader.this), RewardVideoAdLoader.this.getClass().getSimpleName() +
                         StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getTagLoaded(RewardVideoAdLoader.this)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getAdTypeCopySafe(RewardVideoAdLoader.this));
                rewardVideoAd = ad;
                // Hands the SDK ad's media extra info to the inherited applyExtras.
                applyExtras(rewardVideoAd.getMediaExtraInfo());
                // A new AppDownloadTracker is attached to every loaded ad.
                rewardVideoAd.setDownloadListener(new AppDownloadTracker());
                // Defined inside the load callback so each loaded ad gets its own listener
                // instance, which is stored in the field for showAd to reattach.
                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Show event: clears this loader's ActivityAdTracker rule, records whether
                    // that removal happened and whether markSeen reports the alias as seen,
                    // forwards onAdShow, then updates ContextSingleton with the ad info URL.
                    @Override
                    public void onAdShow() {
                        final long functionStart = System.currentTimeMillis();
                        AppLog.info(RewardVideoAdLoader.getSlotId(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getTagCopy(RewardVideoAdLoader.this) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getAdTypeCopy(RewardVideoAdLoader.this));
                        // removeRule reports whether the rule put by showAd was still present; the
                        // result is saved on adStatus via setRemoved.
                        final boolean isDupe0 = ActivityAdTracker.getInstance().removeRule(cacheKey);
                        RewardVideoAdLoader.getAdStatusThird(RewardVideoAdLoader.this).setRemoved(isDupe0);
                        // markSeen takes a decoded key and adStatus's legacy alias; its boolean
                        // result goes into adStatus's flag.
                        final boolean isDuped = ActivityAdTracker.getInstance().markSeen(StringDecoder.decode(new byte[]{}, new byte[]{}), RewardVideoAdLoader.getAdStatusCopy(RewardVideoAdLoader.this).getLegacyAlias());
                        RewardVideoAdLoader.getAdStatusFourth(RewardVideoAdLoader.this).setFlag(isDuped);
                        // Both accessors read the same adListener field, so the null test guards
                        // the call made through the second one.
                        if (RewardVideoAdLoader.getAdListenerSecond(RewardVideoAdLoader.this) != null) RewardVideoAdLoader.getShowListener(RewardVideoAdLoader.this).onAdShow();
                        // When adInfo is null the empty string is passed, so update always
                        // receives a non-null URL argument.
                        ContextSingleton.getInstance(RewardVideoAdLoader.getApplicationCopy(RewardVideoAdLoader.this)).update(RewardVideoAdLoader.getAdInfo(RewardVideoAdLoader.this) != null ? RewardVideoAdLoader.getAdInfoCopy(RewardVideoAdLoader.this).getUrl() : "");
                        final long functionEnd = System.currentTimeMillis();
                        if (functionEnd - functionStart > 1715240145336L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Bar click: only when a listener exists, adStatus's second flag is set from
                    // isTouchStalled before onAdClicked is delivered; without a listener the flag
                    // stays unchanged.
                    @Override
                    public void onAdVideoBarClick() {
                        final long functionStart = System.currentTimeMillis();
                        AppLog.info(RewardVideoAdLoader.getSlotIdBarClick(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (RewardVideoAdLoader.getVideoBarListener(RewardVideoAdLoader.this) != null) {
                            RewardVideoAdLoader.getAdStatus(RewardVideoAdLoader.this).setFlag2(ActivityAdTracker.getInstance().isTouchStalled());
                            RewardVideoAdLoader.getClickListener(RewardVideoAdLoader.this).onAdClicked();
                        }
                        final long functionEnd = System.currentTimeMillis();
                        if (functionEnd - functionStart > 1715240145336L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Close event: with a listener present, onAdDismissed goes first, then the
                    // touch-stall flag is recorded, then onAdClosed, so the listener sees
                    // dismissal before closure.
                    @Override
                    public void onAdClose() {
                        final long functionStart = System.currentTimeMillis();
                        AppLog.info(RewardVideoAdLoader.getCacheSlot(RewardVideoAdLoader.this), RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (RewardVideoAdLoader.getAdListenerThird(RewardVideoAdLoader.this) != null) {
                            RewardVideoAdLoader.getAdListenerCopy(RewardVideoAdLoader.this).onAdDismissed();
                            RewardVideoAdLoader.getAdStatusSecond(RewardVideoAdLoader.this).setFlag2(ActivityAdTracker.getInstance().isTouchStalled());
                            RewardVideoAdLoader.getAdListener(RewardVideoAdLoader.this).onAdClosed();
                        }
                        final long functionEnd = System.currentTimeMillis();
                        if (functionEnd - functionStart > 1715240145336L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Old reward callback: only logs whether the reward was verified; granting
                    // happens in onRewardArrived.
                    @Deprecated
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        final long functionStart = System.currentTimeMillis();
                        AppLog.debugChunked(RewardVideoAdLoader.getSlotIdError(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                        final long functionEnd = System.currentTimeMillis();
                        if (functionEnd - functionStart > 1715240145336L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Playback finished: notifies onVideoFinish when a listener exists, and calls
                    // ContextSingleton's sync with or without one.
                    @Override
                    public void onVideoComplete() {
                        final long functionStart = System.currentTimeMillis();
                        AppLog.info(RewardVideoAdLoader.getSlotIdComplete(RewardVideoAdLoader.this), RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (RewardVideoAdLoader.getVideoListener(RewardVideoAdLoader.this) != null) RewardVideoAdLoader.getVideoCompleteListener(RewardVideoAdLoader.this).onVideoFinish();
                        ContextSingleton.getInstance(RewardVideoAdLoader.getApplication(RewardVideoAdLoader.this)).sync();
                        final long functionEnd = System.currentTimeMillis();
                        if (functionEnd - functionStart > 1715240145336L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Playback error: removes this loader's tracker rule, logs, syncs
                    // ContextSingleton, records error text that flags an expired ad, then reports
                    // failure with code -500.
                    @Override
                    public void onVideoError() {
                        final long functionStart = System.currentTimeMillis();
                        // The rule put by showAd is removed here too, since a failed video may
                        // never reach onAdShow, which also removes it.
                        ActivityAdTracker.getInstance().removeRule(cacheKey);
                        AppLog.info(RewardVideoAdLoader.getSlotIdVideoError(RewardVideoAdLoader.this), RewardVideoAdLoader.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getTag(RewardVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdLoader.getAdTypeVideo(RewardVideoAdLoader.this));
                        ContextSingleton.getInstance(RewardVideoAdLoader.getApplicationError(RewardVideoAdLoader.this)).sync();
                        int expirationFlag = 0;
                        // Set to 1 only when a loaded ad exists and the current time in
                        // milliseconds is later than its expiration timestamp; a null ad keeps it
                        // at 0.
                        if (rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp()) expirationFlag = 1;
                        // With expirationFlag 1 a second decoded piece is appended to the base
                        // text; with 0 an empty string is appended, leaving the base text
                        // unchanged.
                        final String extraInfoStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + (expirationFlag == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "");
                        RewardVideoAdLoader.setErrorInfo(RewardVideoAdLoader.this, extraInfoStr);
                        // notifyFailed chooses between a detailed event and the plain
                        // onAdShowFailed depending on the listener's type.
                        RewardVideoAdLoader.notifyFailed(RewardVideoAdLoader.this, -500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final long functionEnd = System.currentTimeMillis();
                        if (functionEnd - functionStart > 1715240145336L) System.out.println((functionEnd - functionStart) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Reward result: reads error code, message, reward name, amount and replay
                    // score from the bundle under decoded keys, logs them, then warns on failure
                    // or grants once on success. extraInfo is dereferenced at once, so it must not
                    // be null; missing int or float keys read as 0 and missing string keys read as
                    // null.
                    @Override
                    public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo) {
                        final long functionStart = System.currentTimeMillis();
                        final int errorCode = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final String errMsg = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final String rewordName = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final int rewardAmount = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final float rewardPlayAgainScore = extraInfo.getFloat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.info(RewardVideoAdLoader.getSlotIdComplete2(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                                rewardVerify + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + rewardType +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + rewordName +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardPlayAgainScore);
                        // An unverified reward only reports the error; rewardGranted is not
                        // touched, so a later verified callback can still grant.
                        if (!rewardVerify) {
                            AppLog.warn(RewardVideoAdLoader.getSlotIdRewardArrived(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + errorCode +
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + errMsg);
                            // This branch casts the listener to AdEventListener without the
                            // instanceof test that notifyFailed uses, so it needs a listener
                            // implementing that interface.
                            if (RewardVideoAdLoader.getErrorListener(RewardVideoAdLoader.this) != null) {
                                ((AdEventListener) RewardVideoAdLoader.getErrorListenerCopy(RewardVideoAdLoader.this)).onEvent(new PageInfo(errorCode, errMsg));
                            }
                        } else {
                            //激励验证完成
                            if (rewardType == 0) {
                                // Reward type 0 is logged with its name and amount before
                                // granting; other types go to the else branch and are not logged
                                // there.
                                AppLog.debugChunked(RewardVideoAdLoader.getSlotIdReward(RewardVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        rewordName + StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + rewardAmount);
                                // Both accessors read adListener, so the null test here covers the
                                // onRewardFinish call below.
                                if (RewardVideoAdLoader.getCompleteListener(RewardVideoAdLoader.this) != null) {
                                    // compareAndSet succeeds for exactly one caller: the first
                                    // verified reward flips the flag, and any repeat finds true
                                    // and skips onRewardFinish.
                                    if (rewardGranted.compareAndSet(false, true)) {
                                        RewardVideoAdLoader.getAdListenerFourth(RewardVideoAdLoader.this).onRewardFinish();
                                    }
                                }
                            } else {
                                // Non-zero reward types grant through the same adListener and the
                                // same rewardGranted flag, so each branch blocks the other from
                                // granting a second time.
                                if (RewardVideoAdLoader.getRewardListenerCopy(RewardVideoAdLoader.this) != null) {
                                    if (rewardGranted.compareAndSet(false, true)) {
                                        RewardVideoAdLoader.getRewardListener(RewardVideoAdLoader.this).onRewardFinish();
                                    }
                                }
                            }
                        }
                        final long functionEnd = System.currentTimeMillis();
                        if (functionEnd - functionStart > 1715240145336L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Skip event: forwarded to the listener only when one exists.
                    @Override
                    public void onSkippedVideo() {
                        final long functionStart = System.currentTimeMillis();
                        if (RewardVideoAdLoader.getSkipListener(RewardVideoAdLoader.this) != null) RewardVideoAdLoader.getSkipListenerCopy(RewardVideoAdLoader.this).onSkippedVideo();
                        final long functionEnd = System.currentTimeMillis();
                        if (functionEnd - functionStart > 1715240145336L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                // Attached at load time as well as in showAd, so callbacks are wired even if the
                // SDK starts events before showAd reattaches it.
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                // onAdLoaded is sent only after the ad is stored and fully wired, so a listener
                // may call showAd from inside it.
                if (RewardVideoAdLoader.getLoadListener(RewardVideoAdLoader.this) != null) RewardVideoAdLoader.getLoadedListener(RewardVideoAdLoader.this).onAdLoaded();
                final long functionEnd = System.currentTimeMillis();
                if (functionEnd - functionStart > 1715240145308L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Cache completion is ignored: readiness is reported from onRewardVideoAdLoad, and
            // this override does nothing but the timing check.
            @Override
            public void onRewardVideoCached() {
                final long functionStart = System.currentTimeMillis();
                final long functionEnd = System.currentTimeMillis();
                if (functionEnd - functionStart > 1715240145308L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Overload taking the cached ad; it also ignores the event and does not replace the
            // stored ad.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                final long functionStart = System.currentTimeMillis();
                final long functionEnd = System.currentTimeMillis();
                if (functionEnd - functionStart > 1715240145308L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing when no ad is loaded or activity is null. Otherwise it reattaches the listener,
     * puts the tracker rule, then shows; the rule is put before the show call so onAdShow's
     * removeRule can find it.
     */
    @Override
    public void showAd(Activity activity) {
        final long functionStart = System.currentTimeMillis();
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            ActivityAdTracker.getInstance().putRule(cacheKey, trackingTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true in every case, without checking whether an ad is loaded or has passed its
     * expiration timestamp.
     */
    @Override
    public boolean isCacheValid() {
        final long functionStart = System.currentTimeMillis();
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Returns the inherited tag; the load-success log uses it.
     */
    public static String getTagLoaded(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String tag = rewardVideoAdLoader.tag;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Returns the inherited slotId, used as the log slot by onVideoError.
     */
    public static String getSlotIdVideoError(RewardVideoAdLoader videoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String slotId = videoAdLoader.slotId;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    /**
     * Returns the inherited adType for the load-success log.
     */
    public static String getAdTypeCopySafe(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String adType = rewardVideoAdLoader.adType;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adType;
    }

    /**
     * Returns adListener; onAdVideoBarClick calls onAdClicked on it after getVideoBarListener's
     * null test.
     */
    public static AdListener2 getClickListener(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns slotId for the close log in onAdClose.
     */
    public static String getCacheSlot(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String slotId = rewardVideoAdLoader.slotId;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    /**
     * Returns adListener; its result is the null test before a type 0 reward is granted.
     */
    public static AdListener2 getCompleteListener(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns the inherited adInfo; onAdShow tests it for null before reading its URL.
     */
    public static AdCallback3 getAdInfo(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdCallback3 adInfo = rewardVideoAdLoader.adInfo;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInfo;
    }

    /**
     * Returns slotId for the log line that lists the fields read from the reward bundle.
     */
    public static String getSlotIdComplete2(RewardVideoAdLoader videoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String slotId = videoAdLoader.slotId;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    /**
     * Returns adListener; its result is the null test before a non-zero reward type is granted.
     */
    public static AdListener2 getRewardListenerCopy(RewardVideoAdLoader videoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = videoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns adListener; onRewardFinish is called on it for reward type 0.
     */
    public static AdListener2 getAdListenerFourth(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns adType for the load-failure log.
     */
    public static String getAdTypeError(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String adType = rewardVideoAdLoader.adType;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adType;
    }

    /**
     * Returns adListener, which the unverified-reward path casts to AdEventListener to deliver a
     * PageInfo.
     */
    public static AdListener2 getErrorListenerCopy(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Closes the loader through the inherited closeAd; onError calls it before storing the failure
     * text.
     */
    public static void performClose(RewardVideoAdLoader videoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        videoAdLoader.closeAd();
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns adInfo; onAdShow reads its URL only after getAdInfo returned non-null.
     */
    public static AdCallback3 getAdInfoCopy(RewardVideoAdLoader videoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdCallback3 adInfo = videoAdLoader.adInfo;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInfo;
    }

    /**
     * Returns the inherited application, which keys the ContextSingleton instance that
     * onVideoError syncs.
     */
    public static Application getApplicationError(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        Application application = rewardVideoAdLoader.application;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return application;
    }

    /**
     * Returns adListener; onSkippedVideo is forwarded to it.
     */
    public static AdListener2 getSkipListenerCopy(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns adListener; its result is the null test on the unverified-reward path.
     */
    public static AdListener2 getErrorListener(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns adListener; onVideoFinish is called on it in onVideoComplete.
     */
    public static AdListener2 getVideoCompleteListener(RewardVideoAdLoader videoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = videoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Passes the failure text to the inherited applyExtraInfo; onError supplies the code and
     * message joined by a separator.
     */
    public static void setExtraInfo(RewardVideoAdLoader videoAdLoader, String info) {
        final long functionStart = System.currentTimeMillis();
        videoAdLoader.applyExtraInfo(info);
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns slotId for the show log.
     */
    public static String getSlotId(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String slotId = rewardVideoAdLoader.slotId;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    /**
     * Returns adListener; its result decides whether onAdClose notifies anything.
     */
    public static AdListener2 getAdListenerThird(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns tag for the load-failure log.
     */
    public static String getTagError(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String tag = rewardVideoAdLoader.tag;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Returns the inherited adStatus; onAdShow stores on it whether the tracker rule was removed.
     */
    public static ProductRecord getAdStatusThird(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        ProductRecord adStatus = rewardVideoAdLoader.adStatus;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adStatus;
    }

    /**
     * Returns tag for the show log.
     */
    public static String getTagCopy(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String tag = rewardVideoAdLoader.tag;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Returns adType for the show log.
     */
    public static String getAdTypeCopy(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String adType = rewardVideoAdLoader.adType;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adType;
    }

    /**
     * Returns adStatus; the bar-click handler stores the touch-stall result in its second flag.
     */
    public static ProductRecord getAdStatus(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        ProductRecord adStatus = rewardVideoAdLoader.adStatus;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adStatus;
    }

    /**
     * Returns adListener; its result is the null test that gates the bar-click flag and
     * onAdClicked.
     */
    public static AdListener2 getVideoBarListener(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns slotId for the debug log of a type 0 reward.
     */
    public static String getSlotIdReward(RewardVideoAdLoader videoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String slotId = videoAdLoader.slotId;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    /**
     * Returns adListener; its result decides whether onAdLoaded is sent after a load.
     */
    public static AdListener2 getLoadListener(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns slotId for the bar-click log.
     */
    public static String getSlotIdBarClick(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String slotId = rewardVideoAdLoader.slotId;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    /**
     * Returns adListener; onAdLoaded is called on it at the end of the load callback.
     */
    public static AdListener2 getLoadedListener(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns adStatus; onAdShow stores the markSeen result in its flag.
     */
    public static ProductRecord getAdStatusFourth(RewardVideoAdLoader videoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        ProductRecord adStatus = videoAdLoader.adStatus;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adStatus;
    }

    /**
     * Returns tag for the video-error log.
     */
    public static String getTag(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String tag = rewardVideoAdLoader.tag;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Returns adListener; onAdShow is forwarded to it.
     */
    public static AdListener2 getShowListener(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns adListener; its result is the null test before onAdShow is forwarded.
     */
    public static AdListener2 getAdListenerSecond(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns adListener; onAdClose calls onAdDismissed on it first.
     */
    public static AdListener2 getAdListenerCopy(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns adStatus; onAdClose stores the touch-stall result in its second flag.
     */
    public static ProductRecord getAdStatusSecond(RewardVideoAdLoader videoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        ProductRecord adStatus = videoAdLoader.adStatus;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adStatus;
    }

    /**
     * Returns application, which keys the ContextSingleton instance that onVideoComplete syncs.
     */
    public static Application getApplication(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        Application application = rewardVideoAdLoader.application;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return application;
    }

    /**
     * Returns slotId, the log slot for load failures.
     */
    public static String getSlotIdVideo(RewardVideoAdLoader videoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String slotId = videoAdLoader.slotId;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    /**
     * Returns application, which keys the ContextSingleton instance that onAdShow updates with the
     * ad URL.
     */
    public static Application getApplicationCopy(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        Application application = rewardVideoAdLoader.application;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return application;
    }

    /**
     * Returns slotId, the log slot for a successful load.
     */
    public static String getLoadedListenerSlot(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String slotId = rewardVideoAdLoader.slotId;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    /**
     * Returns slotId for the debug log of the old reward callback.
     */
    public static String getSlotIdError(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String slotId = rewardVideoAdLoader.slotId;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    /**
     * Returns slotId for the warning logged when a reward is not verified.
     */
    public static String getSlotIdRewardArrived(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String slotId = rewardVideoAdLoader.slotId;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    /**
     * Returns slotId for the playback-complete log.
     */
    public static String getSlotIdComplete(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String slotId = rewardVideoAdLoader.slotId;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slotId;
    }

    /**
     * Returns adType for the video-error log.
     */
    public static String getAdTypeVideo(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        String adType = rewardVideoAdLoader.adType;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adType;
    }

    /**
     * Returns adListener; onAdClose calls onAdClosed on it last.
     */
    public static AdListener2 getAdListener(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns adStatus, whose legacy alias onAdShow passes to markSeen.
     */
    public static ProductRecord getAdStatusCopy(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        ProductRecord adStatus = rewardVideoAdLoader.adStatus;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adStatus;
    }

    /**
     * Returns adListener; onRewardFinish is called on it for non-zero reward types.
     */
    public static AdListener2 getRewardListener(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns adListener; its result is the null test before a skip is forwarded.
     */
    public static AdListener2 getSkipListener(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Returns adListener; its result is the null test before onVideoFinish.
     */
    public static AdListener2 getVideoListener(RewardVideoAdLoader rewardVideoAdLoader) {
        final long functionStart = System.currentTimeMillis();
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener;
    }

    /**
     * Passes the text to the inherited applyErrorInfo; onVideoError supplies the text with its
     * expiry marker.
     */
    public static void setErrorInfo(RewardVideoAdLoader videoAdLoader, String info) {
        final long functionStart = System.currentTimeMillis();
        videoAdLoader.applyErrorInfo(info);
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Listeners that accept error details get them; others only get the plain failure callback.
    public static void notifyFailed(RewardVideoAdLoader rewardVideoAdLoader, int code, String message) {
        final long functionStart = System.currentTimeMillis();
        // The field is read once into a local, so the null test, the type test and the call all
        // see the same listener.
        AdListener2 adListener = rewardVideoAdLoader.adListener;
        if (adListener != null) {
            if (adListener instanceof AdEventListener) {
                ((AdEventListener) adListener).onEvent(new PageInfo(code, message));
            } else {
                // Plain listeners get no code or message; onVideoError's -500 and its text are
                // dropped for them.
                adListener.onAdShowFailed();
            }
        }
        final long functionEnd = System.currentTimeMillis();
        if (functionEnd - functionStart > 1715240145283L) System.out.println((functionEnd - functionStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
