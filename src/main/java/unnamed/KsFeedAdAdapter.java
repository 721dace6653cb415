/*
 * Loads one feed ad through the Ks SDK and forwards its events to the mediation layer's listener.
 * prepareLoad builds a scene for a single ad, sized to the session container's width when that
 * width is known, and hands loading to runWhenReady. loadFeedAd asks the SDK load manager for the
 * ad: on an error or an empty result it marks the load failed and notifies with a message, and on
 * success it keeps the first ad, applies its media extras, mutes it and forwards its interaction
 * events. attachFeedView and getAdInfo both need feedAd, so they depend on a load having succeeded
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdAdapter extends KsBiddingAd {
    /**
     * Passes every argument unchanged to KsBiddingAd, which supplies tag, session, adListener and
     * the load helpers used below.
     */
    public KsFeedAdAdapter(Context context, AdBaseController adBaseController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, AdCallback3 adSession, String str) {
        super(context, adBaseController, positionConfigItem, adListener2, adSession, str);
    }

    /**
     * Set only in onFeedAdLoad from the first ad returned and null until then, so getAdInfo throws
     * NullPointerException if it is called before a successful load.
     */
    private KsFeedAd feedAd;
    /**
     * Kept as a field so attachFeedView can set the same listener on the ad again when the view is
     * added.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    // Reads the AdInfo held in a private field of the feed ad via reflection.
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField searches only the ad's concrete class, not its superclasses; a missing
        // field raises NoSuchFieldException, which leaves through the throws Throwable clause.
        Field adInfo = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfo.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo.
        AdInfo adInfo2 = (AdInfo) adInfo.get(feedAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145445L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo2;
    }

    private void loadFeedAd(KsScene.Builder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK reports the result through these callbacks after loadConfigFeedAd is called, so
        // feedAd is not yet set when this call returns.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String str) {
                long startTime = System.currentTimeMillis();
                AppLog.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // The failed state is recorded before listeners are notified, so anything they
                // query already sees the failure.
                markLoadFailed();
                // The failure message joins the SDK error code and the SDK message with a decoded
                // separator.
                notifyLoadFailed(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145444L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                long startTime = System.currentTimeMillis();
                long elapsed;
                AppLog.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a null first element all count as a failed load;
                // any ads after the first are ignored, matching the adNum(1) request.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    markLoadFailed();
                    notifyLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145444L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                feedAd = list.get(0);
                // Hands the ad's media extra info to applyServerExtras before the load is
                // reported.
                applyServerExtras(feedAd.getMediaExtraInfo());
                // Video starts muted.
                feedAd.setVideoSoundEnable(false);
                interactionListener = new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Events are dropped when no listener is set; the same check guards every
                        // forwarded callback.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145444L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145444L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A dislike is reported to the listener as a close.
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145444L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145444L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145444L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is set here and set again in attachFeedView.
                feedAd.setAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after feedAd and its listener are in place, so a
                    // receiver can call attachFeedView at once.
                    adListener.onAdLoaded();
                }
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145444L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145445L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Requests exactly one ad, which is why only list.get(0) is used on load.
        KsScene.Builder adNum = buildScene().adNum(1);
        if (session != null && session.getContainer() != null) {
            int width = session.getContainer().getWidth();
            // A width of 0, for example in a container that has not been laid out yet, leaves the
            // builder's width unset.
            if (width != 0) {
                adNum.width(width);
            }
        }
        // The builder is configured now and captured by the lambda, so the width is read at
        // prepare time rather than when the load finally runs.
        runWhenReady(() -> {
            loadFeedAd(adNum);
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145445L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145445L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true whatever the load state, even while feedAd is still null.
        return true;
    }

    @Override
    public void attachFeedView(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed;
        // The view is added only if it has no parent, because Android's addView throws
        // IllegalStateException for a child that is already attached; nothing happens without a
        // loaded ad, an activity and a container.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null && session != null && session.getContainer() != null) {
            // Sets the stored listener again before the view is shown, so show and click events
            // still reach adListener.
            feedAd.setAdInteractionListener(interactionListener);
            session.getContainer().addView(feedAd.getFeedView(activity));
        }
        elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145445L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
