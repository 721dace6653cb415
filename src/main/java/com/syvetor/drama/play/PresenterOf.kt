package com.syvetor.drama.play

/**
 * The play page's presenter.
 */
internal fun presenterOf(activity: DramaPlayActivity): DramaPlayPresenter = activity.presenter
