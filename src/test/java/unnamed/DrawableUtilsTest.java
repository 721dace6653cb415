/*
 * Checks that DrawableUtils.cropViewBitmap, given an ImageView that shows a 20 by 20 bitmap and
 * crop amounts of 2 on each of its four arguments, leaves that bitmap unrecycled.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawableUtilsTest {

    // cropping an ImageView leaves the bitmap it shows usable
    @Test
    public void croppingAnImageViewKeepsItsBitmap() {
        Bitmap shown = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(shown);
        // Laid out to 20 by 20, so the view has the same size as its bitmap before it is cropped.
        view.layout(0, 0, 20, 20);

        DrawableUtils.cropViewBitmap(view, 2, 2, 2, 2);

        // The bitmap handed to the view must still be usable after the crop.
        assertFalse(shown.isRecycled());
    }
}
