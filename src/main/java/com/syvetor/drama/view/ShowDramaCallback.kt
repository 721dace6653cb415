package com.syvetor.drama.view

import android.os.SystemClock
import com.syvetor.drama.util.UserUtil
import unnamed.AdCallback
import unnamed.AdController2
import unnamed.DramaEventTracker
import unnamed.StatusInfo
import unnamed.StringDecoder

class ShowDramaCallback(val view: NewUserTipView, val adController: AdController2, val code: Int): AdCallback() {
    var startTime: Long = 0

    companion object{
        private fun reportDuration(view: NewUserTipView, callback: ShowDramaCallback) {
            view.resetClickState()
            view.goToWatch()

            val requestId = view.getSession()?.getRequest()?.getRequestId()
            DramaEventTracker.trackAdCloseWithTime(requestId, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                SystemClock.elapsedRealtime() - callback.startTime)
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        view.resetClickState()
        adController.show(view.getActivityOf())
    }

    var active = false
    override fun onAdShowFailed(statusInfo: StatusInfo?) {
        super.onAdShowFailed(statusInfo)
        if (!active) {
            view.resetClickState()
            view.goToWatch()
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        view.resetClickState()
        view.goToWatch()

        val requestId = view.getSession()?.getRequest()?.getRequestId()
        DramaEventTracker.trackAdCloseWithTime(requestId, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            SystemClock.elapsedRealtime() - startTime)
    }

    override fun onAdFailed(errorMessage: String?) {
        super.onAdFailed(errorMessage)

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msgPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = "$msgPrefix$errorMessage"

        view.resetClickState()
        view.goToWatch()
    }

    override fun onVideoFinish() {
        super.onVideoFinish()

        view.getCloseDialog()?.hide()
    }

    override fun onAdShowed() {
        super.onAdShowed()
        startTime = SystemClock.elapsedRealtime()

        active = true
        val userUtil = UserUtil
        val isCompute = userUtil.isCode1101(code)
                || userUtil.isCode1102(code)
                || userUtil.isCode1103(code)
                || userUtil.isCode1106(code)
                || userUtil.isCode1104(code)
        if (isCompute) {
            view.showToastThen {
                reportDuration(view, this@ShowDramaCallback)
            }
        }
    }

}
