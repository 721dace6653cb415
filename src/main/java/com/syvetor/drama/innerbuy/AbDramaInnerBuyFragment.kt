/*
 * Adds a close callback for the host to the presenter fragment.
 */
package com.syvetor.drama.innerbuy

import androidx.fragment.app.Fragment
import com.syvetor.drama.base.BasePresenterFragment
import unnamed.BasePresenter

/**
 * The in-app purchase page: tells its host through [mInnerBuyCallback] when it closes.
 */
abstract class AbDramaInnerBuyFragment<P : BasePresenter> : BasePresenterFragment<P>() {

    /**
     * Null until a host sets it, so a close can only be reported after a null check.
     */
    var mInnerBuyCallback: InnerBuyCallback? = null

    interface InnerBuyCallback {
        fun onClose(fragment: Fragment, closed: Boolean)
    }
}
