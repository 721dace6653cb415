/*
 * Supplies a native ad view style with no banner image: it names the layout to inflate and hands
 * the base NativeAdView2 the views found inside the inflated rootView for title, subtitle, ad tag,
 * icon, button text and close button. Every getter looks its view up in rootView on each call
 * rather than caching it, so rootView must already be set when any getter runs. The banner
 * container is rootView itself, there is no ad image view, initDecorator attaches no image
 * displayer, and the click target is the button view returned by getExtraTextView. Each method
 * also times its own body and prints the elapsed milliseconds only when they exceed a fixed
 * constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NoBannerNativeAd extends NativeAdView2 {


    public NoBannerNativeAd(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public void setNativeDate(AdData2<?> data) {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is added to the binding of ad data here; the whole binding happens in the super
        // call, and only the elapsed-time check wraps it.
        super.setNativeDate(data);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // This layout must contain the ids title, sub_title, ad_tag, icon, btn and close_btn used
        // below; findViewById returns null for any id the layout lacks, so the matching getter
        // then returns null.
        int ygSdkNativeAdStyleNoBanner = R.layout.yg_sdk_native_ad_style_no_banner;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ygSdkNativeAdStyleNoBanner;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The whole root view serves as the banner container because this style has no separate
        // image area, so anything placed in the returned container lands directly in the root.
        ViewGroup bannerContainer = rootView;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast to TextView throws ClassCastException if the view with id title in the layout
        // is some other view type; the same holds for sub_title and btn below.
        TextView titleTextView = (TextView) rootView.findViewById(R.id.title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleTextView;
    }

    @Override
    public TextView getSubTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView subtitleTextView = (TextView) rootView.findViewById(R.id.sub_title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subtitleTextView;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView adTagView = rootView.findViewById(R.id.ad_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagView;
    }

    @Override
    public ImageView getAdImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        // No image view exists in this style, so null is returned without any lookup.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView iconImageView = (ImageView) rootView.findViewById(R.id.icon);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconImageView;
    }

    @Override
    public TextView getExtraTextView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The view with id btn serves both as the extra text view and, through getClickView, as
        // the click target.
        TextView btnTextView = (TextView) rootView.findViewById(R.id.btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTextView;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        View closeBtnView = rootView.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtnView;
    }

    @Override
    public void initDecorator() {
        // No decorator is attached here, unlike the single-image style, which sets an
        // ImageViewDisplayer on its banner container; only the timing check runs.
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to getExtraTextView, so a subclass that overrides that method also changes the
        // click target.
        TextView clickView = getExtraTextView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145848L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }


}
