/*
 * Renders a banner-style ad whose bottom button pulses without end and acts as the click target.
 * The constructor runs after the BannerRender constructor, so it can look up the button in the
 * inherited rootView. It then starts a scale animation on it. The getters map each ad role to a
 * view id in the layout, and getLogoView returns null. setNativeDate lets the base class bind the
 * ad first, then puts the ad body on the pulsing button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class ListAdView extends BannerRender {
    /**
     * The pulsing button. It is both the click view and the place where setNativeDate shows the ad
     * body.
     */
    private final TextView bottomButton;

    public ListAdView(Context context, ViewGroup nativeAdContainer) {
        super(context, nativeAdContainer);
        // The layout must hold bottom_btn as a TextView or a subclass of it, otherwise the cast
        // throws or setAnimation hits a null view.
        bottomButton = (TextView) (rootView.findViewById(R.id.bottom_btn));
        // Scales from 0.9 to 1.05 of normal size on both axes, around the view's own center, where
        // the pivot is 0.5 of its width and height.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,    //X轴起始点是0.9倍原始尺寸，结束点是1.05倍原始尺寸，y方向同上
                Animation.RELATIVE_TO_SELF, 0.5f,    //放大的中心点，
                Animation.RELATIVE_TO_SELF, 0.5f);
        // In REVERSE mode each repeat plays backward. The button grows from 0.9 to 1.05 over 200
        // ms, then shrinks back over 200 ms, so one full pulse takes 400 ms.
        scaleAnim.setRepeatMode(Animation.REVERSE);    //动画重复的模式，这里是倒序重复
        // INFINITE repeats mean the pulse never stops on its own while the view is shown.
        scaleAnim.setRepeatCount(Animation.INFINITE);    //循环次数，这里是循环的
        scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());//设置速度插值器
        scaleAnim.setDuration(200);//设置动画时长

        // setAnimation attaches the animation to the button, and start() makes it begin running.
        bottomButton.setAnimation(scaleAnim);
        scaleAnim.start();
    }

    @Override
    public TextView getSubTitleView() {
        long start = System.currentTimeMillis();
        // Subtitle view for the ad, looked up by id in the inflated layout.
        TextView ret = rootView.findViewById(R.id.ad_subtitle);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getAdImageView() {
        long start = System.currentTimeMillis();
        ImageView ret = rootView.findViewById(R.id.ad_icon);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Banner content goes into a child container of the root, not into the root itself.
        ViewGroup ret = rootView.findViewById(R.id.advanced_view_container);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getExtraTextView() {
        long start = System.currentTimeMillis();
        // The extra-text role is filled by the layout's default button view.
        TextView ret = rootView.findViewById(R.id.default_btn);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }


    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // Clicks are taken on the pulsing bottom button rather than on the whole root view.
        View ret = bottomButton;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView ret = rootView.findViewById(R.id.ad_tag);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Layout resource whose ids the getters and the constructor look up.
        int ret = R.layout.yg_sdk_interction_style_10;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView ret = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getIndicatorTextView() {
        long start = System.currentTimeMillis();
        // The indicator text is a countdown text view in this layout.
        TextView ret = rootView.findViewById(R.id.native_interction_countdown_text);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        View ret = rootView.findViewById(R.id.close_btn);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    @Override
    public void setNativeDate(AdData2<?> nativeAd) {
        long start = System.currentTimeMillis();
        super.setNativeDate(nativeAd);
        if (nativeAd != null) {
            bottomButton.setText(nativeAd.getBody());
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1715240145835L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
