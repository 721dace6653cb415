/*
 * Binds a news-feed native ad to the yg_sdk_native_ad_style_14 layout by handing the base class
 * one child of rootView per slot, looked up by id, or null for the slots this layout lacks (logo,
 * ad tag, subtitle, extra text). initDecorator registers an ImageViewDisplayer built on the
 * single-image container, so rootView must already hold the inflated layout when it runs. Each
 * method also times itself and prints only when the elapsed milliseconds exceed a fixed threshold.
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
 * 信息流广告
 */
public class NewsNativeAdView extends NativeAdView2 {

    /**
     * The context and root view go straight to the base class; every lookup below reads the
     * inherited rootView.
     */
    public NewsNativeAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * Every id looked up below must exist in this layout; swapping the layout means checking each
     * findViewById.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_14;
        if (System.currentTimeMillis() - startTime > 1715240145841L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return layoutId;
    }

    /**
     * getBannerContainer is evaluated here, once, so the displayer stays bound to whatever
     * news_single_img was at this moment; a null container would be passed on as is.
     */
    @Override
    public void initDecorator() {
        long startTime = System.currentTimeMillis();
        setListener(
                new ImageViewDisplayer(getBannerContainer()));
        if (System.currentTimeMillis() - startTime > 1715240145841L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.news_single_img);
        if (System.currentTimeMillis() - startTime > 1715240145841L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return container;
    }

    /**
     * This layout has no logo slot, so callers of this getter must accept null.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - startTime > 1715240145841L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * No ad-tag view in this layout; null is returned every time.
     */
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - startTime > 1715240145841L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * The title is looked up on each call rather than cached, so it reflects the current rootView.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.news_title);
        if (System.currentTimeMillis() - startTime > 1715240145841L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return titleView;
    }

    /**
     * Subtitle slot is absent here; null is returned.
     */
    @Override
    public TextView getSubTitleView() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - startTime > 1715240145841L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * Extra-text slot is absent here; null is returned.
     */
    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - startTime > 1715240145841L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * findViewById yields null if the layout has no close_btn, and that null is returned
     * unchanged.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View closeButton = rootView.findViewById(R.id.close_btn);
        if (System.currentTimeMillis() - startTime > 1715240145841L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return closeButton;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View adLayout = rootView.findViewById(R.id.news_info);
        if (System.currentTimeMillis() - startTime > 1715240145841L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adLayout;
    }
}
