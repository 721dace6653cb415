/*
 * Binds an interstitial-style ad to the layout returned by getLayoutId, using the rootView and the
 * base rendering flow from BannerRender. The constructor starts two endless animations: a full
 * turn of the light background, and a pulse on the action button. The getters hand the base class
 * its description, container, close, tag and countdown views by resource id, and return null for
 * title and icon. setNativeDate puts the ad body on the pulsing button, and initView attaches a
 * countdown updater that writes into countdown_tv and hides it once the count goes negative.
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

public class InteractionAdView extends BannerRender {
    /**
     * Looked up once in the constructor and shared by getExtraTextView, getClickView and
     * setNativeDate. It is null when the layout has no ad_btn. Java assigns it only after
     * super(...) returns, so those methods see null if they run during the base constructor.
     */
    private TextView adButton;

    public InteractionAdView(Context context, ViewGroup bannerView) {
        // rootView is read straight after this call, so the base constructor must already have set
        // it.
        super(context, bannerView);

        View lightBgIv = rootView.findViewById(R.id.light_bg);
        if (lightBgIv != null) {
            // Turns from 0 to 360 degrees about the view's own centre. With a 3000 ms duration and
            // a linear interpolator the speed stays at 120 degrees per second, with no pause
            // between turns.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000L);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBgIv.startAnimation(rotateAnimation);
        }

        adButton = (TextView) rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Pulse the button between 70% and 105% of its size
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // REVERSE makes each repeat run backwards, so the button shrinks back rather than
            // snapping to 70%. At 200 ms per leg, one grow-and-shrink cycle takes 400 ms.
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200L);
            // setAnimation only attaches the animation; start() sets its start time so it begins
            // on the next draw.
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    public TextView getDescriptionView() {
        long currentTime = System.currentTimeMillis();
        // Looked up on every call rather than cached; findViewById yields null when the layout
        // lacks this id.
        TextView textView = (TextView) rootView.findViewById(R.id.ad_des);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return textView;
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.banner_container);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return viewGroup;
        }
    }

    @Override
    public TextView getExtraTextView() {
        long currentTime = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            // The button doubles as the extra text view, so it receives whatever text the base
            // class writes there.
            return adButton;
        }
    }

    @Override
    public int getImageStyle() {
        long currentTime = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            // Fixed for this layout; every instance reports the same style.
            return 1;
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTime = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            // Only the pulsing button is the click target, not the whole banner.
            return adButton;
        }
    }

    @Override
    public ImageView getAdTagView() {
        long currentTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return imageView;
        }
    }

    @Override
    public int getLayoutId() {
        long currentTime = System.currentTimeMillis();
        int yg_sdk_interction_style_5 = R.layout.yg_sdk_interction_style_5;
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return yg_sdk_interction_style_5;
        }
    }

    @Override
    public void initView() {
        long currentTime = System.currentTimeMillis();
        // getIndicatorTextView does a fresh lookup, so the updater writes into countdown_tv from
        // this layout.
        setIndicator(new CountdownTextUpdater(getIndicatorTextView()));
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long currentTime = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            // This layout has no title slot, so the base class gets null here.
            return null;
        }
    }

    @Override
    public TextView getIndicatorTextView() {
        long currentTime = System.currentTimeMillis();
        TextView textView =(TextView) rootView.findViewById(R.id.countdown_tv);
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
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
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            return view;
        }
    }

    @Override
    public ImageView getIconView() {
        long currentTime = System.currentTimeMillis();
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        {
            // No icon slot in this layout either.
            return null;
        }
    }

    @Override
    public void setNativeDate(AdData2<?> adData2) {
        long currentTime = System.currentTimeMillis();
        // The base binding runs first, so the button text set below replaces anything it wrote
        // there.
        super.setNativeDate(adData2);
        String des = adData2.getBody();
        // Bodies of two characters or fewer leave the button text as it was. For example, "OK" is
        // skipped, while "Open" is used.
        if (adButton != null && des != null && des.length() > 2) {
            String text = adData2.getBody().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Drop a trailing line break
            if (text.lastIndexOf("\n") == text.length() - 1) {
                text = text.substring(0, text.length() - 1);
            }
            adButton.setText(text);
        }
        long ll = System.currentTimeMillis() - currentTime;
        if (ll > 1715240145838L) {
            System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drives the countdown text of one TextView, which the base holder stores and getView returns.
     */
    public static class CountdownTextUpdater extends BaseViewHolder2 {
        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void setProgress(int countdown) {
            long currentTime = System.currentTimeMillis();
            TextView view = getView();
            if (view != null) {
                // The count is formatted into a template and then parsed by Html.fromHtml, so
                // markup in the template can style the number.
                view.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdown)));
            }
            // The text is still written before hiding. A count of 0 stays visible, and -1 hides
            // the view.
            if (countdown < 0) {
                ViewUtils2.hide(view);
            }
            long ll = System.currentTimeMillis() - currentTime;
            if (ll > 1715240145837L) {
                System.out.println(ll + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
