/*
 * Shows a row of tabs over a ViewPager, with one page per channel string returned by a config
 * request. onViewCreated binds the views, optionally sizes a status-bar spacer from the boolean
 * argument that newInstance stores, then sends a ConfigRequest whose value is the channel from the
 * app info. ChannelsLoadCallback later passes the result to onChannelsLoaded, and populateTabs
 * turns each matching string into a ChannelTab with its own item fragment, fills SHOW_TABS and
 * connects the adapter and TabLayout. The callback must arrive after onViewCreated has bound the
 * views, which populateTabs checks through getView().
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.m80;
import unnamed.ChannelsLoadCallback;
import unnamed.ConfigRequest;
import unnamed.StatusBarUtils3;
import unnamed.StringDecoder;

public class TabBaiduNewsFragment extends LayoutBaseFragment {

    /**
     * Tabs in display order. The adapter keeps a reference to this same list, not a copy, so the
     * pages follow whatever it holds.
     */
    private final List<ChannelTab> SHOW_TABS = new ArrayList<>();

    /**
     * Data for one page: the tab label, the second part of the split channel string, and the page
     * fragment, which populateTabs sets after construction.
     */
    public static class ChannelTab {
        public String title;
        public String channel;
        public Fragment fragment;

        public ChannelTab(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * Page count, page fragment and tab title are all read from the list by position. The child
     * fragment manager nests the pages inside the host fragment.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<ChannelTab> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<ChannelTab> tabs) {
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
            // Returns the fragment built in populateTabs rather than creating one, so the pager
            // gets the same instance for a position every time it asks.
            return tabs.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<ChannelTab> getTabs() {
            return tabs;
        }
    }


    private ViewPager viewPager;
    private TabLayout newTopTab;

    /**
     * Same as newInstance(false), so no status-bar spacer is sized.
     */
    public static TabBaiduNewsFragment newInstance(){
        return TabBaiduNewsFragment.newInstance(false);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.tab_news_view_pager);
        newTopTab = (TabLayout) view.findViewById(R.id.news_top_tab);
        View divider = view.findViewById(R.id.v_divider);

        // Arguments are present when the fragment comes from newInstance. A missing flag reads as
        // false.
        if (getArguments() != null){
            boolean needMargin = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            if (needMargin){
                View statusBar = view.findViewById(R.id.status_bar);
                ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
                // Sizes the spacer to the status bar height so that the tabs sit below the status
                // bar.
                layoutParams.height = StatusBarUtils3.getStatusBarHeight(getActivity());
            }
        }

        divider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        // The key is a decoded constant. The callback wraps this fragment and is what later calls
        // onChannelsLoaded.
        ConfigRequest request = new ConfigRequest();
        request.key = StringDecoder.decode(new byte[]{}, new byte[]{});
        request.value = AppContext.getInstance().getAppInfo().getChannel();

        ComponentManager.Companion.getInstance().getContentProvider().requestConfig(getContext(), request, new ChannelsLoadCallback(TabBaiduNewsFragment.this));

    }

    /**
     * Stores the flag under the same decoded key that onViewCreated reads, so the two keys must
     * stay equal.
     */
    public static TabBaiduNewsFragment newInstance(boolean topMarginStatusBar){
        TabBaiduNewsFragment fragment = new TabBaiduNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), topMarginStatusBar);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Strings that contain the decoded separator are split on it: part 0 becomes the tab title and
     * part 1 the channel, while the whole unsplit string goes to the item fragment. With separator
     * S, "News" S "n1" gives the title "News" and the channel "n1". Strings without S are skipped.
     */
    private m80 populateTabs(List<String> channels) {
        // Stops when nothing was returned or the view is already gone, because viewPager and
        // newTopTab would then belong to a dead view.
        if (channels == null || getView() == null) {
            return null;
        }

        for (String channel : channels) {
            if (channel.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] channelItems = channel.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ChannelTab tab = new ChannelTab(channelItems[0], channelItems[1]);
                // Passes needRefresh as true, plus two decoded content-position strings.
                Fragment fragment = TabBaiduNewsItemFragment.newInstance(channel, true,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                tab.fragment = fragment;
                SHOW_TABS.add(tab);
            }
        }

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, SHOW_TABS);
        viewPager.setAdapter(tabPagerAdapter);
        // Keeps the other pages alive: with 5 channels the limit is 4, which covers every page on
        // either side. With 1 channel the limit is 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(channels.size() - 1);
        // TabLayout builds one tab per page from getPageTitle, so this call must come after
        // setAdapter.
        newTopTab.setupWithViewPager(viewPager);
        return null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Called through ChannelsLoadCallback. The raw List is treated as List<String>, so any
     * non-string element throws ClassCastException in the loop. Returns null.
     */
    public m80 onChannelsLoaded(List data) {
        populateTabs(data);
        return null;
    }

}
