/*
 * Describes a native news ad built from a single image. getLayoutId names
 * yg_sdk_native_ad_style_26, getBannerContainer finds the image container news_single_img, and the
 * whole rootView is the click target. The title, description, extra text, tag, close button and
 * logo getters all return null, so this class gives NativeAdView2 only the image container and the
 * click view. initDecorator links the image container to an ImageViewDisplayer with a
 * rounded-corner size taken from resources. Every method wraps its body in the same elapsed-time
 * check and prints only when the difference exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageAdView extends NativeAdView2 {


    public NewsSingleImageAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * This layout has no description text, so the method returns null.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145844L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initDecorator() {
        long startTime = System.currentTimeMillis();

        setListener(new ImageViewDisplayer(getBannerContainer(), rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145844L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        ViewGroup imageContainer = rootView.findViewById(R.id.news_single_img);
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145844L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageContainer;
    }

    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145844L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();

        // The local variable shadows the field only in order to return it. The click target is the
        // entire ad view, so a tap anywhere on the ad counts.
        ViewGroup rootView = this.rootView;
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145844L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145844L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * This layout must contain news_single_img, because both getBannerContainer and initDecorator
     * depend on finding the image container.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();

        int yg_sdk_native_ad_style_26 = R.layout.yg_sdk_native_ad_style_26;
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145844L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_26;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145844L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null, because this single-image layout supplies no close button view.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145844L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145844L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
