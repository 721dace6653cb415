/*
 * Fetches the balance from DataCenter and passes non-null results to the attached KsHomeView;
 * destroy clears the view, so later results are dropped.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.KsHomeView

class DramaKSHomePresenter : BasePresenter {

    override fun pause() {

    }

    override fun resume() {

    }

    override fun destroy() {
        view = null
    }

    var view: KsHomeView? = null

    fun requestBalanceInfo() {
        DataCenter.getInstance().fetchBalanceInfo { it -> it?.let { info -> view?.balanceInfoCallback(info) } }
    }
}
