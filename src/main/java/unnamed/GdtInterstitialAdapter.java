/*
 * Adapts the com.qq.e unified interstitial ad to the program's bid-source base class. prepareLoad
 * checks for a host activity, builds an SDK listener and starts a full-screen load. The listener's
 * callbacks turn SDK events into calls on the shared listener field and into updates of the bid
 * price, extras and loaded flag. Once the ad object exists, show2 displays it, sendWinNotice and
 * sendBidUrl report auction outcomes to the SDK, and destroy tears it down; before prepareLoad
 * builds it, those calls do nothing. getAdInfo reads the ad's raw JSON out of SDK internals
 * through a chain of reflective field reads, and the anonymous listeners reach adapter state only
 * through the public static accessors.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Extends RewardVideoBidSource and reads and writes inherited fields such as listener, loaded,
 * tag, placementId, positionId, winPrice, typeName and context directly; interstitialAD is the
 * only field it declares.
 */
public class GdtInterstitialAdapter extends RewardVideoBidSource {
    /**
     * The SDK ad object stays null until prepareLoad passes its activity check, and show2,
     * sendWinNotice, sendBidUrl and destroy each test it before use.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Passes every argument unchanged to the superclass; this class creates no SDK object here,
     * and the ad is built later in prepareLoad.
     */
    public GdtInterstitialAdapter(Context context, AdBaseController adBaseController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, AdCallback3 adSession, String str) {
        super(context, adBaseController, positionConfigItem, adListener2, adSession, str);
    }

    // Static accessors used by the anonymous listeners below.
    public static boolean setLoaded(GdtInterstitialAdapter gdtInterstitialAdapter, boolean z) {
        // Each method here takes a start time and, after its work, prints the elapsed milliseconds
        // only if they pass a fixed threshold; this one writes z to loaded and returns z
        // unchanged.
        long currentTimeMillis = System.currentTimeMillis();
        // Only onADReceive calls this, always with true; nothing in this class sets loaded back to
        // false.
        gdtInterstitialAdapter.loaded = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static AdListener2 getClickListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        // getClickListener and the ten other getters that return AdListener2 all return this same
        // inherited listener field. The listeners below null-check through one name and call
        // through another, which works only because both names read this one field.
        AdListener2 listener = gdtInterstitialAdapter.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAdapter.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getVideoListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAdapter.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickCallback(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAdapter.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseCallback(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAdapter.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void reportError(GdtInterstitialAdapter gdtInterstitialAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to the inherited setError; onNoAD passes the SDK error code, a separator and
        // the message joined into one string.
        gdtInterstitialAdapter.setError(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static UnifiedInterstitialAD getInterstitialAD(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the field as it is at call time, so the repeated calls in onADReceive all see
        // the ad object that prepareLoad built.
        UnifiedInterstitialAD interstitialAD = gdtInterstitialAdapter.interstitialAD;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interstitialAD;
    }

    public static AdListener2 getAdListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAdapter.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAdapter.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getExposureListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAdapter.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void release(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        // Runs the inherited releaseAd; onNoAD calls it before reportError, the same order
        // prepareLoad's own failure path uses, releasing before recording the error.
        gdtInterstitialAdapter.releaseAd();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getExposureCallback(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAdapter.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getVideoCallback(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAdapter.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadCallback(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = gdtInterstitialAdapter.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns true without checking the load state or interstitialAD, so it cannot tell
        // whether a load succeeded; the loaded flag holds that.
        return true;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to fetchRawInfo and returns its JSON as a plain Object; any failure in the
        // reflective chain propagates through the declared Throwable.
        JSONObject rawInfo = fetchRawInfo();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawInfo;
    }

    @Override
    public void sendBidUrl(String str, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reaches the SDK only after prepareLoad has built the ad; otherwise the loss notice is
        // dropped without any log or error.
        if (this.interstitialAD != null) {
            AppLog.debugChunked(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            // Reports a lost auction to the SDK, passing i, a fixed 1 and str in that order; the
            // debug log above records the channel, placement, str and i.
            this.interstitialAD.sendLossNotification(i, 1, str);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass teardown runs first, then the SDK object is destroyed; the field keeps
        // pointing at the destroyed object afterwards.
        super.destroy();
        if (this.interstitialAD != null) {
            this.interstitialAD.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendWinNotice() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.interstitialAD != null) {
            // Sends the inherited winPrice as the winning price, read as it stands at call time;
            // this class never sets winPrice itself.
            this.interstitialAD.sendWinNotification(this.winPrice);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK constructor below needs a host activity. With none, the method logs, releases,
        // records the message as the error, shows a short toast naming typeName only in debug
        // mode, and returns without creating an ad.
        if (getActivity() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(this.tag, message);
            releaseAd();
            setError(message);
            if (AppManager.getAppConfig().isDebugMode()) {
                // The duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.typeName + " " + message, 0).show();
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715240145487L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Built before the ad object because the SDK constructor takes it; its callbacks run
        // later, as the SDK reports events for the ad created below.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener is optional, so the click reaches it as onAdClicked only when it is
                // present.
                if (GdtInterstitialAdapter.getClickListener(GdtInterstitialAdapter.this) != null) {
                    GdtInterstitialAdapter.getClickCallback(GdtInterstitialAdapter.this).onAdClicked();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715240145486L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When a listener is present, the close is reported to it twice: first as
                // onAdDismissed, then as onAdClosed.
                if (GdtInterstitialAdapter.getCloseCallback(GdtInterstitialAdapter.this) != null) {
                    GdtInterstitialAdapter.getAdListener(GdtInterstitialAdapter.this).onAdDismissed();
                    GdtInterstitialAdapter.getCloseListener(GdtInterstitialAdapter.this).onAdClosed();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715240145486L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // SDK exposure maps to onAdShow on the listener; this is the only show event
                // forwarded, since onADOpened only logs.
                if (GdtInterstitialAdapter.getExposureCallback(GdtInterstitialAdapter.this) != null) {
                    GdtInterstitialAdapter.getExposureListener(GdtInterstitialAdapter.this).onAdShow();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715240145486L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the application is not forwarded to the listener; only the timing check
                // runs, as in onRenderFail and onRenderSuccess below.
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715240145486L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                // Opening is only logged; the listener's show signal comes from onADExposure
                // instead.
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715240145486L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The bid price comes from the SDK's eCPM and eCPM level, and the extras come from
                // its extra info. Both are set before loaded and before onAdLoaded, so a listener
                // reacting to the load already sees the price and extras.
                GdtInterstitialAdapter.this.setBidPrice(GdtInterstitialAdapter.getInterstitialAD(GdtInterstitialAdapter.this).getECPM(), GdtInterstitialAdapter.getInterstitialAD(GdtInterstitialAdapter.this).getECPMLevel());
                GdtInterstitialAdapter.this.handleExtras(GdtInterstitialAdapter.getInterstitialAD(GdtInterstitialAdapter.this).getExtraInfo());
                // This is the only place loaded becomes true, so a failed load through onNoAD
                // leaves the flag unchanged.
                GdtInterstitialAdapter.setLoaded(GdtInterstitialAdapter.this, true);
                if (GdtInterstitialAdapter.getLoadListener(GdtInterstitialAdapter.this) != null) {
                    GdtInterstitialAdapter.getLoadCallback(GdtInterstitialAdapter.this).onAdLoaded();
                }
                // The media listener is attached only after a successful receive. Of its
                // callbacks, only onVideoComplete reaches the adapter listener; the rest only log.
                GdtInterstitialAdapter.getInterstitialAD(GdtInterstitialAdapter.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion is forwarded as onVideoFinish only when a listener is
                        // present.
                        if (GdtInterstitialAdapter.getVideoCallback(GdtInterstitialAdapter.this) != null) {
                            GdtInterstitialAdapter.getVideoListener(GdtInterstitialAdapter.this).onVideoFinish();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1715240145486L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // adError may be null here. Then only the fixed prefix is logged;
                        // otherwise the error message and code are appended after it.
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1715240145486L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Video init, loading, page open and close, pause and start are logged
                        // only and change no adapter state.
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1715240145486L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1715240145486L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1715240145486L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1715240145486L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1715240145486L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long j) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // j is the long the SDK passes with onVideoReady, appended to the log as
                        // is.
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + j);
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1715240145486L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1715240145486L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715240145486L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // On no fill, requestBidUrl is called with an empty string, 0 and 3 before
                // anything else. The SDK message is then logged, the ad is released, and the error
                // recorded last combines the code, a separator and the message.
                GdtInterstitialAdapter.this.requestBidUrl("", 0, 3);
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                GdtInterstitialAdapter.release(GdtInterstitialAdapter.this);
                GdtInterstitialAdapter.reportError(GdtInterstitialAdapter.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715240145486L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715240145486L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715240145486L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                // Video caching is logged only; the adapter marks itself loaded earlier, in
                // onADReceive.
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715240145486L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The activity is fetched again after the null check above, and the new SDK ad is bound to
        // it.
        Activity activity = getActivity();
        // With an empty or null positionId, the three-argument constructor is used. Otherwise the
        // five-argument form passes null as its fourth argument and positionId last.
        if (TextUtils.isEmpty(this.positionId)) {
            this.interstitialAD = new UnifiedInterstitialAD(activity, this.placementId, interstitialListener);
        } else {
            this.interstitialAD = new UnifiedInterstitialAD(activity, this.placementId, interstitialListener, null, this.positionId);
        }
        // Starts the full-screen load; the outcome arrives only through interstitialListener, as
        // onADReceive on success or onNoAD on failure.
        this.interstitialAD.loadFullScreenAD();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Like isValid, this always returns true, whatever the ad or load state.
        return true;
    }

    @Override
    public void show2(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Does nothing when prepareLoad never built the ad. It does not check loaded, so a show
        // can be attempted before onADReceive has fired.
        if (this.interstitialAD != null) {
            this.interstitialAD.showFullScreenAD(activity);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal fields by reflection down to the ad's raw JSON.
    public JSONObject fetchRawInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Needs prepareLoad to have built the ad. Each hop calls getClass on the object from the
        // previous read, so a null at any step stops the chain with a NullPointerException.
        UnifiedInterstitialAD interstitialAD = this.interstitialAD;
        // The first field is read against the class two superclass levels above the ad's runtime
        // class, not against the runtime class itself.
        Object adDelegate = ReflectionUtils.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This and the next two hops each read their field against the runtime class of the object
        // just obtained.
        Object adImpl = ReflectionUtils.getFieldValue(adDelegate, adDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adModel = ReflectionUtils.getFieldValue(adImpl, adImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adRecord = ReflectionUtils.getFieldValue(adModel, adModel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read against the superclass of the record's runtime class and cast to
        // JSONObject, so a value of any other type ends in a ClassCastException.
        JSONObject rawInfo = (JSONObject) ReflectionUtils.getFieldValue(adRecord, adRecord.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145487L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawInfo;
    }
}
