/*
 * Card-style ad for BannerRender: each getter looks a view up in the inherited rootView by id or
 * returns a fixed value. The bottom button is found once in the constructor and given an endless
 * pulse animation. It then serves as both the extra text view and the click view. There is no
 * large image view, and the image style is 1. Every method runs logElapsed in a finally block, so
 * timing happens even if the body throws.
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

public class CardAdView extends BannerRender {

    private final TextView bottomButton;

    public CardAdView(Context context, ViewGroup root) {
        super(context, root);
        // This relies on rootView being usable as soon as super returns. The lookup runs once and
        // is kept in a final field, so getExtraTextView and getClickView never search again.
        this.bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Scales between 90% and 105% on both axes around the button's own centre (pivot 0.5, 0.5
        // relative to itself).
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats makes the button grow and then shrink forever. Each leg
        // takes 200 ms, so one full pulse lasts 400 ms, eased at both ends.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);

        // setAnimation attaches the animation to the button; start() then marks it to begin when
        // the button is next drawn.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getSubTitleView() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView.findViewById(R.id.sub_title);
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView.findViewById(R.id.icon);
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView.findViewById(R.id.advanced_view_container);
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        try {
            return bottomButton;
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        try {
            // Always 1 for this card layout.
            return 1;
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public @NonNull View getClickView() {
        long startTime = System.currentTimeMillis();
        try {
            // Delegates to getExtraTextView, so the click target is the same pulsing button. The
            // @NonNull promise holds only while the layout contains bottom_btn.
            return getExtraTextView();
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView.findViewById(R.id.ad_tag);
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        try {
            // This layout has no large image, so callers get null.
            return null;
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        try {
            // The layout whose ids every findViewById call in this class looks up.
            return R.layout.yg_sdk_interction_style_8;
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView.findViewById(R.id.title);
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public TextView getIndicatorTextView() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView.findViewById(R.id.native_interction_countdown_text);
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView.findViewById(R.id.close_btn);
        } finally {
            logElapsed(startTime);
        }
    }

    /**
     * Prints only when the elapsed milliseconds exceed the fixed threshold. It returns null, which
     * callers ignore.
     */
    private static <T extends Throwable> T logElapsed(long startTime)throws T {
        long elapsed;elapsed=System.currentTimeMillis() - startTime;if(elapsed>1715240145838L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;

    }
}
