/*
 * Supplies the views of one native ad layout to the NativeAdView2 base. It names the layout
 * resource and finds the icon and the close button in the inherited rootView by id. The whole root
 * view serves as both the banner container and the click target. The title, subtitle, extra text,
 * ad tag and logo getters return null, so this layout fills only its icon and close button with ad
 * data. initDecorator adds nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class ButtonAdView extends NativeAdView2 {

    public ButtonAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * Returns null: this layout has no subtitle view, so any code that writes a subtitle through
     * this getter gets nothing to write to.
     */
    @Override
    public TextView getSubTitleView() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145844L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdImageView() {
        long start = System.currentTimeMillis();
        // findViewById returns null if the inflated layout has no view with this id, so the icon
        // lookup depends on the layout below keeping it.
        ImageView ret = rootView.findViewById(R.id.iv_ad_icon);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145843L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Adds no decoration to the layout.
     */
    @Override
    public void initDecorator() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145843L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The root itself is the banner container, so banner content goes straight into the root
        // view rather than into a child of it.
        ViewGroup ret = rootView;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145844L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getExtraTextView() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145844L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // Returning the root makes the entire ad surface the click target, not one button inside
        // it.
        View ret = rootView;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145844L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * No ad tag view exists in this layout.
     */
    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145843L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Layout resource whose ids the getters in this class look up.
        int ret = R.layout.yg_sdk_native_ad_style_22;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145843L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * No title view either; the layout shows only the icon and close button from the ad.
     */
    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145843L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // Close button looked up by id in the root; null if the layout lacks it.
        View ret = rootView.findViewById(R.id.close_btn);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145844L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * No logo view in this layout.
     */
    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145844L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
