package com.syvetor.drama.main

import android.app.Activity

import com.blankj.utilcode.util.TimeUtils

import unnamed.Ad
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo

class NewUserInnerAdLoadedCallback :
    Function1<UserInfo.FastAdConfig?, Unit> {
    private val dramaA: Ad
    private val presenter: DramaMainPresenter
    private val showAdCallback: ((hasAd: Boolean) -> Unit)?
    private val activity: Activity

    constructor(
        dramaA: Ad,
        presenter: DramaMainPresenter,
        showAdCallback: ((hasAd: Boolean) -> Unit)?,
        activity: Activity,
    ) {
        this.dramaA = dramaA
        this.presenter = presenter
        this.showAdCallback = showAdCallback
        this.activity = activity
    }

    override fun invoke(baseConfig: UserInfo.FastAdConfig?) {
        val firstAdMinEcpm = baseConfig?.firstAdMinEcpm ?: 0.0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val ecpmMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaA.adData.ecpm +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstAdMinEcpm
        val now = System.currentTimeMillis()
        val gap = presenter.getAdTimeoutMillis() - (System.currentTimeMillis() - presenter.getLastShownTime())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val timeMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                TimeUtils.millis2String(presenter.getLastShownTime()) +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                TimeUtils.millis2String(now) +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gap +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

        if (dramaA.getAdData().ecpm >= firstAdMinEcpm) {
            if (gap > 0) {
                MainThreadRunner.runDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val positionMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            dramaA.request.positionId
                    showAdCallback?.invoke(true)
                    dramaA.show(activity)
                }, gap)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val positionMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        dramaA.request.positionId
                showAdCallback?.invoke(true)
                dramaA.show(activity)
            }
        } else {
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
