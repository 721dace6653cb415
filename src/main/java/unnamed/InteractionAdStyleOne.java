/*
 * Supplies the views of an interaction-style ad to BannerRender by looking up fixed ids inside the
 * inherited rootView, and also gives the layout resource yg_sdk_interction_style_2 and an image
 * style of 1. The lookups find views only when rootView holds that layout, because findViewById
 * returns null for an id it cannot find. Every getter also times its own body with
 * System.currentTimeMillis. It prints the elapsed milliseconds plus a decoded suffix only when
 * that difference exceeds a fixed constant; an elapsed 0 or 5 ms fails the comparison and nothing
 * prints.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdStyleOne extends BannerRender {

    /**
     * The Context argument goes to the super constructor together with the container despite its
     * name rootView. The rootView the getters search is the inherited field, not this parameter.
     */
    public InteractionAdStyleOne(Context rootView, ViewGroup container) {
        super(rootView, container);
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();

        TextView textView = rootView.findViewById(R.id.des);
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        // Compares the elapsed milliseconds with the fixed constant: a lookup taking 3 ms gives
        // consume 3, which is below it, so the print is skipped and the view is returned
        // unchanged.
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();

        ImageView imageView = rootView.findViewById(R.id.little_icon);
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        ViewGroup bannerContainer = rootView.findViewById(R.id.banner_container_inner);
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    /**
     * Returns the same R.id.btn view that getClickView returns, so the button's text and its click
     * target are one view; changing the id in one getter without the other splits them.
     */
    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();

        TextView textView = rootView.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * The style code 1 is fixed and needs no lookup; only the timing block runs before it.
     */
    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();

        View buttonContainer = rootView.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonContainer;
    }

    /**
     * findViewById's generic return is cast to ImageView at this assignment, so a view of another
     * class under native_interction_ad_tag would throw ClassCastException.
     */
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();

        ImageView tag = rootView.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * The layout named here must contain every id the other getters look up, or those getters
     * return null. These ids are des, little_icon, banner_container_inner, btn, title, the
     * countdown text and the close button.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();

        int yg_sdk_interction_style_2 = R.layout.yg_sdk_interction_style_2;
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_interction_style_2;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();

        TextView title = rootView.findViewById(R.id.title);
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * The countdown text view serves as the indicator text for this style.
     */
    @Override
    public TextView getIndicatorTextView() {
        long startTime = System.currentTimeMillis();

        TextView countdown = rootView.findViewById(R.id.native_interction_countdown_text);
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdown;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();

        View btn = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btn;
    }

    /**
     * This style has no logo view, so it returns null after the timing block and callers get no
     * logo from it.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long consume = endTime - startTime;
        if (consume > 1715240145837L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
