/*
 * Wraps one RewardVideoAd from the imported ad SDK as a bidding ad source on top of EcpmAdLoader.
 * loadAd builds the ad with an inline listener, configures it and starts the request; showAd later
 * plays it. Each SDK callback logs through AppLog and forwards the event to the inherited
 * adListener by way of static accessors, which read one field (adListener, logTag, adSlotId or
 * rewardVideoAd) or forward one call (markLoadFailed, onLoadFailed, applyEcpm). The rewardVideoAd
 * field is the shared state: loadAd must run before showAd and getReflectedAdData, which use it
 * with no null check. Bidding goes in three steps: on load the ECPM level is parsed and applied,
 * on show biddingSuccess is reported, and on a lost auction biddingFail is sent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度 激励视频
 *
 * Baidu激励视频广告源类
 */
public class RewardVideoAdSource extends EcpmAdLoader {
    /**
     * SDK ad object, null until loadAd runs; each loadAd call replaces it with a new instance, so
     * later callbacks and showAd act on the most recent one.
     */
    private RewardVideoAd rewardVideoAd;


    /**
     * Passes every argument unchanged to EcpmAdLoader; no SDK object is created here, which is why
     * rewardVideoAd stays null until loadAd.
     */
    public RewardVideoAdSource(Context context, AdBaseController controller, PositionConfigBean.PositionConfigItem positionConfigItem,
                               AdListener2 listener, AdCallback3 session, String positionId) {
        super(context, controller, positionConfigItem, listener, session, positionId);
    }

    /**
     * Forwards the message to markLoadFailed; onVideoDownloadFailed calls it just before
     * handleDownloadFailure, so the message is recorded before the failure is signalled. Does the
     * same thing as setFailMessage.
     */
    public static void setErrorMessage(RewardVideoAdSource source, String message) {
        long startTime = System.currentTimeMillis();
        source.markLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited logTag used as the AppLog tag in onAdShow; getPositionKey, getLoadTag,
     * getCompletionTag, getSkipTag, getCloseTag, getClickTag, getDownloadFailTag, getFailTag,
     * getRewardTag, getRewardVerifyTag and getDownloadSuccessTag all return this same field.
     */
    public static String getAdUnitId(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the inherited adListener; onAdSkip null-checks through this accessor and then calls
     * through getSkipListener, which reads the same field, so the check and the call see one
     * object.
     */
    public static AdListener2 getSkipCheckListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onAdShow uses it for the null check and calls onAdShow through
     * getShowCallback, which returns the same field.
     */
    public static AdListener2 getShowListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the inherited adSlotId, the id passed to the RewardVideoAd constructor in loadAd and
     * written into the onAdShow log line.
     */
    public static String getAdSlotId(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.adSlotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns adListener; playCompletion tests it for null before calling onVideoFinish through
     * getPlayCompleteListener.
     */
    public static AdListener2 getCompletionCheckListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Calls onLoadFailed with no argument; the reason must already be stored through
     * setErrorMessage, which onVideoDownloadFailed calls first.
     */
    public static void handleDownloadFailure(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        source.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener; onAdLoaded calls onAdLoaded on it only after getLoadCheckListener has
     * found it non-null.
     */
    public static AdListener2 getLoadListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onRewardVerify tests it once and then picks either the success call or
     * the failure event, both on this same object.
     */
    public static AdListener2 getRewardListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag; onAdShow uses it as the tag for the chunked bidding-success log.
     */
    public static String getPositionKey(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; onAdClose calls onAdClosed through it after onAdDismissed.
     */
    public static AdListener2 getCloseListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onAdClick calls onAdClicked on it after getClickCheckListener has found
     * it non-null.
     */
    public static AdListener2 getClickListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener, the target of onVideoFinish when playback completes.
     */
    public static AdListener2 getPlayCompleteListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag, the tag for the onAdLoaded log line.
     */
    public static String getLoadTag(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; onAdClose checks it once and then makes both close notifications on the
     * same object.
     */
    public static AdListener2 getAdCloseListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag, the tag for the playCompletion log line.
     */
    public static String getCompletionTag(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag, the tag for the onAdSkip log line.
     */
    public static String getSkipTag(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag, the tag for the onAdClose log line.
     */
    public static String getCloseTag(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; in onAdLoaded this check runs after the ECPM update, so the listener is
     * told about the load only once the price has been applied.
     */
    public static AdListener2 getLoadCheckListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards the price to the inherited applyEcpm; the primitive double parsed in onAdLoaded is
     * autoboxed into this Double parameter.
     */
    public static void updateEcpm(RewardVideoAdSource source, Double ecpm) {
        long startTime = System.currentTimeMillis();
        source.applyEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, the tag for the onAdClick log line.
     */
    public static String getClickTag(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag, the tag passed to AppLog.error when the video download fails.
     */
    public static String getDownloadFailTag(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener, the target of onSkippedVideo.
     */
    public static AdListener2 getSkipListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; it guards the click notification in onAdClick.
     */
    public static AdListener2 getClickCheckListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener, the target of onRewardFinish when the reward is verified.
     */
    public static AdListener2 getRewardCallback(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same forwarding to markLoadFailed as setErrorMessage; onAdFailed passes it the SDK's own
     * failure text s unchanged.
     */
    public static void setFailMessage(RewardVideoAdSource source, String message) {
        long startTime = System.currentTimeMillis();
        source.markLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener, through which onAdShow is delivered.
     */
    public static AdListener2 getShowCallback(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag, the tag for the onAdFailed error log.
     */
    public static String getFailTag(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns logTag, the tag for the extra log line written when the reward is granted.
     */
    public static String getRewardTag(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener, the target of onAdDismissed inside onAdClose.
     */
    public static AdListener2 getCloseCallback(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag; onRewardVerify logs with it before branching, so both outcomes are logged.
     */
    public static String getRewardVerifyTag(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; onRewardVerify casts the result to AdEventListener, so a listener that
     * does not implement that interface fails the cast there.
     */
    public static AdListener2 getRewardFailListener(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns logTag, the tag for the only action onVideoDownloadSuccess takes.
     */
    public static String getDownloadSuccessTag(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same onLoadFailed forwarding as handleDownloadFailure; onAdFailed calls it after
     * setFailMessage.
     */
    public static void handleAdFailure(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        source.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the rewardVideoAd field, which is null before loadAd; onAdShow checks it for null,
     * while onAdLoaded uses it directly.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoAdSource source) {
        long startTime = System.currentTimeMillis();
        RewardVideoAd ad = source.rewardVideoAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Returns the base class result unchanged; this class adds no validity checks of its own.
     */
    @Override
    public boolean isAdValid() {
        long startTime = System.currentTimeMillis();
        boolean valid = super.isAdValid();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    /**
     * Always returns REWARD_VIDEO.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * 功能描述：激励视频
     */
    @Override
    public void loadAd() {
        // In the statement below, the parenthesized assignment stores the new RewardVideoAd in the
        // field before setAppSid and load run. Callbacks that read the field through
        // getRewardVideoAd therefore find the instance that raised them. The final false argument
        // goes to the SDK constructor as given.
        long startTime = System.currentTimeMillis();
        (rewardVideoAd = new RewardVideoAd(context, adSlotId, new RewardVideoAd.RewardVideoAdListener() {

            // Fires when the ad starts showing. The listener is notified first; then the ad's own
            // ECPM level is logged and reported back to the SDK as the winning bid.
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getAdUnitId(RewardVideoAdSource.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getShowListener(RewardVideoAdSource.this) != null) {
                    getShowCallback(RewardVideoAdSource.this).onAdShow();
                }

                // Protects the getECPMLevel and biddingSuccess calls, since this callback reads
                // the field rather than a captured reference.
                if (getRewardVideoAd(RewardVideoAdSource.this) != null) {
                    AppLog.debugChunked(getPositionKey(RewardVideoAdSource.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getVendorName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(RewardVideoAdSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRewardVideoAd(RewardVideoAdSource.this).getECPMLevel());
                    // Reports a won auction with the price the SDK itself returned from
                    // getECPMLevel, so no price from this class is involved here.
                    getRewardVideoAd(RewardVideoAdSource.this).biddingSuccess(getRewardVideoAd(RewardVideoAdSource.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145999L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the click to onAdClicked when a listener is set; with no listener the click
            // is only logged.
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getClickTag(RewardVideoAdSource.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickCheckListener(RewardVideoAdSource.this) != null) {
                    getClickListener(RewardVideoAdSource.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145999L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // Sends two notifications to the same listener: onAdDismissed and then onAdClosed. The
            // float argument v is not used.
            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();
                AppLog.info(getCloseTag(RewardVideoAdSource.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (getAdCloseListener(RewardVideoAdSource.this) != null) {
                    getCloseCallback(RewardVideoAdSource.this).onAdDismissed();
                    getCloseListener(RewardVideoAdSource.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145999L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // Maps the SDK's playback-completion event to the listener's onVideoFinish.
            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getCompletionTag(RewardVideoAdSource.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCompletionCheckListener(RewardVideoAdSource.this) != null) {
                    getPlayCompleteListener(RewardVideoAdSource.this).onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145999L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. The listener learns of a successful load from onAdLoaded, not from the
            // video download.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getDownloadSuccessTag(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145999L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // On a video download failure the error is logged, then the failure text is recorded
            // and onLoadFailed is signalled. This is the same two-step order onAdFailed uses.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.error(getDownloadFailTag(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                setErrorMessage(RewardVideoAdSource.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleDownloadFailure(RewardVideoAdSource.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145999L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // The SDK's message s is appended to the error log and handed to markLoadFailed
            // unchanged before onLoadFailed runs.
            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                AppLog.error(getFailTag(RewardVideoAdSource.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                setFailMessage(RewardVideoAdSource.this, s);
                handleAdFailure(RewardVideoAdSource.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145999L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // The ECPM is applied before the listener is notified. When isStatusOk returns false
            // the price is skipped, but the listener is still told the ad loaded.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLog.info(getLoadTag(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (isStatusOk()) {
                    // getECPMLevel returns a value that parsePrice turns into a double. The field
                    // is used without a null check here, because it was assigned before load()
                    // started the request.
                    double price = parsePrice(getRewardVideoAd(RewardVideoAdSource.this).getECPMLevel());
                    updateEcpm(RewardVideoAdSource.this, price);
                }

                if (getLoadCheckListener(RewardVideoAdSource.this) != null) {
                    getLoadListener(RewardVideoAdSource.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145999L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Maps an SDK skip to onSkippedVideo; the float argument v is not used.
            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                AppLog.info(getSkipTag(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (getSkipCheckListener(RewardVideoAdSource.this) != null) {
                    getSkipListener(RewardVideoAdSource.this).onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145999L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK's verification flag b is logged first. If a listener is set, b true grants
            // the reward and b false sends a failure event.
            @Override
            public void onRewardVerify(boolean b) {
                long startTime = System.currentTimeMillis();
                AppLog.info(getRewardVerifyTag(RewardVideoAdSource.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                if (getRewardListener(RewardVideoAdSource.this) != null) {
                    // True means the reward is granted, so onRewardFinish runs. False sends a
                    // PageInfo with code -500 through the AdEventListener interface instead.
                    if (b) {
                        // 激励发放成功回调
                        AppLog.info(getRewardTag(RewardVideoAdSource.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only this branch calls onRewardFinish; a failed verification never
                        // reaches it.
                        getRewardCallback(RewardVideoAdSource.this).onRewardFinish();
                    } else {
                        ((AdEventListener) getRewardFailListener(RewardVideoAdSource.this)).onEvent(new PageInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145999L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }, false)).setAppSid(AppManager.getAppConfig().getAccountCount());
        // This setting and the three below are applied after construction and before load() is
        // called. The policy value 3 is passed through as is.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // Attaches the user id from the inherited getUserId to this request.
        rewardVideoAd.setUserId(getUserId());
        // Passes the result of the inherited buildExtraInfo with true as its argument.
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        // The request parameters come from the inherited builder and are built here, once per
        // loadAd call.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Starts the request. The outcome arrives asynchronously through onAdLoaded or onAdFailed
        // in the listener above.
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plays the ad loaded by the latest loadAd. The activity argument is not used, and the field
     * is dereferenced directly, so loadAd must have run first.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad's internal data through two nested fields by reflection.
     */
    @Override
    public Object getReflectedAdData() throws Throwable {
        // The two field names are produced by StringDecoder.decode at call time. Any reflection
        // failure, such as a missing field or a null intermediate value, propagates out as the
        // declared Throwable.
        long startTime = System.currentTimeMillis();
        Object data = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode(new byte[]{},
                new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * The base class handles the lost auction first. The SDK is then told only if an ad object
     * exists, using the inherited reason and the info map built from the loader argument.
     */
    @Override
    public void notifyBiddingFail(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.notifyBiddingFail(loader);
        // A bidding failure can arrive before loadAd has created the ad, and this check skips the
        // SDK report in that case.
        if (rewardVideoAd != null) {
            String reason = getBiddingFailReason();
            HashMap map = buildBiddingFailInfo(loader);
            AppLog.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getController().getVendorName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + reason + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + map.toString());
            // The same reason and map written to the log are passed to the SDK's biddingFail.
            rewardVideoAd.biddingFail(reason, map);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, so this source always takes part in bidding.
     */
    @Override
    public boolean supportBidding() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145988L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}
