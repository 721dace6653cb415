/*
 * Shows the new-user red pocket dialog at once, then asks the presenter to check and report the
 * tab tip 200 ms later on the main thread.
 */
package com.syvetor.drama.main

import unnamed.MainThreadRunner

// 展示新用户红包弹窗，200ms 后检查tab引导
internal class RedPocketDialogDelayed(
    private val presenter: DramaMainPresenter,
) : () -> Unit {

    override fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
        MainThreadRunner.postDelayed({
            presenter.checkAndReportTip()
        }, 200)
    }
}
