/*
 * Splash-type ad adapter built on GdtNativeAdAdapter. When the ad session supplies a container, it
 * wraps responses in a SplashAdView bound to that container. It holds only the latest such view,
 * cancels the previous view's animator when a new one replaces it, and cancels and drops the view
 * again on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd2 extends GdtNativeAdAdapter {
    /**
     * The most recent wrapper view: null before the first wrap that has a container, and again
     * after destroy.
     */
    private SplashAdView splashView;

    public SplashAd2(Context context, AdBaseController adBaseController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdCallback3 adSession, String str) {
        super(context, adBaseController, positionConfigItem, adListener, adSession, str);
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent cleanup runs first. Then the view's animator is cancelled and the reference
        // cleared, so a second destroy skips this step.
        super.destroy();
        SplashAdView splashAdView = this.splashView;
        if (splashAdView != null) {
            splashAdView.cancelAnimator();
            this.splashView = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145487L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always SPLASH, whatever the response.
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145487L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public AdHolder wrapAdResponse(AdHolder adView) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback3 adSession = this.adSession;
        ViewGroup container = adSession == null ? null : adSession.getContainer();
        // Without a container the default wrapping is used
        if (container == null) {
            AdHolder wrapAdResponse = super.wrapAdResponse(adView);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145487L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapAdResponse;
        }
        // The holder returned is this new view, built from the context and the session's
        // container.
        SplashAdView splashAdView = new SplashAdView(this.context, container);
        SplashAdView oldView = this.splashView;
        // Cancelling the old view's animator keeps a replaced view from continuing its animation
        // once the field points at the new one.
        if (oldView != null) {
            oldView.cancelAnimator();
        }
        this.splashView = splashAdView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145487L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAdView;
    }
}
