/*
 * Builds the main screen's bottom tabs and hands them to the presenter's view. The home tab is
 * chosen first. sourceType 2 forces DramaKSHomeFragment. Otherwise the invoke argument decides: 4
 * defers to LotteryVersionCallback, 5 uses DramaHomeFragmentB, and any other value uses
 * DramaHomeFragment. A video tab resolved through ARouter is added for one channel only, then the
 * DramaFuliFragment and DramaMineFragment tabs always follow.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.AppHelper
import unnamed.ChannelUtils
import unnamed.MainTab
import unnamed.StringDecoder

/**
 * sourceType is tested before the invoke argument, so sourceType 2 with i = 5 still yields
 * DramaKSHomeFragment rather than DramaHomeFragmentB.
 */
internal class RequestTabCallback(private val presenter: DramaMainPresenter, private val sourceType: Int) :
    (Int) -> Unit {
    override fun invoke(i: Int) {
        // With no view attached nothing is built; otherwise a fresh list is made on each call, so
        // repeated invokes never stack tabs from earlier calls.
        presenter.view?.let { view ->
            val tabs: MutableList<MainTab> = ArrayList()
            if (sourceType == 2) {
                val homeTab = MainTab(DramaKSHomeFragment())
                homeTab.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                homeTab.isSelected = true
                homeTab.normalTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                homeTab.normalIcon = R.drawable.drama_main_tab_icon_home_unselected
                tabs.add(homeTab)
            } else if (i == 4) {
                // The home tab variant depends on the lottery version
                DataCenter.getInstance().getLotteryAndLevelWithdrawVersion(LotteryVersionCallback(tabs))
            } else if (i == 5) {
                // Same tab LotteryVersionCallback builds for lottery version 2, chosen here
                // directly without asking DataCenter.
                val homeTab = MainTab(DramaHomeFragmentB())
                homeTab.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                homeTab.isSelected = true
                homeTab.normalTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                homeTab.normalIcon = R.drawable.drama_main_tab_icon_home_unselected
                tabs.add(homeTab)
            } else {
                // Any i other than 4 or 5 lands here when sourceType is not 2; for example i = 0
                // gives DramaHomeFragment.
                val homeTab = MainTab(DramaHomeFragment())
                homeTab.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                homeTab.isSelected = true
                homeTab.normalTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                homeTab.normalIcon = R.drawable.drama_main_tab_icon_home_unselected
                tabs.add(homeTab)
            }

            // The channel is read on every call, and the video tab is added only when it equals
            // one decoded channel name.
            val channel = ChannelUtils.getChannel(AppHelper.getApplication())
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
                val `object` = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
                // A null from navigation() throws here, before showTabPage, so the view receives
                // no tabs at all for that call.
                if (null == `object`) {
                    throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                // The cast throws ClassCastException if the route resolves to something other than
                // a LayoutBaseFragment.
                val fragment = `object` as LayoutBaseFragment
                val videoTab = MainTab(fragment)
                videoTab.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                videoTab.normalTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                videoTab.selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                videoTab.selectedIcon = R.drawable.drama_main_tab_icon_video_selected
                videoTab.normalIcon = R.drawable.drama_main_tab_icon_video_unselected
                tabs.add(videoTab)
            }

            // Appended after the home and optional video tabs, giving the order home, video,
            // DramaFuliFragment, DramaMineFragment when all are present.
            val fuliTab = MainTab(DramaFuliFragment())
            fuliTab.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            fuliTab.normalTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            fuliTab.selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            fuliTab.selectedIcon = R.drawable.drama_main_tab_icon_tixian_selected
            fuliTab.normalIcon = R.drawable.drama_main_tab_icon_tixian_unselected
            tabs.add(fuliTab)

            val mineTab = MainTab(DramaMineFragment())
            mineTab.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            mineTab.normalTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            mineTab.selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            mineTab.selectedIcon = R.drawable.drama_main_tab_icon_mine_selected
            mineTab.normalIcon = R.drawable.drama_main_tab_icon_mine_unselected
            tabs.add(mineTab)
            // For i == 4 the list contains the home tab here only if LotteryVersionCallback has
            // already run; otherwise it is added later to this same list.
            view.showTabPage(tabs)
        }
    }
}
