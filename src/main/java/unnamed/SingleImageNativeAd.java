/*
 * Supplies a native ad view style built around a single image: it names the layout to inflate,
 * uses the view group with id news_single_img as banner container and the news_title view as
 * title, and returns null for subtitle, ad image, close button, ad tag and extra text.
 * initDecorator sets an ImageViewDisplayer built on the banner container as the listener, and that
 * same container is returned as the click view, so the image area is the click target. Each lookup
 * runs findViewById on rootView at call time, so rootView must already be inflated.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SingleImageNativeAd extends NativeAdView2 {


    public SingleImageNativeAd(final Context context, final ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // This layout must hold the ids news_single_img and news_title; the other views this style
        // could offer are returned as null instead of looked up.
        int ygSdkNativeAdStyle13 = R.layout.yg_sdk_native_ad_style_13;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145841L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ygSdkNativeAdStyle13;
    }

    @Override
    public void initDecorator() {
        long currentTimeMillis = System.currentTimeMillis();
        // The banner container is looked up at the moment initDecorator runs, so the layout must
        // already be in rootView; if news_single_img is absent the displayer receives null.
        setListener(new ImageViewDisplayer(getBannerContainer()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145841L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast to ViewGroup throws ClassCastException if news_single_img is not a ViewGroup in
        // the layout.
        ViewGroup singleImageViewGroup = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145841L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return singleImageViewGroup;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView titleTextView = (TextView) rootView.findViewById(R.id.news_title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145841L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleTextView;
    }

    @Override
    public TextView getSubTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145841L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style shows no subtitle, so null is returned without a lookup; the null-returning
        // getters below follow the same pattern for ad image, close button, ad tag and extra text.
        return null;
    }

    @Override
    public ImageView getAdImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145841L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145841L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145841L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getExtraTextView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145841L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The container the image displayer draws into is also the click view, so a tap on the
        // image area is the click, and moving that container in the layout moves the click target
        // too.
        ViewGroup bannerContainer = getBannerContainer();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145841L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }
}
