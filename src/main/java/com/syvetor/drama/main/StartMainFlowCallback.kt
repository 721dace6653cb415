/*
 * When z is true, schedules the new-user red pocket dialog through the main service; the view is
 * checked when the task runs, and the Int argument is ignored.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

internal class StartMainFlowCallback(private val presenter: DramaMainPresenter) : (Boolean, Int) -> Unit {
    override fun invoke(z: Boolean, i: Int) {
        if (z) {
            val service = ComponentManager.getInstance().mainService
            service.runTask {
                presenter.view?.showNewUserRedPocketDialog(true)
            }
        }
    }
}
