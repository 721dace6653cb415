/*
 * Builds a screen with two tabs: a RecyclerView grid acts as the tab bar above a ViewPager of
 * child fragments obtained through ARouter routes. onViewCreated sets the status bar style, binds
 * the views, then initData creates both tab items and hands the shared tabs list to TabAdapter and
 * to the pager adapter. Tab clicks and the initial selection go through setCurrentItem, which
 * resumes or pauses a video child, moves the pager, and has refreshTabUI update each item's
 * selected flag. TabAdapter then redraws the changed rows with the matching color and icon.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.DebugConfig;
import unnamed.DeviceInfoBuilder;
import unnamed.StatusBarUtils5;
import unnamed.TabPageItem;
import unnamed.StringDecoder;

/**
 * Registered with ARouter under this path, so other code can obtain this fragment by route instead
 * of by class.
 */
@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment {
    private ViewPager viewPager;
    private RecyclerView rlTab;
    /**
     * Ordered tab list shared by TabAdapter and the pager adapter; index i in the tab bar is page
     * i in the pager, so both entries are added before either adapter receives the list.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    /**
     * Needs initView to have run first, because it uses rlTab and viewPager.
     */
    private void initData() {
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // The first tab's fragment comes from ARouter navigation by route; the cast assumes the
        // route resolves to a LayoutBaseFragment.
        LayoutBaseFragment recommendFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .navigation();
        TabItem<LayoutBaseFragment> recommend = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), recommendFragment);
        recommend.selectedIconRes = R.drawable.review2_tab_video_sj_select;
        recommend.unselectedIconRes = R.drawable.review2_tab_video_sj_unselect;
        tabs.add(recommend);

        // The second tab's fragment gets two arguments: a string built from the stored device
        // identity plus a suffix, and a boolean set to false.
        LayoutBaseFragment cljFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getStoredIdentity(DebugConfig.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> cljItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), cljFragment);
        cljItem.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        cljItem.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(cljItem);

        // One grid column per tab, so the tabs split the bar width equally; with two tabs each
        // takes half.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both callbacks use the full equals, which compares the selected flag and icons as well
        // as title and fragment.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // The pager adapter reads the same tabs list, so page order matches tab order.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // With two tabs the limit is 1, so the page that is not shown stays alive while the user
        // switches between tabs.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The clicked row index is used directly as the pager index, because both come from tabs.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        // Selecting tab 0 at startup also sets its selected flag, so the bar shows the first tab
        // as active.
        setCurrentItem(0);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * Changes only tabs whose flag differs from the target. For example, moving from tab 0 to tab
     * 1 clears tab 0, sets tab 1 and notifies both rows; calling it again with 1 notifies no row.
     */
    private void refreshTabUI(int tab) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == tab) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * Order: video playback state first, then the pager page, then the tab bar flags.
     */
    private void setCurrentItem(int tab) {
        // Only the first video fragment found is resumed or paused
        for (int i = 0; i < tabs.size(); i++) {
            LayoutBaseFragment fragment = (LayoutBaseFragment) TabItem.getFragment(tabs.get(i));
            if (fragment instanceof CSJVideoFragment) {
                // The video plays only while its own tab is the target and is paused for any other
                // index.
                if (tab == i) {
                    ((CSJVideoFragment) fragment).onVideoResume();
                } else {
                    ((CSJVideoFragment) fragment).onVideoPause();
                }
                break;
            } else if (fragment instanceof MyVideoFragment) {
                // This type receives the fragment lifecycle calls onResume and onPause directly,
                // instead of video-specific methods.
                if (tab == i) {
                    ((MyVideoFragment) fragment).onResume();
                } else {
                    ((MyVideoFragment) fragment).onPause();
                }
                break;
            }
        }
        viewPager.setCurrentItem(tab);
        refreshTabUI(tab);
    }

    @Override
    public int layoutResID() {
        // The layout must contain the viewPager and rl_tab ids that initView looks up.
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils5.setLightStatusBar(getActivity());
        initView(view);
        // Runs after initView because initData uses both bound views.
        initData();
    }

    /**
     * Pairs a title and fragment with two icon resources and a mutable selected flag. equals and
     * hashCode cover all five fields, so toggling selected changes how an item compares.
     */
    public final static class TabItem<T extends BaseFragment> implements TabPageItem {
        public final String title;
        public boolean selected;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        private final T fragment;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public String title() {
            return title;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        /**
         * Static accessor that returns the fragment typed as BaseFragment; setCurrentItem uses it
         * for its instanceof checks.
         */
        public static BaseFragment getFragment(TabItem tab) {
            return tab.fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TabItem<?> tabItem = (TabItem<?>) o;

            if (selectedIconRes != tabItem.selectedIconRes) return false;
            if (unselectedIconRes != tabItem.unselectedIconRes) return false;
            if (selected != tabItem.selected) return false;
            if (!Objects.equals(title, tabItem.title)) return false;
            if (!Objects.equals(fragment, tabItem.fragment)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }
    }

    /**
     * Binds each TabItem to the tab row layout. The text color and icon depend only on the item's
     * selected flag.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            // After the base call, this sets the same title, color and icon as convert, so partial
            // and full binds draw a tab the same way.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }
}
