/*
 * Supplies the view lookups for one native ad layout: the layout resource id plus the title,
 * subtitle, image, tag, button, close, shake and banner child views. Every lookup searches
 * rootView from the superclass, and findViewById returns null for an id that is absent from the
 * inflated layout. The click target reuses the button view, and the icon lookup always gives null.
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

public class NativeAdLayout extends NativeAdView2 {

    public NativeAdLayout(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getSubTitleView() {
        long startTime = System.currentTimeMillis();
        // The subtitle, icon image and tag lookups differ only in id; each runs a fresh
        // findViewById on every call, with no caching.
        TextView view = rootView.findViewById(R.id.ad_subtitle);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_icon);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void initDecorator() {
        long startTime = System.currentTimeMillis();
        setListener(new ImageViewDisplayer(getBannerContainer()));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        // The default_btn view serves as the extra text and, through getClickView, as the click
        // target.
        TextView textView = rootView.findViewById(R.id.default_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.fl_shake_group);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView defaultButton = getExtraTextView();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultButton;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_1;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.discount_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145840L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
