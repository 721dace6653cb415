/*
 * Gives a view's position in its window and its size as a single array.
 */
package unnamed

import android.view.View

/**
 *  view location & bounds util
 */
object ViewBoundsUtils {
    /**
     * Returns x, y, width and height, or null when either dimension is zero or less.
     */
    fun getViewBounds(view: View) : IntArray? {
        val location = IntArray(2)
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        view.getLocationInWindow(location)
        return intArrayOf(location[0], location[1], view.width, view.height)
    }
}
