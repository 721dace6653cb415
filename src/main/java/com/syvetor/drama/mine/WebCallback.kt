/*
 * Ignores the Boolean result, even null or false, and always calls
 * DramaMineFragment.onFragmentLoadFinish.
 */
package com.syvetor.drama.mine

import unnamed.ResultCallback2

/**
 * Told when the mine page's web page has loaded: runs what waited for it.
 */
class WebCallback : ResultCallback2<Boolean> {
    override fun onResult(result: Boolean?) {
        DramaMineFragment.onFragmentLoadFinish()
    }
}
