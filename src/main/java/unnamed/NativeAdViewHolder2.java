/*
 * Binds the style-8 native ad layout. It supplies NativeAdView2 with views looked up by id in the
 * inherited rootView, and returns null for the ad image, description and logo. A marquee view is
 * hidden when the object is built and then follows setShown. Every getter times its lookup and
 * prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

/**
 * 8广告样式
 */
public class NativeAdViewHolder2 extends NativeAdView2 {

    /**
     * Looked up once in the constructor; setShown toggles it.
     */
    private final View marqueeView;

    /**
     * rootView is dereferenced right after super returns, so the parent constructor must have set
     * it by then.
     */
    public NativeAdViewHolder2(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        // Starts hidden until setShown(true) is called; the null check covers a layout without
        // adMarqueeView.
        if (marqueeView != null) {
            ViewUtils2.hide(marqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long timeTag = System.currentTimeMillis();
        // The title text comes from tv_ad_title.
        TextView result = rootView.findViewById(R.id.tv_ad_title);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

    @Override
    public ImageView getAdImageView() {
        long timeTag = System.currentTimeMillis();
        // Always null for this style, so code calling getAdImageView must accept a missing image
        // view.
        ImageView result = null;
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

    @Override
    public void initDecorator() {
        long timeTag = System.currentTimeMillis();
        // Installs an ImageViewDisplayer on the fl_ad_img container, so ad images are rendered
        // into the same container that getBannerContainer returns.
        setListener(new ImageViewDisplayer(getBannerContainer()));
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   }

    @Override
    public ViewGroup getBannerContainer() {
        long timeTag = System.currentTimeMillis();
        // The banner container is found by id on each call; it is not cached.
        ViewGroup result = rootView.findViewById(R.id.fl_ad_img);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

    @Override
    public TextView getExtraTextView() {
        long timeTag = System.currentTimeMillis();
        // The same tv_ad_btn view is returned by getClickView, so the button text is also the
        // click target.
        TextView result = rootView.findViewById(R.id.tv_ad_btn);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long timeTag = System.currentTimeMillis();
        // May be null, as the annotation allows, when the inflated layout has no fl_shake_group.
        ViewGroup result = rootView.findViewById(R.id.fl_shake_group);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

    @Override
    public void setShown(boolean visible) {
        long timeTag = System.currentTimeMillis();
        // Parent visibility is applied first; the marquee is then shown or hidden to match.
        super.setShown(visible);
        if (visible) {
            ViewUtils2.show(marqueeView);
        } else {
            ViewUtils2.hide(marqueeView);
        }
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   }

    @NonNull
    @Override
    public View getClickView() {
        long timeTag = System.currentTimeMillis();
        // Declared @NonNull, so this relies on tv_ad_btn being present in the style-8 layout.
        View result = rootView.findViewById(R.id.tv_ad_btn);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

    @Override
    public ImageView getAdTagView() {
        long timeTag = System.currentTimeMillis();
        ImageView result = rootView.findViewById(R.id.iv_tag);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

    @Override
    public int getLayoutId() {
        long timeTag = System.currentTimeMillis();
        // Layout inflated for this style; every id looked up in this class must exist in it.
        int result = R.layout.yg_sdk_native_ad_style_8;
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

    @Override
    public TextView getDescriptionView() {
        long timeTag = System.currentTimeMillis();
        // Always null; this style shows no description text.
        TextView result = null;
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

    @Override
    public View getCloseButton() {
        long timeTag = System.currentTimeMillis();
        // The close control is the close_btn view.
        View result = rootView.findViewById(R.id.close_btn);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

    @Override
    public TextView getSubTitleView() {
        long timeTag = System.currentTimeMillis();
        // The subtitle is the discount_tag view.
        TextView result = rootView.findViewById(R.id.discount_tag);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

    @Override
    public ImageView getLogoView() {
        long timeTag = System.currentTimeMillis();
        // Always null; this style shows no logo.
        ImageView result = null;
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145847L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return result;
    }

}
