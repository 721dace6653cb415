/*
 * Builds the ad view for a video list item on top of NativeAdView2. getLayoutId names the layout,
 * and the title, close button and banner container lookups search the inherited rootView for their
 * ids. Those lookups need rootView to be set first, or findViewById throws. The description,
 * subtitle, icon, logo and ad image getters all return null. initDecorator registers an
 * ImageViewDisplayer built on the banner container as the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class VideoListAdView extends NativeAdView2 {

    /**
     * Passes both arguments to NativeAdView2 unchanged and adds no state of its own.
     */
    public VideoListAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Returns null, so this ad style gives the base class no description view.
     */
    @Override public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override public ImageView getAdImageView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Calls getBannerContainer, which runs a new findViewById each time, so rootView must already
     * be set when this is called.
     */
    @Override public void initDecorator() {
        long start = System.currentTimeMillis();
        setListener(new ImageViewDisplayer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The cast throws ClassCastException if the view with id image_container is not a
        // ViewGroup; a missing id gives null instead.
        ViewGroup container = (ViewGroup) rootView.findViewById(R.id.image_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Returns null, so no subtitle view is supplied.
     */
    @Override public TextView getSubTitleView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull @Override public View getContentView() {
        long start = System.currentTimeMillis();
        ViewGroup root = this.rootView;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return root;
    }

    /**
     * Returns null, the same as the logo and ad image getters.
     */
    @Override public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override public int getLayoutId() {
        long start = System.currentTimeMillis();
        // The base class is given this resource id to pick the item layout that the lookups below
        // search.
        int layoutId = R.layout.yg_sdk_video_home_list_ad_item;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // Gives null if the layout has no view with id title.
        TextView title = (TextView) rootView.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override public View getCloseButton() {
        long start = System.currentTimeMillis();
        // Looked up on each call with no caching, so every caller gets the view as it is in the
        // current rootView.
        View closeButton = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }

    @Override public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
