/*
 * Ignores the Boolean, even when null, and forwards every result to DramaFuliFragment.
 */
package com.syvetor.drama.fuli

import unnamed.ResultCallback2

/**
 * Told when the welfare page's web page has loaded: runs what waited for it.
 */
class WebViewCallback : ResultCallback2<Boolean> {
    override fun onResult(result: Boolean?) {
        DramaFuliFragment.notifyFragmentLoadFinish()
    }
}
