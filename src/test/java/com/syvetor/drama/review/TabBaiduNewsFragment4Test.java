package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.drama.R;
import com.syvetor.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The review page's news tab, made as ReviewFragment4 makes it: a tab and a news page for each channel it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabBaiduNewsFragment4Test {

    @Before
    public void setUp() {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newsTabShowsAPagePerChannel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TabBaiduNewsFragment4 news = TabBaiduNewsFragment4.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();

        // the tab asked the content service for its channels, whose answer comes from a server at a hidden address
        news.onChannelsLoaded(Arrays.asList("Local|1080", "Sports|1002"));
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = news.requireView().findViewById(R.id.news_top_tab);
        assertEquals(2, tabs.getTabCount());
        ViewPager pager = news.requireView().findViewById(R.id.tab_news_view_pager);
        Fragment channelPage = ((TabBaiduNewsFragment4.TabPagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(channelPage instanceof TabBaiduNewsItemFragment && channelPage.getView() != null);
    }

    @Test
    public void channelsAnsweredAfterLeavingThePageAreDropped() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TabBaiduNewsFragment4 news = TabBaiduNewsFragment4.newInstance();
        TabBaiduNewsFragment news3 = TabBaiduNewsFragment.newInstance(true); // as ReviewFragment3 makes it
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).add(android.R.id.content, news3).commitNow();
        // the user leaves the review page before the channel request answers
        activity.getSupportFragmentManager().beginTransaction().remove(news).remove(news3).commitNow();

        // the answer has no page left to fill: it must not throw on the main thread
        news.onChannelsLoaded(Arrays.asList("Local|1080", "Sports|1002"));
        news3.onChannelsLoaded(Arrays.asList("Local|1080", "Sports|1002"));
    }
}
