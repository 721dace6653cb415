/*
 * Connects the splash animator to the CSJ splash ad. When the animation ends, it shows the ad's
 * click-eye view inside the listener's container and then releases the shared animator instance.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashEyeCallback implements SplashAdAnimator.AnimationCallback {

    public final CsjSplashAdapter.ClickEyeListener splashConfig;
    public final CSJSplashAd splashAd;

    public SplashEyeCallback(CsjSplashAdapter.ClickEyeListener splashConfig, CSJSplashAd splashAd) {
        this.splashConfig = splashConfig;
        this.splashAd = splashAd;
    }

    @Override
    public void onStart(int extend) {

    }

    @Override
    public void onEnd() {

        splashAd.showSplashClickEyeView(splashConfig.container);
        SplashAdAnimator.getInstance().release();
    }
}
