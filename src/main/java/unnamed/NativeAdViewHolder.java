/*
 * Binds a native-ad layout for the NativeAdView2 base class by looking up each part by id in the
 * inherited rootView. Two getters feed each other. getClickView returns the same view as
 * getExtraTextView, so the button is the click target. initDecorator wraps the view from
 * getBannerContainer in an ImageViewDisplayer and registers it with setListener. getLogoView
 * returns null for this style.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdViewHolder extends NativeAdView2 {

    public NativeAdViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Every id the getters look up must exist in this layout, or findViewById returns null for it.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutResId = R.layout.yg_sdk_native_ad_style_6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return layoutResId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    /**
     * No logo view is supplied for this style, so base-class code that uses it receives null.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    /**
     * Unlike the interaction holder, this style returns a real ad tag view, ad_tag.
     */
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    /**
     * fl_ad_img serves two purposes: it is the banner container, and initDecorator reads it to
     * build the ImageViewDisplayer, so changing this id affects both.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return container;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.des_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        ImageView adImage = rootView.findViewById(R.id.icon_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adImage;
    }

    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        TextView btn = rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return btn;
    }

    /**
     * Delegates to getExtraTextView, so the click target and the button text are the same btn
     * view; giving them different views means changing this method, not the id.
     */
    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView view = getExtraTextView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    /**
     * getBannerContainer is called here, so rootView must already be inflated when this runs. The
     * displayer built around that container is passed to setListener.
     */
    @Override
    public void initDecorator() {
        long startTime = System.currentTimeMillis();
        setListener(new ImageViewDisplayer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
