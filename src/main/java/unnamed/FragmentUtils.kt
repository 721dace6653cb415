/*
 * Decides whether a fragment can no longer be used, treating a missing fragment or a missing host
 * activity as gone.
 */
package unnamed

import androidx.fragment.app.Fragment

object FragmentUtils {

    @JvmStatic
    fun isFragmentGone(context: Fragment, target: Fragment?): Boolean {
        if (null != target) {
            val activity = target.activity
            if (null != activity) {
                if (activity.isDestroyed) {
                    return true
                }
                if (target.isDetached) {
                    return true
                }
                // This point is reached only with a live host activity and an undetached fragment,
                // so the result rests on isAdded alone.
                return !target.isAdded
            }
        }
        return true
    }
}
