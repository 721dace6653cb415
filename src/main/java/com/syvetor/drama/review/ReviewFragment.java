/*
 * Builds a tabbed screen: a row of three tab buttons above a ViewPager whose pages are two
 * router-built fragments and, on some devices, a news fragment between them. When
 * DeviceInfoUtils.matchesPackageGroupE is true, the middle button is hidden and the pager has only
 * two pages, so pager index 1 corresponds to button index 2. refreshUI always works in button
 * indices 0 to 2, and both the page-change listener and setCurrentItem feed it, which keeps the
 * highlight and the page in step. onViewCreated must finish before any button click, since it
 * creates the pager and the listeners.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.drama.review.ReviewFragment2.TabItem;
import unnamed.DebugConfig;
import unnamed.DeviceInfoBuilder;
import unnamed.StatusBarUtils4;
import unnamed.StatusBarUtils5;
import unnamed.DeviceInfoUtils;
import unnamed.StringDecoder;

@Route(path = "/Drama/ReviewFragment")
public class ReviewFragment extends LayoutBaseFragment {

    /**
     * The tab buttons, indexed 0, 1 and 2 by refreshUI and the click handlers; the middle one may
     * be hidden.
     */
    private LinearLayout shoutianxia;
    private LinearLayout shouzixun;
    private LinearLayout mine;

    private TextView tvShoutianxia;
    private ImageView ivShoutianxia;
    private TextView tvMine;
    private ImageView ivMine;
    private TextView tvShouzixun;
    private ImageView ivShouzixun;
    private CommonFragmentAdapter<TabItem<LayoutBaseFragment>> commonFragmentAdapter;
    private ViewPager viewPager;

    /**
     * Binds the three buttons and sets each label; this must run before refreshUI, which
     * dereferences every icon and label.
     */
    private void initView(View rootView) {

        shoutianxia = rootView.findViewById(R.id.shoutianxia);
        ivShoutianxia = rootView.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = rootView.findViewById(R.id.tv_shoutianxia);
        tvShoutianxia.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        shouzixun = rootView.findViewById(R.id.shouzixun);
        ivShouzixun = rootView.findViewById(R.id.iv_shouzixun);
        tvShouzixun = rootView.findViewById(R.id.tv_shouzixun);
        tvShouzixun.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        mine = rootView.findViewById(R.id.mine);
        ivMine = rootView.findViewById(R.id.iv_mine);
        tvMine = rootView.findViewById(R.id.tv_mine);
        tvMine.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Selects the icon and label of exactly one button and clears the other two; indices outside 0
     * to 2 change nothing. The argument is a button index, not a pager index.
     */
    private void refreshUI(int currentItem) {
        switch (currentItem) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);

                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);

                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);

                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);

                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);

                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);

                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
        }
    }

    /**
     * Updates the highlight directly, then moves the pager. With two pages, ViewPager clamps index
     * 2 to page 1, so the last button still opens the last page, and onPageSelected maps that page
     * back to button 2.
     */
    private void setCurrentItem(int currentItem) {
        refreshUI(currentItem);
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        initView(view);

        StatusBarUtils5.setLightStatusBar(getActivity());
        StatusBarUtils4.applyStatusBarMargin(getActivity(), view);

        viewPager = view.findViewById(R.id.viewPager);

        List<TabItem<LayoutBaseFragment>> list = new ArrayList<>();
        // Each route string parameter is the stored device identity with a suffix appended; both
        // pages are built the same way, with this string plus two flags set to true and false.
        String paramShoutianxia = DeviceInfoBuilder.getStoredIdentity(DebugConfig.getAppContext()) + StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramMine = DeviceInfoBuilder.getStoredIdentity(DebugConfig.getAppContext()) + StringDecoder.decode(new byte[]{}, new byte[]{});


        // navigation() returns an untyped result, which is cast to LayoutBaseFragment so it can go
        // in the tab list.
        LayoutBaseFragment fsoutianxia = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), paramShoutianxia)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        LayoutBaseFragment fsmine = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), paramMine)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        // Pages are added in button order: the first tab, then the optional middle tab, then the
        // last tab.
        list.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), fsoutianxia));

        // On matching devices the middle button is hidden and its page is never added, which
        // leaves two pages.
        if (DeviceInfoUtils.matchesPackageGroupE(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            list.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }

        list.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), fsmine));

        commonFragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(commonFragmentAdapter);
        // Keeps every page alive, with a limit of 2 for three pages and 1 for two, so switching
        // tabs does not recreate the fragments.
        viewPager.setOffscreenPageLimit(list.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts a pager index to a button index: when the middle button is hidden, page
                // 1 is the last tab, so 1 becomes 2; otherwise the index is used as is.
                refreshUI(shouzixun.getVisibility() == View.GONE && position == 1 ? 2 : position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shoutianxia.setOnClickListener(v -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A hidden view gets no clicks, so this runs only when the middle page exists at index 1.
        shouzixun.setOnClickListener(v -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mine.setOnClickListener(v -> {
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The pager starts on page 0, so the first button is highlighted to match before any page
        // event arrives.
        refreshUI(0);
    }

}
