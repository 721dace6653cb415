/*
 * Both fields start null and are set by callers.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * A Kuaishou drama content page: the fragment that shows it, or the tapped series that the play page opens.
 */
class KSTubeFragmentPageInfo {
    var fragment: Fragment? = null
    var tubeInfo: TubeInfo? = null
}
