/*
 * Loads a red envelope ad behind an animated loading indicator and hands the resulting controller,
 * or null, to the caller's callback.
 */
package com.syvetor.drama.play

import unnamed.AdController2
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda3(private val activity: DramaPlayActivity) : ((AdController2?) -> Unit) -> Unit {
    override fun invoke(callback: (AdController2?) -> Unit) {
        activity.showLoadingWithAni()
        (activity.presenter as DramaPlayPresenter).loadRedEnvelopeAd {
            // A null controller means loading failed: a self-hiding message replaces the spinner
            // and the callback still runs with null.
            if (it == null) {
                activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback.invoke(null)
            } else {
                activity.hideLoading()
                callback.invoke(it)
            }
        }
    }
}
