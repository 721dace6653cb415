/*
 * Shows the new-user red-pocket dialog, then posts checkAndReportTip through MainThreadRunner with
 * a delay of 200, so the check follows the dialog.
 */
package com.syvetor.drama.main

import unnamed.MainThreadRunner

internal class RedPocketDelayCallback(
    private val presenter: DramaMainPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
        MainThreadRunner.postDelayed(
            {
                presenter.checkAndReportTip()
            },
            200
        )
    }
}
