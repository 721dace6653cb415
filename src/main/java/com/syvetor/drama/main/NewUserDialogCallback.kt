/*
 * When the Boolean argument is true, this posts a task to the main service that shows the new-user
 * red pocket dialog with the flag true; when it is false, nothing happens.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

// 当前用户属于新用户，展示新用户红包弹窗
internal class NewUserDialogCallback(
    private val presenter: DramaMainPresenter,
) : (Boolean, Int) -> Unit {

    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            ComponentManager.getInstance().getMainService()
                .post {
                    presenter.view?.showNewUserRedPocketDialog(true)
                }
        }
    }
}
