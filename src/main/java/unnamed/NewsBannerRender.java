/*
 * Maps a news-style single-image native ad layout onto the view slots that NativeAdView2 asks for.
 * Each getter looks up a fixed id in rootView and returns it, or returns null for a slot this
 * style does not supply. initDecorator wires an ImageViewDisplayer over the banner container, with
 * a corner size read from resources. getClickView reuses the button text view as the click target.
 * Every method records its start time and prints the elapsed milliseconds with a decoded suffix
 * only when that exceeds a fixed threshold, and the printing never changes a return value.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsBannerRender extends NativeAdView2 {
    public NewsBannerRender(@NonNull Context context, @NonNull ViewGroup root) {
        super(context, root);
    }

    @Override
    public ViewGroup getBannerContainer() {
        long __originStart__ = System.currentTimeMillis();
        // findViewById searches the hierarchy under rootView and yields null when the id is
        // absent, so callers get null rather than an exception if the inflated layout lacks
        // news_single_img.
        ViewGroup var__return__ = rootView.findViewById(R.id.news_single_img);
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145842L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @Override
    public TextView getDescriptionView() {
        long __originStart__ = System.currentTimeMillis();
        TextView var__return__ = rootView.findViewById(R.id.news_info);
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145842L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @Override
    public void initDecorator() {
        long __originStart__ = System.currentTimeMillis();
        // The corner size comes from a dimension resource converted to whole pixels, so it scales
        // with screen density. getBannerContainer is looked up at this moment, so the displayer is
        // bound to whatever container rootView holds when decoration runs.
        setListener(new ImageViewDisplayer(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145842L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getExtraTextView() {
        long __originStart__ = System.currentTimeMillis();
        TextView var__return__ = rootView.findViewById(R.id.tv_btn);
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145842L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @NonNull
    @Override
    public View getClickView() {
        long __originStart__ = System.currentTimeMillis();
        // This delegates to getExtraTextView, so the click target and the button text are the same
        // tv_btn view, and changing that id changes both.
        View var__return__ = getExtraTextView();
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145842L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @Override
    public ImageView getAdTagView() {
        long __originStart__ = System.currentTimeMillis();
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145842L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style supplies no ad-tag image and reports that with null rather than with a hidden
        // view.
        return null;
    }

    @Override
    public int getLayoutId() {
        long __originStart__ = System.currentTimeMillis();
        // The getters in this class look up news_single_img, news_info, tv_btn and news_title, so
        // a layout swapped in here needs those ids, or those getters return null.
        int var__return__ = R.layout.yg_sdk_native_ad_style_15;
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145842L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @Override
    public TextView getTitleView() {
        long __originStart__ = System.currentTimeMillis();
        TextView var__return__ = rootView.findViewById(R.id.news_title);
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145842L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @Override
    public View getContentView() {
        long __originStart__ = System.currentTimeMillis();
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145842L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null here, as in getCloseButton below, means this style supplies no separate content
        // view and no close button.
        return null;
    }

    @Override
    public ImageView getCloseButton() {
        long __originStart__ = System.currentTimeMillis();
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145842L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
