/*
 * Maps a native news-style ad onto its layout for NativeAdView2. initDecorator builds an
 * ImageViewDisplayer over the image container with a corner radius from resources, and registers
 * it as the listener. The getters then resolve slots by id under rootView. The headline goes to
 * the subtitle slot, the whole root view is the click target, and the title, logo and extra-text
 * slots return null.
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
 * 原生广告，布局 yg_sdk_native_ad_style_25
 */
public class NewsAdViewHolder extends NativeAdView2 {

    /**
     * Passes the context and parent container to NativeAdView2 unchanged.
     */
    public NewsAdViewHolder(Context context, ViewGroup parentContainer) {
        super(context, parentContainer);
    }


    @Override
    public void initDecorator() {
        long runStartTime0 = System.currentTimeMillis();
        // Calls getBannerContainer, so rootView must already hold news_single_img when
        // initDecorator runs. getDimensionPixelSize converts the corner dimension to whole pixels.
        ImageViewDisplayer imageViewDisplayer = new ImageViewDisplayer(getBannerContainer(), rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
        // This override does not call super.initDecorator; registering this listener is the only
        // setup it performs.
        setListener(imageViewDisplayer);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145844L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long runStartTime0 = System.currentTimeMillis();
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145844L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The layout must contain every id the getters below look up.
        return R.layout.yg_sdk_native_ad_style_25;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long runStartTime0 = System.currentTimeMillis();
        // news_single_img must be a ViewGroup; it also serves as the image area for the displayer
        // built in initDecorator.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145844L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getTitleView() {
        long runStartTime0 = System.currentTimeMillis();
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145844L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because the headline text is bound through getSubTitleView instead.
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        long runStartTime0 = System.currentTimeMillis();
        // The news_title view fills the subtitle slot, so any headline text set through that slot
        // appears here.
        TextView textView = rootView.findViewById(R.id.news_title);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145844L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getLogoView() {
        long runStartTime0 = System.currentTimeMillis();
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145844L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no logo view.
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long runStartTime0 = System.currentTimeMillis();
        // ad_tag must be an ImageView in this layout, or the cast fails.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ad_tag);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145844L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    @NonNull
    public View getClickView() {
        long runStartTime0 = System.currentTimeMillis();
        // The local variable shadows the field with the same value, which makes the entire ad root
        // the click target. It is never null once rootView is set, which satisfies the @NonNull
        // contract.
        ViewGroup rootView = this.rootView;
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145844L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView;
    }

    @Override
    public View getCloseButton() {
        long runStartTime0 = System.currentTimeMillis();
        // The close control is looked up by the id iv_btn.
        View view = rootView.findViewById(R.id.iv_btn);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145844L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getExtraTextView() {
        long runStartTime0 = System.currentTimeMillis();
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145844L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No extra-text view exists in this layout.
        return null;
    }
}
