/*
 * Adapts AdData2 for ad views: it passes the data and optional listener to the superclass and
 * leaves the attach hook with no effect.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAdView<T> extends AdData2<T> {

    /**
     * The listener may be null; the superclass receives it unchanged.
     */
    public BaseAdView(T data, @Nullable AdEventListener listener) {
        super(data, listener);
    }

    @Override
    public void onViewAttached(@NonNull ViewGroup parentView, @NonNull View adView) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240145663L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
