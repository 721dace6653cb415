/*
 * Binds one image-style native ad layout. It names the layout resource and finds each slot in
 * rootView by id. Every getter repeats findViewById on each call, so it returns a view only once
 * rootView holds this layout and returns null before that. The content, icon and main-image slots
 * are all null, and the picture is shown inside the banner container through the
 * ImageViewDisplayer set up by initDecorator. Title and description share one TextView, and the
 * whole root is the click target.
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
 * 样式18：图片模板样式
 */
public class NativeAdTemplate extends NativeAdView2 {

    public NativeAdTemplate(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // This layout must contain tv_ad_title, tv_ad_icon_name, fl_ad_img and iv_tag; a missing
        // id makes the matching getter return null.
        int layoutResId = R.layout.yg_sdk_native_ad_style_18;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145842L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145842L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        // The extra text is placed in the view with id tv_ad_icon_name.
        TextView view = rootView.findViewById(R.id.tv_ad_icon_name);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145842L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    // 与标题共用同一个文本控件
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // Text written through either getter replaces text written through the other, so whichever
        // is set last is shown.
        TextView view = getTitleView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145842L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // findViewById casts to the declared type, so the view with id fl_ad_img must be a
        // ViewGroup or this line throws ClassCastException.
        ViewGroup group = rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145842L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void initDecorator() {
        long startTime = System.currentTimeMillis();
        // The displayer is built once, around the container found at this moment. If rootView
        // lacks fl_ad_img when this runs, it receives null.
        this.setListener(new ImageViewDisplayer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145842L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145842L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Using the whole root keeps the @NonNull promise as long as rootView itself has been set.
        ViewGroup container = this.rootView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145842L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Returns null: this template has no content view, so callers of this override must handle
     * null.
     */
    @Override
    public View getContentView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145842L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null because this template shows no icon.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145842L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null because the ad picture is shown in the banner container, not in an ImageView
     * slot.
     */
    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145842L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return null;
    }


}
