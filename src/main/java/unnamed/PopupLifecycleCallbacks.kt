/*
 * Requests a popup each time an activity resumes. It shows the popup when PopupManager approves
 * that activity, or otherwise when a BaseTitleBarActivity's class name contains a decoded marker
 * text, ignoring case. All other lifecycle callbacks do nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.syvetor.basis.base.activity.BaseTitleBarActivity

class PopupLifecycleCallbacks(
    private val popupManager: PopupManager
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    /**
     * This runs on every resume, so the same activity can show the popup again each time it comes
     * back to the foreground.
     */
    override fun onActivityResumed(activity: Activity) {
        if (popupManager.shouldShow(activity)) {
            popupManager.show(activity)
        } else if (activity is BaseTitleBarActivity) {
            val className = activity.javaClass.name
            val decoded = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )

            if (className.contains(decoded, ignoreCase = true)) {
                popupManager.show(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
