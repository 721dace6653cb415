/*
 * Implementations decide for each activity through isPageAdded. The default shouldShow returns
 * that answer, so the window counts as due for an activity exactly when isPageAdded is true.
 */
package unnamed

import android.app.Activity
import org.json.JSONObject

/**
 * The app-wide float window: a web page laid over the pages of the app, shown again on each page
 * it was added to when that page resumes.
 */
interface IFloatWindow : PopupManager {
    /**
     * Replaces PopupManager's check with isPageAdded; an implementation that needs another rule
     * must override it again.
     */
    override fun shouldShow(activity: Activity): Boolean = isPageAdded(activity)

    override fun show(activity: Activity)

    fun isPageAdded(activity: Activity): Boolean

    fun onPageVisible(activity: Activity)

    fun sendStatus(status: String)

    fun notifyAdState(isAdViewShow: Int, duration: Int, reason: String)

    fun onPageChange(activity: Activity, pageName: String)

    fun rememberPage(activity: Activity)

    fun onBackPressed(): Boolean

    fun notifyVisibilityChange(activity: Activity, params: JSONObject?)

    fun refreshTicket(type: String)

    fun hide()

    fun runPresetScript()
}
