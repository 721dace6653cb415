/*
 * Forwards the answer to the presenter's view; nothing happens while that view is null.
 */
package com.syvetor.drama.main

/**
 * Shows the new-user tip on the main page as the user turns out to be new or not.
 */
internal class NewUserTipCallback(
    private val presenter: DramaMainPresenter
) : (Boolean) -> Unit {
    override fun invoke(isNewUser: Boolean) {
        presenter.view?.showNewUserTip(isNewUser)
    }
}
