/*
 * Renders a single-image native ad. It inflates its own layout and looks up the image container, a
 * subtitle text and a button, which doubles as the click view. The title, icon, tag, close button
 * and ad image getters all return null. initDecorator registers one ImageViewDisplayer over the
 * container, and that displayer handles every ad.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 单图原生广告视图
 */
public class RatingAdView extends NativeAdView2 {

    public RatingAdView(Context context, ViewGroup adWrapper) {
        super(context, adWrapper);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_21;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getExtraTextView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Looks the button up again on each call, so clicks and extra text share one view.
        return getExtraTextView();
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return null;
    }

    @Override
    public ImageView getAdImageView() {
        return null;
    }

    @Override
    public void initDecorator() {
        // Unlike CarouselAdView, there is no row of small images here, and setImageStyle is never
        // called.
        ImageViewDisplayer multiImageSpread = new ImageViewDisplayer(getBannerContainer());
        setListener(multiImageSpread);
    }

}
