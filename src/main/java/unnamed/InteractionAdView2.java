/*
 * Builds an interstitial-style ad view on top of BannerRender. The constructor reads from rootView
 * right after super(...), so the base class must have inflated the layout by then. It starts two
 * endless animations: a slow spin of the light background and a fast pulse of the ad button. The
 * getters tell the base class which layout to use and which child view fills each ad slot,
 * returning null for slots this layout lacks. initView wires a CountdownUpdater to the countdown
 * text, which shows the remaining seconds and hides itself once the count drops below zero.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView2 extends BannerRender {

    private TextView adButton;

    public InteractionAdView2(Context context,
                              ViewGroup bannerContainer) {
        super(context, bannerContainer);

        View degLightBg = rootView.findViewById(R.id.light_bg);
        // The spin is skipped when the layout has no light_bg view.
        if (degLightBg != null) {
            // Pivots at half width and half height, so the view turns about its own centre; 0 to
            // 360 degrees over 3000 ms, linear and infinite, gives a steady 120 degrees per
            // second.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            degLightBg.startAnimation(rotateAnimation);
        }

        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales from 70% to 105% about the centre; with REVERSE and 200 ms per pass the
            // button grows then shrinks, one full pulse every 400 ms.
            ScaleAnimation animation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(200);
            this.adButton.setAnimation(animation);
            animation.start();
        }
    }

    @Override
    public TextView getTitleView() {
        // The ad_des text serves as the title slot.
        return rootView.findViewById(R.id.ad_des);
    }

    //广告区域
    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.banner_container);
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public int getImageStyle() {
        return 1;
    }

    @NonNull
    @Override
    public View getContentView() {
        // The pulsing button doubles as the content view, so the base class treats the button as
        // the ad content.
        return adButton;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_7;
    }

    @Override
    public void initView() {
        // Runs after rootView exists, so getIndicatorTextView can find countdown_tv and hand it to
        // the updater.
        setIndicator(new CountdownUpdater(getIndicatorTextView()));
    }

    //广告名称和描述
    @Override
    public TextView getSubTitleView() {
        return null;
    }

    //显示剩余秒数
    @Override
    public TextView getIndicatorTextView() {
        return rootView.findViewById(R.id.countdown_tv);
    }

    //可以关闭的按钮
    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    public static class CountdownUpdater extends BaseViewHolder2 {

        public CountdownUpdater(TextView countdownView) {
            super(countdownView);
        }

        @Override
        public void setProgress(int countdown) {
            // The text is written even for negative counts, and only then hidden; for example -1
            // is formatted first, then the view is hidden.
            TextView countdownView = getView();
            if (countdownView != null) {
                // The count is formatted into the pattern returned by lil11lll.li1llI1ll, and
                // Html.fromHtml renders any markup in the result.
                countdownView.setText(Html.fromHtml(String.format(lil11lll.li1llI1ll(new byte[]{},
                        new byte[]{}), countdown)));
            }
            if (countdown < 0) {
                ViewUtils2.hide(countdownView);
            }
        }
    }
}
