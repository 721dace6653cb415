/*
 * Handles a failed award claim by telling the presenter's view, unless quiet, that no award was
 * received; the error string s is not read.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

internal class ReceiveAwardFailureCallback(private val quiet: Boolean, private val presenter: DramaMainPresenter) :
    (String) -> Unit {
    override fun invoke(s: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!quiet) {
            presenter.view?.receiveAward(false, null)
        }
    }
}
