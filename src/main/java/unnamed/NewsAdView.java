/*
 * Maps a news-style native ad layout onto the slots NativeAdView2 fills. Each getter looks up a
 * child of rootView, and null is returned where the layout has no matching view. initDecorator
 * gives an ImageViewDisplayer the news_single_img container, which is the same view the base class
 * receives as the banner container. The news_info text serves as both the subtitle and the content
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView extends NativeAdView2 {

    public NewsAdView(Context mContext, ViewGroup bannerContainer) {
        super(mContext, bannerContainer);
    }

    @Override
    public void initDecorator() {
        // Calls getBannerContainer, so the displayer and the banner slot share the same
        // news_single_img view.
        setListener(new ImageViewDisplayer(getBannerContainer()));
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    //标题
    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    //说明
    @Override
    public TextView getDescriptionView() {
        return null;
    }

    //内容简介
    @NonNull
    @Override
    public View getContentView() {
        // Returns the subtitle view, so news_info is both the ad's content view and its
        // name-and-description text.
        return getSubTitleView();
    }

    //广告标志
    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_3;
    }

    //名称和描述
    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById(R.id.news_info);
    }

    //可以关闭的按钮
    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }
}
