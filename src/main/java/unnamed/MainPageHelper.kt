/*
 * Held through a weak reference, so the activity can still be collected; passing null clears it.
 */
package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Holds the activity that shows the main page, set when the main page's view is created.
 */
object MainPageHelper {

    private var activityRef: WeakReference<Activity>? = null

    fun init(activity: Activity?) {
        activityRef = activity?.let { WeakReference(it) }
    }
}
