package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Bridges SplashAdAnimator to a CSJSplashAd. When the animation ends, the ad's click-eye view is
 * shown in the launcher activity's content view and the animator is released.
 */
public class SplashCallbackAdapter implements SplashAdAnimator.AnimationCallback {

    public final CSJSplashAd splashAd;
    public final SplashClickEyeLauncher activityHolder;
    public final SplashAdAnimator callback;
    
    public SplashCallbackAdapter(
        SplashClickEyeLauncher activityHolder,
        CSJSplashAd splashAd,
        SplashAdAnimator callback
    ) {
        this.activityHolder = activityHolder;
        this.splashAd = splashAd;
        this.callback = callback;
    }
    
    @Override
    public void onStart(int skipValue) {
        long startMs=System.currentTimeMillis();
        long duration=System.currentTimeMillis()-startMs;if(duration>1715240145331L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
}
    
    @Override
    public void onEnd() {

        long startMs=System.currentTimeMillis();
        // android.R.id.content is the activity's content root, so the click-eye view is attached
        // on top of the current layout.
        ViewGroup rootView = (ViewGroup) activityHolder.activity.findViewById(android.R.id.content);
        splashAd.showSplashClickEyeView(rootView);
        // Released only after showSplashClickEyeView returns, so the view is handed over before
        // the animator gives up its resources.
        callback.release();
        long duration=System.currentTimeMillis()-startMs;if(duration>1715240145331L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
}

}
