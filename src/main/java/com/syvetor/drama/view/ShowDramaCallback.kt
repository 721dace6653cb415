/*
 * Shows an ad for a tip view and sends the user on to watch once the ad ends, fails, or errors
 * before display. A load triggers an immediate show on the view's activity, and showing records
 * startTime so closing can report the elapsed milliseconds with the session's request data. For
 * codes matched by UserUtil, showing also schedules a delayed toast whose callback performs the
 * same reset, navigation and report. active marks that display happened, so later errors no longer
 * navigate.
 */
package com.syvetor.drama.view

import android.os.SystemClock
import com.syvetor.drama.util.UserUtil
import unnamed.AdCallback
import unnamed.AdController2
import unnamed.DramaEventTracker
import unnamed.StatusInfo
import unnamed.StringDecoder

class ShowDramaCallback(val view: NewUserTipView, val adController: AdController2, val code: Int): AdCallback() {
    /**
     * Stays 0 until onAdShowed, so a close reported before display yields the full
     * elapsed-since-boot value.
     */
    var startTime: Long = 0

    companion object{
        /**
         * Repeats onAdClosed's steps but takes the callback explicitly because the companion has
         * no instance; it runs from the delayed toast.
         */
        private fun reportDuration(view: NewUserTipView, callback: ShowDramaCallback) {
            view.resetClickedFlag()
            view.goToWatch()

            val requestId = view.session?.getRequest()?.getJsonData()
            DramaEventTracker.trackAdCloseWithTime(requestId, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                SystemClock.elapsedRealtime() - callback.startTime)
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        view.resetClickedFlag()
        // Showing right after loading means onAdShowed normally follows this call.
        adController.show(view.activity)
    }

    /**
     * Never reset to false, so after display every onAdError leaves navigation to onAdClosed or
     * the toast.
     */
    var active = false
    override fun onAdError(statusInfo: StatusInfo?) {
        super.onAdError(statusInfo)
        if (!active) {
            view.resetClickedFlag()
            view.goToWatch()
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        view.resetClickedFlag()
        view.goToWatch()

        val requestId = view.session?.getRequest()?.getJsonData()
        DramaEventTracker.trackAdCloseWithTime(requestId, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            SystemClock.elapsedRealtime() - startTime)
    }

    override fun onAdFailed(errorMessage: String?) {
        super.onAdFailed(errorMessage)

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msgPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = "$msgPrefix$errorMessage"

        view.resetClickedFlag()
        view.goToWatch()
    }

    override fun onVideoFinished() {
        super.onVideoFinished()

        // Only hides the close dialog; navigation still waits for onAdClosed.
        view.closeDialog?.hide()
    }

    override fun onAdShowed() {
        super.onAdShowed()
        startTime = SystemClock.elapsedRealtime()

        active = true
        val userUtil = UserUtil
        // Five code checks decide whether the duration is also reported through the toast.
        val isCompute = userUtil.isCode1101(code)
                || userUtil.isCode1102(code)
                || userUtil.isCode1103(code)
                || userUtil.isCode1106(code)
                || userUtil.isCode1104(code)
        if (isCompute) {
            view.showToastWithDelay {
                reportDuration(view, this@ShowDramaCallback)
            }
        }
    }

}
