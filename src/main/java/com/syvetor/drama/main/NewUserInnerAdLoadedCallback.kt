/*
 * Decides, once a fast-ad config arrives, whether the ad loaded in dramaA is shown and when. The
 * ad's eCPM is compared with the config's floor, and the wait left is worked out from the
 * presenter's timeout and last-shown time. Either the ad is shown and showAdCallback gets true, or
 * the callback gets false. Each outcome happens at once or after that wait on MainThreadRunner.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.blankj.utilcode.util.TimeUtils

import unnamed.AdController2
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3

class NewUserInnerAdLoadedCallback :
    Function1<UserInfo3.FastAdConfig?, Unit> {
    private val dramaA: AdController2
    private val presenter: DramaMainPresenter
    private val showAdCallback: ((hasAd: Boolean) -> Unit)?
    private val activity: Activity

    constructor(
        dramaA: AdController2,
        presenter: DramaMainPresenter,
        showAdCallback: ((hasAd: Boolean) -> Unit)?,
        activity: Activity,
    ) {
        this.dramaA = dramaA
        this.presenter = presenter
        this.showAdCallback = showAdCallback
        this.activity = activity
    }

    override fun invoke(baseConfig: UserInfo3.FastAdConfig?) {
        // A null config or a null floor gives a floor of 0.0, so any non-negative eCPM passes the
        // check below.
        val firstAdMinEcpm = baseConfig?.firstAdMinEcpm ?: 0.0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val ecpmMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaA.adData.ecpm +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstAdMinEcpm
        val now = System.currentTimeMillis()
        // Time still to wait before an ad may appear. For example, a 5000 ms timeout with 3000 ms
        // since the last show gives 2000 ms. Once the timeout has passed, the gap is zero or
        // negative.
        val gap = presenter.adTimeoutMillis - (System.currentTimeMillis() - presenter.lastShownTime)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val timeMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                TimeUtils.millis2String(presenter.lastShownTime) +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                TimeUtils.millis2String(now) +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gap +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // An eCPM equal to the floor still counts as passing.
        if (dramaA.getAdData().ecpm >= firstAdMinEcpm) {
            // A positive gap defers showing until the timeout since the last show is over.
            // Otherwise the ad is shown at once. In both cases showAdCallback hears true before
            // show is called.
            if (gap > 0) {
                MainThreadRunner.runDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val positionMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            dramaA.request.jsonData
                    showAdCallback?.invoke(true)
                    dramaA.show(activity)
                }, gap)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val positionMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        dramaA.request.jsonData
                showAdCallback?.invoke(true)
                dramaA.show(activity)
            }
        } else {
            // The rejected case uses the same timing, so the caller hears false no sooner than it
            // would have heard true.
            if (gap > 0) {
                MainThreadRunner.runDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    showAdCallback?.let {
                        it.invoke(false)
                    }
                }, gap)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                showAdCallback?.let {
                    it.invoke(false)
                }
            }
        }
    }
}
