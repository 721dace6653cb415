/*
 * Binds an image-and-text native ad layout for NativeAdView2. getLayoutId names the layout and
 * getAdImageView finds the icon image inside rootView. The whole rootView is returned as the click
 * target. Every other slot returns null: subtitle, banner container, extra text, ad tag,
 * description, close button and logo. initDecorator does nothing beyond its timer. Each method
 * prints its elapsed milliseconds with a decoded suffix when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class ImageTextAdView extends NativeAdView2 {

    public ImageTextAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getSubTitleView() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145844L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No subtitle view in this layout, so the caller always receives null.
        return null;
    }

    @Override
    public void initDecorator() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145844L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        // The icon image is the only content view this class looks up in rootView.
        ImageView result = (ImageView) rootView.findViewById(R.id.iv_ad_icon);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145844L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145844L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner container here; the caller gets null and has nowhere to place banner content.
        return null;
    }

    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145844L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No extra text slot, unlike layouts that reuse a button for it.
        return null;
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Returning the whole rootView makes a tap anywhere on the ad count as a click.
        ViewGroup result = rootView;
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145844L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145844L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No ad tag view in this layout; null is returned.
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The layout must contain iv_ad_icon, because getAdImageView looks it up by that id.
        int result = R.layout.yg_sdk_native_ad_style_24;
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145844L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145844L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145844L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With null here there is no close button for this style.
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145844L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo view; null is returned.
        return null;
    }
}
