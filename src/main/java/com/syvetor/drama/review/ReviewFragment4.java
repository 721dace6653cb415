/*
 * Builds a screen with a row of icon-and-title tabs above a ViewPager of child fragments. initData
 * fills one list of TabItem entries, and each entry pairs a fragment with its two icons. That same
 * list feeds both the tab adapter and the pager adapter, so tab index i and page index i always
 * name the same entry. A tap goes through setCurrentItem, which switches the page and then sets
 * the selected flags so that only the tapped entry is true. The news tab is added only when the
 * package checks allow it, so the screen has three or four tabs.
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

import unnamed.AppConstants3;
import unnamed.DebugConfig;
import unnamed.DeviceInfoBuilder;
import unnamed.DeviceInfoUtils;
import unnamed.StatusBarUtils5;
import unnamed.StringDecoder;
import unnamed.TabPageItem;

/**
 * Registers this fragment with ARouter under this path, so other code can build it by route
 * instead of by class.
 */
@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;
    /**
     * Holds the tab entries in display order, which is also page order; it is filled in initData
     * and read by both adapters and by refreshTabUI.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData uses rlTab and viewPager straight
        // away.
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils5.setLightStatusBar(getActivity());
        initView(view);
        initData();
    }

    private void initView(@NonNull View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }


    // True only for the matching channel when one of the package groups matches
    private boolean isKsdjZiXunHideChannel() {
        // Both conditions must hold: the stored setting must equal the decoded value, and at least
        // one of groups A, E, D or B must match. If either fails, the result is false.
        if (AppConstants3.settingText33.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (DeviceInfoUtils.matchesPackageGroupA(getContext()) ||
                    DeviceInfoUtils.matchesPackageGroupE(getContext()) ||
                    DeviceInfoUtils.matchesPackageGroupD(getContext()) ||
                    DeviceInfoUtils.matchesPackageGroupB(getContext())) {

                return true;
            }
        }
        return false;
    }

    private void initData() {
        //tab
        tabAdapter = new TabAdapter();
        // The adapter is attached empty here; the layout manager is set later, once the number of
        // tabs is known.
        rlTab.setAdapter(tabAdapter);

        // For a fragment route, ARouter's navigation() returns a new instance, which is cast here.
        // The string argument is the stored identity plus a decoded suffix. The text fragment
        // below passes the same boolean pair, while the mine fragment swaps them.
        LayoutBaseFragment topicFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();

        // The topic tab is always added first, so it is always position 0 and is the page that
        // setCurrentItem(0) opens.
        TabItem<LayoutBaseFragment> bottomItem2 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), topicFragment);
        bottomItem2.selectedIconRes = R.drawable.review4_topic_sel;
        bottomItem2.normalIconRes = R.drawable.review4_topic_nor;
        tabs.add(bottomItem2);


        // The news tab is skipped if group E matches or the hide-channel check is true. When it is
        // skipped, the text and mine tabs move from positions 2 and 3 down to 1 and 2.
        if (!DeviceInfoUtils.matchesPackageGroupE(getContext()) &&
                !isKsdjZiXunHideChannel()) {
            TabItem<LayoutBaseFragment> bottomItem1 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            bottomItem1.selectedIconRes = R.drawable.review4_new_sel;
            bottomItem1.normalIconRes = R.drawable.review4_new_nor;
            tabs.add(bottomItem1);

        }

        LayoutBaseFragment textFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();

        TabItem<LayoutBaseFragment> bottomItem3 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), textFragment);
        bottomItem3.selectedIconRes = R.drawable.review4_text_sel;
        bottomItem3.normalIconRes = R.drawable.review4_text_nor;
        tabs.add(bottomItem3);

        LayoutBaseFragment mineFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();

        TabItem<LayoutBaseFragment> bottomItem4 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), mineFragment);
        bottomItem4.selectedIconRes = R.drawable.review4_mine_sel;
        bottomItem4.normalIconRes = R.drawable.review4_mine_nor;
        tabs.add(bottomItem4);


        // The span count equals the tab count, so all tabs share a single row with equal widths;
        // with three tabs, each gets a third of the width.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // The diff callback compares entries with the full equals, which includes the selected
        // flag and both icon ids.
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


        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> adapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of size minus one keeps every page alive. With four tabs the limit is 3, so
        // moving from page 0 to page 3 destroys no other page.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //不处理
            }

            @Override
            public void onPageSelected(int position) {
                //不处理
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //不处理
            }
        });


        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row position maps straight to a pager index, because both adapters read
                // the same list.
                setCurrentItem(position);
            }
        });
        // Starts on the first tab: this marks entry 0 as selected and redraws it, since every flag
        // starts false.
        setCurrentItem(0);
    }

    private void setCurrentItem(int pos) {
        // The page is switched first; refreshTabUI then updates only the tab visuals and does not
        // touch the pager.
        viewPager.setCurrentItem(pos);
        refreshTabUI(pos);
    }

    /**
     * Rows are notified only when their flag actually changes. Going from position 0 to 2 rebinds
     * only rows 0 and 2; selecting the current tab again rebinds nothing. A null payload makes
     * RecyclerView treat the change as a full update.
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
     * Each row is inflated from the tab layout, and both bind paths set the title, the text colour
     * and the icon from the entry's selected flag.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }


        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // colour it can parse, so both decoded values must be valid colour strings.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.normalIconRes);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.normalIconRes);
        }
    }

    /**
     * Pairs a page fragment with its title and icon resources; selected is the only field that
     * changes after setup.
     */
    public static final class TabItem<T extends BaseFragment> implements TabPageItem {
        public final String title;
        private final T fragment;

        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int normalIconRes;

        public boolean selected;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        /**
         * Every field is compared, including the mutable selected flag, so the same entry stops
         * being equal to a copy of its old state once its flag flips.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIconRes == tabItem.selectedIconRes && normalIconRes == tabItem.normalIconRes && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // The hash is built from the same fields as equals, so it changes whenever selected
            // changes.
            return Objects.hash(title, fragment, selectedIconRes, normalIconRes, selected);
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

}
