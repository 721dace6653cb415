/*
 * Attaches the main fragment to a plain activity and drives it without any looper idling.
 * showTabPage hands it two tabs backed by empty Fragments, and the test reads the tab bar and
 * pager adapters, then switches the pager. A second test only checks that, after the main fragment
 * is attached, the default EventBus has a subscriber for NewUserAnimEvent.
 */
package com.syvetor.drama.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import unnamed.MainTab;
import unnamed.NewUserAnimEvent;
import org.greenrobot.eventbus.EventBus;
import com.syvetor.main.MainApplication;

/**
 * The main screen: it shows the tab bar and the pages of the tabs it is given, and marks the tab of the page shown.
 * (A tap's own tracking stops at the statistics cache, whose SQL is hidden, so the page is switched directly.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaMainFragmentTest {

    @Before
    public void setUp() {
        // what the app's start does for the stores and the app plugin (AppHelper's application)
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    @Test
    public void switchedPageMarksItsTab() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DramaMainFragment main = new DramaMainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        // The first tab starts selected, so switching to the second must move the mark rather than
        // merely set it.
        List<MainTab> tabs = Arrays.asList(new MainTab(new Fragment()), new MainTab(new Fragment()));
        tabs.get(0).setSelectedTab(true);

        // no looper idling: the main looper would run the failed index request's answer, which stops on a hidden name
        main.showTabPage(tabs);
        RecyclerView tabBar = main.requireView().findViewById(R.id.weather_tab_container);
        ViewPager2 pages = main.requireView().findViewById(R.id.view_pager);
        // Both adapters are filled from the same list, so each has one item per tab: 2 here.
        assertEquals(2, tabBar.getAdapter().getItemCount());
        assertEquals(2, pages.getAdapter().getItemCount());

        // With smoothScroll false, ViewPager2 selects the page at once, so its page-change
        // callback has run before the checks.
        pages.setCurrentItem(1, false);
        // Selection is exclusive: the new tab is marked and the old one is cleared.
        assertTrue(tabs.get(1).isSelectedTab());
        assertFalse(tabs.get(0).isSelectedTab());
    }

    @Test
    public void homeCardGuideEventReachesMainScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // hasSubscriberForEvent looks for any subscriber of the type on the default bus, not this
        // fragment in particular.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DramaMainFragment()).commitNow();

        // the home page's first card posts this when the new-user guide is due; the main screen shows the guide for it
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(NewUserAnimEvent.class));
    }
}
