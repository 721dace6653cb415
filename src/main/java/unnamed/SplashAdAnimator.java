/*
 * Shrinks a view into a corner of a container with a scale-and-move animation, then leaves it
 * inside a FrameLayout sized targetWidth by targetHeight. A lazily created shared instance holds
 * the size and placement settings as public fields, which callers set before calling
 * animateIntoContainer. screenWidth and screenHeight are used when the container has no measured
 * size yet. release clears adRef and adView.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashAdAnimator {

    public interface AnimationCallback {
        /**
         * Receives the animation length in milliseconds when the animation begins.
         */
        void onStart(int durationMs);

        void onEnd();
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile SplashAdAnimator instance;

    public SplashAdAnimator() {
        Application app = AppManager.getApplication();
        this.marginStart = ViewUtils.dpToPx(app, 16.0F);
        this.marginBottom = ViewUtils.dpToPx(app, 100.0F);
        // Defaults are a 16dp side margin, a 100dp bottom margin, the right-hand edge and a 300 ms
        // animation.
        this.alignment = 1;
        this.animationDuration = 300;
    }

    public static SplashAdAnimator getInstance() {
        if (instance == null) {
            synchronized (SplashAdAnimator.class) {
                if (instance == null) {
                    instance = new SplashAdAnimator();
                }
            }
        }
        return instance;
    }

    public int screenWidth;
    public int screenHeight;
    public SoftReference<CSJSplashAd> adRef;

    public View adView;
    public int targetWidth;
    public int targetHeight;
    public int[] location = new int[2];
    public boolean animating = false;
    public int marginStart;
    public int marginBottom;
    /**
     * 0 measures the horizontal position from the left edge; any other value measures it from the
     * right edge.
     */
    public int alignment;
    public int animationDuration;

    public void release() {
        adRef = null;
        adView = null;
    }

    /**
     * 启动动画，目标为 targetWidth、targetHeight 的宽高。
     * 添加到 container
     */
    public ViewGroup animateIntoContainer(View view, ViewGroup container, AnimationCallback callback) {

        if( view == null || container == null) {
            return null;
        }

        int[] viewLocation = new int[2];
        // Records the view's on-screen position before it is moved, for the final placement in
        // onAnimationEnd.
        view.getLocationOnScreen(viewLocation);

        //计算目标容器的 宽高，目标位置
        Context context = container.getContext();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // A container not yet laid out reports 0, so the screen size is used instead.
        int containerWidth = container.getWidth() == 0 ? screenWidth : container.getWidth();
        int containerHeight = container.getHeight() == 0 ? screenHeight : container.getHeight();

        // Scale factors that take the view to the target size, e.g. targetWidth 300 over viewWidth
        // 1080 gives about 0.278. A zero-sized view makes this infinite or NaN.
        float scaleX = (float) targetWidth / viewWidth;
        float scaleY = (float) targetHeight/ viewHeight;
        // Example with alignment 1: containerWidth 1080, marginStart 48, targetWidth 300 give x =
        // 732; containerHeight 1920, marginBottom 300, targetHeight 500 give y = 1120.
        float x = alignment == 0 ? marginStart : (containerWidth - marginStart - targetWidth);
        float y = containerHeight - marginBottom - targetHeight;
        // 添加到指定容器，方便把view从原父布局中移除。
        ViewUtils.removeFromParent(view);
        // Re-added at its original size, so the animation starts from the view's current
        // dimensions.
        container.addView(view, new FrameLayout.LayoutParams(viewWidth, viewHeight));
        final FrameLayout wrapper = new FrameLayout(context);
        // A top-left pivot keeps the scaled view's top-left corner at the animated x and y.
        view.setPivotX(0);
        view.setPivotY(0);
        ViewPropertyAnimator v = view.animate();
        // An OvershootInterpolator with tension 0 gives a decelerating curve with no overshoot.
        v.scaleX(scaleX).scaleY(scaleY).x(x).y(y).setInterpolator(new OvershootInterpolator(0)).setDuration(animationDuration)
            .setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    if (callback != null) {
                        callback.onStart(animationDuration);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Moves the view out and resets its transforms so it fills the wrapper at
                    // normal scale.
                    ViewUtils.removeFromParent(view);
                    // 还原值
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    view.setX(0);
                    view.setY(0);
                    // 计算 view的最终位置
                    int[] loc = new int[2];
                    container.getLocationOnScreen(loc);
                    // Shifts the target position by the view's original screen position relative
                    // to the container, e.g. x 732, container at screen x 0 and view at screen x 0
                    // give 732.
                    float endX = (x - loc[0]) + viewLocation[0];
                    float endY = (y - loc[1]) + viewLocation[1];
                    // 添加到 wrapper 中。
                    wrapper.addView(view,  -1, -1);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(targetWidth, targetHeight);
                    // The wrapper takes the target size, and translation places it at the computed
                    // end point.
                    container.addView(wrapper, params);
                    wrapper.setTranslationX(endX);
                    wrapper.setTranslationY(endY);
                    if (callback != null) {
                        callback.onEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        // Returned right away, while the animation is still running; the view joins it only when
        // the animation ends.
        return wrapper;
    }

    


}
