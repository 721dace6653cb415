/*
 * Wraps a Tencent SplashAD as a bid source in the program's reward-video bidding framework.
 * prepareLoad builds an SDK listener and starts a fetch-only load, and the SDK then drives the
 * adapter through callbacks that record the price, mark the ad loaded and forward clicks, shows,
 * closes and errors to adListener. After bidding, sendBidUrl or sendWinNotice reports the result
 * to the SDK, and showAd renders into adContainer. The fields splashAd, loaded and tickSent are
 * shared between those callbacks and the public methods, so prepareLoad must run before showAd or
 * getRawResponse, which use splashAd without a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class TencentSplashAdapter extends RewardVideoBidSource {
    /**
     * Created by prepareLoad and null until then; sendBidUrl and sendWinNotice skip their work
     * while it is null.
     */
    private SplashAD splashAd;
    /**
     * Set only in onADLoaded; onNoAD reads it to tell an error after a successful load from a
     * failed fetch.
     */
    private boolean loaded;
    /**
     * Keeps onADTick from calling onVideoFinish more than once; nothing in this class clears it
     * again.
     */
    private boolean tickSent;

    public TencentSplashAdapter(Context context, AdBaseController controller, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, AdCallback3 session, String adSource) {
        super(context, controller, configItem, listener, session, adSource);
    }

    @Override
    public void prepareLoad() {
        // Every callback runs on the SDK's schedule and reaches adapter state through
        // TencentSplashAdapter.this.
        SplashADListener splashListener = new SplashADListener() {
            @Override  // com.qq.e.ads.splash.SplashADListener
            public void onADClicked() {
                AppLog.info(TencentSplashAdapter.this.logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                if(TencentSplashAdapter.this.adListener != null) {
                    TencentSplashAdapter.this.adListener.onAdClicked();
                }
            }

            @Override  // com.qq.e.ads.splash.SplashADListener
            public void onADDismissed() {
                AppLog.info(TencentSplashAdapter.this.logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                if(TencentSplashAdapter.this.adListener != null) {
                    TencentSplashAdapter.this.adListener.onAdClosed();
                }
            }

            @Override  // com.qq.e.ads.splash.SplashADListener
            public void onADExposure() {
                AppLog.info(TencentSplashAdapter.this.logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }

            @Override  // com.qq.e.ads.splash.SplashADListener
            public void onADLoaded(long expireTimestamp) {
                // The eCPM and its level are stored before onLoadSuccess so the bidding step
                // already has a price when it learns of the load.
                TencentSplashAdapter.this.setBidPrice(TencentSplashAdapter.this.splashAd.getECPM(), TencentSplashAdapter.this.splashAd.getECPMLevel());
                TencentSplashAdapter.this.loaded = true;
                TencentSplashAdapter.this.handleExtras(TencentSplashAdapter.this.splashAd.getExtraInfo());
                TencentSplashAdapter.this.onLoadSuccess();
            }

            @Override  // com.qq.e.ads.splash.SplashADListener
            public void onADPresent() {
                AppLog.info(TencentSplashAdapter.this.logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                if(TencentSplashAdapter.this.adListener != null) {
                    TencentSplashAdapter.this.adListener.onAdShow();
                }
            }

            @Override  // com.qq.e.ads.splash.SplashADListener
            public void onADTick(long millisUntilFinished) {
                // Notifies the listener once, when at most 900 ms of the countdown remain
                if(millisUntilFinished <= 900 && TencentSplashAdapter.this.adListener != null && !TencentSplashAdapter.this.tickSent) {
                    AppLog.info(TencentSplashAdapter.this.logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + millisUntilFinished);
                    TencentSplashAdapter.this.adListener.onVideoFinish();
                    TencentSplashAdapter.this.tickSent = true;
                }
            }

            @Override  // com.qq.e.ads.splash.SplashADListener
            public void onNoAD(AdError error) {
                // If the SDK passes a null error, the code falls back to 500 and the message stays
                // empty.
                int errorCode;
                String errorMsg = "";
                if(error != null) {
                    errorCode = error.getErrorCode();
                    errorMsg = error.getErrorMsg();
                }
                else {
                    errorCode = 500;
                }

                AppLog.error(TencentSplashAdapter.this.logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + errorCode + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + errorMsg);
                // requesting is cleared on both branches below, so the request counts as finished
                // either way.
                TencentSplashAdapter.this.requesting = false;
                // After a load this is an ad error for the listener; before a load it is treated
                // as no fill: a loss report with an empty winner and price 0, a no-ad report, then
                // fallback.
                if(TencentSplashAdapter.this.loaded) {
                    TencentSplashAdapter.this.dispatchError(errorCode, errorMsg);
                    TencentSplashAdapter.this.reportError(errorCode + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + errorMsg);
                    return;
                }

                TencentSplashAdapter.this.requestBidUrl("", 0, 3);
                TencentSplashAdapter.this.reportNoAd(errorCode + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + errorMsg);
                TencentSplashAdapter.this.fallback();
            }
        };
        // An empty positionId selects the four-argument constructor; otherwise it is passed as the
        // extra fifth argument. 5000 is the fetch delay in milliseconds in both cases.
        if(TextUtils.isEmpty(this.positionId)) {
            this.splashAd = new SplashAD(this.context, this.getPosId(), splashListener, 5000);
        }
        else {
            this.splashAd = new SplashAD(this.context, this.getPosId(), splashListener, 5000, this.positionId);
        }

        // Loads without displaying; display happens later through showAd once the load has been
        // reported.
        this.splashAd.fetchAdOnly();
    }

    @Override
    public boolean isAvailable() {
        // Always reports availability, whatever the load state.
        return true;
    }

    @Override
    public boolean hasActivity() {
        // Always true for this adapter.
        return true;
    }

    @Override
    public Object getRawResponse() throws Throwable {
        return this.reflectJsonResponse();
    }

    @Override
    public void sendBidUrl(String winnerId, int winnerPrice) {
        if(this.splashAd != null) {
            AppLog.debugChunked(this.logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getRequest().getVendorName() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.requestId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + winnerId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + winnerPrice);
            // Passes the winning price, the constant 1 and the winner's id to the SDK's loss
            // notice.
            this.splashAd.sendLossNotification(winnerPrice, 1, winnerId);
        }
    }

    @Override
    public void sendWinNotice() {
        LiteAbstractAD ad = this.splashAd;
        if(ad != null) {
            // winPrice comes from the base class and is sent as-is.
            ad.sendWinNotification(this.winPrice);
        }
    }

    @Override
    public void showAd(Activity activity) {
        this.doShowAd(activity);
    }

    public void doShowAd(Activity activity) {
        boolean canShow = true;
        boolean hasContainer = this.adContainer != null && this.adContainer.getContainer() != null;
        boolean activityValid = activity != null && !activity.isFinishing();
        // All three must hold: a container exists, it is attached to a window, and the activity is
        // live; for example, an existing but detached container sets canShow to false and leads to
        // dispatchError with -500.
        if(!hasContainer || !this.adContainer.getContainer().isAttachedToWindow() || !activityValid) {
            canShow = false;
        }

        AppLog.info(this.logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + canShow);
        if(canShow) {
            // splashAd is dereferenced here without a check, so this needs a finished prepareLoad.
            this.splashAd.showAd(this.adContainer.getContainer());
        }
        else {
            AppLog.error(null, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            this.dispatchError(-500, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            this.reportError(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal fields down to its raw response JSON
    public JSONObject reflectJsonResponse() throws Throwable {
        // The first hop reads a named field declared two classes above splashAd's runtime class;
        // each later hop reads from the runtime class of the previous value, and the last from its
        // superclass. A missing field or a null hop throws, and the Throwable reaches the caller
        // of getRawResponse.
        Object current = ReflectionUtils.getFieldValue(this.splashAd, this.splashAd.getClass().getSuperclass().getSuperclass(), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        current = ReflectionUtils.getFieldValue(current, current.getClass(), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        current = ReflectionUtils.getFieldValue(current, current.getClass(), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        current = ReflectionUtils.getFieldValue(current, current.getClass(), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        current = ReflectionUtils.getFieldValue(current, current.getClass(), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return (JSONObject)ReflectionUtils.getFieldValue(current, current.getClass().getSuperclass(), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }
}
