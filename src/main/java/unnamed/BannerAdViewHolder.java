/*
 * Supplies a banner-style layout and its child views to the NativeAdView2 base class, which gets
 * views through these overrides rather than holding them here. The banner container, title and tag
 * are looked up by id in the inherited rootView, the content view is rootView itself, and
 * description, subtitle, ad image, close button and icon are returned as null. initDecorator wires
 * an ImageViewDisplayer onto the banner container with a rounded-corner radius taken from
 * resources.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BannerAdViewHolder extends NativeAdView2 {


    public BannerAdViewHolder(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * The layout whose ids fl_ad_img, tv_ad_title and iv_tag the getters below search for; a
     * layout without them makes those getters return null, since findViewById yields null when no
     * view matches.
     */
    @Override
    public int getLayoutId() {
        long _ts = System.currentTimeMillis();
        int _result = R.layout.yg_sdk_native_ad_style_19;
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145843l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * Looks the container up again on every call with no cached result, so a call made before
     * rootView holds this layout returns null.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long _ts = System.currentTimeMillis();
        ViewGroup _result = rootView.findViewById(R.id.fl_ad_img);
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145843l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    @Override
    public TextView getTitleView() {
        long _ts = System.currentTimeMillis();
        TextView _result = rootView.findViewById(R.id.tv_ad_title);
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145843l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * No description view is supplied for this style.
     */
    @Override
    public TextView getDescriptionView() {
        long _ts = System.currentTimeMillis();
        {
            long _cost = System.currentTimeMillis() - _ts;
            if (_cost > 1715240145843l) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * No subtitle view is supplied for this style.
     */
    @Override
    public TextView getSubTitleView() {
        long _ts = System.currentTimeMillis();
        {
            long _cost = System.currentTimeMillis() - _ts;
            if (_cost > 1715240145843l) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * No standalone ad image view is supplied; the image goes through the banner container
     * instead.
     */
    @Override
    public ImageView getAdImageView() {
        long _ts = System.currentTimeMillis();
        {
            long _cost = System.currentTimeMillis() - _ts;
            if (_cost > 1715240145843l) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    @Override
    public ImageView getAdTagView() {
        long _ts = System.currentTimeMillis();
        ImageView _result = rootView.findViewById(R.id.iv_tag);
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145843l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * Hands back the whole inherited root view rather than a child, so it is only non-null while
     * rootView is set.
     */
    @NonNull
    @Override
    public View getContentView() {
        long _ts = System.currentTimeMillis();
        ViewGroup _result = rootView;
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145843l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * This style supplies no close button.
     */
    @Override
    public View getCloseButton() {
        long _ts = System.currentTimeMillis();
        {
            long _cost = System.currentTimeMillis() - _ts;
            if (_cost > 1715240145843l) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Calls getBannerContainer, so rootView must already hold the banner layout.
     * getDimensionPixelSize turns the corner dimension into whole pixels; for example a 4dp value
     * at density 2.0 becomes 8.
     */
    @Override
    public void initDecorator() {
        long _ts = System.currentTimeMillis();
        setListener(new ImageViewDisplayer(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long _cost = System.currentTimeMillis() - _ts;
        if (_cost > 1715240145842l) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No icon view is supplied for this style.
     */
    @Override
    public ImageView getIconView() {
        long _ts = System.currentTimeMillis();
        {
            long _cost = System.currentTimeMillis() - _ts;
            if (_cost > 1715240145843l) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
}
