/*
 * Adds a one-time data load to the presenter fragment, started by its first resume.
 */
package com.syvetor.drama.base

import unnamed.BasePresenter

/**
 * A presenter fragment that fetches its data once, the first time it is shown ([lazyFetchData]).
 */
abstract class BasePresenterFragment2<P : BasePresenter> : BasePresenterFragment<P>() {

    private var dataFetched = false

    abstract fun lazyFetchData()

    override fun onResume() {
        super.onResume()
        if (!dataFetched) {
            // The flag is set before the call, so even a throwing lazyFetchData is not retried; a
            // recreated fragment instance starts from false again.
            dataFetched = true
            lazyFetchData()
        }
    }
}
