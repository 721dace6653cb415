package com.syvetor.drama.play

import unnamed.AdCallback
import unnamed.AdController2
import unnamed.MainThreadRunner

class UnlockPageListener(
    private val callback: (adController2: AdController2?) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val adController: AdController2,
) : AdCallback() {
    override fun onLoaded() {
        super.onLoaded()
        callback.invoke(adController)
    }

    override fun onFailed(message: String?) {
        super.onFailed(message)
        callback.invoke(null)

        MainThreadRunner.runOnMainThread { refreshUnlockState(presenter) }
    }

    private fun refreshUnlockState(presenter: DramaPlayPresenter) {
        presenter.preloadUnlockAdIfChanged()
    }
}
