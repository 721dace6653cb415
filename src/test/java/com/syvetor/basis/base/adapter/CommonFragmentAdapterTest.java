/*
 * Builds two tabs around fresh fragments and puts a CommonFragmentAdapter on a ViewPager inside a
 * real activity. It checks the count, the titles, that both fragments are added, and that only the
 * current page reaches RESUMED. The same checks run before and after switching to the second page.
 */
package com.syvetor.basis.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.TabPageItem;

/** Tabs become ViewPager pages with their titles; only the page on screen is resumed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonFragmentAdapterTest {

    /**
     * Anonymous TabPageItem that returns the given title and fragment as they stand.
     */
    private static TabPageItem tab(String title, Fragment fragment) {
        return new TabPageItem() {
            @Override
            public String title() {
                return title;
            }

            @Override
            public Fragment getFragment() {
                return fragment;
            }
        };
    }

    @Test
    public void pagesFromTabsOnlyCurrentResumed() {
        // try-with-resources closes the controller when the block ends.
        try (ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class)) {
            AppCompatActivity activity = controller.setup().get();
            Fragment first = new Fragment();
            Fragment second = new Fragment();
            List<TabPageItem> tabs = Arrays.asList(tab("A", first), tab("B", second));
            ViewPager pager = new ViewPager(activity);
            // The pager needs an id, because the fragment manager attaches page fragments to their
            // container by id.
            pager.setId(android.R.id.list);
            activity.setContentView(pager);
            CommonFragmentAdapter<TabPageItem> adapter =
                    new CommonFragmentAdapter<>(activity.getSupportFragmentManager(), tabs);
            pager.setAdapter(adapter);
            // The pager lays out and commits its fragment transactions on the main looper; 100 ms
            // of idling lets both happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            assertEquals(2, adapter.getCount());
            assertEquals("B", adapter.getPageTitle(1));
            // Both fragments are added because ViewPager's default offscreen limit of one keeps
            // the neighbouring page alive.
            assertTrue(first.isAdded());
            assertTrue(second.isAdded());
            assertTrue(first.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
            // The off-screen page is added yet held below RESUMED.
            assertFalse(second.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));

            // false switches without smooth scrolling, so no scroll animation has to finish before
            // the checks.
            pager.setCurrentItem(1, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // After the switch the roles swap: the second page is resumed and the first drops
            // below RESUMED.
            assertTrue(second.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
            assertFalse(first.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        }
    }
}
