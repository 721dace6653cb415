/*
 * Renders an interstitial-style ad layout on top of BannerRender. The constructor finds the bottom
 * button, the countdown title row and the scene title image in rootView, then starts a looping
 * pulse on the button. initView installs a CountdownHolder on the countdown text. That holder
 * writes each remaining count into the text, and once the count reaches zero or below it swaps the
 * countdown row for the scene title image through the static accessors. Slots the layout lacks
 * return null, the bottom button is both the click target and the extra text, and setNativeDate
 * copies the ad body onto that button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class GroupAdView extends BannerRender {

    /**
     * Inner, not static, so it can reach the outer view's countdown row and title image when the
     * count runs out.
     */
    public class CountdownHolder extends BaseViewHolder2 {

        public CountdownHolder(TextView textView) {
            super(textView);
        }

        @Override
        public void setProgress(int ttl) {
            long startTime = System.currentTimeMillis();
            TextView countdownText = getView();
            // With no countdown text view nothing happens at all, including the swap to the title
            // image.
            if (countdownText != null) {
                // A positive count, for example 5, is formatted into the decoded pattern and shown
                // in place of the previous value.
                if (ttl > 0) {
                    countdownText.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ttl));
                } else {
                    // At zero or below, the countdown row is hidden and the scene title image
                    // takes its place. Repeated calls just set the same visibilities again.
                    getCountdownTitleLayout(GroupAdView.this).setVisibility(View.GONE);
                    getSceneTitleImage(GroupAdView.this).setVisibility(View.VISIBLE);
                }
            }
            long timeUsed = System.currentTimeMillis() - startTime;
            if (timeUsed > 1715240145836L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Kept as a field because it is animated here, returned as the click view and given the ad
     * body text.
     */
    private TextView bottomBtn;
    private LinearLayout countdownTitle;
    private ImageView sceneTitleIv;

    public GroupAdView(Context context, ViewGroup container) {
        super(context, container);
        // These lookups run straight after super, so rootView must already hold the inflated
        // layout when the superclass constructor returns.
        bottomBtn = (TextView) rootView.findViewById(R.id.bottom_btn);
        countdownTitle = (LinearLayout) rootView.findViewById(R.id.ll_countdown_title);
        sceneTitleIv = (ImageView) rootView.findViewById(R.id.scene_title_iv);

        // Scales from 90% to full size around the view's centre on both axes.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        // REVERSE with INFINITE repeats makes the button grow for 200 ms, then shrink for 200 ms,
        // so one full pulse takes 400 ms and keeps going.
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // The animation is attached to the button before start is called, so it runs on that view.
        bottomBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Static accessor taking the view explicitly; CountdownHolder calls it with GroupAdView.this.
     */
    public static ImageView getSceneTitleImage(GroupAdView view) {
        long startTime = System.currentTimeMillis();
        ImageView result = view.sceneTitleIv;
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Used with getSceneTitleImage when the countdown ends: this row is hidden and the image is
     * shown.
     */
    public static LinearLayout getCountdownTitleLayout(GroupAdView view) {
        long startTime = System.currentTimeMillis();
        LinearLayout result = view.countdownTitle;
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getSubTitleView() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) rootView.findViewById(R.id.sceneadsdk_sub_title);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no main ad image, so the caller always gets null here.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        // Looks up the same bottom_btn view that the constructor stored in bottomBtn, so extra
        // text and click target are one view.
        TextView result = (TextView) rootView.findViewById(R.id.bottom_btn);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed style value of 1 for this layout; its meaning is decided by the caller.
        return 1;
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Only the pulsing bottom button takes clicks, not the whole layout.
        TextView result = bottomBtn;
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) rootView.findViewById(R.id.ad_tag);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.yg_sdk_interction_style_12;
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void initView() {
        long startTime = System.currentTimeMillis();
        // Must run after rootView is set up, because getIndicatorTextView looks the countdown text
        // up inside it.
        this.setIndicator(new CountdownHolder(getIndicatorTextView()));
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No description slot in this layout; null is returned.
        return null;
    }

    @Override
    public TextView getIndicatorTextView() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View result = rootView.findViewById(R.id.close_btn);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo slot in this layout; null is returned.
        return null;
    }

    @Override
    public void setNativeDate(AdData2<?> data) {
        long startTime = System.currentTimeMillis();
        // Super runs first so the shared binding is applied before the button text is set.
        super.setNativeDate(data);
        if (data != null) {
            // When data is null the button keeps its previous text.
            bottomBtn.setText(data.getBody());
        }
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145836L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
