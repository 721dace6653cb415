/*
 * Binds an interaction-style ad layout for the BannerRender base class. Every getter looks its
 * view up by id inside the inherited rootView, so rootView must already hold this layout before
 * any getter runs. getLogoView and getAdTagView hand the base class null instead of a view.
 * setNativeDate lets the base class bind first, then fills a small icon and a second title and
 * subtitle that only this layout has.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdViewHolder2 extends BannerRender {

    public InteractionAdViewHolder2(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Names the layout whose ids the other getters search for; if a new layout drops one of those
     * ids, findViewById returns null for it instead of failing here.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutResId = R.layout.yg_sdk_interction_style_6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return layoutResId;
    }

    /**
     * The result is assigned to a ViewGroup through findViewById's generic return type, so if
     * fl_empty_ad_container is some other kind of view, a ClassCastException is thrown at this
     * line.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.fl_empty_ad_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return container;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    /**
     * No logo view is supplied for this style, so whatever the base class does with the logo must
     * cope with null.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    /**
     * Like the logo, the ad tag view is null for this style, whereas NativeAdViewHolder returns a
     * real ad_tag view.
     */
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.tv_view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    /**
     * The countdown-close id is exposed as a TextView, so that element in the layout has to be a
     * TextView or a subclass of one.
     */
    @Override
    public TextView getIndicatorTextView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.sceneAdSdk_count_down_close);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.iv_close);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.bottom_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return view;
    }

    /**
     * Installs nothing beyond the timing check, unlike NativeAdViewHolder, which registers an
     * ImageViewDisplayer here.
     */
    @Override
    public void initDecorator() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Calls super first so the base class binds the shared views before this method fills the
     * extra ones. Null data is still passed to super, but the extra views are then left untouched.
     */
    @Override
    public void setNativeDate(AdData2<?> data) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(data);
        if(data != null)
        {
            // The value of data.getTitle() is passed as the image URI, and ImageLoader loads it
            // asynchronously with the options from ImageLoaderHelper. If title_2 or sub_title_2 is
            // missing from the layout, the setText calls throw NullPointerException.
            ImageLoader.getInstance().displayImage(data.getTitle(),
                    (ImageView)rootView.findViewById(R.id.iv_app_icon_small),
                    ImageLoaderHelper.getImageOptions());
            ((TextView)rootView.findViewById(R.id.title_2)).setText(data.getHeadline());
            ((TextView)rootView.findViewById(R.id.sub_title_2)).setText(data.getSubtitle());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
