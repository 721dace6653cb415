/*
 * Binds an interstitial ad layout to the view slots that BannerRender asks for. getLayoutId names
 * the layout, initDecorator sizes a status-bar spacer after the base setup, and each view getter
 * looks up its view by id under rootView. That means rootView must be set before any getter runs.
 * The logo and description slots return null because this layout has no views for them, and
 * getImageStyle returns a fixed 1.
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
 * 插屏广告，布局 yg_sdk_interction_style_13
 */
public class InteractionAdViewHolder3 extends BannerRender {

    /**
     * Passes the context and parent container to BannerRender unchanged.
     */
    public InteractionAdViewHolder3(Context context, ViewGroup parentContainer) {
        super(context, parentContainer);
    }

    @Override
    public void initDecorator() {
        long runStartTime0 = System.currentTimeMillis();
        // The base setup runs first because the spacer lookup below reads rootView.
        super.initDecorator();
        // Sizes the tv_status_bar spacer to the device's status bar height. The layout params are
        // edited in place without calling setLayoutParams, so the new height takes effect on the
        // next layout pass. The layout must contain this id, or findViewById returns null and this
        // line throws.
        rootView.findViewById(R.id.tv_status_bar).getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(getContext().getResources());
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long runStartTime0 = System.currentTimeMillis();
        // The cast requires advanced_view_container to be a ViewGroup; any other view type throws
        // ClassCastException here.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getAdImageView() {
        long runStartTime0 = System.currentTimeMillis();
        // iv_ad_icon must be an ImageView in this layout, or the cast fails.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_ad_icon);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    @NonNull
    public View getClickView() {
        long runStartTime0 = System.currentTimeMillis();
        // The method is marked @NonNull, so the layout must contain naive_interction_ad_click_btn;
        // a missing id would return null against that contract.
        View view = rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long runStartTime0 = System.currentTimeMillis();
        // The ad tag is taken from native_interction_ad_tag and must be an ImageView.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ImageView getLogoView() {
        long runStartTime0 = System.currentTimeMillis();
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no logo view, so callers receive null and must handle it.
        return null;
    }

    @Override
    public View getCloseButton() {
        long runStartTime0 = System.currentTimeMillis();
        // The close control can be any View type, so no cast is needed.
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getExtraTextView() {
        long runStartTime0 = System.currentTimeMillis();
        // The generic findViewById infers TextView from the assignment, so a view of another type
        // fails with ClassCastException at this line.
        TextView btnTv = rootView.findViewById(R.id.tv_action_text);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTv;
    }

    @Override
    public TextView getDescriptionView() {
        long runStartTime0 = System.currentTimeMillis();
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no description view, so null is returned.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long runStartTime0 = System.currentTimeMillis();
        // The title is bound to naive_interction_title_tv.
        TextView titleView = rootView.findViewById(R.id.naive_interction_title_tv);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getSubTitleView() {
        long runStartTime0 = System.currentTimeMillis();
        // The subtitle is bound to naive_interction_subTitle_tv, which is separate from the title
        // view.
        TextView textView = rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long runStartTime0 = System.currentTimeMillis();
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always 1, whatever ad is shown.
        return 1;
    }

    @Override
    public int getLayoutId() {
        long runStartTime0 = System.currentTimeMillis();
        long runTime0 = System.currentTimeMillis() - runStartTime0;
        if (runTime0 > 1715240145836L) {
            System.out.println(runTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout id must define every id that the getters above look up.
        return R.layout.yg_sdk_interction_style_13;
    }
}
