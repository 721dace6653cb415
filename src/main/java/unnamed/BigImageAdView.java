/*
 * Supplies the view bindings for a big-image banner layout on top of BannerRender, mapping each
 * slot the base class asks for to a view in rootView or to null where this layout binds none. The
 * constructor starts an endless pulsing scale on the bottom button. setNativeDate copies the ad
 * body into that same button, which is also the click target and the extra-text view. The base
 * constructor must have filled rootView before the button field's initializer runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BigImageAdView extends BannerRender {
    public BigImageAdView(Context mContext, ViewGroup rootView) {
        super(mContext, rootView);

        // Scales from 90% to full size around the view's center. With REVERSE and an infinite
        // repeat count (-1) it shrinks back again, so each grow or shrink takes 200 ms and one
        // full pulse takes 400 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);

        // bottomButton is already set here because Java runs field initializers right after
        // super() returns, before the rest of this constructor body. setAnimation attaches the
        // animation and start() marks it to begin on the next draw.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * The layout must contain bottom_btn, because the constructor calls setAnimation on this field
     * without a null check.
     */
    private final TextView bottomButton = rootView.findViewById(R.id.bottom_btn);

    /**
     * Only the pulsing bottom button takes clicks, unlike layouts that return the whole rootView.
     */
    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView view = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Layout resource whose ids (bottom_btn, ad_tag, sceneadsdk_sub_title, close_btn and others)
     * the lookups in this class expect to find inside rootView.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_11;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Returns null because this layout binds no logo view, so callers get an empty logo slot.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns null because no description view is bound; the ad body goes onto the bottom button
     * in setNativeDate instead.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.sceneadsdk_sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Looks up bottom_btn again instead of reusing bottomButton, but both are the same TextView.
     * Text written here and the body text from setNativeDate therefore share one view, and
     * whichever is set last is shown.
     */
    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getIndicatorTextView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The advanced_view_container group is handed back on each call and is looked up fresh every
     * time.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Reports image style 1 for every ad, whatever data is bound.
     */
    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public void setNativeDate(AdData2<?> nativeDate) {
        long startTime = System.currentTimeMillis();
        // The base class receives the data first. The button text then comes from getBody, and a
        // null ad leaves the button's previous text unchanged.
        super.setNativeDate(nativeDate);
        if (nativeDate != null) {
            bottomButton.setText(nativeDate.getBody());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looked up on each call; it is null if the layout has no close_btn.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns null because this layout binds no separate ad image view.
     */
    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
