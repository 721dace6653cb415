/*
 * Drives a full-screen splash ad. setNativeDate caches the progress ring, close button and
 * background image, builds a 3-second animator that fills the ring and clicks the close button
 * when it ends, passes the data to the base class, then calls showSplash. showSplash makes the ad
 * layout visible and posts startSplashAnimation, so the animation starts after layout, when
 * measured sizes exist. The displayer set up in initDecorator also writes a blurred copy of each
 * ad bitmap into the background view, or hides that view if blurring fails. The animator field is
 * shared: cancelAnimator strips and clears it, after which startSplashAnimation starts nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

/**
 * <b>功能描述：</b>开屏 <br>
 */
public class SplashAdView extends NativeAdView2 {

    /**
     * Ring filled by the animator; assigned in setNativeDate and read through peekProgressView.
     */
    private CircleProgressView2 progressView;
    /**
     * Cached in setNativeDate; getCloseButton returns this field, so it is null until then.
     */
    private View closeButton;
    /**
     * Created in setNativeDate, started in startSplashAnimation, released and nulled in
     * cancelAnimator.
     */
    private ValueAnimator animator;
    /**
     * Holds the blurred copy of the ad image; shown or hidden by screen aspect ratio and by blur
     * success.
     */
    private ImageView backgroundView;

    public SplashAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * Static accessor the anonymous displayer uses to reach the field; returns null before
     * setNativeDate assigns it.
     */
    public static ImageView peekBackgroundView(SplashAdView view) {
        long startTime = System.currentTimeMillis();
        ImageView background = view.backgroundView;
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return background;
    }

    /**
     * Listeners are removed before cancel because ValueAnimator.cancel also fires onAnimationEnd,
     * which would otherwise click the close button. Nulling the field makes repeat calls do
     * nothing and makes startSplashAnimation skip start.
     */
    public void cancelAnimator() {
        long startTime = System.currentTimeMillis();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Blurs source into a new bitmap with RenderScript's intrinsic blur at radius 5, then paints a
     * parsed colour over it. On success it returns the new bitmap; any exception yields null,
     * which applyBitmap treats as a signal to hide the background.
     */
    public Bitmap blurBitmap(Context context, Bitmap source) {
        long startTime = System.currentTimeMillis();
        RenderScript renderScript = null;
        Bitmap result;
        try {
            // Same width and height as the source; ARGB_8888 gives four bytes per pixel to match
            // the U8_4 element below.
            final var blurred = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            renderScript = RenderScript.create(context.getApplicationContext());
            Allocation input = Allocation.createFromBitmap(renderScript, source);
            final Allocation output = Allocation.createFromBitmap(renderScript, blurred);
            // U8_4 means four unsigned 8-bit channels per pixel, the element type of both
            // ARGB_8888 allocations.
            var blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setRadius(5.0f);
            blur.setInput(input);
            blur.forEach(output);
            // The blur writes into the output allocation; copying back is what puts the pixels
            // into the Java bitmap before it is drawn on.
            output.copyTo(blurred);
            Canvas canvas = new Canvas(blurred);
            // drawColor composites over the blurred pixels; an unparsable colour string throws,
            // which is caught below and turns the result into null.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {})));
            return blurred;
        } catch (Exception e) {
            result = null;
        } finally {
            // Runs after the return in the try as well, so the RenderScript context is destroyed
            // on both paths.
            if (renderScript != null) {
                renderScript.destroy();
            }
            if (System.currentTimeMillis() - startTime > 1715240145849L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        return result;
    }

    /**
     * The cast throws ClassCastException if ad_icon is not an ImageView.
     */
    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        ImageView iconView = (ImageView) rootView.findViewById(R.id.ad_icon);
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return iconView;
    }

    @Override
    public void initDecorator() {
        long startTime = System.currentTimeMillis();
        // The anonymous subclass calls super first so the foreground image is set, then blurs the
        // same bitmap for the background. It depends on backgroundView having been assigned by
        // setNativeDate before any bitmap arrives.
        ImageViewDisplayer displayer =
                new ImageViewDisplayer(this.getBannerContainer()) {
                    @Override
                    public void applyBitmap(Bitmap bitmap, ImageView imageView) {
                        long startTime = System.currentTimeMillis();
                        super.applyBitmap(bitmap, imageView);
                        Bitmap blurred = blurBitmap(imageView.getContext(), bitmap);
                        if (blurred != null) {
                            peekBackgroundView(SplashAdView.this)
                                    .setScaleType(ImageView.ScaleType.CENTER_CROP);
                            peekBackgroundView(SplashAdView.this).setImageBitmap(blurred);
                        } else {
                            // A failed blur hides the background rather than leaving an earlier
                            // image in it.
                            ViewUtils2.hide(peekBackgroundView(SplashAdView.this));
                        }
                        if (System.currentTimeMillis() - startTime > 1715240145848L) {
                            System.out.println(
                                    System.currentTimeMillis() - startTime
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                };
        // The style value 1 is passed through unchanged to the displayer before it is registered.
        displayer.setImageStyle(1);
        setListener(displayer);
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Same container that initDecorator binds the displayer to and that showSplash posts the
     * animation start on.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.fl_ad_img);
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return container;
    }

    /**
     * No logo slot in this layout; null is returned.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * Cast throws if ad_tag is not an ImageView.
     */
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView tagView = (ImageView) rootView.findViewById(R.id.ad_tag);
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tagView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_splash_style_layout_1;
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return layoutId;
    }

    /**
     * Looked up fresh on each call; cast throws if the id maps to a non-TextView.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return titleView;
    }

    @Override
    public TextView getSubTitleView() {
        long startTime = System.currentTimeMillis();
        TextView subtitleView = (TextView) rootView.findViewById(R.id.ad_subtitle);
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return subtitleView;
    }

    /**
     * The default action button fills the extra-text slot.
     */
    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        TextView actionButton = (TextView) rootView.findViewById(R.id.default_btn);
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return actionButton;
    }

    /**
     * Returns the cached field, not a lookup, so it stays null until setNativeDate runs.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View button = closeButton;
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return button;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View adLayout = rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adLayout;
    }

    /**
     * Posting to the container defers startSplashAnimation until after the current layout pass,
     * when getMeasuredHeight and getMeasuredWidth hold real sizes instead of zero.
     */
    public void showSplash() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = this.getBannerContainer();
        // 0 is View.VISIBLE.
        rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(0);
        container.post(
                new Runnable() {
                    @Override
                    public void run() {
                        long startTime = System.currentTimeMillis();
                        startSplashAnimation();
                        if (System.currentTimeMillis() - startTime > 1715240145849L) {
                            System.out.println(
                                    System.currentTimeMillis() - startTime
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                });
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Order matters: the views are cached first because getCloseButton and the animator listeners
     * read those fields, the animator is built before super.setNativeDate, and setAnimator and
     * showSplash follow it. Each call replaces the animator field with a new one.
     */
    @Override
    public void setNativeDate(AdData2<?> presenter) {
        long startTime = System.currentTimeMillis();
        progressView =
                (CircleProgressView2) rootView.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeButton = rootView.findViewById(R.id.close_btn);
        backgroundView = (ImageView) rootView.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        // The context comes from progressView, so a missing progress id fails here with a
        // NullPointerException.
        Context context = progressView.getContext();
        int progressWidth =
                context.getResources()
                        .getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        progressView.setProcessColor(
                ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));
        progressView.setProcessWidth(progressWidth);
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // keep the close button inside the progress ring
            int margin = (int) ((float) progressWidth / 2.0f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
            closeButton.setLayoutParams(layoutParams);
        }
        // Runs 0 to 1 over the duration; with the default accelerate-decelerate interpolator the
        // value at 1500 ms is 0.5.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        long startTime = System.currentTimeMillis();
                        // getAnimatedValue returns a boxed Float, unboxed by the cast.
                        float progress = (float) animation.getAnimatedValue();
                        peekProgressView(SplashAdView.this).updateProcess(progress);
                        if (System.currentTimeMillis() - startTime > 1715240145848L) {
                            System.out.println(
                                    System.currentTimeMillis() - startTime
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                });
        animator.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        long startTime = System.currentTimeMillis();
                        if (System.currentTimeMillis() - startTime > 1715240145849L) {
                            System.out.println(
                                    System.currentTimeMillis() - startTime
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    // When the timer completes, clicking the close button runs whatever close
                    // handling is attached to it.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        long startTime = System.currentTimeMillis();
                        peekCloseButton(SplashAdView.this).performClick();
                        if (System.currentTimeMillis() - startTime > 1715240145849L) {
                            System.out.println(
                                    System.currentTimeMillis() - startTime
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        long startTime = System.currentTimeMillis();
                        if (System.currentTimeMillis() - startTime > 1715240145849L) {
                            System.out.println(
                                    System.currentTimeMillis() - startTime
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        long startTime = System.currentTimeMillis();
                        if (System.currentTimeMillis() - startTime > 1715240145849L) {
                            System.out.println(
                                    System.currentTimeMillis() - startTime
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                });
        // 3 seconds becomes 3000 ms.
        animator.setDuration(TimeUnit.SECONDS.toMillis(3L));
        super.setNativeDate(presenter);
        progressView.setAnimator(animator);
        showSplash();
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void startSplashAnimation() {
        long startTime = System.currentTimeMillis();
        if (rootView != null) {
            // show the blurred background only on screens taller than 16:9
            float height = 1.0f * (float) this.rootView.getMeasuredHeight();
            // Example: 1080x2340 gives 2.17, so the background shows; 1080x1920 gives exactly
            // 1.7778, which is not greater, so it hides. A zero width with a non-zero height gives
            // Infinity and shows; 0/0 is NaN and hides.
            if (height / (float) this.rootView.getMeasuredWidth() > 1.7777778f) {
                ViewUtils2.show(backgroundView);
            } else {
                ViewUtils2.hide(backgroundView);
            }
        }
        // The check covers cancelAnimator having run before the posted runnable executes.
        if (animator != null) {
            animator.start();
        }
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Static accessor used by the update listener; null before setNativeDate.
     */
    public static CircleProgressView2 peekProgressView(SplashAdView view) {
        long startTime = System.currentTimeMillis();
        CircleProgressView2 progress = view.progressView;
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return progress;
    }

    /**
     * Static accessor used by onAnimationEnd to click the cached close button.
     */
    public static View peekCloseButton(SplashAdView view) {
        long startTime = System.currentTimeMillis();
        View button = view.closeButton;
        if (System.currentTimeMillis() - startTime > 1715240145849L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return button;
    }
}
