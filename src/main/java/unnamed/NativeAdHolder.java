/*
 * Binds native-ad content to the child views of a fixed layout that the superclass provides as
 * rootView. The constructor styles the marquee view by mode and hides it, and setShown reveals it
 * later. Each getter runs a fresh findViewById on rootView rather than caching, and
 * getAdImageView, getDescriptionView and getLogoView always return null. The button view tv_ad_btn
 * serves both as the extra text view and as the click target, and initDecorator attaches an
 * ImageViewDisplayer to the banner container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdHolder extends NativeAdView2 {
    /**
     * Kept as a plain View and cast to AdMarqueeView at each use; null when the layout has no
     * adMarqueeView, in which case the constructor skips all styling.
     */
    private final View marqueeView;

    public NativeAdHolder(Context context, ViewGroup viewGroup, int mode) {
        super(context, viewGroup);
        // rootView is read right after super returns, so the superclass constructor must already
        // have set it or this lookup throws a NullPointerException.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(mode);
            // Mode 2 sets a single colour pair and mode 3 sets two three-colour arrays; any other
            // mode keeps only the style applied on the line above.
            if (mode == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{-13312, -13312});
            } else if (mode == 3) {
                ((AdMarqueeView) marqueeView).setMultiColors(new int[]{-40033, -569857, -7048707}, new int[]{-5966677, -786638, -22433});
            }
            // Hidden at construction so the marquee appears only once setShown runs.
            ViewUtils2.hide(marqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Looked up on every call; returns null if the layout lacks tv_ad_title.
        TextView textView = rootView.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return textView;
    }

    @Override
    public ImageView getAdImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // Always null, so ad images go only through the banner container and the displayer set in
        // initDecorator.
        return null;
    }

    @Override
    public void initDecorator() {
        long currentTimeMillis = System.currentTimeMillis();
        // Resolves the banner container at call time, so the displayer receives null if fl_ad_img
        // is missing from the layout.
        setListener(new ImageViewDisplayer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same lookup as initDecorator uses, so both refer to the one fl_ad_img group.
        ViewGroup viewGroup = rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return viewGroup;
    }

    @Override
    public TextView getExtraTextView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same id as getClickView, so the button that receives clicks is also the view that shows
        // the extra text.
        TextView textView = rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return textView;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return viewGroup;
    }

    @Override
    public void setShown(boolean shown) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handles the flag first; the marquee is then shown on every call, whether
        // shown is true or false.
        super.setShown(shown);
        ViewUtils2.show(marqueeView);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    @NonNull
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marked NonNull, which holds only while the layout returned by getLayoutId contains
        // tv_ad_btn.
        View findViewById = rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return findViewById;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every id looked up by the getters is expected inside this layout.
        int i = R.layout.yg_sdk_native_ad_style_11;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return i;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // Always null; this holder exposes no description view.
        return null;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns null if the layout has no close_btn.
        View findViewById = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return findViewById;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145841L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // Always null; no logo view is exposed.
        return null;
    }
}
