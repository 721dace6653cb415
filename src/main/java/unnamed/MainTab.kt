/*
 * The fragment is fixed at construction; selection reads and writes the isSelected flag inherited
 * from MainTabItem.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * A tab of the main page: its tab-bar button and the page it shows.
 */
class MainTab(private val fragment: Fragment) : MainTabItem() {

    fun getFragment(): Fragment = fragment

    fun isSelectedTab(): Boolean = isSelected

    fun setSelectedTab(selected: Boolean) {
        isSelected = selected
    }
}
