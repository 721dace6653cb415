/*
 * Splash-position variant of the TTFeedAdSource ad source: it reports the SPLASH source type, and
 * when the current ad session has a container view it wraps the ad response in a SplashAdView
 * built on that container. The newest SplashAdView is kept in a public field, so its animator can
 * be cancelled when a newer view replaces it or when the provider is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * splash ad provider 2
 */
public class SplashAdProvider2 extends TTFeedAdSource {
    /**
     * The last view created by wrapAdResponse; null before the first wrap with a container and
     * after destroy.
     */
    public SplashAdView splashAdView;

    /**
     * splash ad provider 2
     * @param context context
     * @param adController parent controller
     * @param positionConfig position config
     * @param adCallback ad callback
     * @param adContainer ad container
     */
    public SplashAdProvider2(Context context,
                             AdBaseController adController,
                             PositionConfigBean.PositionConfigItem positionConfig,
                             AdListener2 adCallback,
                             AdCallback3 adContainer, String adxSource) {
        // All arguments, including adxSource, pass unchanged to the parent; this class adds no
        // construction state.
        super(context, adController, positionConfig, adCallback, adContainer, adxSource);
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        // Parent cleanup runs first, then the splash view's animator is stopped and the reference
        // dropped, so this provider no longer holds the view.
        super.destroy();
        if (splashAdView != null) {
            splashAdView.cancelAnimator();
            splashAdView = null;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1715240145267L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        AdSourceType type = AdSourceType.SPLASH;

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1715240145267L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public AdHolder wrapAdResponse(AdHolder adView) {
        long startTime = System.currentTimeMillis();

        // Without a session or a container there is nothing to draw the splash into, so the
        // parent's wrapping is used unchanged.
        ViewGroup container = this.adSession == null ? null : this.adSession.getContainer();
        if (container == null) {
            AdHolder result = super.wrapAdResponse(adView);

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1715240145267L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            SplashAdView splashAdView = new SplashAdView(context, container);
            // The previous view's animator is cancelled before the field is overwritten, because
            // destroy could no longer reach that view afterwards.
            if (this.splashAdView != null) {
                this.splashAdView.cancelAnimator();
            }
            this.splashAdView = splashAdView;

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1715240145267L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return splashAdView;
        }
    }
}
