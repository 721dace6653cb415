/*
 * Starts a red-envelope ad for the bean's redpack id, with a loading animation shown first. The
 * caller's function is wrapped in RedpackWatchCallback, which invokes it once a redpack id comes
 * back.
 */
package com.syvetor.drama.play

import unnamed.RedpackProgressBean

class RedpackProgressLoader(
    val dramaPlayActivity: DramaPlayActivity,
    val  progressRedpackBean: RedpackProgressBean,
) : Function1<Function1<String?, Unit>, Unit> {
    override fun invoke(it: Function1<String?, Unit>) {
        // The loading animation is shown before the request, and RedpackWatchCallback later hides
        // it.
        dramaPlayActivity.showLoadingWithAni()
        (dramaPlayActivity.presenter as DramaPlayPresenter).watchRedEnvelopeAd(
            progressRedpackBean.redpackId, -2, RedpackWaitCallback(dramaPlayActivity),
            RedpackWatchCallback(dramaPlayActivity, it),
        )
    }

}
