/*
 * Gives BannerRender the views of layout yg_sdk_interction_style_14 by looking up each view role
 * by ID inside rootView. The description, subtitle and logo roles return null. initDecorator sets
 * up an ImageViewDisplayer on the news_single_img container, with a corner size read from
 * resources, and registers it as the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageAdView2 extends BannerRender {
    public NewsSingleImageAdView2(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getContentView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getAdImageView() {
        return ((ImageView) rootView.findViewById(R.id.iv_ad_icon));
    }

    @Override
    public void initDecorator(){
        // The corner dimension is converted to pixels by the view's resources, so it scales with
        // screen density.
        int radius = rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        final ImageViewDisplayer imageViewDisplayer = new ImageViewDisplayer(getBannerContainer(), radius, radius, 0, 0);
        imageViewDisplayer.setImageStyle(1);
        setListener(imageViewDisplayer);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getExtraTextView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Reuses the default_btn view, so only that button acts as the click target, not the whole
        // banner.
        return getExtraTextView();
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_14;
    }

    @Override
    public TextView getTitleView() {
        return (TextView) rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getDescriptionView() {
        // This layout has no description view, so callers must handle null here, and also for the
        // subtitle and logo views.
        return null;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getSubTitleView() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }
}
