/*
 * Supplies the interstitial ad layout and the lookups of its child views for the BannerRender base
 * class. Each getter finds one child of the inherited rootView by a fixed id and returns it, or
 * null when that layout has no such id. getExtraTextView and getClickView both resolve R.id.btn,
 * so the action text view is also the click target. setNativeDate lets the base class bind the ad
 * data first, then loads the ad's image into the banner_2 view through ImageAdListener.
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
 * 描述：插屏视图
 */

public class InteractionAdViewHolder extends BannerRender {

    /**
     * Hands the context and container to BannerRender unchanged; this class adds no state of its
     * own.
     */
    public InteractionAdViewHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Only this resource determines which ids the getters below can find; replacing the layout
     * requires it to keep title, des, little_icon, btn, banner_container, banner_2 and the
     * native_interction ids.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutRes = R.layout.yg_sdk_interction_style_4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // rootView is dereferenced directly, so every getter must be called only after rootView
        // has been assigned, or it throws a NullPointerException.
        TextView view = rootView.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Shares R.id.btn with getClickView, so any text written here appears on the view that
     * receives clicks.
     */
    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * A constant independent of the ad data, so every ad rendered by this holder reports image
     * style 1.
     */
    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getIndicatorTextView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns banner_2, not the little_icon view that getAdImageView returns; setNativeDate relies
     * on this to pick the large image target.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.banner_2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }



    /**
     * Runs super.setNativeDate before the image binding, so the base class's binding of the other
     * views happens first.
     */
    @Override
    public void setNativeDate(AdData2<?> adPresenter) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(adPresenter);
        ImageView bannerImageView = getIconView();
        // Skips the image binding, without failing, when the layout has no banner_2 child.
        if (bannerImageView != null) {
            new ImageAdListener(bannerImageView).bind(adPresenter);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145837L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
