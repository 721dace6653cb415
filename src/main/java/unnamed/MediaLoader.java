/*
 * Does nothing for a null view. Otherwise Glide fetches the address and binds the image to the
 * view, tied to the lifecycle of the given context.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its address into an image view.
 */
public final class MediaLoader {
    private MediaLoader() {
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
