/*
 * Turns an AdCallback into one result callback. A load passes the stored AdController2, and a
 * failure passes null.
 */
package com.syvetor.drama.play

import unnamed.AdCallback
import unnamed.AdController2
import unnamed.MainThreadRunner

class UnlockPageListener(
    private val callback: (adController2: AdController2?) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val adController: AdController2,
) : AdCallback() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        callback.invoke(adController)
    }

    override fun onAdFailed(message: String?) {
        super.onAdFailed(message)
        // Null is the only failure signal; the message is not forwarded.
        callback.invoke(null)

        // After a failure, the presenter is asked on the main thread to preload the unlock ad
        // again if it changed.
        MainThreadRunner.runOnMainThread { refreshUnlockState(presenter) }
    }

    private fun refreshUnlockState(presenter: DramaPlayPresenter) {
        presenter.preloadUnlockAdIfChanged()
    }
}
