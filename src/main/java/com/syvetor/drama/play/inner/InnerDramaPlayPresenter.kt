/*
 * Links the detail view to DataCenter: requestDramaDetail fetches a single drama and hands the
 * result back to the view.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaDetailView

/**
 * 内部剧集播放页 Presenter
 */
class InnerDramaPlayPresenter(view: DramaDetailView?) : BasePresenter {
  var view: DramaDetailView? = view

  override fun pause() {

  }

  override fun resume() {

  }

  override fun destroy() {
    // After destroy, late results are dropped because the callback goes through view?.
    view = null
  }

  fun requestDramaDetail(dramaId: String) {
      DataCenter.instance.requestSingleDramaDetail(dramaId) { item ->
        view?.requestDramaDetailResult(item)
      }
  }
}
