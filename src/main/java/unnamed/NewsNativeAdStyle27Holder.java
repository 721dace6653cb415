/*
 * Binds the views of a news-style native ad layout to NativeAdView2's accessor methods, returning
 * null for the title, icon, extra text and close button because this layout has no view for them.
 * initDecorator wires an ImageViewDisplayer onto the container from getBannerContainer, so it has
 * to run after rootView holds the layout, or the displayer receives null. The whole rootView is
 * the click target, and the news-title view fills the description slot. Each method times itself
 * and prints only above a fixed threshold, which never alters its result.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdStyle27Holder extends NativeAdView2 {

    public NewsNativeAdStyle27Holder(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public void initDecorator() {
        long start = System.currentTimeMillis();
        // getBannerContainer is resolved at this moment, so the displayer keeps whatever
        // R.id.news_single_img yields now; calling this before the layout is in rootView passes
        // null.
        setListener(new ImageViewDisplayer(getBannerContainer()));
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The single-image area serves as the banner container, which is the view initDecorator
        // hands to the displayer.
        ViewGroup bannerContainerView = rootView.findViewById(R.id.news_single_img);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainerView;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // The news-title text fills the description slot while getTitleView returns null, so a
        // caller setting the description writes into R.id.news_title.
        TextView newsTitle = rootView.findViewById(R.id.news_title);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newsTitle;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no close button; callers must handle null.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getExtraTextView() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The entire root is the click target, so a click anywhere on the ad counts, and the
        // @NonNull contract holds as long as rootView was set.
        ViewGroup clickView = rootView;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView adTag = rootView.findViewById(R.id.ad_tag);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null; the headline text goes through getDescriptionView instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // A fixed resource ID that is independent of rootView.
        int id = R.layout.yg_sdk_native_ad_style_27;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145845L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }
}
