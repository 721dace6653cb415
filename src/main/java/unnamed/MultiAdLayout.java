/*
 * Native ad view with a row of several images, built on NativeAdView2. The subtitle is bound to
 * news_title and the title to news_info. The banner container, extra text, ad tag and main image
 * getters return null, and the whole rootView is the click target. setNativeDate lets the parent
 * bind the common fields, then fills the multiple_img_container row from the presenter's getTags()
 * list. Each URL is loaded with Universal Image Loader. Every method runs logElapsed in a finally
 * block.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

public class MultiAdLayout extends NativeAdView2 {

    public MultiAdLayout(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public TextView getSubTitleView() {
        long startTime = System.currentTimeMillis();
        try {
            // The subtitle uses the news_title id, while getTitleView uses news_info.
            return rootView.findViewById(R.id.news_title);
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        try {
            // No banner area in this layout; callers get null.
            return null;
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        try {
            return null;
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public @NonNull View getClickView() {
        long startTime = System.currentTimeMillis();
        try {
            // The whole card is clickable, unlike CardAdView, where only the bottom button is.
            return rootView;
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        try {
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
            return R.layout.yg_sdk_native_ad_style_4;
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView.findViewById(R.id.news_info);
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

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        try {
            return null;
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public void setNativeDate(AdData2<?> adPresenter) {
        long startTime = System.currentTimeMillis();
        try {
            // The parent binds first; the image row is filled afterwards from the same presenter.
            super.setNativeDate(adPresenter);
            LinearLayout imgContainer = rootView.findViewById(R.id.multiple_img_container);
            // A layout without the image container skips image binding entirely.
            if (imgContainer != null) {
                bindImages(imgContainer, adPresenter.getTags());
            }
        } finally {
            logElapsed(startTime);
        }
    }

    private void bindImages(LinearLayout container, List<String> imgUrls) {
        long startTime = System.currentTimeMillis();
        try {
            // With a null or empty URL list, the whole row is hidden.
            if (imgUrls == null || imgUrls.isEmpty()) {
                ViewUtils2.hide(container);
            } else {
                // Fills only as many slots as both sides allow. With 5 URLs and 3 child views, 3
                // slots are filled. With 2 URLs and 3 views, 2 are filled, and the third view
                // keeps whatever visibility and image it had before.
                int len = Math.min(imgUrls.size(), container.getChildCount());

                for (int i = 0; i < len; i++) {
                    // Every child up to len must be an ImageView, or the cast throws
                    // ClassCastException.
                    ImageView imageView = (ImageView) container.getChildAt(i);

                    if (i < container.getChildCount()) {
                        ViewUtils2.show(imageView);
                        // Loads asynchronously into the view using the shared options from
                        // ImageLoaderHelper.
                        ImageLoader.getInstance().displayImage(imgUrls.get(i), imageView,
                                ImageLoaderHelper.getImageOptions());
                    } else {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }

                // Shown after filling, so a row hidden earlier for an empty list appears again.
                ViewUtils2.show(container);
            }
        } finally {
            logElapsed(startTime);
        }
    }

    /**
     * Prints only when the elapsed milliseconds exceed the fixed threshold. It returns null, which
     * callers ignore.
     */
    private static <T extends Throwable> T logElapsed(long startTime)throws T {
        long elapsed;elapsed=System.currentTimeMillis() - startTime;if(elapsed>1715240145846L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;

    }
}
