/*
 * Dialog base that paints the window's navigation bar with the color_000000 resource, using
 * BarUtils, during AnimationDialog's init.
 */
package com.syvetor.drama.base

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

abstract class NavBarColor000000Dialog : AnimationDialog {

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun init() {
        // If the dialog has no window, the color step is skipped.
        window?.run {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
        }
    }
}
