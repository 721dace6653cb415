/*
 * Each call takes the resumed page, so an implementer can decide and show itself per activity.
 */
package unnamed

import android.app.Activity

/**
 * Something laid over the app's pages (the float window): told on each page that resumes whether to show
 * itself there, and shown.
 */
interface PopupManager {
    fun shouldShow(activity: Activity): Boolean

    fun show(activity: Activity)
}
