/*
 * Connects DataCenter to a DramaHomeDetailView: the full drama list is forwarded to view, and
 * destroy nulls view so later results are dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaHomeDetailView

class DramaHomeDetailPresenter : BasePresenter {

    var view: DramaHomeDetailView ?= null

    override fun pause() {}
    override fun resume() {}

    override fun destroy() {
        view = null
    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().requestAllDramaList {
            view?.allDramaListByHeatTypeCallback(it)
        }
    }
}
