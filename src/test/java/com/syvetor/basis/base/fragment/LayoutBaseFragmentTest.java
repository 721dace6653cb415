/*
 * Hosts the guide fragment in a plain Robolectric activity and checks the base fragment's contract
 * end to end. The view must come from the inflated layout, and onBackPressed must consume the key,
 * report through the callback given to newInstance and take the fragment out of its manager.
 */
package com.syvetor.basis.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.guide.GuideViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** The guide fragment: its view is its layout, and it takes the back key, reports it and removes itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBaseFragmentTest {

    @Test
    public void guideShowsLayoutAndHandlesBack() {
        // try-with-resources closes the controller, so the activity is torn down even when an
        // assertion fails.
        try (ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class)) {
            AppCompatActivity activity = controller.setup().get();
            // Starts as null, so reading TRUE afterwards proves the callback ran and what it was
            // given.
            AtomicReference<Boolean> lookMore = new AtomicReference<>();
            GuideViewFragment fragment = GuideViewFragment.newInstance(lookMore::set);
            // commitNow attaches the fragment synchronously, so requireView works on the very next
            // line.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitNow();

            assertNotNull("layout of layoutResID() inflated", fragment.requireView().findViewById(R.id.guide_view));
            assertTrue(fragment.onBackPressed());
            assertEquals(Boolean.TRUE, lookMore.get());
            // Checked last, after the callback, so removal is seen as part of the same back press.
            assertFalse("removed itself", fragment.isAdded());
        }
    }
}
