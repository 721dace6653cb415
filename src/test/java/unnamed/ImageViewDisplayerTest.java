/*
 * Puts a video view of height 0 into a 320-wide container, has ImageViewDisplayer fit the
 * container to it, then lays the view out at 320 by 0 and later at 320 by 180, sending a global
 * layout after each. The container's height must end at 180, the height the view has after its
 * second layout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An ad's video view is fitted into its container by the view's aspect once it has been measured. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageViewDisplayerTest {

    @Test
    public void videoHeightIsFittedOnceTheViewIsMeasured() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(320, FrameLayout.LayoutParams.WRAP_CONTENT));
        View video = new View(context);
        // Height 0 at first, so the first global layout below comes while the view has no height
        // yet.
        container.addView(video, 320, 0);
        new ImageViewDisplayer(container).fitHeightToAspect(video);

        container.layout(0, 0, 320, 0);
        video.layout(0, 0, 320, 0);
        // This event comes with a height of 0; if fitting stopped here, the container could not
        // reach 180 from the next event.
        video.getViewTreeObserver().dispatchOnGlobalLayout();
        video.layout(0, 0, 320, 180);
        video.getViewTreeObserver().dispatchOnGlobalLayout();

        assertEquals(180, container.getLayoutParams().height);
    }
}
