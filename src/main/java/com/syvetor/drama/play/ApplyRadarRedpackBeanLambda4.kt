/*
 * Plays a red envelope ad for a radar red-packet entry: a loading indicator shows, the presenter
 * runs the ad for the given envelope index, and a non-null result string goes to the callback.
 * Each result, null or not, ends by posting a movie-ticket refresh event.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.MovieTicketRefreshEvent
import unnamed.RadarRedpackBean
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda4(private val activity: DramaPlayActivity, private val radarRedpackBean: RadarRedpackBean) : (Int, (String) -> Unit) -> Unit {
    override fun invoke(type: Int, callback: (String) -> Unit) {
        // The envelope id is redEnvelopeKey parsed as an Int: "12" gives 12, while a null or
        // non-numeric key such as "abc" gives 0.
        activity.showLoadingWithAni()
        (activity.presenter as DramaPlayPresenter).watchRedEnvelopeAd(
            envelopeId = radarRedpackBean.redEnvelopeKey?.toIntOrNull() ?: 0,
            envelopeIndex = type,
            onLoaded = object : AdQueryRequestCallback(activity, StringDecoder.decode(byteArrayOf(-116,-16,41,-89,50,61,-21,-79,-36,-40,-92,-93), byteArrayOf(-26,-115,79,-62,91,83,-87,-46))) {
            },
            onResult = {
                if (it == null) {
                    activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // no ad result: hide the loading dialog after a short delay
                    activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                    // Clearing pending callbacks first leaves only one hide scheduled, 1000 ms
                    // after the latest null result.
                    activity.loadingV2DialogNoADHandler.postDelayed({
                        activity.hideLoading()
                    }, 1_000)
                } else {
                    activity.hideLoading()
                    callback.invoke(it)
                }
                EventBus.getDefault().post(MovieTicketRefreshEvent(0))
            },
        )
    }
}
