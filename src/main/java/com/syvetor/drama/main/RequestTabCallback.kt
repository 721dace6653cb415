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
import unnamed.FragmentState
import unnamed.StringDecoder

internal class RequestTabCallback(private val presenter: DramaMainPresenter, private val sourceType: Int) :
    (Int) -> Unit {
    override fun invoke(i: Int) {
        presenter.getView()?.let { view ->
            val tabs: MutableList<FragmentState> = ArrayList()
            if (sourceType == 2) {
                val homeTab = FragmentState(DramaKSHomeFragment())
                homeTab.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                homeTab.addToBackStack = true
                homeTab.exitAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.popEnterAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.popExitAnim = R.drawable.drama_main_tab_icon_home_selected
                homeTab.enterAnim = R.drawable.drama_main_tab_icon_home_unselected
                tabs.add(homeTab)
            } else if (i == 4) {
                // The home tab variant depends on the lottery version
                DataCenter.getInstance().getLotteryAndLevelWithdrawVersion(LotteryVersionCallback(tabs))
            } else if (i == 5) {
                val homeTab = FragmentState(DramaHomeFragmentB())
                homeTab.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                homeTab.addToBackStack = true
                homeTab.exitAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.popEnterAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.popExitAnim = R.drawable.drama_main_tab_icon_home_selected
                homeTab.enterAnim = R.drawable.drama_main_tab_icon_home_unselected
                tabs.add(homeTab)
            } else {
                val homeTab = FragmentState(DramaHomeFragment())
                homeTab.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                homeTab.addToBackStack = true
                homeTab.exitAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.popEnterAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                homeTab.popExitAnim = R.drawable.drama_main_tab_icon_home_selected
                homeTab.enterAnim = R.drawable.drama_main_tab_icon_home_unselected
                tabs.add(homeTab)
            }

            val channel = ChannelUtils.getChannel(AppHelper.getApplication())
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
                val `object` = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
                if (null == `object`) {
                    throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                val fragment = `object` as LayoutBaseFragment
                val videoTab = FragmentState(fragment)
                videoTab.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                videoTab.exitAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                videoTab.popEnterAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                videoTab.popExitAnim = R.drawable.drama_main_tab_icon_video_selected
                videoTab.enterAnim = R.drawable.drama_main_tab_icon_video_unselected
                tabs.add(videoTab)
            }

            val fuliTab = FragmentState(DramaFuliFragment())
            fuliTab.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            fuliTab.exitAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            fuliTab.popEnterAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            fuliTab.popExitAnim = R.drawable.drama_main_tab_icon_tixian_selected
            fuliTab.enterAnim = R.drawable.drama_main_tab_icon_tixian_unselected
            tabs.add(fuliTab)

            val mineTab = FragmentState(DramaMineFragment())
            mineTab.tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            mineTab.exitAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            mineTab.popEnterAnim = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            mineTab.popExitAnim = R.drawable.drama_main_tab_icon_mine_selected
            mineTab.enterAnim = R.drawable.drama_main_tab_icon_mine_unselected
            tabs.add(mineTab)
            view.showTabPage(tabs)
        }
    }
}
