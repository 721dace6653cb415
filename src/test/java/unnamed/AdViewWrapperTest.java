/*
 * Checks that AdViewWrapper, given an AdHolder whose methods all return one FrameLayout root, puts
 * a new container into the root's parent. The container takes the root's index and its 100 by 50
 * size, and the root moves inside the container with a width that fills it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdViewWrapperTest {

    // the ad container takes the root's place in its parent, at its position and size, with the root filling it
    @Test
    public void adContainerTakesTheRootsPlace() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        FrameLayout root = new FrameLayout(context);
        parent.addView(root, new LinearLayout.LayoutParams(100, 50));
        // A second child after the root shows that the container replaces the root at index 0 and
        // is not added at the end.
        parent.addView(new View(context));
        // A dynamic proxy answers every AdHolder call with the root, so no real holder is needed.
        AdHolder holder = (AdHolder) Proxy.newProxyInstance(AdHolder.class.getClassLoader(),
                new Class<?>[]{AdHolder.class}, (proxy, method, args) -> root);

        // getRootContainer swaps the views; the assertions below then read the rebuilt parent.
        ViewGroup adContainer = new AdViewWrapper(holder).getRootContainer();

        assertSame(adContainer, parent.getChildAt(0));
        assertEquals(100, adContainer.getLayoutParams().width);
        assertEquals(50, adContainer.getLayoutParams().height);
        assertSame(root, adContainer.getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().width);
    }
}
