/*
 * Builds a tabbed news page. The instance initializer fills a fixed list of tab entries, each with
 * a title and a channel. When the view is created, every entry gets its own TabNewsItemFragment
 * for its channel, the list goes to a state pager adapter on the ViewPager, and the TabLayout is
 * bound to that pager so it shows the titles. A boolean stored in the arguments by newInstance
 * decides whether a status bar placeholder view is resized to the status bar height. TabInfo holds
 * one tab's title, channel and page fragment, and the adapter reads the page count, pages and
 * titles straight from that shared list.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarUtils3;
import unnamed.StringDecoder;

public class TabNewsFragment extends LayoutBaseFragment {

    /**
     * Holds the eleven entries added by the instance initializer, in tab order; it is never shown
     * directly, only copied into SHOW_TABS.
     */
    private final List<TabInfo> GREEN_TABS = new ArrayList<>();
    /**
     * The list handed to the adapter by reference, so any change made to it after setAdapter
     * changes what the pager reports as count, pages and titles.
     */
    private final List<TabInfo> SHOW_TABS = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout newTopTab;

    {
        // Each entry's position in this list becomes its tab position, so the order of these adds
        // is the order of the tabs.
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Same as newInstance(false), so the status bar placeholder keeps its height from the layout.
     */
    public static TabNewsFragment newInstance() {
        return newInstance(false);
    }

    public static TabNewsFragment newInstance(boolean topMarginStatusBar) {
        TabNewsFragment mTab = new TabNewsFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onViewCreated, otherwise the flag reads as its
        // default false.
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), topMarginStatusBar);
        mTab.setArguments(bundle);
        return mTab;
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        viewPager = rootView.findViewById(R.id.tab_news_view_pager);
        newTopTab = rootView.findViewById(R.id.news_top_tab);
        View vDivider = rootView.findViewById(R.id.v_divider);
        //适配沉浸式状态栏
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            // Writes the height into the placeholder's existing layout params, so the status_bar
            // view must get layout params from the inflated layout, or getLayoutParams returns
            // null here.
            rootView.findViewById(R.id.status_bar).getLayoutParams().height = StatusBarUtils3.getStatusBarHeight(getActivity());
        }

        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        TabPagerAdapter adapter;
        SHOW_TABS.addAll(GREEN_TABS);
        // Creates every page fragment up front, each with needRefresh true, and stores it in its
        // entry, because the adapter's getItem returns these stored instances instead of building
        // new ones.
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabInfo tabInfo = SHOW_TABS.get(i);
            tabInfo.fragment = TabNewsItemFragment.newInstance(tabInfo.channel, true);
        }
        // The adapter uses this fragment's child fragment manager, so the pages are owned by and
        // live inside this fragment.
        adapter = new TabPagerAdapter(this, SHOW_TABS);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so the tabs follow
        // the same list and order as the pages.
        newTopTab.setupWithViewPager(viewPager);
    }

    public static class TabInfo {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabInfo(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * Serves pages and titles straight from the list of tab entries; it holds the caller's list
     * instead of a copy.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabInfo> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabInfo> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the prepared fragment for the position, so every entry must have its
            // fragment set before the adapter is attached, as onViewCreated does.
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<TabInfo> getTabs() {
            return tabs;
        }
    }
}
