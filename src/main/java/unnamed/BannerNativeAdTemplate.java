/*
 * Gives NativeAdView2 the layout of a banner-style native ad and the views in that layout that
 * hold the title, description, image, action text, ad tag and close button. Each getter looks its
 * view up by id in rootView, so calls work only after rootView has been inflated from the layout
 * that getLayoutId returns. initDecorator attaches an ImageViewDisplayer bound to the banner
 * container. This layout offers no icon view, and its action text also serves as the click target.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BannerNativeAdTemplate extends NativeAdView2 {

    public BannerNativeAdTemplate(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The description is read from the des view of the inflated layout.
        TextView ret = rootView.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;

    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        // The ad image goes into the view with id icon, while getIconView returns null, so the
        // image and the icon are not shown in separate views here.
        ImageView ret = rootView.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;

    }



    @Override
    public void initDecorator() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer must find banner_container in rootView at this point; the displayer
        // is built around that container.
        setListener(new ImageViewDisplayer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup ret = rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        // The btn view holds the extra text, and getClickView reuses it, so changing this id also
        // changes where clicks are taken.
        TextView ret = rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Returns the same view as getExtraTextView, so only that button-like view acts as the
        // click target rather than the whole ad.
        View ret = getExtraTextView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView ret = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Every id looked up by the getters must exist in this layout; if one is missing,
        // findViewById returns null for it.
        int ret = R.layout.yg_sdk_native_ad_style_locker2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView ret = rootView.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // The close control is the close_btn view in this layout, unlike the news template, which
        // has none.
        View ret = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns null, so the base class gets no separate icon view from this template.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
