/*
 * Binds a video-draw native ad layout to the slots NativeAdView2 requests, looking up each view by
 * id in rootView and returning null for the content view and the close button. The action button
 * is styled on every getExtraTextView call from two fields, a gradient color array and a text
 * color. setGradientColors and setTextColor replace those fields, and the change takes effect the
 * next time the button is fetched, not on a view already styled. initDecorator builds an
 * ImageViewDisplayer over the banner container with the fixed style from getImageStyle. Every
 * method prints its elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class VideoDrawRender extends NativeAdView2 {
    /**
     * The default button gradient is two packed color ints, listed from the start to the end of
     * the gradient. getExtraTextView applies the array only when it holds at least two entries.
     */
    private int[] gradientColors = {-703155, -3656204};
    /**
     * The color is parsed once, at construction, from a decoded string. Color.parseColor throws
     * IllegalArgumentException on an unrecognized string, which would make the constructor fail.
     */
    private int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public VideoDrawRender(@NonNull Context context, @NonNull ViewGroup root) {
        super(context, root);
    }

    @Override
    public ViewGroup getBannerContainer() {
        long __originStart__ = System.currentTimeMillis();
        ViewGroup var__return__ = rootView.findViewById(R.id.ad_view_container);
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @NonNull
    @Override
    public View getClickView() {
        long __originStart__ = System.currentTimeMillis();
        // Unlike the news style, the click target here is a dedicated click_view, not the button
        // text view.
        View var__return__ = rootView.findViewById(R.id.click_view);
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @Override
    public int getLayoutId() {
        long __originStart__ = System.currentTimeMillis();
        int var__return__ = R.layout.yg_sdk_video_draw_style_layout;
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @Override
    public TextView getTitleView() {
        long __originStart__ = System.currentTimeMillis();
        TextView var__return__ = rootView.findViewById(R.id.ad_title);
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @Override
    public TextView getExtraTextView() {
        long __originStart__ = System.currentTimeMillis();
        TextView var__return__ = rootView.findViewById(R.id.ad_btn);
        // A new GradientDrawable is built on every call, running from bottom-left to top-right,
        // with its corner radius taken from FloatConverter.toDpSize(22.0F). Repeated calls replace
        // the button background each time instead of reusing one drawable.
        if (gradientColors != null && gradientColors.length > 1) {
            GradientDrawable gradientDrawable =
                    new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            gradientDrawable.setCornerRadius(FloatConverter.toDpSize(22.0F));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // The layout must contain ad_btn. Otherwise findViewById returns null and this call
            // throws NullPointerException.
            var__return__.setBackground(gradientDrawable);
        }
        // Zero is treated as unset, so a fully transparent color (int 0) can never be applied
        // here, and the button keeps whatever text color it already had.
        if (textColor != 0) {
            var__return__.setTextColor(textColor);
        }
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @Override
    public ImageView getAdTagView() {
        long __originStart__ = System.currentTimeMillis();
        ImageView var__return__ = rootView.findViewById(R.id.ad_tag);
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @Override
    public View getContentView() {
        long __originStart__ = System.currentTimeMillis();
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @ImageStyle
    public int getImageStyle() {
        long __originStart__ = System.currentTimeMillis();
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This fixed style constant is checked against the ImageStyle annotation and forwarded to
        // the displayer in initDecorator.
        return 2;
    }

    @Override
    public ImageView getCloseButton() {
        long __originStart__ = System.currentTimeMillis();
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long __originStart__ = System.currentTimeMillis();
        TextView var__return__ = rootView.findViewById(R.id.ad_des);
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    @Override
    public void initDecorator() {
        long __originStart__ = System.currentTimeMillis();
        // No corner size is passed, unlike the news style. The image style is set on the displayer
        // before setListener receives it.
        ImageViewDisplayer binder = new ImageViewDisplayer(getBannerContainer());
        binder.setImageStyle(getImageStyle());
        setListener(binder);
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getAdImageView() {
        long __originStart__ = System.currentTimeMillis();
        ImageView var__return__ = rootView.findViewById(R.id.ad_icon);
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var__return__;
    }

    public void setGradientColors(int[] gradientColors) {
        long __originStart__ = System.currentTimeMillis();
        // An array of two or more colors is kept by reference, not copied, so later changes to the
        // caller's array show up the next time the button is styled. A single color {c} becomes
        // {c, c}, a flat one-color gradient. A null or empty array leaves the previous colors
        // untouched.
        if (gradientColors != null && gradientColors.length > 1) {
            this.gradientColors = gradientColors;
        } else if (gradientColors != null && gradientColors.length == 1) {
            this.gradientColors = new int[]{gradientColors[0], gradientColors[0]};
        }
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTextColor(int textColor) {
        long __originStart__ = System.currentTimeMillis();
        // The value is stored without a check and reaches the view only on the next
        // getExtraTextView call.
        this.textColor = textColor;
        long __star = System.currentTimeMillis() - __originStart__;
        if(__star > 1715240145850L){
            System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
