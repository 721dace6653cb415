/*
 * Binds each MainTabItem to a tab row, setting its text, and picking text colour and icon from the
 * item's selected or normal variants according to isSelected.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R
import unnamed.MainTabItem

class MainTabAdapter : BaseQuickAdapter<MainTabItem, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {
    override fun convert(helper: BaseViewHolder, item: MainTabItem) {
        helper.setText(R.id.drama_tab_text,item.text)
        helper.setTextColor(R.id.drama_tab_text,if (item.isSelected)item.selectedTextColor else item.normalTextColor)
        helper.setImageResource(R.id.drama_tab_icon,if (item.isSelected)item.selectedIcon else item.normalIcon)
    }
}
