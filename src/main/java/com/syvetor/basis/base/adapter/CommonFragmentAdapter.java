/*
 * Feeds a ViewPager from a list of tab items, asking each item for its fragment and title by
 * position.
 */
package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import unnamed.TabPageItem;

/**
 * ViewPager pages from a list of tabs: each tab gives its page's fragment and title. Only the page on screen is
 * resumed.
 */
public class CommonFragmentAdapter<T extends TabPageItem> extends FragmentPagerAdapter {

    private final List<T> tabs;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<T> tabs) {
        // With this behaviour, pages off screen stay at STARTED and only the current one reaches
        // RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // A null list yields zero pages; getItem and getPageTitle rely on positions staying below
        // this count.
        return tabs == null ? 0 : tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title();
    }
}
