/*
 * Abstract native-ad render for paged banners that also listens for pager changes. The constructor
 * runs the NativeAdRender setup and then initView, which wraps the subclass's indicator TextView
 * in a TextProgressHolder. Page changes arrive through setIndicatorIndex and are forwarded to that
 * indicator. initDecorator builds an ImageViewDisplayer over the banner container, applies the
 * subclass's image style and registers the displayer through setListener.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

public abstract class BannerRender extends NativeAdRender implements OnPagerChangeListener {
    /**
     * Stays null when the subclass supplies no indicator TextView; setIndicatorIndex checks for
     * that.
     */
    private Indicator indicator;

    public BannerRender(Context context, ViewGroup Parent) {
        super(context, Parent);
        // Runs from the constructor, so a subclass's getIndicatorTextView executes before that
        // subclass's own field initializers have run.
        initView();
    }

    @Override
    public void initDecorator() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageViewDisplayer Displayer = (new ImageViewDisplayer(getBannerContainer()));
        @ImageStyle int imageStyle = getImageStyle();
        // A style of 0, the default returned by getImageStyle, leaves the displayer on its own
        // style.
        if (imageStyle != 0) {
            Displayer.setImageStyle(imageStyle);
        }
        // The displayer becomes the render's listener, so the banner images are shown through it.
        setListener(Displayer);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145832L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
    }

    @ImageStyle
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145832L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
        // Subclasses override this to choose a style; 0 means no override.
        return 0;
    }

    public void initView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = getIndicatorTextView();
        if (textView != null) {
            // Without this step the render has no indicator, and page changes update nothing.
            setIndicator(new TextProgressHolder(textView));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145832L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
    }

    public void setIndicator(Indicator indicator) {
        long currentTimeMillis = System.currentTimeMillis();
        this.indicator = indicator;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145832L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setIndicatorIndex(int index) {
        long currentTimeMillis = System.currentTimeMillis();
        // Read into a local so the null check and the call use the same reference.
        Indicator indicator = this.indicator;
        if (indicator != null) {
            indicator.setProgress(index);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145832L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setTagEnabled(boolean enabled) {
        // Tag display is ignored here; subclasses that show a tag must override this.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145832L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setNativeDate(AdData2<?> nativeDate) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(nativeDate);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145832L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
    }
}
