/*
 * Gives NativeAdView2 the layout of a news-style native ad with a single image container, a title,
 * a description and an action text. The getters look views up by id in rootView, so the layout
 * from getLayoutId must already be inflated. initDecorator attaches an ImageViewDisplayer built on
 * the image container with an extra true flag, unlike the banner template. The ad tag, close
 * button and ad image getters return null, so those parts are absent from this style.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdTemplate extends NativeAdView2 {

    public NewsNativeAdTemplate(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }


    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The description comes from the news_title view, while getTitleView reads news_info; the
        // ids are crossed relative to the getter names, so edit them by id, not by name.
        TextView ret = rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void initDecorator() {
        long startTime = System.currentTimeMillis();
        // Uses the two-argument displayer constructor with true; the container comes from the
        // news_single_img view.
        setListener(new ImageViewDisplayer(getBannerContainer(), true));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup ret = rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        // The action text lives in tv_btn, and getClickView returns this same view, so clicks
        // register on it.
        TextView ret = rootView.findViewById(R.id.tv_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View ret = getExtraTextView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns null, so no ad tag view is shown for this style.
     */
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout yg_sdk_native_ad_style_12 must contain news_title, news_info, news_single_img and
        // tv_btn, the only ids this template looks up.
        int ret = R.layout.yg_sdk_native_ad_style_12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView ret = rootView.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns null, so this style has no close control of its own.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null, since the image is shown through the displayer in the news_single_img
     * container rather than through a separate ad image view.
     */
    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
