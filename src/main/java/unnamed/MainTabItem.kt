/*
 * Colours are packed colour ints and icons are drawable resource ids, as the annotations require;
 * all of them start at 0, and text starts at null until set.
 */
package unnamed

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * A button of the main page's tab bar: its text, and its colour and icon when selected or not.
 */
open class MainTabItem {
    var text: String? = null
    var isSelected: Boolean = false
    @ColorInt
    var normalTextColor: Int = 0
    @ColorInt
    var selectedTextColor: Int = 0
    @DrawableRes
    var normalIcon: Int = 0
    @DrawableRes
    var selectedIcon: Int = 0
}
