/*
 * Supplies a native ad layout to the NativeAdView2 base by resolving each slot it asks for to a
 * view in rootView. The inflated layout is the one getLayoutId names. Each getter looks up its
 * view again on every call and returns null when the layout lacks that id. Click handling is
 * routed through the default button, which also serves as the extra text view. initDecorator wraps
 * the advanced container in an ImageViewDisplayer and registers it as the listener. The icon slot
 * is always empty, and the ad image comes from ad_icon instead.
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

public class NativeAdView extends NativeAdView2 {

    public NativeAdView(Context context, ViewGroup bannerView) {
        // All setup, including reading rootView, is left to NativeAdView2; the getters below only
        // resolve ids.
        super(context, bannerView);
    }

    @Override
    public TextView getDescriptionView() {
        long currentTime = System.currentTimeMillis();
        // The description goes to ad_subtitle, which is separate from the discount_tag returned as
        // subtitle.
        TextView textView =(TextView) rootView.findViewById(R.id.ad_subtitle);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return textView;
        }
    }

    @Override
    public ImageView getAdImageView() {
        long currentTime = System.currentTimeMillis();
        // The ad image slot uses the ad_icon view, while getIconView returns null.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ad_icon);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return imageView;
        }
    }

    @Override
    public void initDecorator() {
        long currentTime = System.currentTimeMillis();
        // The container is resolved at this moment. If advanced_view_container is missing, the
        // displayer is built around null.
        setListener(new ImageViewDisplayer(getBannerContainer()));
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return viewGroup;
        }
    }

    @Override
    public TextView getExtraTextView() {
        long currentTime = System.currentTimeMillis();
        // This button is also the click target through getClickView.
        TextView textView = (TextView) rootView.findViewById(R.id.default_btn);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return textView;
        }
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long currentTime = System.currentTimeMillis();
        // Marked nullable because a layout without fl_shake_group makes findViewById return null.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return viewGroup;
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTime = System.currentTimeMillis();
        // Delegating here means any change to getExtraTextView also changes which view receives
        // clicks.
        TextView textView = getExtraTextView();
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return textView;
        }
    }

    @Override
    public ImageView getAdTagView() {
        long currentTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ad_tag);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return imageView;
        }
    }

    @Override
    public int getLayoutId() {
        long currentTime = System.currentTimeMillis();
        // Every id looked up in this class must exist in this layout, or its getter returns null.
        int yg_sdk_native_ad_style_2 = R.layout.yg_sdk_native_ad_style_2;
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return yg_sdk_native_ad_style_2;
        }
    }

    @Override
    public TextView getTitleView() {
        long currentTime = System.currentTimeMillis();
        TextView textView = (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return textView;
        }
    }

    @Override
    public View getCloseButton() {
        long currentTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return view;
        }
    }

    @Override
    public TextView getSubTitleView() {
        long currentTime = System.currentTimeMillis();
        // The subtitle slot shows the discount tag rather than a second line of description.
        TextView textView =(TextView) rootView.findViewById(R.id.discount_tag);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return textView;
        }
    }

    @Override
    public ImageView getIconView() {
        long currentTime = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145843L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            // Callers get no icon view from this layout and must handle null.
            return null;
        }
    }
}
