/*
 * Wraps a page listener so that a successful load shows the page through CPOnSPage, with the
 * prompt from PromptTextProvider and a new AdPageListener. A failed load goes to the wrapped
 * listener, and a preload is then queued on the main thread.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.MainThreadRunner
import unnamed.PromptTextProvider

//加载成功后展示页面
class AdLoadListener(
    private val activity: Activity,
    private val listener: CPOnSPage.PageListenerHolder,
    private val presenter: DramaPlayPresenter,
) : CPOnSPage.PageListenerHolder() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        CPOnSPage.show(
            activity,
            PromptTextProvider.resolvePrompt(),
            AdPageListener(listener, presenter, activity)
        )
    }

    override fun onAdFailed(message: String?) {
        super.onAdFailed(message)
        // Copies this holder's drama first, so the wrapped listener reads the same drama while it
        // handles the failure.
        listener.drama = drama
        listener.onAdFailed(message)
        MainThreadRunner.runOnMainThread {
            //失败后重新预加载
            resumePlayback(presenter, activity)
        }
    }

    private fun resumePlayback(presenter: DramaPlayPresenter, activity: Activity) {
        presenter.preloadUnLockShowKPA(activity)
    }
}
