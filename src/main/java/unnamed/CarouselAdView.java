/*
 * Renders a multi-image ad. The layout is looked up by id for the title, subtitle, button, click
 * area, tag, countdown text and close button, and the icon and main-image getters return null.
 * initDecorator builds a MultiImageAdView and registers it through setListener. Its bind lays out
 * a row of up to three small images when the ad carries more than one tag entry. Otherwise it
 * shows one large image through ImageViewDisplayer.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

/**
 * 多图广告适配器
 */
public class CarouselAdView extends BannerRender {

    /**
     * Caps how many small images renderImageRow adds; with five tags only the first three are
     * considered.
     */
    private static final int MAX_IMAGE_COUNT = 3;

    public CarouselAdView(Context context, ViewGroup adWrapper) {
        super(context, adWrapper);
    }

    @Override
    public ViewGroup getBannerContainer() {
        // This large-image container also serves MultiImageAdView as its target for the
        // single-image case.
        return rootView.findViewById(R.id.naive_interction_bigimg_iv);
    }

    @Override
    public void initDecorator() {
        // The large-image container and the small-image strip are paired here, so the binder can
        // pick one of them for each ad it receives.
        MultiImageAdView imageSpread = new MultiImageAdView(getBannerContainer(),
                rootView.findViewById(R.id.naive_interction_little_img_container));
        setListener(imageSpread);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_1;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public TextView getExtraTextView() {
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        // Taps are taken on the title image view rather than on the button text view.
        return rootView.findViewById(R.id.interction_title_img);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getIndicatorTextView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ImageView getIconView() {
        // Returns null because this render has no icon view of its own; images go through the
        // binder instead.
        return null;
    }

    @Override
    public ImageView getAdImageView() {
        return null;
    }

    /**
     * 多图广告绑定
     */
    public static class MultiImageAdView extends AdBinder {

        private LinearLayout imageContainer;
        private ViewGroup container;
        /**
         * Options are fetched once per binder and reused for every image it loads.
         */
        private DisplayImageOptions imageOptions = ImageLoaderHelper.getImageOptions();

        public MultiImageAdView(ViewGroup container, LinearLayout imageContainer) {
            this.container = container;
            this.imageContainer = imageContainer;
        }

        @Override
        public void bind(AdData2<?> ad) {
            // A null ad is ignored: nothing is cleared, shown or loaded.
            if (ad != null) {
                List<String> tags = ad.getTags();
                // The tags list is read as image URLs. For example, size 2 or 3 gives the row,
                // while size 1, size 0 or null falls back to the single image.
                if (tags != null && tags.size() > 1) { // 多于一张时横排展示小图
                    renderImageRow(ad);
                } else {
                    renderSingleImage(ad);
                }
            }
        }

        /**
         * 小图，往横的条里面塞
         */
        private void renderImageRow(AdData2<?> ad) {
            // Without a strip this case does nothing at all; it does not fall back to the single
            // image.
            if (imageContainer == null) return;

            // Clears images from an earlier bind so that rebinding does not stack them.
            imageContainer.removeAllViews();
            List<String> tags = ad.getTags();
            int count = Math.min(tags.size(), MAX_IMAGE_COUNT);

            for (int i = 0; i < count; i++) {
                String imageUrl = tags.get(i);
                // Empty URLs are skipped with no placeholder, so the row can hold fewer than count
                // images; for example, ["a", "", "b"] yields two.
                if (TextUtils.isEmpty(imageUrl)) continue;

                ImageView iv = new ImageView(imageContainer.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setBackgroundColor(imageContainer.getContext().getResources().getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                // The view is added before its params are read: addView gives it default
                // LinearLayout.LayoutParams, which makes the cast below valid.
                imageContainer.addView(iv);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                params.width = FloatConverter.toDpSize(104f);
                params.setMargins(FloatConverter.toDpSize(2.5f), 0, FloatConverter.toDpSize(2f), 0);
                iv.setLayoutParams(params);

                // Universal Image Loader fetches the image asynchronously into the view.
                ImageLoader.getInstance().displayImage(imageUrl, iv, imageOptions);
            }

            // Runs even when every URL was skipped.
            ViewUtils2.show(imageContainer);
        }

        /**
         * 大图展示
         */
        private void renderSingleImage(AdData2<?> ad) {
            // A new displayer is built on each bind, using the large container.
            ImageViewDisplayer displayer = new ImageViewDisplayer(container);
            displayer.setImageStyle(1);
            displayer.bind(ad);
            ViewUtils2.show(container);
        }
    }

}
