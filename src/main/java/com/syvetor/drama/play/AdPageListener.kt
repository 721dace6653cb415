/*
 * Forwards page events to the wrapped listener and copies its drama field before each call. Both
 * failure and close queue preloadUnLockShowKPA on the main thread, so another page is prepared
 * after each attempt ends.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.MainThreadRunner

class AdPageListener(
    private val listener: CPOnSPage.PageListenerHolder,
    private val presenter: DramaPlayPresenter,
    private val activity: Activity,
) : CPOnSPage.PageListenerHolder() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        listener.drama = drama
        listener.onAdLoaded()
    }

    /**
     * Showing only forwards the event and queues no preload.
     */
    override fun onAdShowed() {
        super.onAdShowed()
        listener.drama = drama
        listener.onAdShowed()
    }

    override fun onAdFailed(message: String?) {
        super.onAdFailed(message)
        listener.drama = drama
        listener.onAdFailed(message)
        MainThreadRunner.runOnMainThread {
            //失败后重新预加载
            resumePlayback(presenter, activity)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()

        //关闭后重新预加载
        MainThreadRunner.runOnMainThread {
            // A close is not forwarded to the wrapped listener; only the preload is queued here.
            resumePlaybackOnStop(presenter, activity)
        }
    }

    private fun resumePlaybackOnStop(presenter: DramaPlayPresenter, activity: Activity) {
        presenter.preloadUnLockShowKPA(activity)
    }

    private fun resumePlayback(presenter: DramaPlayPresenter, activity: Activity) {
        presenter.preloadUnLockShowKPA(activity)
    }
}
