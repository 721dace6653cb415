/*
 * Passes a queried red envelope result to the presenter's host, preferring the progress red
 * packet.
 */
package com.syvetor.drama.play

import unnamed.EarnProgressRedEnvelope

class QueryEarnProgressRedEnvelopeCallback(
    private val presenter: DramaPlayPresenter
) : Function1<EarnProgressRedEnvelope?, Unit> {

    override fun invoke(data: EarnProgressRedEnvelope?) {
        // A null result applies nothing; the radar packet is applied only when the progress one is
        // null.
        data?.run {
            progressRedpack?.let {
                presenter.host?.applyProgressRedpackBean(it)
            } ?: radarRedpack?.let {
                presenter.host?.applyRadarRedpackBean(it)
            }
        }
    }
}
