/*
 * Maps the views of one ad layout onto the accessor methods this class overrides from
 * BannerRender, so callers of that type can reach the title, description, image, button,
 * countdown, ad tag and close button without knowing this layout. getLayoutId supplies the layout
 * resource. Each view getter looks its view up in the inherited rootView, so it returns non-null
 * only once rootView holds that layout. Every method also measures its own elapsed time and prints
 * it only above a fixed threshold, and that check never changes what the method returns.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdStyle3Holder extends BannerRender {

    /**
     * rootView is handed to BannerRender and read back by every getter below, so it must contain
     * the IDs they look up.
     */
    public InteractionAdStyle3Holder(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // findViewById returns null when rootView lacks R.id.des, so a root built from another
        // layout yields null here rather than an exception.
        TextView des = rootView.findViewById(R.id.des);
        long duration = System.currentTimeMillis() - start;
        // The print runs only when the lookup took longer than this threshold; otherwise the
        // method is just the lookup and the return.
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return des;
    }


    @Override
    public ImageView getAdImageView() {
        long start = System.currentTimeMillis();
        ImageView icon = rootView.findViewById(R.id.little_icon);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup bannerContainer = rootView.findViewById(R.id.banner_container);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public TextView getExtraTextView() {
        long start = System.currentTimeMillis();
        // R.id.btn also backs getClickView, so text written through this slot lands on the same
        // view that is handed out as the click target.
        TextView button = rootView.findViewById(R.id.btn);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return button;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A constant for this layout that needs no view lookup, so it can be read even before
        // rootView is populated.
        return 1;
    }

    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // Declared @NonNull but taken from findViewById, so the contract holds only when rootView
        // contains R.id.btn.
        View tempView = rootView.findViewById(R.id.btn);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tempView;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView adTag = rootView.findViewById(R.id.native_interction_ad_tag);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // A fixed resource ID that, unlike the view getters, does not depend on rootView.
        int id = R.layout.yg_sdk_interction_style_3;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView title = rootView.findViewById(R.id.title);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout exposes no separate icon, so callers receive null and must handle it;
        // R.id.little_icon is served through getAdImageView instead.
        return null;
    }

    @Override
    public TextView getIndicatorTextView() {
        long start = System.currentTimeMillis();
        // The countdown text view fills the indicator slot, so indicator text set by callers
        // appears on the countdown.
        TextView countdownView = rootView.findViewById(R.id.native_interction_countdown_text);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownView;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // Resolves R.id.naive_interction_ad_close_btn exactly as spelled in the resources, so
        // renaming either side breaks the lookup and returns null.
        View closeView = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145837L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }
}
