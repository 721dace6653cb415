package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.MainThreadRunner

class AdPageListener(
    private val listener: CPOnSPage.PageListenerHolder,
    private val presenter: DramaPlayPresenter,
    private val activity: Activity,
) : CPOnSPage.PageListenerHolder() {
    override fun onLoaded() {
        super.onLoaded()
        listener.drama = drama
        listener.onLoaded()
    }

    override fun onShown() {
        super.onShown()
        listener.drama = drama
        listener.onShown()
    }

    override fun onFailed(message: String?) {
        super.onFailed(message)
        listener.drama = drama
        listener.onFailed(message)
        MainThreadRunner.runOnMainThread {
            //失败后重新预加载
            resumePlayback(presenter, activity)
        }
    }

    override fun onClosed() {
        super.onClosed()

        //关闭后重新预加载
        MainThreadRunner.runOnMainThread {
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
