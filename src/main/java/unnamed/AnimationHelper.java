/*
 * Builds view animations and runs some of them directly. The five factory methods return
 * AnimationSet objects for the caller to start on a view. animateHeight, animateSpinIn and
 * shakeView start their animations themselves, and makeTransitionBundle produces activity options
 * for a shared-element transition. The class is used only through its static methods. Two of the
 * three static interpolators are shared by every animateSpinIn call.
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

/**
 * animation helper
 */
public class AnimationHelper {
    /**
     * fade and scale in animation
     */
    public static AnimationSet createEnterAnimation(Context context) {
        // The set gets no duration of its own, so each child keeps its own timing: the fade ends
        // at 100 ms and the scale ends at 150 ms. The interpolator is set on the set rather than
        // on each child.
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(0,1);
        // Scales from 80% to full size around the view's centre, because both pivots are half of
        // the view's own width and height.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);

        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    /**
     * slide up animation
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        // Moves on Y only, from one full view height below its place up to its place. A 200 px
        // tall view starts 200 px lower and rises over 250 ms.
        TranslateAnimation side = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        side.setDuration(250);
        set.addAnimation(side);
        return set;
    }

    /**
     * reverse of the enter animation
     */
    public static AnimationSet createExitAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        // Mirrors the enter animation: fades from 1 to 0 and shrinks to 80% about the centre, with
        // the same 100 ms and 150 ms timings.
        AlphaAnimation alpha = new AlphaAnimation(1,0);
        ScaleAnimation scale = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);

        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    /**
     * bouncing zoom in animation
     */
    public static AnimationSet createZoomAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        Animation alpha = new AlphaAnimation(0,1);
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // Runs for 3 seconds and keeps the full-size end state after finishing because fill-after
        // is on. The bounce interpolator is set on this animation itself, not on the set.
        scale.setDuration(3000);
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());
        set.addAnimation(scale);

        return set;
    }

    /**
     * slide down animation
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);

        // Moves from the view's place to one full view height below it, the reverse path of the
        // slide-up animation.
        TranslateAnimation side = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        side.setDuration(250);
        set.addAnimation(side);
        return set;
    }

    /**
     * animate height of view
     *
     * @param view     the view to animate
     * @param height   the height want to animate
     * @param duration durations in milliseconds
     * @param listener optional listener
     */
    public static void animateHeight(final View view, final int height, long duration,
                                     Animator.AnimatorListener listener) {
        // The start height is read once, before the animation begins. A view not yet laid out
        // reports 0, so the change would start from zero.
        final int heightStart = view.getHeight();
        // Drives a step value from 1 to 100 rather than the heights themselves, and each frame
        // turns that step into a fraction.
        final ValueAnimator widthAnimation = ValueAnimator.ofInt(1, 100);
        widthAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction runs from 0.01 to 1.0. With a start of 200 and a target of 400, a
                // step of 50 gives 0.5, and the evaluator returns 200 + 0.5 × 200 = 300.
                final float fraction = ((Integer) animation.getAnimatedValue()) / 100f;
                final IntEvaluator widthEvaluator = new IntEvaluator();
                view.getLayoutParams().height = widthEvaluator.evaluate(fraction, heightStart, height);
                // Writing the layout height alone does not resize the view; the layout request
                // makes the parent measure it again with the new value.
                view.requestLayout();
            }
        });

        if (listener != null) {
            widthAnimation.addListener(listener);
        }

        widthAnimation.setDuration(duration).start();
    }

    public AnimationHelper() {
        // Blocks instances, so the class is used only through its static members.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * create a bundle to make scene transformation
     *
     * @param activity the starting activity
     * @param source   the shared view, may be null
     * @param dest     the transition name of the shared view in the next scene
     */
    public static Bundle makeTransitionBundle(Activity activity, View source, String dest) {
        List<Pair<View, String>> pairs = new ArrayList<Pair<View, String>>();
        // With no source view the pair array is empty, and the bundle describes a scene transition
        // with no shared element.
        if (source != null) {
            pairs.add(new Pair(source, dest));
        }

        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()])).toBundle();
        return bundle;
    }

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();

    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

    /**
     * A tension of 4 overshoots further than the default tension of 2 before settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    public static void animateSpinIn(TextView tv, AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();

        // First phase: animates a float property from 0 to 360 over 250 ms, speeding up as it
        // goes.
        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator followAnimator = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        followAnimator.setDuration(250);
        followAnimator.setInterpolator(overshootInterpolator);


        // Has the same values and timing as the follow animator. Only this one carries the
        // caller's listener, so its end callback fires when the second phase ends, 500 ms after
        // the start.
        ObjectAnimator listenedAnimator = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        listenedAnimator.setDuration(250);
        listenedAnimator.setInterpolator(overshootInterpolator);

        listenedAnimator.addListener(listener);

        // the last two run together, after the first one
        set.play(followAnimator).with(listenedAnimator).after(leadAnimator);

        set.start();
    }

    public static void shakeView(View view) {
        // Offsets are absolute pixels, so the view moves 5 px left and back. Three repeats in
        // reverse mode give four 100 ms runs (0 to -5, -5 to 0, 0 to -5, -5 to 0), so the view
        // ends in place after 400 ms.
        TranslateAnimation ta = new TranslateAnimation(0, -5, 0, 0);
        ta.setInterpolator(new OvershootInterpolator());
        ta.setDuration(100);
        ta.setRepeatCount(3);
        ta.setRepeatMode(Animation.REVERSE);
        view.startAnimation(ta);
    }
}
