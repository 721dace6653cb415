package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.R
import unnamed.FragmentState
import unnamed.StringDecoder

internal class LotteryVersionCallback(private val tabs: MutableList<FragmentState>) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // Version 2 uses the alternative home page
        if (i == 2) {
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
    }
}
