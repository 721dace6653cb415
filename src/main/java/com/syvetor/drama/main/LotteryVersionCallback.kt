/*
 * Builds the home tab once the lottery version is known and appends it to the list it was given.
 * Version 2 gets a tab backed by DramaHomeFragmentB, and any other value gets one backed by
 * DramaHomeFragment. The two branches differ only in the fragment: same decoded label and colors,
 * same home icons, and both marked selected.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.R
import unnamed.MainTab
import unnamed.StringDecoder

/**
 * tabs is the same list RequestTabCallback later passes to showTabPage, so this home tab comes
 * first only if invoke runs before that method appends the remaining tabs.
 */
internal class LotteryVersionCallback(private val tabs: MutableList<MainTab>) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // Version 2 uses the alternative home page
        if (i == 2) {
            val homeTab = MainTab(DramaHomeFragmentB())
            homeTab.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Only home tabs set isSelected; the video, DramaFuliFragment and DramaMineFragment
            // tabs leave it unset.
            homeTab.isSelected = true
            homeTab.normalTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            homeTab.selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            homeTab.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
            homeTab.normalIcon = R.drawable.drama_main_tab_icon_home_unselected
            tabs.add(homeTab)
        } else {
            val homeTab = MainTab(DramaHomeFragment())
            homeTab.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            homeTab.isSelected = true
            homeTab.normalTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            homeTab.selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            homeTab.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
            homeTab.normalIcon = R.drawable.drama_main_tab_icon_home_unselected
            tabs.add(homeTab)
        }
    }
}
