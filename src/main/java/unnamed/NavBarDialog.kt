/*
 * Base dialog that, when its window is set up, sets the navigation bar colour to the color_000000
 * resource.
 */
package unnamed

import android.content.Context
import android.view.Window
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

/**
 * 虚拟导航栏背景颜色
 */
abstract class NavBarDialog(context: Context, themeResId: Int) : AnimationDialog2(context, themeResId) {

    override fun initWindow() {
        val window: Window? = window
        // If the dialog has no window yet, the colour change is skipped.
        if (window != null) {
            BarUtils.setNavBarColor(window, ContextCompat.getColor(window.context, R.color.color_000000))
        }
    }

}
