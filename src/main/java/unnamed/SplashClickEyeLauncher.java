/*
 * Places a CSJ splash ad's view into the current activity's content container as a "click eye"
 * view, and removes it when the ad closes it. showSplashClickEye reads adRef and adView from the
 * shared SplashAdAnimator. If an animation is in progress, it asks animateIntoContainer for the
 * placed view, cancels the pending activity transition and registers a ClickEyeListener on the ad.
 * If no animation is in progress, the animator is released and nothing is shown. The listener's
 * close callback hides and detaches the view and then releases the animator.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * 广告点睛启动器
 */
public class SplashClickEyeLauncher {

    /**
     * The activity whose android.R.id.content container receives the click eye view.
     */
    public final Activity activity;

    public SplashClickEyeLauncher(Activity activity) {
        this.activity = activity;
    }

    public void showSplashClickEye() {
        long start = System.currentTimeMillis();

        SplashAdAnimator animator = SplashAdAnimator.getInstance();
        // When no animation is running, the animator's state is released and nothing is placed.
        if (!animator.animating) {
            animator.release();
            if (System.currentTimeMillis() - start > 1715240145323L) {
                System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        SplashAdAnimator currentAnimator = SplashAdAnimator.getInstance();
        // A null adRef and a cleared soft reference both give a null ad, which skips the
        // placement.
        CSJSplashAd splashAd = currentAnimator.adRef != null ? currentAnimator.adRef.get() : null;

        // 在页面内容容器中放置点睛视图
        ViewGroup clickEyeView = null;
        if (splashAd != null) {
            ViewGroup content = (ViewGroup) this.activity.findViewById(android.R.id.content);
            // The callback is built whenever the ad exists, but it is used only if both the
            // container and adView are present.
            SplashCallbackAdapter callback = new SplashCallbackAdapter(this, splashAd, currentAnimator);
            if (content != null && currentAnimator.adView != null) {
                clickEyeView = currentAnimator.animateIntoContainer(currentAnimator.adView, content, callback);
            }
        }
        // When nothing was placed, the method returns before the transition override and listener
        // registration.
        if (clickEyeView == null) {
            if (System.currentTimeMillis() - start > 1715240145323L) {
                System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Passing 0 for both animations removes the enter and exit animations of the pending
        // transition.
        this.activity.overridePendingTransition(0, 0);

        // The ad is read again from the animator fetched at the start of the method, and the
        // listener is attached only if that ad is still reachable.
        CSJSplashAd currentAd = animator.adRef != null ? animator.adRef.get() : null;
        ClickEyeListener clickEyeListener = new ClickEyeListener(clickEyeView, currentAd);
        if (currentAd != null) {
            currentAd.setSplashClickEyeListener(clickEyeListener);
        }
        if (System.currentTimeMillis() - start > 1715240145323L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the placed view through a SoftReference, so the listener does not keep the view
     * reachable.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        public SoftReference<View> viewRef;

        public ClickEyeListener(View view, CSJSplashAd splashAd) {
            this.viewRef = new SoftReference<>(view);
            new SoftReference<>(splashAd);
        }

        @Override
        public void onSplashClickEyeClose() {
            long start = System.currentTimeMillis();

            // viewRef is nulled after the first close, so a repeated close only releases the
            // animator.
            if (this.viewRef != null && this.viewRef.get() != null) {
                this.viewRef.get().setVisibility(View.GONE);
                ViewUtils.removeFromParent(this.viewRef.get());
                this.viewRef = null;
            }
            SplashAdAnimator animator = SplashAdAnimator.getInstance();
            // The animator is released on every close, even when the view is already gone.
            animator.release();
            if (System.currentTimeMillis() - start > 1715240145339L) {
                System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long start = System.currentTimeMillis();

            if (System.currentTimeMillis() - start > 1715240145339L) {
                System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            long start = System.currentTimeMillis();

            if (System.currentTimeMillis() - start > 1715240145339L) {
                System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
