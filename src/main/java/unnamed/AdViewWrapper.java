/*
 * Puts an ad view holder inside the ad SDK's NativeAdContainer while keeping its place on screen.
 * The constructor takes the holder's root container, swaps the new NativeAdContainer into the same
 * parent slot with the same layout params, and nests the old root inside it. Every AdHolder method
 * then forwards to the wrapped holder, except getRootContainer, which returns the new outer
 * container. Each method times itself and prints the duration only when it passes a fixed
 * threshold; most use try/finally so timing runs even when the delegate throws.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdViewWrapper  implements AdHolder {

    /**
     * The wrapped holder; all view lookups and setters go to it.
     */
    public final AdHolder delegate;
    /**
     * Outer view created here; it becomes the root returned by getRootContainer.
     */
    public final NativeAdContainer adContainer;

    public AdViewWrapper(AdHolder adView2) {
        this.delegate = adView2;
        // Read once; a holder that returns null here makes the constructor throw on getContext.
        ViewGroup container = adView2.getRootContainer();
        adContainer = new NativeAdContainer(container.getContext());
        // When the root is already attached, the wrapper takes its exact spot; when it is not, the
        // root is only nested and the caller must attach getRootContainer() itself.
        ViewParent parentView = container.getParent();
        if (parentView != null) {
            // The index keeps sibling order: a root that was child 2 of its parent leaves
            // adContainer as child 2.
            int index = ((ViewGroup) parentView).indexOfChild(container);
            // Params are read before removal so the wrapper gets the sizing and margins the root
            // had in that parent.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            ((ViewGroup) parentView).removeView(container);
            ((ViewGroup) parentView).addView(adContainer, index, params);
            // The root's old params were handed to the wrapper, so the root now just fills the
            // wrapper.
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // A view can have only one parent, which is why it was removed from its old parent before
        // being added here.
        adContainer.addView(container);
    }

    @Override
    public TextView getTitleView() {
        long executionStartTime = System.currentTimeMillis();
        try {
            // Plain forward; the finally block still times the call if the delegate throws.
            return delegate.getTitleView();
        } finally {
            long duration = System.currentTimeMillis() - executionStartTime;
            if (duration > 1715240145476L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        try {
            return delegate.getIconView();
        } finally {
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1715240145476L) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        // Unlike the other forwards this has no try/finally, so a throwing delegate skips the
        // timing print.
        ViewGroup bannerContainer = delegate.getBannerContainer();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145476L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }



    @Override
    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Returns the delegate's context, which need not be the one adContainer was built
            // with.
            return delegate.getContext();
        } finally {
            long time = System.currentTimeMillis() - currentTimeMillis;
            if (time > 1715240145476L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setTagEnabled(boolean confirm) {
        long start = System.currentTimeMillis();
        // No try/finally here either; the flag goes to the delegate unchanged.
        delegate.setTagEnabled(confirm);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715240145476L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        try {
            return delegate.getDescriptionView();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145476L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setShown(boolean isDownloadAd) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Value is forwarded unchanged under the delegate's meaning.
            delegate.setShown(isDownloadAd);
        } finally {
            long executionTime = System.currentTimeMillis() - currentTimeMillis;
            if (executionTime > 1715240145476L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public @NonNull  View getClickView() {
        long startTime = System.currentTimeMillis();
        try {
            // Clicks are taken from the delegate's view, not from the outer container.
            return delegate.getClickView();
        } finally {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715240145476L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public <T extends ViewGroup> T getRootContainer() {
        long startTime = System.currentTimeMillis();
        try {
            // Unchecked cast: a caller asking for a ViewGroup type that NativeAdContainer is not
            // gets a ClassCastException at the call site.
            return (T) adContainer;
        } finally {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715240145476L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        try {
            return delegate.getAdImageView();
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145476L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The layout id is the delegate's; the wrapper adds no layout of its own.
            return delegate.getLayoutId();
        } finally {
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1715240145476L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getExtraTextView() {
        long startTime = System.currentTimeMillis();
        try {
            return delegate.getExtraTextView();
        } finally {
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1715240145476L) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getContentView() {
        long startTime = System.currentTimeMillis();
        try {
            return delegate.getContentView();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145476L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }




    @Override
    public void setClickable(boolean isClickable) {
        long startTime = System.currentTimeMillis();
        try {
            // Forwards to the delegate only; the outer container's own clickability is not
            // changed.
            delegate.setClickable(isClickable);
        } finally {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715240145476L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        try {
            return delegate.getLogoView();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145476L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    @Override
    public void setNativeDate(AdData2<?> presenter) {
        long startTime = System.currentTimeMillis();
        try {
            // Data is bound through the delegate, whose views now sit inside adContainer.
            delegate.setNativeDate(presenter);
        } finally {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715240145476L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
