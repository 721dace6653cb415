/*
 * Shows the presenter's float window unless the user flag is true and source is 2.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

class ShowFloatWindowCallback : Function2<Boolean, Int, Unit> {

    private val presenter: DramaMainPresenter

    constructor(presenter: DramaMainPresenter) {
        this.presenter = presenter
    }

    override fun invoke(user: Boolean, source: Int) {
        if (user && source == 2) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            // If view is null, nothing is shown and no error is raised. The decode calls after it
            // still run.
            presenter.view?.let {
                it.showFloatWindow()
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
