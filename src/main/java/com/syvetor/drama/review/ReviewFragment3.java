/*
 * Builds a screen with a one-row strip of icon tabs above a ViewPager, where each tab owns one
 * page fragment. onViewCreated sets a light status bar, binds the two views and then builds the
 * tabs, so both views exist before they are used. A single tabs list feeds both the tab strip
 * adapter and the pager adapter, so a position in one is the same position in the other. Tab
 * clicks go through setCurrentItem, which moves the pager and then updates the selected flag on
 * each TabItem, and the tab strip redraws rows from those flags.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import unnamed.AppConstants3;
import unnamed.DeviceInfoBuilder;
import unnamed.StatusBarUtils5;
import unnamed.TabPageItem;
import unnamed.DeviceInfoUtils;
import unnamed.StringDecoder;

@Route(path = "/Drama/ReviewFragment3")
public class ReviewFragment3 extends LayoutBaseFragment {
    /**
     * Holds one page per entry of tabs; its page index and the tab strip's row index always refer
     * to the same TabItem.
     */
    private ViewPager viewPager;
    private RecyclerView rlTab;

    /**
     * Shared by the tab strip adapter and the pager adapter; entries are only added in initData
     * and their order fixes each tab's position.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    /**
     * Draws each TabItem's title, text colour and icon from its selected flag; refreshTabUI tells
     * it which rows changed.
     */
    private TabAdapter tabAdapter;

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils5.setLightStatusBar(getActivity());
        // Must run before initData, which calls methods on viewPager and rlTab and would fail on
        // null references otherwise.
        initView(view);
        initData();
    }

    private void initData() {
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // navigation() returns an Object that is cast here, so the routed target must be a
        // LayoutBaseFragment. This tab passes false then true for its two boolean extras, the
        // reverse of the later routed tabs.
        LayoutBaseFragment tabTQFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getStoredIdentity(DebugConfig.getDebugFlag()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        TabItem<LayoutBaseFragment> tqTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabTQFragment);
        tqTab.selectedIcon = R.drawable.review2_tab_look_tq_select;
        tqTab.unselectedIcon = R.drawable.review2_tab_look_tq_unselect;
        // Insertion order is display order: this is position 0 and becomes the initial page.
        tabs.add(tqTab);

        LayoutBaseFragment tabYSFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getStoredIdentity(DebugConfig.getDebugFlag()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> ysTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabYSFragment);
        ysTab.selectedIcon = R.drawable.review2_tab_look_ys_select;
        ysTab.unselectedIcon = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(ysTab);

        // The optional tab is added only when settingText28 is non-empty and the context matches
        // neither package group. Without it there are four tabs instead of five, and every later
        // tab moves down one position.
        if (!TextUtils.isEmpty(AppConstants3.settingText28) && !DeviceInfoUtils.matchesPackageGroupE(getContext()) && !DeviceInfoUtils.matchesPackageGroupA(getContext())) {
            TabBaiduNewsFragment tabBaiduNewsFragment = TabBaiduNewsFragment.newInstance(true);
            TabItem<LayoutBaseFragment> sjTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabBaiduNewsFragment);
            sjTab.selectedIcon = R.drawable.review2_tab_look_sj_select;
            sjTab.unselectedIcon = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(sjTab);
        }

        LayoutBaseFragment tabMWFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getStoredIdentity(DebugConfig.getDebugFlag()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> mwTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabMWFragment);
        mwTab.selectedIcon = R.drawable.review2_tab_look_mw_select;
        mwTab.unselectedIcon = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(mwTab);

        LayoutBaseFragment tabWDFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getStoredIdentity(DebugConfig.getDebugFlag()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> wdTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabWDFragment);
        wdTab.selectedIcon = R.drawable.review2_tab_look_wd_select;
        wdTab.unselectedIcon = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(wdTab);
        // Runs after every add so the span count equals the tab count and all tabs share one row,
        // e.g. five tabs give five equal columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both checks use TabItem.equals, which includes the mutable selected flag, so a row
        // counts as the same only when every field matches.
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
        // Receives the same list instance as the tab strip, which keeps the pages aligned with the
        // tabs by index.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of size minus one keeps every page alive once created, e.g. five tabs give a
        // limit of 4, so switching tabs never destroys a page.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row index is used directly as the page index, which holds because
                // both adapters share the tabs list.
                setCurrentItem(position);
            }
        });
        // All selected flags start false, so this call both shows the first page and marks tab 0
        // as selected.
        setCurrentItem(0);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * Notifies only rows whose flag actually flips. Moving from tab 0 to tab 2 notifies rows 0 and
     * 2 and leaves the rest untouched; selecting the tab already selected notifies nothing.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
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
     * Moves the pager first, then syncs the flags; within this file the selected flags change only
     * through this method.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }


    /**
     * One tab: the pager reads its fragment and title through TabPageItem, and the tab strip reads
     * its icons and selected flag.
     */
    public static final class TabItem<T extends BaseFragment> implements TabPageItem {
        public final String title;
        private final T fragment;
        @DrawableRes
        public int selectedIcon;
        @DrawableRes
        public int unselectedIcon;
        /**
         * Public and mutable; refreshTabUI flips it and the adapter reads it to choose colour and
         * icon.
         */
        public boolean selected;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // Covers every field, including selected, so the hash code changes when a tab is
            // toggled; an item kept in a hash-based collection cannot be found again after a
            // toggle.
            return selectedIcon == tabItem.selectedIcon && unselectedIcon == tabItem.unselectedIcon && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIcon, unselectedIcon, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return title;
        }
    }

    /**
     * Both bind methods write the same three values, so a full bind and a payload bind give the
     * same row.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
            // colour string.
            helper.setText(R.id.tv_tab_text, item.title)
                    .setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);

        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            // After the base call, the whole row is rebound whatever the payloads hold, so the
            // null-payload notifications from refreshTabUI still refresh the text, colour and
            // icon.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title)
                    .setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }
    }
}
