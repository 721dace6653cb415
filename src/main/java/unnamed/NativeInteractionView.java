/*
 * Renders an interaction-style banner from a fixed layout, giving the base renderer the views it
 * finds by id and returning null for the logo and description slots. The constructor starts two
 * endless animations: a slow spin of the light view and a fast pulse of the bottom button. That
 * button serves as both the click target and the extra-text view, and setNativeDate writes the ad
 * body into it. initView attaches a nested updater that writes the countdown into the indicator
 * view.
 */
package unnamed;

import android.content.Context;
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

public class NativeInteractionView extends BannerRender {

    private final TextView bottomButton;


    public NativeInteractionView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // Uses rootView, which the super constructor sets up, so lookups must follow the super
        // call.
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        //初始化动画
        View foLight = rootView.findViewById(R.id.fo_light);
        // The pivot is the view's own centre (0.5 of its width and height), so the light spins in
        // place, one full turn every 6000 ms.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(6000);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);//设置重复次数
        animation.setInterpolator(new LinearInterpolator());
        foLight.startAnimation(animation);

        // Scales from 90% to 105% around the centre; with REVERSE and 200 ms per pass, one
        // grow-and-shrink cycle takes 400 ms.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setRepeatMode(Animation.REVERSE);//设置反方向执行
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnim.setDuration(200);
        bottomButton.setAnimation(scaleAnim);
        scaleAnim.start();
    }




    @Override
    public TextView getSubTitleView(){
        // This getter and the ones below run a fresh findViewById on every call instead of caching
        // the view.
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ViewGroup getBannerContainer(){
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getAdImageView(){
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getExtraTextView(){
        // The extra-text slot is the same view as the click target, so text set through either
        // path lands on the animated button.
        return bottomButton;
    }

    @Override
    public int getImageStyle(){
        return 1;
    }

    @NonNull
    @Override
    public View getClickView() {
        return bottomButton;
    }

    @Override
    public ImageView getAdTagView(){
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getDescriptionView(){
        return null;
    }

    @Override
    public int getLayoutId() {
        int style = R.layout.yg_sdk_interction_style_9;
        return style;
    }

    @Override
    public void initView(){
        // The updater is bound to the countdown text view at init time; later setProgress calls
        // write into that view.
        setIndicator(new CountdownTextUpdater(getIndicatorTextView()));

    }


    @Override
    public TextView getIndicatorTextView(){
       return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton(){
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public void setNativeDate(AdData2<?> nativePresenter) {
        super.setNativeDate(nativePresenter);
        String body = nativePresenter.getBody();
        // A body of two characters or fewer is skipped, leaving the button's text unchanged.
        if(body != null && body.length()>2){
            if(bottomButton !=null){
                // The body is read again and run through a regex replaceAll, whose pattern and
                // replacement are both decoded strings.
                String content = nativePresenter.getBody().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A single trailing newline is removed before the text is set, so "Go\n" becomes
                // "Go"; the text is set in both branches.
                if(content.lastIndexOf("\n")==content.length()-1){
                    content = content.substring(0,content.length()-1);
                    bottomButton.setText(content);
                }else{
                    bottomButton.setText(content);
                }
            }
        }
    }

    /**
     * Writes countdown text into the view it was built with.
     */
    public static class CountdownTextUpdater extends BaseViewHolder2 {
        public CountdownTextUpdater(TextView countDownTextView) {
            super(countDownTextView);
        }

        @Override
        public void setProgress(int countdownSeconds) {
            TextView view = getView();
            if (view != null) {
                // Positive seconds are formatted into a decoded format string, while zero or
                // negative values show a fixed decoded text; nothing happens if getView returns
                // null.
                if (countdownSeconds > 0) {
                     view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdownSeconds));
                }else{
                        view.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
