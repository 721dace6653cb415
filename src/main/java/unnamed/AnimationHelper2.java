/*
 * Builds view animations and transition options for UI code. Static factories return
 * ready-to-start AnimationSet objects that fade and scale in or out, slide up or down, or zoom in.
 * Other methods start animations on a view directly: a height change, an entrance sequence and a
 * horizontal shake. One method packs a shared-element scene transition into a Bundle for launching
 * an activity. The interpolators in static fields are shared by every call that uses them, and the
 * class cannot be instantiated because its constructor throws.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper2 {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 overshoots further past the end value than the default OvershootInterpolator,
     * which uses a tension of 2.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Throws on construction, so every helper here is reached statically.
     */
    public AnimationHelper2() {
        throw new UnsupportedOperationException(StringCipher.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Fades from transparent to opaque over 100 ms while scaling from 80% to full size around the
     * view's centre over 150 ms. The set therefore lasts 150 ms, and the fade is already complete
     * after the first 100 ms. The bounce interpolator is set on the set itself rather than on each
     * child.
     */
    public static AnimationSet createBounceInAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146114L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Moves the view vertically from one full height below its place (a Y factor of 1) back to its
     * place (0) over 250 ms. X stays at 0 throughout.
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(250);

        animationSet.addAnimation(animation);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146114L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Mirrors the bounce-in set: it fades from opaque to transparent in 100 ms and shrinks from
     * full size to 80% around the centre in 150 ms. It uses an overshoot interpolator with the
     * default tension.
     */
    public static AnimationSet createScaleOutAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146114L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Grows the view from half size to full size around its centre over 3 seconds with a bounce.
     * fillAfter keeps the full-size end state once the animation stops, and fillBefore is off.
     */
    public static AnimationSet createZoomAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146114L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return animationSet;
    }

    /**
     * The view must already have layout params, because each frame writes the new height into
     * them. startHeight is read once at call time, so a view that has not been laid out yet starts
     * from 0. The listener is optional and is skipped when null, and duration covers the whole 1
     * to 100 run.
     */
    public static void animateHeight(final View view, final int targetHeight, final long duration, Animator.AnimatorListener listener) {
        long startTime = System.currentTimeMillis();
        final int startHeight = view.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime = System.currentTimeMillis();
                // The animator's 1 to 100 range becomes a fraction from 0.01 to 1.0. For example,
                // with a start of 200 and a target of 400, a value of 50 gives 0.5 and a height of
                // 300. The first frame, at value 1, gives 0.01 and a height of 202 rather than
                // exactly 200.
                float precent = ((int) animation.getAnimatedValue()) / 100.0f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(precent, startHeight, targetHeight);
                // requestLayout is needed because changing the layout params alone does not
                // remeasure the view.
                view.requestLayout();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240146114L){
                    System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
                }
            }

        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146114L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return;
    }

    /**
     * The reverse of the slide-up set: Y moves from 0 to one full view height downward over 250
     * ms, and X stays unchanged.
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // 创建一个位移动画
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        animation.setDuration(250);

        animationSet.addAnimation(animation);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146114L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return animationSet;
    }

    /**
     * When sharedView is null, the pair list stays empty and an options bundle is still built,
     * just with no shared element. transitionId is the transition name the launched activity must
     * match.
     */
    public static Bundle createSharedElementBundle(Activity activity, View sharedView, String transitionId) {
        long startTime = System.currentTimeMillis();
        List<Pair<View, String>> pairs = new ArrayList<>();
        if(sharedView != null) {
            pairs.add(Pair.create(sharedView, transitionId));
        }
        @SuppressWarnings("unchecked")
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                pairs.toArray(new Pair[pairs.size()]))
                .toBundle();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146114L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return bundle;
    }

    /**
     * Plays a lead animator, then two overshooting animators together.
     * @param target view to animate
     * @param listener notified by the last of the paired animators
     */
    public static void animateEntrance(final TextView target, AnimatorListenerAdapter listener) {
        long startTime = System.currentTimeMillis();
        AnimatorSet set = new AnimatorSet();
        // The lead animator runs from 0 to 360 over 250 ms and speeds up toward the end.
        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(target, StringCipher.decode(new byte[]{},new byte[]{}), 0f, 360f);
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);

        // Both paired animators run from 0.2 to 1 with the strong overshoot, so their values
        // briefly pass 1 before settling.
        ObjectAnimator mainAnimator = ObjectAnimator.ofFloat(target, StringCipher.decode(new byte[]{},new byte[]{}), 0.2f, 1);
        mainAnimator.setDuration(250);
        mainAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator sideAnimator = ObjectAnimator.ofFloat(target, StringCipher.decode(new byte[]{},new byte[]{}), 0.2f, 1);
        sideAnimator.setDuration(250);
        sideAnimator.setInterpolator(overshootInterpolator);

        // Only the side animator carries the listener. The callbacks therefore follow that
        // animator's start and end, not the lead animator's.
        sideAnimator.addListener(listener);

        // The lead animator plays first for 250 ms. The main and side animators then start
        // together and run for another 250 ms, for about 500 ms in all.
        set.play(mainAnimator).with(sideAnimator).after(leadAnimator);
        set.start();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146114L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return;
    }


    /**
     * Shake animation
     * @param text view to shake
     */
    public static void shake(View text) {
        // Moves the view 5 px left and back. With three repeats in reverse mode it plays four 100
        // ms legs (left, back, left, back), so it ends at rest after about 400 ms. The overshoot
        // makes each leg pass slightly beyond its end point.
        long startTime = System.currentTimeMillis();
        TranslateAnimation anim = new TranslateAnimation(0, -5, 0, 0);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(100);
        anim.setRepeatCount(3);
        anim.setRepeatMode(Animation.REVERSE);
        text.startAnimation(anim);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146114L){
            System.out.println(endTime - startTime + StringCipher.decode(new byte[]{},new byte[]{}));
        }
        return;
    }

}
