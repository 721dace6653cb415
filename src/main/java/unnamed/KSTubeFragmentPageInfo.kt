package unnamed

import androidx.fragment.app.Fragment

/**
 * A Kuaishou drama content page: the fragment that shows it.
 */
class KSTubeFragmentPageInfo {
    var fragment: Fragment? = null
}
